/*
 * Callback contract for a conditions screen's presenter: Android-style lifecycle hooks,
 * restoration of state from a bundle, and handling of the validate button.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitCGUPresenter {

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

	/**
	 * Called when the user taps the validate button.
	 */
	public void onValidateBtnClicked();
}
