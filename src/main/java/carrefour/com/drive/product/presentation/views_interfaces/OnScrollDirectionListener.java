/*
 * Callbacks for the list's scroll direction and for reaching the last item at a given index.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

public interface OnScrollDirectionListener
{
    void onScrollUp();
    void onScrollDown();
    void onLastItemReached(int index);
}
