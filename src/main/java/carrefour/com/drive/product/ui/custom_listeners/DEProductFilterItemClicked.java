/*
 * Callback interface that reports the position of a clicked item in a filter list.
 */
package carrefour.com.drive.product.ui.custom_listeners;

public interface DEProductFilterItemClicked {

    void onItemClicked(int position);

}
