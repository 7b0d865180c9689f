package carrefour.com.drive.shopping_list.ui.adapters;

/**
 * Selection operations on list items, identified by a string value.
 */
public interface IDEExpandableList {

    /**
     * Interface providing means to add items to a list of selected item
     *
     * @param item item to add
     */
    void addSelectedItem(String item);

    /**
     * Interface providing method to select all items
     */
    void addAllSelectedItems();

    /**
     * Interface providing means to remove item to the list of selected item
     *
     * @param item item to remove
     */
    void removeSelectedItem(String item);

    /**
     * Interface providing means to deselect all item
     */
    void removeAllSelectedItems();
}
