/*
 * The activity is the view side of a presenter. onCreate creates the presenter, points the three
 * basket views at its basket handler, and then passes it the launch intent. The presenter calls
 * back through the IMyStoreView methods to update the basket total, show snackbars, load the store
 * fragment or open the basket screen. Results from the basket and sign-in screens come back to
 * onActivityResult. There they may reset the presenter's basket flag, send the user home, or open
 * the fragment's slot picker.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.storelocator.presentation.interfaces.IMyStoreView;
import carrefour.com.drive.storelocator.presentation.presenters.TabMyStorePresenter;
import carrefour.com.drive.storelocator.ui.fragments.TabMyStoreFragment;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * Screen showing the chosen store and slot. Lifecycle events are forwarded to the presenter, and
 * the store fragment is created once the presenter supplies a store.
 */
public class TabMyStoreActivity extends FragmentActivity implements IMyStoreView {

    /**
     * onActivityResult uses these codes to tell results apart. Sign-in started from the session
     * snackbar uses REQUEST_CONNECTION_SIGN_IN, and onActivityResult does not handle that code.
     */
    public static final int REQUEST_CONNECTION_SIGN_IN = 0;
    public static final int REQUEST_BASKET = 5;
    public static final int REQUEST_CONNECTION_SIGN_IN_FOR_SLOT = 12;


    @Bind(R.id.home_menu_basket_txt) DETextView mBasketTotalAmountTxt;
    @Bind(R.id.txt_toolbar_title) DETextView mToolBarTitle;
    private TabMyStorePresenter mPresenter;
    @Bind(R.id.home_menu_basket_lyt) View mBasketLyt;
    @Bind(R.id.home_menu_basket_img) ImageView mBasketImg;
    /**
     * Set only by goToMyStoreFragment, and read when a slot sign-in result comes back.
     */
    private TabMyStoreFragment myStoreFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_my_store_activity);
        // Binding needs the layout set on the line before, and must come before any use of the
        // bound fields below.
        ButterKnife.bind(this);
        mPresenter = new TabMyStorePresenter(this, this);

        mToolBarTitle.setText(R.string.my_store_title);

        // All three basket views send taps to the same presenter handler, so any part of the
        // basket area opens the basket.
        mBasketTotalAmountTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onBasketClicked();
            }
        });

        mBasketLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onBasketClicked();
            }
        });

        mBasketImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onBasketClicked();
            }
        });
        // This runs last, so the title and listeners are in place before the presenter acts on the
        // intent and calls back into this view.
        mPresenter.onCreate(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * The view binder wires the cross to this method through its debounced listener.
     */
    @OnClick(R.id.listes_cross)
    public void cancel(){
        finish();
    }


    @Override
    public void updateBasketTotalAmount(final String basketTotalAmount) {
        // Only the exact string "0.0" hides the amount, so "0" or "0.00" would still be shown.
        // INVISIBLE keeps the view's space in the layout. The argument must not be null, because
        // equals is called on it.
        if (basketTotalAmount.equals("0.0")){
            mBasketTotalAmountTxt.setVisibility(View.INVISIBLE);
            return;
        }
        mBasketTotalAmountTxt.setPriceText(basketTotalAmount);
        mBasketTotalAmountTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSnackBarSessionExpirer() {
        // The snackbar is created with LENGTH_SHORT, but setDuration below makes it long. Its
        // action opens sign-in under REQUEST_CONNECTION_SIGN_IN.
        Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.account_session_expirer_title),
                Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(this, R.color.basket_snackbar_modified_text_color))
                .setAction(getString(R.string.account_session_expirer_bouton),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToLogInView(REQUEST_CONNECTION_SIGN_IN);
                            }
                        })
                .setDuration(Snackbar.LENGTH_LONG)
                .show();
    }



    @Override
    public void showBasketSnackBar() {
        // The action opens the basket through goToBasketActivity, the same method used for a
        // direct basket tap.
        Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.basket_modified_snackbar_txt),
                Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(this, R.color.basket_snackbar_modified_text_color))
                .setAction(R.string.basket_modified_snackbar_btn_txt,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToBasketActivity();
                            }
                        })
                .setDuration(Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showSnackBar(String message) {
        Snackbar.make(findViewById(android.R.id.content),message,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void goToMyStoreFragment(SLStore mstore, SlotItem mslot, boolean showPicker,boolean fromMenu) {
        // With no store, no fragment is built and myStoreFragment keeps its previous value, which
        // may be null. A missing slot is shown by the fragment.
        if (mstore==null) return;
        // Each call builds a new fragment, and loadFragment swaps it in for the one already in the
        // container. The slot may be null and is passed on as it is.
        myStoreFragment = new TabMyStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("storeSelected",mstore);
        bundle.putSerializable("slotelected",mslot);
        bundle.putBoolean("isBookSlot",showPicker);
        bundle.putBoolean("isFromMenu",fromMenu);
        myStoreFragment.setArguments(bundle);
        loadFragment(myStoreFragment);
    }

    @Override
    public void goToBasketActivity() {
        // startActivityForResult is called on this activity, so the result comes back to
        // onActivityResult even though the intent is built from the application context. The
        // slide-up animation is set right after the start call so it applies to this change of
        // screen.
        Intent basketIntent = new Intent(getApplicationContext(), TabDEBasketMasterActivity.class);
        startActivityForResult(basketIntent, REQUEST_BASKET);
        overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the basket is cancelled, the presenter is told the basket is no longer launched. An
        // OK result whose extra is 0 sends the user home. A missing extra reads as -1, so nothing
        // happens.
        if (requestCode == REQUEST_BASKET){
            if (resultCode == Activity.RESULT_CANCELED){
                mPresenter.setBasketIsLaunch(false);
            } else if (resultCode == Activity.RESULT_OK && data != null) {
                int code = data.getIntExtra("basket_redirect_to_department_extra", -1);
                if (code==0) {
                    goToHome();
                }
            }
        }
        if (requestCode ==REQUEST_CONNECTION_SIGN_IN_FOR_SLOT && resultCode ==Activity.RESULT_OK){
            // This relies on myStoreFragment having been set earlier by goToMyStoreFragment with a
            // non-null store.
            myStoreFragment.goToPicker();
        }

    }

    /**
     * Opens sign-in with the sign-up link shown, a sign-in subtitle and workflow step 0. The
     * result comes back under the given requestCode.
     */
    private void goToLogInView(int requestCode){
        Intent connexionIntent = new Intent(this, TabDEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink",true);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_txt));
        bundle.putInt("workflow_step",0);
        connexionIntent.putExtras(bundle);
        startActivityForResult(connexionIntent, requestCode);
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes the fragment already in the container and tags the new one with its
        // simple class name.
        ft.replace(R.id.listes_layout_container,fragment,fragment.getClass().getSimpleName());
        // commit is not immediate: the fragment is attached later, on the main thread.
        ft.commit();
    }

    private void goToHome() {
        Intent intent = new Intent(this, TabDEMasterActivity.class);
        // CLEAR_TOP closes any activities above an existing home instance. finish then closes this
        // screen, so pressing back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK );
        startActivity(intent);
        finish();
    }
}
