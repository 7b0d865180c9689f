/*
 * Immutable event carrying the quantity chosen for the product at a list position, plus the row
 * holder when there is one. A receiver can check the holder for null to tell a list row from the
 * details screen.
 */
package carrefour.com.drive.product.ui.events;

import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;

/**
 * The quantity picked in DEProductQuantityDialog for the product at a list position (holder is the
 * row, null from the details screen).
 */
public class DEProductQuantityDialogEvent {

    private int mPosition;
    private int mQuantity;
    private DEProductDTOViewHolder mHolder;

    public DEProductQuantityDialogEvent(int position, int quantity, DEProductDTOViewHolder holder) {
        mPosition = position;
        mQuantity = quantity;
        mHolder = holder;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public DEProductDTOViewHolder getHolder() {
        return mHolder;
    }
}
