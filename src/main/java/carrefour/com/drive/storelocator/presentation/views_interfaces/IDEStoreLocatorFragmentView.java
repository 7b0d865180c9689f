/*
 * Lets a fragment hand its store list to callers as a Serializable value.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import java.io.Serializable;

public interface IDEStoreLocatorFragmentView {
    Serializable getListStore();
}
