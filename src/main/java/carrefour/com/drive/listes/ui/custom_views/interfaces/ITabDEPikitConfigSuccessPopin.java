/*
 * Contract with one method that hands a name string to its implementer.
 */
package carrefour.com.drive.listes.ui.custom_views.interfaces;

public interface ITabDEPikitConfigSuccessPopin {
    void setName(String name);
}
