/*
 * Generated binder that looks up the dialog's four text views, failing if any is missing, and
 * wires the OK and close views to the fragment's click methods. Unbinding nulls the four fields;
 * the click listeners stay on the views.
 */
package carrefour.com.drive.home.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class RayonLimitDialogFragment$$ViewBinder<T extends carrefour.com.drive.home.ui.fragments.RayonLimitDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws with the quoted description when the layout lacks the id, so the
    // dialog cannot open half-bound.
    view = finder.findRequiredView(source, R.id.message_limit_rayon, "field 'mLimitRayonTxt'");
    target.mLimitRayonTxt = (DETextView) finder.castView(view, R.id.message_limit_rayon, "field 'mLimitRayonTxt'");
    view = finder.findRequiredView(source, R.id.title_limite_rayon, "field 'mTilleLimitRayonFromFroduct'");
    target.mTilleLimitRayonFromFroduct = (DETextView) finder.castView(view, R.id.title_limite_rayon, "field 'mTilleLimitRayonFromFroduct'");
    view = finder.findRequiredView(source, R.id.body_limit_rayon, "field 'mBodymessageTxt'");
    target.mBodymessageTxt = (DETextView) finder.castView(view, R.id.body_limit_rayon, "field 'mBodymessageTxt'");
    view = finder.findRequiredView(source, R.id.limit_rayon_dialog_ok, "field 'mOkButtonTxt' and method 'onValidationBtnClicked'");
    target.mOkButtonTxt = (DETextView) finder.castView(view, R.id.limit_rayon_dialog_ok, "field 'mOkButtonTxt'");
    // The debouncing listener filters rapid repeated clicks, so one burst of taps calls
    // onValidationBtnClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onValidationBtnClicked();
        }
      });
    // The close view has no field; it is bound only for its click method.
    view = finder.findRequiredView(source, R.id.cross_limit_rayon, "method 'onCrossBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onCrossBtnClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mLimitRayonTxt = null;
    target.mTilleLimitRayonFromFroduct = null;
    target.mBodymessageTxt = null;
    target.mOkButtonTxt = null;
  }
}
