/*
 * Basket fragment for the Tab screens: it keeps the DEBasketFragment behavior and changes only
 * where sign-in and slot choice lead, opening TabDEConnectionMainActivity and
 * TabStoreLocatorSlotActivity. Each launch goes through getActivity().startActivityForResult, so
 * the result reaches the hosting activity's onActivityResult rather than this fragment. The
 * request code given decides what the activity does with the result.
 */
package carrefour.com.drive.basket.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.fragments.DEBasketFragment;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorSlotActivity;
import carrefour.module_storelocator.model.dao.SLStore;

public class TabDEBasketFragment extends DEBasketFragment {

	/***
	 * Open TabDEConnectionMainActivity Log In view
	 *
	 * @param basketSignInRequestCode the request code
	 */
	@Override
	public void goToLogInView(int basketSignInRequestCode) {
		// The extras match the activity's own login launch. The progress bar is shown once the
		// connection screen has been started, and the activity's sign-in handling later updates
		// this fragment's connection status.
		Intent goToLoginIntent = new Intent(getActivity(), TabDEConnectionMainActivity.class);
		Bundle connectBundle = new Bundle();
		connectBundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
		connectBundle.putBoolean("connection_display_sign_uplink", false);
		connectBundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_basket_txt));
		connectBundle.putInt("workflow_step", 0);
		goToLoginIntent.putExtras(connectBundle);
		getActivity().startActivityForResult(goToLoginIntent, basketSignInRequestCode);
		showProgressBar();
	}

	/***
	 * Open TabDEConnectionMainActivity Log In view with the product reference and ean
	 */
	@Override
	public void goToLogInView(int basketSignInRequestCode, String ref, String ean) {
		Intent goToLoginIntent = new Intent(getActivity(), TabDEConnectionMainActivity.class);
		Bundle connectBundle = new Bundle();
		connectBundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
		connectBundle.putBoolean("connection_display_sign_uplink", false);
		connectBundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_basket_txt));
		connectBundle.putInt("workflow_step", 0);
		// Adds the product ref and ean to the same extras. Unlike the overload above, it does not
		// show the progress bar.
		connectBundle.putString("ref", ref);
		connectBundle.putString("ean", ean);
		goToLoginIntent.putExtras(connectBundle);
		getActivity().startActivityForResult(goToLoginIntent, basketSignInRequestCode);
	}

	/**
	 * go to Slot
	 *
	 * @param store store object
	 */
	@Override
	public void goToSlotInView(SLStore store) {
		Intent slotIntent = new Intent(getContext(), TabStoreLocatorSlotActivity.class);
		Bundle bundle = new Bundle();
		// The slot screen gets the isChancgeSlot flag set to true and the store as a Serializable
		// extra.
		bundle.putBoolean("isChancgeSlot", true);
		bundle.putSerializable("storeSelected", store);
		slotIntent.putExtras(bundle);
		// Reuses REQUEST_CHECKOUT and starts from the activity, so the result reaches the
		// activity's basket refresh.
		getActivity().startActivityForResult(slotIntent, DEBasketMasterActivity.REQUEST_CHECKOUT);
	}
}
