/*
 * Event carrying a department row's position in the filter list and whether it is now ticked; it
 * is immutable once built.
 */
package carrefour.com.drive.product.ui.events;

/**
 * Filter screen: a department row ticked or unticked, by position.
 */
public class DEProductFilterR1DepartmentEvent {

    private int mPosition;
    private boolean mChecked;

    public DEProductFilterR1DepartmentEvent(int position, boolean checked) {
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
