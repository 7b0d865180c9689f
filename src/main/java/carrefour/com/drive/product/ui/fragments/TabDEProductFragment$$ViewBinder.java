/*
 * Wires the tablet product fragment's views with ButterKnife. After the parent binder runs, it
 * looks up the three sort header views and sets both the header image and the title layout to call
 * onBackClickedOn; unbind clears the sort views after the parent's fields.
 */
package carrefour.com.drive.product.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class TabDEProductFragment$$ViewBinder<T extends TabDEProductFragment> extends DEProductFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the shared product views first. findRequiredView throws if an id is
        // missing from the layout, naming the field or method in its message.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.product_header_sort_layout, "field 'mSortLayout'");
        target.mSortLayout = view;
        view = finder.findRequiredView(source, R.id.product_header_sort_text, "field 'mSortText'");
        target.mSortText = view;
        view = finder.findRequiredView(source, R.id.product_header_sort_image, "field 'mSortImg'");
        target.mSortImg = view;
        view = finder.findRequiredView(source, R.id.product_header_image, "method 'onBackClickedOn'");
        // DebouncingOnClickListener drops a click that arrives right after one it already
        // delivered, so a double tap triggers a single back action.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onBackClickedOn(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.product_header_title_layout, "method 'onBackClickedOn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onBackClickedOn(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mSortLayout = null;
        target.mSortText = null;
        target.mSortImg = null;
    }
}
