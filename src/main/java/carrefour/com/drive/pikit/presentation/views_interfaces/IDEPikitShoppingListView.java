package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import java.util.HashSet;
import java.util.List;

/**
 * View for the device shopping list, covering selection, totals, navigation and the empty state.
 */
public interface IDEPikitShoppingListView {

	/**
	 * method to load fragment view
	 */
	public void loadFragment(String fragmentTag, String headerTitle, int topPaneSize);

	/**
	 * method to get the list workflow listener
	 *
	 * @return IDEListesWorkFlowListener
	 */
	public IDEListesWorkFlowListener getListWorkFlowListener();

	/**
	 * method to show custom progress Bar
	 */
	void showProgress(Boolean showGroupViewOnly);

	/**
	 * method to hide view progress
	 */
	void hideProgress();

	/**
	 * method to expand the pikit list groups
	 */
	void expandPikitListGroups();

	/**
	 * Shows an information or error message to the user.
	 */
	void diaplayInfoMsg(String errorMsg);

	/**
	 * method to generate pikit shopping list view
	 *
	 * @param pikitSLItemCount
	 * @param list
	 * @param amount
	 */
	void updatePikitShoppingList(int pikitSLItemCount, List<DEExpandableListObject> list, String amount);

	/**
	 * Reports whether the current fragment is the product details one.
	 */
	boolean checkCurrentFragmentIsDetailsProductInstance();

	void goToSearchPikitView(PikitSLProduct itemData);

	void goToSubstitutePikitView(PikitSLProduct itemData);

	void goToUpdateSRFragment(Bundle args);

	void goToPikitSettingsView();

	void setHeaderSelectedAll(boolean checked);

	/**
	 * Refreshes the total for the selected items. selectedElements holds the selected item keys.
	 */
	void updatePikitSLSelectionTotalAmount(double selectionTotal, HashSet<String> selectedElements, boolean isSelectedAllChecked);

	/**
	 * Asks for confirmation before removal, showing the given selection total.
	 */
	void showRemovePikitAlert(String selectionTotal);

	void resetAddMemoView();

	/**
	 * Replaces the data, keeping the given selection and the amount text.
	 */
	void updateDataSet(List<DEExpandableListObject> shoppingListDataObjects, HashSet<String> selectedElements, String amount);

	/**
	 * Toggles the empty state for the list.
	 */
	void setUpEmptyView(Boolean isEmpty);

	void updateAppearNewPikitView(boolean isEnabled);

	void scrollToDepartmentGroup(int groupPosition);

	/**
	 * Scrolls to a child inside a group of the expandable list.
	 */
	void scrollTolastPosition(int groupPosition,int childPosition);

	void showBasketPopup();


	void initUI();


	/**
	 * method to enable or disable layout contents
	 *
	 * @param enable true or false
	 */
	void btLayoutEnable(boolean enable);

	void goToPairConfigView();
}
