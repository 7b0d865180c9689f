package carrefour.com.pikit_android_module.model.listeners;

/**
 * Callback for a setting cell, reporting the pikit id whose delete button was pressed.
 */
public interface PikitSettingListCellListener {

    /**
     * Listener fired when a delete button of a setting cell is pressed
     */
    void onPikitInfoDeleteButtonClicked(String pikitId);

}
