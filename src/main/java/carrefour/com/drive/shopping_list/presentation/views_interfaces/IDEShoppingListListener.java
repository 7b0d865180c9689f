/*
 * Declares a click callback that passes a position and whether the item is the favourites entry.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

public interface IDEShoppingListListener {

    public void onClick(int position, boolean isFav);
}
