/*
 * Supplies facet term values as row labels to the shared checkbox list adapter, which handles
 * binding and posting; term i pairs with state i.
 */
package carrefour.com.drive.product.ui.adapter;

import carrefour.com.drive.service.wrappers.dto.TermDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The facet terms of a filter, each with a checkbox whose state is at the same index of the state
 * list; a tap posts DEProductFilterBrandEvent.
 */
public class DEProductFilterComboAdapter extends DEProductFilterCheckListAdapter {

    private List<TermDTO> mItems;

    public DEProductFilterComboAdapter(List<TermDTO> items, ArrayList<Boolean> checkBoxState) {
        super(checkBoxState);
        mItems = items;
    }

    @Override
    protected String getLabel(int position) {
        return mItems.get(position).getValue();
    }

    @Override
    public int getItemCount() {
        // A null term list gives zero rows, so getLabel is never called on it.
        return mItems == null ? 0 : mItems.size();
    }
}
