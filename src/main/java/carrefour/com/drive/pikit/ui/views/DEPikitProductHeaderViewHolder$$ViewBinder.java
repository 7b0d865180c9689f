/*
 * Fills the product header's memo edit text and validate view fields from the item view, requiring
 * both, and clears them on unbind.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEPikitProductHeaderViewHolder$$ViewBinder<T extends carrefour.com.drive.pikit.ui.views.DEPikitProductHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_memo_edt, "field 'mMemoEdt'");
    target.mMemoEdt = finder.castView(view, R.id.pikit_memo_edt, "field 'mMemoEdt'");
    view = finder.findRequiredView(source, R.id.pikit_memo_validate_txt, "field 'mValidateTxt'");
    // The validate view is stored as a plain View with no cast, matching the field's declared
    // type.
    target.mValidateTxt = view;
  }

  @Override public void unbind(T target) {
    target.mMemoEdt = null;
    target.mValidateTxt = null;
  }
}
