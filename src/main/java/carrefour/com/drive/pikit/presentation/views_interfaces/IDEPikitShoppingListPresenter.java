/*
 * Presenter for the shopping list: lifecycle hooks, bundle restore, fetching with reset and loader
 * flags, child clicks, select-all, removal and adding to the basket. Unlike the other presenters,
 * onPause here receives a Bundle.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

public interface IDEPikitShoppingListPresenter {

	/*****************************************************************************************
	 * 								Life Cycle
	 ****************************************************************************************/

	public void onCreate(Bundle savedInstanceState);

	public void onStart();

	public void onResume();

	public void onPause(Bundle onSaveInstanceState);

	public void onSaveInstanceState(Bundle outState);

	public void onStop();

	public void onDestroy();

	public void updateValuesFromBundle(Bundle savedInstanceState);

	/**
	 * reset chooses whether the list is refetched from scratch; shouldShowLoader chooses whether
	 * progress is shown.
	 */
	public void fetchPikitSL(boolean reset,boolean shouldShowLoader);

	/**
	 * Returns a boolean, as an expandable-list child click handler does.
	 */
	boolean onChildClick(PikitSLProduct item, int groupPosition, int childPosition);

	void ResetViewHeader();

	void onHeaderSelectedAllClicked(boolean checked);

	void removePikitSlItems(boolean forceDeleteAll);

	void onBtnAddToBasketClicked();
}
