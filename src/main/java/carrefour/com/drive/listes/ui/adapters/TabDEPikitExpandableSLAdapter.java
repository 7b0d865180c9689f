/*
 * Declares an empty class with no fields or methods.
 */
package carrefour.com.drive.listes.ui.adapters;

public class TabDEPikitExpandableSLAdapter {
}
