/*
 * View callback used to refresh the sort layout after its state changes.
 */
package carrefour.com.drive.product.presentation.interfaces;

public interface TabIDEProductView {

    public void updateSortLayoutState();
}
