/*
 * Tab version of the basket host: it pushes a TabDEBasketFragment, opens TabDECheckoutMainActivity
 * and looks up the basket fragment as the Tab type. The parent's lifecycle, back handling and
 * onActivityResult routing stay in place, so a checkout return reaches this class's
 * fetchCurrentBasket. A tap on the transparent view closes the activity with the same exit slide
 * as a back press.
 */
package carrefour.com.drive.basket.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.ui.activities.TabDECheckoutMainActivity;

import com.cysanex.module.basket.PojoBasket;

/**
 * Basket master activity using the Tab variants of the basket and checkout screens.
 */
public class TabDEBasketMasterActivity extends DEBasketMasterActivity {
	public static final String TAG = TabDEBasketMasterActivity.class.getSimpleName();

	@OnClick(R.id.basket_transparent_view)
	public void onBasketTansparentViewClicked() {
		// Calling finish and then finishAnimation gives the same exit as a back press at the
		// bottom of the stack.
		finish();
		finishAnimation();
	}

	@Override
	public void goToBasketView() {
		// Unlike the parent, this does not set the title text. loadFragment tags the fragment with
		// the simple name TabDEBasketFragment, which fetchCurrentBasket and the parent's onCreate
		// use to find it.
		TabDEBasketFragment basketFragment = new TabDEBasketFragment();
		basketFragment.setBasketWorkFlowContainerListener(this);
		loadFragment(basketFragment, true, false);
	}

	@Override
	public void onValidateBtnClicked(PojoBasket mCurrentBasket) {

		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			((TabDEBasketFragment) getSupportFragmentManager().getFragments().get(0)).onBasketDestroy();
		}
		goToCheckoutActivity(mCurrentBasket);
	}

	@Override
	public void updateBasketConnectionStatus(boolean isSignInSuccess) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		// The first fragment in the manager's list is checked here instead of a tag lookup, and
		// only a visible TabDEBasketFragment is updated.
		if ((fragmentManager != null) && (fragmentManager.getFragments() != null)) {
			Fragment fragment = fragmentManager.getFragments().get(0);
			if (fragment instanceof TabDEBasketFragment && fragment.isVisible()) {
				TabDEBasketFragment basketFragment = (TabDEBasketFragment) fragment;
				basketFragment.updateBasketConnectionStatus(isSignInSuccess);
			}
		}
	}


	@Override
	public void fetchCurrentBasket() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null) {
			Fragment fragment = fragmentManager.findFragmentByTag(TabDEBasketFragment.class.getSimpleName());
			if (fragment instanceof TabDEBasketFragment && fragment.isVisible()) {
				TabDEBasketFragment basketFragment = (TabDEBasketFragment) fragment;
				basketFragment.fetchCurrentBasket();
			}
		}
	}

	@Override
	public void goToCheckoutActivity(PojoBasket currentBasket) {
		Intent checkoutIntent = new Intent(this, TabDECheckoutMainActivity.class);
		Bundle checkoutBundle = new Bundle();
		checkoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		checkoutIntent.putExtras(checkoutBundle);
		// REQUEST_CHECKOUT makes the parent's onActivityResult call this class's
		// fetchCurrentBasket when checkout returns.
		startActivityForResult(checkoutIntent, DEBasketMasterActivity.REQUEST_CHECKOUT);
	}
}
