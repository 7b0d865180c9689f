/*
 * Wires the level-three catalog fragment's view fields to views in its inflated layout and
 * attaches click handlers to two header views. bind looks up each id as a required view, casts it
 * to the field's type and stores it on the target. unbind nulls every field that bind set, so the
 * fragment keeps no view references once its view is gone.
 */
package carrefour.com.drive.catalog.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabDECatalogLevelThreeFragment$$ViewBinder<T extends TabDECatalogLevelThreeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text names the field and method in the error ButterKnife raises when the id
        // is missing from the layout, so any layout used with this fragment must contain all six
        // ids.
        View view = (View) finder.findRequiredView(source, R.id.home_listview, "field 'mExpandableList'");
        target.mExpandableList = (ExpandableListView) finder.castView(view, R.id.home_listview, "field 'mExpandableList'");

        view = (View) finder.findRequiredView(source, R.id.catalog_header_title, "field 'mHeaderTitleImg' and method 'onBannerClicked'");
        target.mHeaderTitleImg = (ImageView) finder.castView(view, R.id.catalog_header_title, "field 'mHeaderTitleImg'");
        // A debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap on the banner calls onBannerClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onBannerClicked();
            }
        });


        // The subtitle calls onHeaderClicked, while the banner image above calls onBannerClicked,
        // so the two header taps lead to different handlers.
        view = (View) finder.findRequiredView(source, R.id.catalog_header_subtitle, "field 'mHeaderSubTitle' and method 'onHeaderClicked'");
        target.mHeaderSubTitle = (DETextView) finder.castView(view, R.id.catalog_header_subtitle, "field 'mHeaderSubTitle'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onHeaderClicked();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.catalog_item_default_view_header, "field 'mHeaderDefaultView'");
        // No cast is needed here because the target field is declared as a plain View.
        target.mHeaderDefaultView = view;

        view = (View) finder.findRequiredView(source, R.id.catalog_item_detext_view, "field 'mHeaderText'");
        target.mHeaderText = (DETextView) finder.castView(view, R.id.catalog_item_detext_view, "field 'mHeaderText'");

        view = (View) finder.findRequiredView(source, R.id.catalog_item_image_view, "field 'mHeaderImg'");
        target.mHeaderImg = (ImageView) finder.castView(view, R.id.catalog_item_image_view, "field 'mHeaderImg'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.mExpandableList = null;
        target.mHeaderTitleImg = null;
        target.mHeaderSubTitle = null;
        target.mHeaderDefaultView = null;
        target.mHeaderText = null;
        target.mHeaderImg = null;
    }
}
