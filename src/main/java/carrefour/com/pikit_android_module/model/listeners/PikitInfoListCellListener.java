package carrefour.com.pikit_android_module.model.listeners;

/**
 * Callback for a pikit info cell, reporting which pikit is to be deleted by its id.
 */
public interface PikitInfoListCellListener {

    /**
     * Listener fired when a delete button of a pikit info cell is pressed
     */
    void onPikitDelete(String pikitId);

}
