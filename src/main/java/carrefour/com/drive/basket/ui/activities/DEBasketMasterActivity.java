/*
 * Hosts the basket workflow in one container: the basket list, the economies detail and the
 * product details are swapped in through loadFragment, each pushed on the back stack under its
 * class's simple name. A DEBasketMasterPresenter is created in onCreate and receives every
 * lifecycle callback; it drives this activity through IDEBasketMasterView, while the fragments
 * call back through DEBasketWorkFlowContainerListener. Sign-in and checkout are started for a
 * result, and onActivityResult routes each request code to the visible basket fragment or to the
 * presenter. The toolbar switches between a basket look and a product-details look as fragments
 * are pushed and popped.
 */
package carrefour.com.drive.basket.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketMasterPresenter;
import carrefour.com.drive.basket.presentation.views_interfaces.DEBasketWorkFlowContainerListener;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketMasterView;
import carrefour.com.drive.basket.ui.fragments.DEBasketDetailDiscountFragment;
import carrefour.com.drive.basket.ui.fragments.DEBasketFragment;
import carrefour.com.drive.checkout.ui.activities.DECheckoutMainActivity;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.module.basket.PojoBasket;

public class DEBasketMasterActivity extends BaseActivity implements IDEBasketMasterView, DEBasketWorkFlowContainerListener {
    public static final String TAG = DEBasketMasterActivity.class.getSimpleName();

    /**
     * These request codes are told apart in onActivityResult: basket sign-in updates the
     * fragment's connection state, checkout reloads the basket, and favorite sign-in lets the
     * presenter handle the returned extras.
     */
    public static final int REQUEST_CONNECTION_SIGN_IN_FOR_BASKET = 5;
    public static final int REQUEST_CHECKOUT = 6;

    public static final int REQUEST_CONNECTION_FAV_SIGN_IN_FOR_BASKET = 7;
    /**
     * Created in onCreate, and every later lifecycle method forwards to it, so nothing may call it
     * before onCreate has run.
     */
    protected DEBasketMasterPresenter mBasketMasterPresenter;

    /**
     * These toolbar views are filled by ButterKnife.bind in onCreate and nulled on unbind.
     * mTitleBar and mCloseImg make up the basket look; mBackImag and mTitleBack make up the
     * product-details look.
     */
    @Bind(R.id.basket_toolbar_title)
    DETextView mTitleBar;

    @Bind(R.id.back_left_button)
    ImageView mBackImag;
    @Bind(R.id.back_button)
    ImageView mCloseImg;
    @Bind(R.id.back_toolbar_title)
    DETextView mTitleBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basket_master_activity);
        // Binding has to come after setContentView so the toolbar ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
        // The presenter is built after binding, so any view call it makes from onCreate finds the
        // toolbar fields already set.
        mBasketMasterPresenter = new DEBasketMasterPresenter(this, this);
        mBasketMasterPresenter.onCreate();
        // The basket fragment is pushed onto the back stack, so the stack count is 1 while only
        // the basket is shown; onBackPressed and onValidateBtnClicked depend on this. After a
        // recreation the restored fragments are kept and only the listener is set again.
        if (savedInstanceState == null) {
            goToBasketView();
        } else {
            // A fragment the system recreates loses listeners set through setters, so it is found
            // again by tag. The lookup tries DEBasketFragment.TAG first, then the Tab subclass's
            // simple name, which is the tag loadFragment gives a TabDEBasketFragment.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(DEBasketFragment.TAG);
            if (restored == null) {
                restored = getSupportFragmentManager().findFragmentByTag(TabDEBasketFragment.class.getSimpleName());
            }
            if (restored instanceof DEBasketFragment) {
                ((DEBasketFragment) restored).setBasketWorkFlowContainerListener(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBasketMasterPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBasketMasterPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBasketMasterPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBasketMasterPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first, while the activity is still alive, and the framework
        // teardown runs after it.
        mBasketMasterPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setActionBarDisplay() {
        // Customize title for the action bar
        ActionBar actionBar = getSupportActionBar();
        String titleText = getString(R.string.basket_master_title);
        // The font tag lets Html.fromHtml color the title. The call that follows passes true,
        // which hides the action bar.
        actionBar.setTitle(Html.fromHtml("<font color=\"#282f63\">" + titleText + "</font>"));
        setActionBarDisplay(true);
    }

    @Override
    public void showSnackBar(String message) {
        // Anchored on the content root, so the snackbar shows whichever fragment is on screen.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void goToBasketView() {
        mTitleBar.setText(getResources().getString(R.string.basket_master_title));
        // The listener is set before the transaction so the fragment can call back into this
        // activity once attached. Because addtobackstack is true, this first push makes the back
        // stack count 1.
        DEBasketFragment basketFragment = new DEBasketFragment();
        basketFragment.setBasketWorkFlowContainerListener(this);
        loadFragment(basketFragment, true, false);
    }

    @Override
    public void goToLogInView(int requestCode) {
        // The extras set the basket flag, the sign-up link flag, the basket subtitle and workflow
        // step 0. The caller's requestCode comes back in onActivityResult, where it picks the
        // follow-up.
        Intent goToLoginIntent = new Intent(this, DEConnectionMainActivity.class);
        Bundle connectBundle = new Bundle();
        connectBundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
        connectBundle.putBoolean("connection_display_sign_uplink", false);
        connectBundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_basket_txt));
        connectBundle.putInt("workflow_step", 0);
        goToLoginIntent.putExtras(connectBundle);
        startActivityForResult(goToLoginIntent, requestCode);
    }

    @Override
    public void goToCheckoutActivity(PojoBasket currentBasket) {
        Intent checkoutIntent = new Intent(this, DECheckoutMainActivity.class);
        Bundle checkoutBundle = new Bundle();
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing checkout instance in the task has the
        // activities above it finished. The REQUEST_CHECKOUT result then makes onActivityResult
        // reload the basket.
        checkoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        checkoutIntent.putExtras(checkoutBundle);
        startActivityForResult(checkoutIntent, REQUEST_CHECKOUT);

    }

    @Override
    public void goToDetailEconomie() {
        // When this fragment is popped, onBackPressed puts the basket title back, because the
        // stack count is then above 1.
        mTitleBar.setText(getResources().getString(R.string.basket_detail_economies_title_text));
        DEBasketDetailDiscountFragment basketDetailDiscountFragment = new DEBasketDetailDiscountFragment();
        loadFragment(basketDetailDiscountFragment, true, false);
    }

    /**
     * load dedicated view in the particular container.
     *
     * @param fragment The fragment to load
     */
    public void loadFragment(Fragment fragment, boolean addtobackstack, boolean slideAnimation) {
        // The tag is the class's simple name, so later lookups by class name, such as those for
        // TabDEBasketFragment, find the fragment.
        String backStateName = fragment.getClass().getSimpleName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (slideAnimation) {
            // The four animations are enter, exit, pop-enter and pop-exit, so going back slides
            // the opposite way.
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // replace removes whatever the container holds. Because the transaction is on the back
        // stack, a back press restores the previous fragment.
        ft.replace(R.id.basket_master_container, fragment, backStateName);
        if (addtobackstack) {
            ft.addToBackStack(null);
        }
        // commit is asynchronous, so the new fragment is not attached yet when this method
        // returns.
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // Example: the basket followed by product details gives a count of 2, so back resets the
        // toolbar to the basket look and the default handling pops to the basket. At a count of 1
        // only the basket is left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            mTitleBar.setText(getResources().getString(R.string.basket_master_title));
            updateActionBarDisplay();
            super.onBackPressed();
        } else {
            // At a count of 1 a plain pop would leave the container empty, so the activity
            // finishes too. finishAnimation has to follow finish to apply the exit slide.
            getSupportFragmentManager().popBackStackImmediate();
            finish();
            finishAnimation();
        }
    }

    @Override
    public void onValidateBtnClicked(PojoBasket mCurrentBasket) {
        // A count of 1 means only the basket is shown, and the first fragment in the manager's
        // list is taken to be it. Its onBasketDestroy runs before checkout opens.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            ((DEBasketFragment) getSupportFragmentManager().getFragments().get(0)).onBasketDestroy();
        }
        goToCheckoutActivity(mCurrentBasket);
    }

    @Override
    public void onGoToDepartmentsClicked() {
        // return to the caller with a redirection to the departments
        Intent result = new Intent();
        result.putExtra("basket_redirect_to_department_extra", 0);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void setActionBarDisplay(Boolean hidden) {
        //hide/display actionbar
        ActionBar ab = getSupportActionBar();
        // A null action bar is ignored. Passing true hides the bar and false shows it.
        if (ab != null) {
            if (hidden)
                ab.hide();
            else
                ab.show();
        }
    }

    public void updateBasketConnectionStatus(boolean isSignInSuccess) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // Only a visible basket fragment found under DEBasketFragment.TAG is updated. If it is
            // missing, or another screen has replaced it, the sign-in result is not passed on.
            Fragment fragment = fragmentManager.findFragmentByTag(DEBasketFragment.TAG);
            if (fragment instanceof DEBasketFragment && fragment.isVisible()) {
                DEBasketFragment basketFragment = (DEBasketFragment) fragment;
                basketFragment.updateBasketConnectionStatus(isSignInSuccess);
            }
        }
    }


    public void fetchCurrentBasket() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            // This uses the same lookup as the method above: while product details or economies
            // are on top, the basket fragment is not visible, so no reload happens.
            Fragment fragment = fragmentManager.findFragmentByTag(DEBasketFragment.TAG);
            if (fragment instanceof DEBasketFragment && fragment.isVisible()) {
                DEBasketFragment basketFragment = (DEBasketFragment) fragment;
                basketFragment.fetchCurrentBasket();

            }
        }
    }

    public void finishAnimation() {
        // Passing 0 leaves the incoming screen unanimated while this one slides out to the right.
        // It takes effect only when called right after finish.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        // The close and back buttons both go through onBackPressed, so the toolbar reset and the
        // finishing follow the same stack-count rule.
        onBackPressed();
    }

    @Override
    public void onProductClickedGoToProductDetails(String productRef, String productCurrentMaxQuantity, String productPosition) {
        // Switches the toolbar to the product-details look. updateActionBarDisplay switches it
        // back, and onBackPressed calls it when popping.
        mTitleBar.setVisibility(View.GONE);
        mCloseImg.setVisibility(View.GONE);
        mBackImag.setVisibility(View.VISIBLE);
        mTitleBack.setVisibility(View.VISIBLE);

        DEProductDetailsFragment fragment = new DEProductDetailsFragment();
        Bundle bundle = new Bundle();
        // All three values are passed as strings, and the listener lets the details fragment call
        // back into this activity.
        bundle.putString("product_ID", productRef);
        bundle.putString("productCurrentMaxQuantity", productCurrentMaxQuantity);
        bundle.putString("product_position", productPosition);
        fragment.setBasketWorkFlowContainerListener(this);
        fragment.setArguments(bundle);
        // Pushed with the slide animation, which raises the count above 1, so back returns to the
        // basket.
        loadFragment(fragment, true, true);
    }


    @Override
    public void updateActionBarDisplay() {
        // Restores the basket look that product details replaced.
        mTitleBar.setVisibility(View.VISIBLE);
        mCloseImg.setVisibility(View.VISIBLE);
        mBackImag.setVisibility(View.GONE);
        mTitleBack.setVisibility(View.GONE);
    }

    @OnClick(R.id.back_left_button)
    public void backButtonLeftClicked() {
        onBackPressed();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONNECTION_SIGN_IN_FOR_BASKET:
                // The fragment learns from RESULT_OK whether sign-in succeeded, but the
                // presenter's onSignInSuccess is called whatever the result code is.
                updateBasketConnectionStatus(resultCode == RESULT_OK);
                mBasketMasterPresenter.onSignInSuccess();
                break;

            case REQUEST_CHECKOUT:
                // This also handles the slot screen, because the Tab fragment starts it under this
                // same code.
                fetchCurrentBasket();
                break;

            case REQUEST_CONNECTION_FAV_SIGN_IN_FOR_BASKET:
                mBasketMasterPresenter.onSignInSuccess();
                if (resultCode == RESULT_OK) {
                    // On success the presenter receives the returned extras to continue the
                    // favorite flow.
                    mBasketMasterPresenter.handleSignInRedirection(data.getExtras());
                }
                break;
        }
    }
}
