/*
 * ButterKnife binder for TabDECommonFragment, with no parent binder to call. It finds six views by
 * id. Three are stored as plain View, and the progress bar, empty-state title and header are cast
 * to their field types. It also attaches debounced listeners that call onBtnGoToDepartmentClicked
 * and back. unbind nulls the six fields but leaves the listeners on the views.
 */
package carrefour.com.drive.listes.ui.fragments.common;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabDECommonFragment$$ViewBinder<T extends TabDECommonFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.frequent_sales_empty_view, "field 'mCommonEmpty'");
        // No castView is needed because the field is declared as a plain View.
        target.mCommonEmpty = view;
        view = finder.findRequiredView(source, R.id.pikit_listes_shopping_list, "field 'mList'");
        target.mList = view;
        view = finder.findRequiredView(source, R.id.pikit_shopping_list_content, "field 'mListContent'");
        target.mListContent = view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        // castView checks the found view against the field's declared type, here ProgressBar.
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.frequent_sales_empty_view_text, "field 'mDETextTitleEmpty'");
        target.mDETextTitleEmpty = finder.castView(view, R.id.frequent_sales_empty_view_text, "field 'mDETextTitleEmpty'");
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        // The empty-state button is not kept in a field; only its click listener is bound.
        view = finder.findRequiredView(source, R.id.frequent_sales_empty_btn, "method 'onBtnGoToDepartmentClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBtnGoToDepartmentClicked(p0);
                    }
                });
        // back takes no arguments, so the clicked view p0 is dropped.
        view = finder.findRequiredView(source, R.id.header_button, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.back();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // After this runs, every view method on the target that reads these fields would hit null.
        target.mCommonEmpty = null;
        target.mList = null;
        target.mListContent = null;
        target.mProgressBar = null;
        target.mDETextTitleEmpty = null;
        target.mHeader = null;
    }
}
