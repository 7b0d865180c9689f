package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View shown when no Wi-Fi network is found.
 */
public interface IDEPikitWifiNotFoundView {

    /**
     * method to initialize view components
     */
    public void initUI ();

    /**
     * method to hide tile bar
     */
    public void hideTileBar ();

}
