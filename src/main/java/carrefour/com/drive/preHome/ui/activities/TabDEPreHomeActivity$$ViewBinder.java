/*
 * Connects the pre-home activity's annotated fields to views found by id in the given source and
 * wires two click handlers. `bind` looks up each id, casts the view to the field's declared type
 * and stores it on the target. The geolocation text and the clear button also get listeners that
 * forward clicks to the activity's handlers. `unbind` clears the same eight fields. `bind` needs
 * the layout already inflated so every id can be found.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

public class TabDEPreHomeActivity$$ViewBinder<T extends TabDEPreHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The root view is stored as a plain View, so no cast step is needed, unlike the other
        // fields.
        view = (View) finder.findRequiredView(source, R.id.mf_pre_home_root_view, "field 'mRootView'");
        target.mRootView = view;
        view = (View) finder.findRequiredView(source, R.id.mf_pre_home_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.mf_pre_home_progress_bar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.mf_pre_home_city_edt, "field 'mCurrentAddressEdt'");
        target.mCurrentAddressEdt = (DEEditText) finder.castView(view, R.id.mf_pre_home_city_edt, "field 'mCurrentAddressEdt'");
        // The description names both the field and the click method because this one view is used
        // for both; if the id is missing, the lookup failure reports both.
        view = (View) finder.findRequiredView(source, R.id.mf_pre_home_geloc_txt, "field 'mFetchAddressTxt' and method 'fetchAddressTxtHandler'");
        target.mFetchAddressTxt = (DETextView) finder.castView(view, R.id.mf_pre_home_geloc_txt, "field 'mFetchAddressTxt'");
        // The debouncing listener drops a rapid repeat click, so one tap starts at most one
        // address fetch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fetchAddressTxtHandler(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_result_store_locator_suggestion_list_view, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.layout_result_store_locator_suggestion_list_view, "field 'mListView'");
        view = (View) finder.findRequiredView(source, R.id.mf_storelocator_city_clear_img_btn, "field 'mCrossBar' and method 'onCrossBtnClicked'");
        target.mCrossBar = (ImageView) finder.castView(view, R.id.mf_storelocator_city_clear_img_btn, "field 'mCrossBar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the clicked view is not passed on.
                target.onCrossBtnClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mf_storelocator_city_loop_img_btn, "field 'mLoop'");
        target.mLoop = (ImageView) finder.castView(view, R.id.mf_storelocator_city_loop_img_btn, "field 'mLoop'");
        view = (View) finder.findRequiredView(source, R.id.storelocator_background_img, "field 'mImgBg'");
        target.mImgBg = (ImageView) finder.castView(view, R.id.storelocator_background_img, "field 'mImgBg'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is reset to null, so the activity no longer refers to the views;
        // the click listeners stay attached to the views themselves.
        target.mRootView = null;
        target.mProgressBar = null;
        target.mCurrentAddressEdt = null;
        target.mFetchAddressTxt = null;
        target.mListView = null;
        target.mCrossBar = null;
        target.mLoop = null;
        target.mImgBg = null;
    }
}
