/*
 * Presenter for the smart-reminder list: lifecycle hooks, bundle restore, and a click handler that
 * receives the item with its group and child positions.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;

public interface IDEPikitSRListPresenter {

	public void onCreate(Bundle savedInstanceState);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onSaveInstanceState(Bundle outState);

	public void onStop();

	public void onDestroy();

	public void updateValuesFromBundle(Bundle savedInstanceState);

	public void onChildClick(PikitSMRItem item,int groupPosition,int childPosition);

}
