/*
 * Binds a DEProductFragment's fields to the views found in the given source, casting each view to
 * its field's type. It also routes taps on the header image and the header title layout to the
 * fragment's onBackClickedOn. bind must run before the fragment reads any of these fields, and
 * unbind sets the same fields back to null. Every lookup is required except the product list, so a
 * layout missing any other id makes bind fail instead of leaving a null field.
 */
package carrefour.com.drive.product.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEProductFragment$$ViewBinder<T extends DEProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list is an optional lookup, so a layout without it leaves mRecyclerView null instead
        // of failing; the fragment's teardown null-checks it for this reason.
        view = finder.findOptionalView(source, R.id.product_list, null);
        target.mRecyclerView = finder.castView(view, R.id.product_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.product_progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.product_progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.product_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.product_header_title, "field 'mHeaderTitle'");
        view = finder.findRequiredView(source, R.id.product_header_result_size, "field 'mHeaderResultSize'");
        target.mHeaderResultSize = finder.castView(view, R.id.product_header_result_size, "field 'mHeaderResultSize'");
        view = finder.findRequiredView(source, R.id.product_header_filter, "field 'mHeaderFilter'");
        target.mHeaderFilter = finder.castView(view, R.id.product_header_filter, "field 'mHeaderFilter'");
        view = finder.findRequiredView(source, R.id.product_header_search_keyword, "field 'mHeaderSearchKeyword'");
        target.mHeaderSearchKeyword = finder.castView(view, R.id.product_header_search_keyword, "field 'mHeaderSearchKeyword'");
        view = finder.findRequiredView(source, R.id.product_header_filter_number, "field 'mHeaderFilterNumber'");
        target.mHeaderFilterNumber = finder.castView(view, R.id.product_header_filter_number, "field 'mHeaderFilterNumber'");
        view = finder.findRequiredView(source, R.id.product_search_0_results_sub_text, "field 'mNoResultSubText'");
        target.mNoResultSubText = finder.castView(view, R.id.product_search_0_results_sub_text, "field 'mNoResultSubText'");
        view = finder.findRequiredView(source, R.id.product_search_0_results_reset_filter, "field 'mNoResultResetText'");
        target.mNoResultResetText = finder.castView(view, R.id.product_search_0_results_reset_filter, "field 'mNoResultResetText'");
        // One lookup serves both the field and the click method, so the description names both;
        // ButterKnife uses this text in its error when the view is absent.
        view = finder.findRequiredView(source, R.id.product_header_image, "field 'mHeaderBgrightImg' and method 'onBackClickedOn'");
        target.mHeaderBgrightImg = finder.castView(view, R.id.product_header_image, "field 'mHeaderBgrightImg'");
        // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
        // handled, so one quick double tap cannot call the back action twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClickedOn(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.product_header, "field 'mHeaderLayout'");
        // The header, empty-state and department views are stored without castView because their
        // fields are declared as plain View.
        target.mHeaderLayout = view;
        view = finder.findRequiredView(source, R.id.product_no_results, "field 'mEmptyLayout'");
        target.mEmptyLayout = view;
        view = finder.findRequiredView(source, R.id.product_search_0_results_see_departement_text, "field 'mSeeDepartementText'");
        target.mSeeDepartementText = view;
        view = finder.findRequiredView(source, R.id.product_header_filter_layout, "field 'mFilterLayout'");
        target.mFilterLayout = finder.castView(view, R.id.product_header_filter_layout, "field 'mFilterLayout'");
        view = finder.findRequiredView(source, R.id.product_search_0_results_suggest_text, "field 'mSearchNoresultTxt'");
        target.mSearchNoresultTxt = finder.castView(view, R.id.product_search_0_results_suggest_text, "field 'mSearchNoresultTxt'");
        view = finder.findRequiredView(source, R.id.product_search_0_results_header_text, "field 'mSearchNoresultHeaderTxt'");
        target.mSearchNoresultHeaderTxt = finder.castView(view, R.id.product_search_0_results_header_text, "field 'mSearchNoresultHeaderTxt'");
        // Only a click handler is attached here, because the title layout has no field of its own;
        // unbind therefore has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.product_header_title_layout, "method 'onBackClickedOn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onBackClickedOn(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned. The click listeners set in bind are not removed
        // here and stay attached to their views.
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mHeaderTitle = null;
        target.mHeaderResultSize = null;
        target.mHeaderFilter = null;
        target.mHeaderSearchKeyword = null;
        target.mHeaderFilterNumber = null;
        target.mNoResultSubText = null;
        target.mNoResultResetText = null;
        target.mHeaderBgrightImg = null;
        target.mHeaderLayout = null;
        target.mEmptyLayout = null;
        target.mSeeDepartementText = null;
        target.mFilterLayout = null;
        target.mSearchNoresultTxt = null;
        target.mSearchNoresultHeaderTxt = null;
    }
}
