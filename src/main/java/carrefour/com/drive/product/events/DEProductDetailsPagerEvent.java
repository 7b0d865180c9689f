/*
 * Reports whether the product details pager sits on an edge, fixed at construction.
 */
package carrefour.com.drive.product.events;

public class DEProductDetailsPagerEvent {
    private boolean isOnEdge;

    public DEProductDetailsPagerEvent(boolean isOnEdge) {
        this.isOnEdge = isOnEdge;
    }

    public boolean isOnEdge() {
        return isOnEdge;
    }
}
