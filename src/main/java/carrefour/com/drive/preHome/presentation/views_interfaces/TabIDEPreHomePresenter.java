package carrefour.com.drive.preHome.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Presenter contract for the tab variant of pre-home, which adds store-suggestion search to the
 * geolocation flow.
 */
public interface TabIDEPreHomePresenter {

	/**
	 * Called when the Activity is created.
	 */
	void onCreate(Bundle savedInstanceState);

	/**
	 * Called when the Activity is made visible.
	 */
	void onStart();

	/**
	 * Called when the Activity resumes focus.
	 */
	void onResume();

	/**
	 * Called when the Activity loses focus.
	 */
	void onPause();

	/**
	 * Called when the Activity is stopped.
	 */
	void onStop();

	void startFetchCityTask();

	void fetchCurrentCity();

	void onSaveInstanceState(Bundle savedInstanceState);

	void updateValuesFromBundle(Bundle savedInstanceState);

	void searchStoreSuggestion(String searchText);

	void setmSearchText(String searchText);

	void getStoreDetail(final String storeId);

	/**
	 * Called after each text change so the suggestion request runs from a scheduled runnable
	 * rather than on every keystroke.
	 */
	void afterTextChangedLaunchRunnableSuggestion(final String pValue);

	/**
	 * Gates whether a suggestion request may be sent.
	 */
	void setCanSendRequestSuggestion(boolean pCanSendRequestSuggestion);

	/**
	 * isSLStore tells whether the clicked item is a store or a different suggestion; the search
	 * bar text is passed along to the next screen.
	 */
	void onItemClicked(SLStore store, boolean isSLStore, String pSearchBarText);

    void onCrossClick();
}
