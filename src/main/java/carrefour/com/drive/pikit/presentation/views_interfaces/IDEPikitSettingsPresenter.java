/*
 * Presenter for the settings screen: Android-style lifecycle hooks, restoration of state from a
 * bundle, and a handler for deleting the paired device.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitSettingsPresenter {

	/*****************************************************************************************
	 * 								Life Cycle
	 ****************************************************************************************/

	public void onCreate(Bundle savedInstanceState);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onSaveInstanceState(Bundle outState);

	public void onStop();

	public void onDestroy();

	public void updateValuesFromBundle(Bundle savedInstanceState);

	void onPikitDelete();
}
