/*
 * Binds the memo header's views onto a PikitProductHeaderView. The memo field is cast to its
 * edit-text type, while the validate view is stored as a plain View, and unbind clears both
 * fields. bind fails on a layout that lacks either id.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class PikitProductHeaderView$$ViewBinder<T extends PikitProductHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pikit_memo_edt, "field 'mMemoEdt'");
        target.mMemoEdt = finder.castView(view, R.id.pikit_memo_edt, "field 'mMemoEdt'");
        view = finder.findRequiredView(source, R.id.pikit_memo_validate_txt, "field 'mValidateTxt'");
        target.mValidateTxt = view;
    }

    @Override
    public void unbind(T target) {
        target.mMemoEdt = null;
        target.mValidateTxt = null;
    }
}
