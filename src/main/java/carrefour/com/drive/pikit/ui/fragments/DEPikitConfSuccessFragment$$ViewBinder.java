/*
 * Wires the success fragment for ButterKnife. bind casts the title and info text views into the
 * target's two fields and sends clicks on the validate text and the exit button to
 * onValidateBtnClicked and onCancelBtnClicked through debouncing listeners. unbind nulls only the
 * two fields.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class DEPikitConfSuccessFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitConfSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_conf_success_title_txt, "field 'mTitletxt'");
    target.mTitletxt = finder.castView(view, R.id.pikit_conf_success_title_txt, "field 'mTitletxt'");
    view = finder.findRequiredView(source, R.id.pikit_conf_success_info_txt, "field 'mSubTitletxt'");
    target.mSubTitletxt = finder.castView(view, R.id.pikit_conf_success_info_txt, "field 'mSubTitletxt'");
    // A missing id fails binding with an exception quoting this description, which here names the
    // method the click should reach.
    view = finder.findRequiredView(source, R.id.pikit_conf_success_validate_txt, "method 'onValidateBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_conf_success_exit_imgb, "method 'onCancelBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitletxt = null;
    target.mSubTitletxt = null;
  }
}
