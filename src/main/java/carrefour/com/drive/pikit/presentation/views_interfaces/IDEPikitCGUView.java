package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View side of the terms-of-use screen.
 */
public interface IDEPikitCGUView {

	/**
	 * method to show view progress
	 */
	public void showProgress ();

	/**
	 * method to hide view progress
	 */
	public void hideProgress ();
	/**
	 * method to set common component parameters in toolbar
	 */
	public void setTileBar(String tileBarName);




	/**
	 * method to enable Validate view
	 * @param enable
	 */
	public void enableValidateView(boolean enable);




}
