package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View for the first configuration step.
 */
public interface IDEPikitConfStepOneView {

    public void initUI();

    /**
     * method to set common component parameters in toolbar
     */
    public void setTileBar(String tileBarName);


}
