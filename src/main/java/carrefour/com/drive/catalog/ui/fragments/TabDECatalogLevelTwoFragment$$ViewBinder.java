package carrefour.com.drive.catalog.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

/**
 * ButterKnife binder for the level-two fragment. Only the banner gets a click listener; list taps
 * are wired in findViews.
 */
public class TabDECatalogLevelTwoFragment$$ViewBinder<T extends TabDECatalogLevelTwoFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if an id is missing, so tab_catalog_two_fragment must contain
        // all six views.
        View view = (View) finder.findRequiredView(source, R.id.home_listview, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.home_listview, "field 'mListView'");

        view = (View) finder.findRequiredView(source, R.id.catalog_header_title, "field 'mHeaderTitleImg' and method 'onBannerClicked'");
        target.mHeaderTitleImg = (ImageView) finder.castView(view, R.id.catalog_header_title, "field 'mHeaderTitleImg'");
        // The debouncing listener drops rapid repeat taps, so the home navigation is not fired
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBannerClicked();
            }
        });

        // The progress bar must exist in the layout, because showProgressBar and hideProgressBar
        // use it without a null check.
        view = (View) finder.findRequiredView(source, R.id.product_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.product_progress_bar, "field 'mProgressBar'");

        view = (View) finder.findRequiredView(source, R.id.catalog_item_default_view_header, "field 'mHeaderDefaultView'");
        target.mHeaderDefaultView = view;

        view = (View) finder.findRequiredView(source, R.id.catalog_item_detext_view, "field 'mHeaderText'");
        target.mHeaderText = (DETextView) finder.castView(view, R.id.catalog_item_detext_view, "field 'mHeaderText'");

        view = (View) finder.findRequiredView(source, R.id.catalog_item_image_view, "field 'mHeaderImg'");
        target.mHeaderImg = (ImageView) finder.castView(view, R.id.catalog_item_image_view, "field 'mHeaderImg'");
    }

    @Override
    public void unbind(T target) {
        // This clears every field that bind() set. Async callbacks in the fragment therefore
        // null-check these fields.
        target.mListView = null;
        target.mHeaderTitleImg = null;
        target.mProgressBar = null;
        target.mHeaderDefaultView = null;
        target.mHeaderText = null;
        target.mHeaderImg = null;
    }
}
