/*
 * Reuses the phone shopping-list adapter unchanged except for the row layout, which getRowLayout
 * switches to the tablet container. The lists passed in go straight to the parent constructor.
 */
package carrefour.com.drive.listes.ui.adapters;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.adapters.DEShoppingListAdapter;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * Left pane of the tablet "my lists" screen: the lists with the tablet row.
 */
public class TabDeShoppingListAdapter extends DEShoppingListAdapter {

    public TabDeShoppingListAdapter(List<ShoppingListView> shoppingLists) {
        super(shoppingLists);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.tab_shopping_list_custom_view_container;
    }
}
