/*
 * Copies three widgets from the layout source into the header holder's fields and hooks the
 * optional header view's clicks to the holder's click handler; unbind clears those fields again.
 * Both bind and unbind call the parent binder first, so its fields are handled before the ones
 * declared here.
 */
package carrefour.com.drive.home.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.views.DEHomeHeaderViewHolder$$ViewBinder;
import carrefour.com.drive.widget.DETextView;

public class TabDEHomeHeaderViewHolder$$ViewBinder<T extends TabDEHomeHeaderViewHolder>
        extends DEHomeHeaderViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;

        // findRequiredView throws if the id is missing from the layout, so all three views must
        // exist in every layout this holder inflates.
        view = (View) finder.findRequiredView(source, R.id.home_title_txt, "field 'mTitleMsgTxt'");
        target.mTitleMsgTxt = (DETextView) finder.castView(view, R.id.home_title_txt, "field 'mTitleMsgTxt'");
        view = (View) finder.findRequiredView(source, R.id.storelocator_img_logo_drive, "field 'mImgIcoStore'");
        target.mImgIcoStore = (ImageView) finder.castView(view, R.id.storelocator_img_logo_drive, "field 'mImgIcoStore'");
        view = (View) finder.findRequiredView(source, R.id.home_quick_shopping_lyt, "field 'mBtBookSlot'");
        target.mBtBookSlot = view;
        // The header view is optional: in a layout without it, view is null and no click listener
        // is attached.
        view = (View) finder.findOptionalView(source, R.id.home_header_view, null);

        if (view != null) {
            // The debouncing listener drops a click that follows another too quickly, so one tap
            // calls onHeaderViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onHeaderViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mTitleMsgTxt = null;
        target.mImgIcoStore = null;
        target.mBtBookSlot = null;
    }
}
