/*
 * BaseAdapter over a list of ShoppingListView objects, binding each one to a
 * ShoppingListCustomView row. A null list is always replaced by an empty one, so getCount is 0
 * rather than failing. Subclasses can change the inflated row through getRowLayout.
 */
package carrefour.com.drive.shopping_list.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.custom_views.ShoppingListCustomView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's lists, the favourites list first, one ShoppingListCustomView row each.
 */
public class DEShoppingListAdapter extends BaseAdapter {

    /**
     * Protected so that subclasses can read the same list the adapter draws.
     */
    protected List<ShoppingListView> mShoppingLists;

    public DEShoppingListAdapter(List<ShoppingListView> shoppingLists) {
        mShoppingLists = shoppingLists != null ? shoppingLists : new ArrayList<ShoppingListView>();
    }

    /**
     * Swaps in the new list (null becomes empty) and then asks the view to redraw; the old list is
     * not kept.
     */
    public void notifyDataSetChanged(List<ShoppingListView> shoppingLists) {
        mShoppingLists = shoppingLists != null ? shoppingLists : new ArrayList<ShoppingListView>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mShoppingLists.size();
    }

    @Override
    public ShoppingListView getItem(int position) {
        return mShoppingLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever the list order changes.
        return position;
    }

    /**
     * The layout's root must be a ShoppingListCustomView, because inflate casts it to that type.
     */
    protected int getRowLayout() {
        return R.layout.shopping_list_custom_view_container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a ShoppingListCustomView. Anything else,
        // including null, leads to a fresh row.
        if (!(convertView instanceof ShoppingListCustomView)) {
            convertView = ShoppingListCustomView.inflate(parent, getRowLayout());
        }
        ((ShoppingListCustomView) convertView).setViews(getItem(position));
        return convertView;
    }
}
