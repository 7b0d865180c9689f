package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

/**
 * View for the smart reminder list, laid out as expandable groups.
 */
public interface IDEPikitSRListView {

	/**
	 * method to initialize view components
	 */
	public void initUI (List<DEExpandableListObject> groups,String header);


	/**
	 * method to hide view progress
	 */
	void hideProgress();


	/**
	 * method to show custom progress Bar
	 */
	void showProgress ();

	IDEListesWorkFlowListener getListWorkFlowListener();

	void expandPikitListGroups();

	/**
	 * Shows an information or error message to the user.
	 */
	void diaplayInfoMsg(String errorMsg);

	void setUpHeaderView();

	/**
	 * args carries the reminder to edit on the update screen.
	 */
	void goToUpdateSRFragment(Bundle args);
}
