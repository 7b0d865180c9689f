/*
 * Callback saying which compound drawable of a DETextView was tapped.
 */
package carrefour.com.drive.widget;

public interface IDEDrawableClickListener {
	public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
