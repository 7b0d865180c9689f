package carrefour.com.drive.pikit.presentation.views_interfaces;

import carrefour.com.pikit_android_module.model.pojo.PikitItem;

import java.util.List;

/**
 * View for the device settings screen.
 */
public interface IDEPikitSettingsView {


	/**
	 * method to initialize view components
	 */
	public void initUI ();

	/**
	 * method to show custom progress Bar
	 */
	void showProgress ();

	/**
	 * method to hide view progress
	 */
	void hideProgress();


	/**
	 * method to set user info in header section
	 */
	public void setUpHeaderView ();

	public void goToPairConfigView();
	public void showRemovePikitAlert();

	/**
	 * Fills the UI from the list of devices.
	 */
	void setUpUI(List<PikitItem> mPikitList);

	void diaplayInfoMsg(String message);

	/**
	 * Returns to the activity that opened the settings screen.
	 */
	void goBackToCalledActivity();
}
