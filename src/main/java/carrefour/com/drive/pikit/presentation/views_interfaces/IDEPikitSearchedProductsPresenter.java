/*
 * Presenter for the searched products list, declaring only lifecycle hooks.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPikitSearchedProductsPresenter {



	public void onCreate(Bundle savedInstanceState);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();



}
