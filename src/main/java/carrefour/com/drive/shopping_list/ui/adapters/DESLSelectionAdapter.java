/*
 * Adapter that reuses the parent's list handling and rows unchanged. It does not override
 * getRowLayout, so it inflates the same container layout as the parent.
 */
package carrefour.com.drive.shopping_list.ui.adapters;

import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * The lists offered in the "add to my list" dialog, drawn like the lists overview.
 */
public class DESLSelectionAdapter extends DEShoppingListAdapter {

    public DESLSelectionAdapter(List<ShoppingListView> shoppingLists) {
        super(shoppingLists);
    }
}
