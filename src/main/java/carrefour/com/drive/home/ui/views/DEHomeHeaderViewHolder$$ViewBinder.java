/*
 * Copies the header row's three child views into the holder's package-visible fields, and clears
 * them again. bind looks up each view by id in source and casts it to the field's type. unbind
 * nulls the same three fields, so the holder stops referencing the views.
 */
package carrefour.com.drive.home.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * ButterKnife binder of DEHomeHeaderViewHolder's fields.
 */
public class DEHomeHeaderViewHolder$$ViewBinder<T extends DEHomeHeaderViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.home_title_txt, "field 'mGreetingTxt'");
        target.mGreetingTxt = finder.castView(view, R.id.home_title_txt, "field 'mGreetingTxt'");
        view = finder.findRequiredView(source, R.id.storelocator_img_logo_drive, "field 'mStoreLogoImg'");
        target.mStoreLogoImg = finder.castView(view, R.id.storelocator_img_logo_drive, "field 'mStoreLogoImg'");
        view = finder.findRequiredView(source, R.id.home_quick_shopping_lyt, "field 'mBookSlotLyt'");
        target.mBookSlotLyt = finder.castView(view, R.id.home_quick_shopping_lyt, "field 'mBookSlotLyt'");
    }

    @Override
    public void unbind(T target) {
        target.mGreetingTxt = null;
        target.mStoreLogoImg = null;
        target.mBookSlotLyt = null;
    }
}
