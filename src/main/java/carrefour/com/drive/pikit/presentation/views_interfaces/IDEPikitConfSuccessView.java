package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View shown after successful configuration.
 */
public interface IDEPikitConfSuccessView {

    /**
     * method to initialize view components
     */
    public void initUI (String pikitName);


    /**
     * method to hide tile bar
     */
    public void hideTileBar ();

}
