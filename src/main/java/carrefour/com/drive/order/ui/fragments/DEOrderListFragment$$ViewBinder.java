/*
 * Binds the eight views of the order list fragment by id and nulls them again on unbind, which the
 * fragment triggers from onDestroyView through ButterKnife.unbind. Every lookup is required, so a
 * layout missing any of these ids fails at bind time with a message naming the field, rather than
 * leaving a null that would fail later in the fragment's listeners or display methods.
 */
package carrefour.com.drive.order.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DEOrderListFragment$$ViewBinder<T extends DEOrderListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // Each field uses two steps: find the view by id, then cast it to the field's widget type,
        // with the same field label passed for error messages.
        View view = (View) finder.findRequiredView(source, R.id.order_list, "field 'mOrderList'");
        target.mOrderList = (ListView) finder.castView(view, R.id.order_list, "field 'mOrderList'");
        view = (View) finder.findRequiredView(source, R.id.order_pb, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.order_pb, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.order_list_header_view_old_rbtn, "field 'mOldOrderRBtn'");
        target.mOldOrderRBtn = (RadioButton) finder.castView(view, R.id.order_list_header_view_old_rbtn, "field 'mOldOrderRBtn'");
        view = (View) finder.findRequiredView(source, R.id.order_list_header_view_current_rbtn, "field 'mCurrentOrderRBtn'");
        target.mCurrentOrderRBtn = (RadioButton) finder.castView(view, R.id.order_list_header_view_current_rbtn, "field 'mCurrentOrderRBtn'");
        // The empty view is stored as a plain View with no cast, because the fragment only sets it
        // as the list's empty view and changes its visibility.
        view = (View) finder.findRequiredView(source, R.id.mf_order_list_empty_view, "field 'mListEmptyView'");
        target.mListEmptyView = view;
        view = (View) finder.findRequiredView(source, R.id.order_list_empty_title_txt, "field 'mTextEmpty'");
        target.mTextEmpty = (TextView) finder.castView(view, R.id.order_list_empty_title_txt, "field 'mTextEmpty'");
        view = (View) finder.findRequiredView(source, R.id.order_list_header_segmented_group, "field 'mOrderTypeSegmentedGroup'");
        target.mOrderTypeSegmentedGroup = (SegmentedGroup) finder.castView(view, R.id.order_list_header_segmented_group, "field 'mOrderTypeSegmentedGroup'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    /**
     * Clears exactly the same eight fields set in bind, so the fragment keeps no references to
     * views from a destroyed layout.
     */
    @Override
    public void unbind(T target)
    {
        target.mOrderList = null;
        target.mProgressBar = null;
        target.mOldOrderRBtn = null;
        target.mCurrentOrderRBtn = null;
        target.mListEmptyView = null;
        target.mTextEmpty = null;
        target.mOrderTypeSegmentedGroup = null;
        target.mSwipeRefreshLayout = null;
    }
}
