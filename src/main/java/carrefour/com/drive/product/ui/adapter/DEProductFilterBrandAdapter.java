/*
 * Supplies plain brand strings as row labels to the shared checkbox list adapter, which inflates,
 * binds and posts the tap events; brand i and state i are matched only by index.
 */
package carrefour.com.drive.product.ui.adapter;

import java.util.ArrayList;

/**
 * The brand names of a filter, each with a checkbox whose state is at the same index of the state
 * list; a tap posts DEProductFilterBrandEvent.
 */
public class DEProductFilterBrandAdapter extends DEProductFilterCheckListAdapter {

    private ArrayList<String> mItems;

    public DEProductFilterBrandAdapter(ArrayList<String> items, ArrayList<Boolean> checkBoxState) {
        super(checkBoxState);
        mItems = items;
    }

    @Override
    protected String getLabel(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        // A null brand list shows no rows at all.
        return mItems == null ? 0 : mItems.size();
    }
}
