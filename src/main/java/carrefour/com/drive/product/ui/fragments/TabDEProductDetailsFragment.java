/*
 * Replaces the parent's adapter setup with a TabDEDetailsExpandableAdapter: the first call creates
 * it and attaches it only if the expandable list has none, and later calls pass the new results to
 * the same adapter.
 */
package carrefour.com.drive.product.ui.fragments;

import carrefour.com.drive.product.ui.adapter.TabDEDetailsExpandableAdapter;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public class TabDEProductDetailsFragment extends DEProductDetailsFragment {

    private TabDEDetailsExpandableAdapter mAdapter;

    @Override
    protected void initAdapter(List<DEExpandableListObject> results) {
        if (mAdapter == null) {
            mAdapter = new TabDEDetailsExpandableAdapter(results);
            if (mExpandableListView.getAdapter() == null) {
                mExpandableListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged(results);
        }
    }
}
