/*
 * Shows basket discount entries in an expandable list, with every group expanded. onCreateView
 * inflates the layout and binds the list field, and each onStart builds a new presenter with this
 * view and calls its onCreate. Through the view interface, saveLastPosition records the first
 * visible row, and loadProducts installs a new adapter and scrolls back to that row.
 */
package carrefour.com.drive.basket.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketDetailDiscountPresenter;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketDetailEconomiesView;
import carrefour.com.drive.basket.ui.adpaters.DEBasketDetailDiscountAdapter;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public class DEBasketDetailDiscountFragment extends Fragment implements IDEBasketDetailEconomiesView {

    @Bind(R.id.expandable_list)
    ExpandableListView mExpandableListView;

    private DEBasketDetailDiscountPresenter mPresenter;
    private DEBasketDetailDiscountAdapter mAdapter;
    /**
     * Set only by saveLastPosition; it starts at 0, so the first load opens at the top.
     */
    private int mLastPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.basket_detail_economies_activity, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initPresenter();
    }


    @Override
    public void saveLastPosition() {
        // Before any adapter exists, the old value is kept.
        if (mAdapter != null) {
            mLastPosition = mExpandableListView.getFirstVisiblePosition();
        }
    }

    @Override
    public void loadProducts(List<DEExpandableListObject> results) {
        // Null or empty results leave the current adapter and list untouched.
        if (results != null && results.size() > 0) {
            initAdapter(results);
            // Scrolls to the saved row, because setting a new adapter does not keep the old scroll
            // position.
            mExpandableListView.setSelection(mLastPosition);
            // Every group is expanded; with 3 groups, expandGroup runs for 0, 1 and 2.
            final int len = mAdapter.getGroupCount();
            for (int i = 0; i < len; i++) {
                mExpandableListView.expandGroup(i);
            }
        }
    }

    protected void initAdapter(List<DEExpandableListObject> results) {
        // Each load replaces the previous adapter, so the list's earlier state is not carried
        // over.
        mAdapter = new DEBasketDetailDiscountAdapter(results);
        mExpandableListView.setAdapter(mAdapter);
    }

    protected void initPresenter() {
        // Runs on every onStart, so each restart gets a fresh presenter.
        mPresenter = new DEBasketDetailDiscountPresenter(this,getContext());
        mPresenter.onCreate();
    }
}
