/*
 * Connects a basket fragment to its inflated layout. bind looks up each required view by id in the
 * source and casts it when the field has a narrower type than View. It stores each view on the
 * target and attaches debounced click listeners that forward taps to the target's handler methods.
 * unbind clears the nine view fields so the fragment no longer holds views; the four click
 * listeners stay on the views. ButterKnife.bind in the fragment's onCreateView runs bind, and
 * ButterKnife.unbind in onDestroyView runs unbind.
 */
package carrefour.com.drive.basket.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEBasketFragment$$ViewBinder<T extends DEBasketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field in the error message, so a renamed or removed layout id breaks here at bind
    // time.
    view = finder.findRequiredView(source, R.id.basket_expandable_list, "field 'mExpandableListView'");
    target.mExpandableListView = (ExpandableListView) finder.castView(view, R.id.basket_expandable_list, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.basket_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.basket_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.basket_validate_total, "field 'mValiddateTotal'");
    target.mValiddateTotal = (DETextView) finder.castView(view, R.id.basket_validate_total, "field 'mValiddateTotal'");
    // mValidateBtn is typed as a plain View, so no castView is needed; the same view object then
    // receives the click listener.
    view = finder.findRequiredView(source, R.id.basket_validate_blue_block, "field 'mValidateBtn' and method 'onValidateButtonClick'");
    target.mValidateBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls
    // onValidateButtonClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onValidateButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.basket_fragment_container, "field 'mBasketContainer'");
    target.mBasketContainer = view;
    view = finder.findRequiredView(source, R.id.basket_empty_view, "field 'mBasketEmptyView'");
    target.mBasketEmptyView = view;
    view = finder.findRequiredView(source, R.id.basket_not_empty_lyt, "field 'mBasketNotEmptyView'");
    target.mBasketNotEmptyView = view;
    view = finder.findRequiredView(source, R.id.basket_empty_sign_up_txt, "field 'mSignUpTxt' and method 'onSignInClicked'");
    target.mSignUpTxt = (DETextView) finder.castView(view, R.id.basket_empty_sign_up_txt, "field 'mSignUpTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignInClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.basket_empty_new_user_txt, "field 'mNewUserTxt'");
    target.mNewUserTxt = (DETextView) finder.castView(view, R.id.basket_empty_new_user_txt, "field 'mNewUserTxt'");
    // This view is bound only for its click handler and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.basket_empty_departement_lyt, "method 'onGoToDepartmentsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoToDepartmentsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.basket_empty_croix_imgb, "method 'onEmptyBasketExitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmptyBasketExitClicked();
      }
    });
  }

  /**
   * Only the fragment's references are dropped; listeners set in bind remain on the views until
   * the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.mExpandableListView = null;
    target.mProgressBar = null;
    target.mValiddateTotal = null;
    target.mValidateBtn = null;
    target.mBasketContainer = null;
    target.mBasketEmptyView = null;
    target.mBasketNotEmptyView = null;
    target.mSignUpTxt = null;
    target.mNewUserTxt = null;
  }
}
