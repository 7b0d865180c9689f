package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View shown when no device is configured.
 */
public interface IDEPikitNotConfiguredView {

    /**
     * method to initialize view components
     */
    public void initUI ();


}
