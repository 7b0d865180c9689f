package carrefour.com.drive.pikit.presentation.views_interfaces;

/**
 * View for editing a smart reminder.
 */
public interface IDEPikitUpdateSRView {


	/**
	 * method to initialize view components
	 */
	public void initView (String picture,String desc,String packaging,String reccurence,String frequence);

	/**
	 * Displays pikit SMR error message
	 */
	void diaplayInfoMsg(String errorMsg);

	/**
	 * Called after a successful update or delete.
	 */
	void close();


	/**
	 * The flag tells the view whether the loader should be shown.
	 */
	void showProgress(Boolean showLoader);
	/**
	 * method to hide view progress
	 */
	void hideProgress();
}
