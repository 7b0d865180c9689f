/*
 * Keeps the product-list behaviour of DEShoppingListDetailsAdapter and only supplies the two row
 * layouts it inflates, one for unavailable products and one for all others.
 */
package carrefour.com.drive.listes.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.ui.adapters.DEShoppingListDetailsAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TabDEShoppingListDetailsAdapter extends DEShoppingListDetailsAdapter {
    public TabDEShoppingListDetailsAdapter(Context context, List<ProductDTO> listProdDTOs, EventBus eventBus) {
        super(context, listProdDTOs, eventBus);
    }

    @Override
    protected View initLayoutShoppingListDetailsUnavailableViewHolder(ViewGroup parent) {

        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving it to the caller to attach the row.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_shoppinglist_product_item_child_unavailable, parent, false);

    }

    @Override
    protected View initLayoutShoppingListDetailsViewHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_shoppinglist_product_item_child, parent, false);
    }
}
