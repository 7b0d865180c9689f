/*
 * An immutable pair of a row index and the box's state after the tap, as posted by the checkbox
 * list adapter.
 */
package carrefour.com.drive.product.ui.events;

/**
 * Filter screen: a brand (or facet term) row ticked or unticked, by position.
 */
public class DEProductFilterBrandEvent {

    /**
     * Comes from getAdapterPosition, so it can be -1.
     */
    private int mPosition;
    private boolean mChecked;

    public DEProductFilterBrandEvent(int position, boolean checked) {
        mPosition = position;
        mChecked = checked;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isChecked() {
        return mChecked;
    }
}
