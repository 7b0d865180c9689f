/*
 * Hosts the lists screen: a segmented radio group chooses which of four tab fragments fills the
 * container, while TabDEListesPresenter decides navigation through the IDEListesView callbacks
 * this activity implements. onCreate binds the views first, then builds the presenter and passes
 * it the launch extras; lifecycle events are forwarded to the presenter along with the last
 * checked radio id. The fragment fields stay null until setUpLists creates them, so every goTo
 * call that loads a fragment depends on setUpLists having run. Results from the basket, pikit
 * configuration, pikit search and deletion screens come back through onActivityResult and change
 * the displayed tab.
 */
package carrefour.com.drive.listes.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.home.ui.fragments.RayonLimitDialogFragment;
import carrefour.com.drive.listes.presentation.presenters.TabDEListesPresenter;
import carrefour.com.drive.listes.ui.fragments.favorites.TabDEFavoriteFragment;
import carrefour.com.drive.listes.ui.fragments.frequents_sales.TabDEFrequentsSalesFragment;
import carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitShoppingListContainerFragment;
import carrefour.com.drive.listes.ui.fragments.shoppingListes.TabDEMesListesFragment;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEListesView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.events.PikitShoppingListEvent;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

/**
 * Activity des listes
 */
public class TabDEListesActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, IDEListesView {
    //Request pour recuperer le resulta quand il y a changement de compte
    public static final int REQUEST_CONNECTION_SIGN_IN = 0;
    /**
     * Request codes let onActivityResult tell which launched screen is replying; each value in
     * this group is distinct, including the private one below.
     */
    public static final int REQUEST_SETTING_REMOVE_PIKIT = 2;
    public static final int REQUEST_SEARCH_PIKIT_PRODUCT = 3;
    public static final int REQUEST_CONFIG_PIKIT = 4;
    public static final int REQUEST_BASKET = 5;
    private static final int REQUEST_PIKIT_IS_DELETE = 11;
    @Bind(R.id.listes_header_segmented_group)
    SegmentedGroup mSegmentedGroup;
    @Bind(R.id.bt_mes_listes)
    RadioButton mBtMesListes;
    @Bind(R.id.bt_pikit)
    RadioButton mBtPikit;
    @Bind(R.id.bt_frequent_sales)
    RadioButton mBtFrequentSales;

    @Bind(R.id.home_menu_basket_txt)
    DETextView mBasketTotalAmountTxt;
    // Le panier
    @Bind(R.id.home_menu_basket_lyt)
    View mBasketLyt;
    @Bind(R.id.home_menu_basket_img)
    ImageView mBasketImg;
    /**
     * Cached pikit configuration flag; getPikitIsConfigure overwrites it from the intent extra on
     * every read, so a value stored by setPikitIsConfigure lasts only until the next read.
     */
    public boolean pikitIsConfigure = false;
    private TabDEPikitShoppingListContainerFragment mTabDEPikitShoppingListContainerFragment;
    private TabDEFavoriteFragment mFavoriteFragment;
    private TabDEListesPresenter mPresenter;
    /**
     * Last radio id recorded by onCheckedChanged and passed to the presenter on pause and save; it
     * stays 0 until a button is checked.
     */
    private int mCheckedRadioButtonId;
    private TabDEMesListesFragment mTabShoppingListFragment;
    private TabDEFrequentsSalesFragment mTabDEFrequentsSalesFragment;

    //region Cycle de vie de l'activite

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initialisation de l'ui
        initUI();

        //initialisation du presenter
        mPresenter = new TabDEListesPresenter(this, this);
        // initUI runs first so the bound fields exist before the presenter is created; the
        // presenter receives the launch extras, or null when there is no intent.
        mPresenter.onCreateView(getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // onResumeFragments runs once the activity's fragments have resumed, and the presenter
        // gets a separate hook for that point.
        mPresenter.onResumeFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause passes null in place of a Bundle, together with the id of the current tab.
        mPresenter.onPause(null, mCheckedRadioButtonId);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The state Bundle goes to the presenter with the current tab id; this method writes
        // nothing into the Bundle itself.
        mPresenter.onSaveInstanceState(savedInstanceState, mCheckedRadioButtonId);
    }


    //endregion Cycle de vie de l'activite

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the segmented header is shown again, undoing any
        // earlier setSgmentedViewVisibility(false).
        setSgmentedViewVisibility(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only a real change of checked button reaches this method; the id is stored first so a
        // later pause or save reports the new tab. My lists is routed through the presenter, while
        // the other two tabs load directly.
        switch (checkedId) {
            case R.id.bt_frequent_sales:
                setCheckedRadioButtonId(R.id.bt_frequent_sales);
                goToFrequentSalesList();
                break;
            case R.id.bt_mes_listes:
                setCheckedRadioButtonId(R.id.bt_mes_listes);
                mPresenter.goToMesListes();
                break;
            case R.id.bt_pikit:
                setCheckedRadioButtonId(R.id.bt_pikit);
                goToPikitShoppingList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCheckedRadioButtonId(int checkedRadioButtonId) {
        this.mCheckedRadioButtonId = checkedRadioButtonId;
    }

    @Override
    public void updateBasketTotalAmount(String basketTotalAmount) {
        // The match is on the exact string: "0.0" hides the amount but keeps its space
        // (INVISIBLE), while "0" or "0.00" would still be shown as a price; a null argument would
        // throw here.
        if (basketTotalAmount.equals("0.0")) {
            mBasketTotalAmountTxt.setVisibility(View.INVISIBLE);
            return;
        }
        // For example, "12.5" is formatted by setPriceText and the label is made visible, undoing
        // any earlier hide.
        mBasketTotalAmountTxt.setPriceText(basketTotalAmount);
        mBasketTotalAmountTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBasketSnackBar() {
        // Long snackbar whose action opens the basket screen for a result, so its reply is handled
        // under REQUEST_BASKET.
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(R.string.basket_modified_snackbar_txt),
                Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(this, R.color.basket_snackbar_modified_text_color))
                .setAction(R.string.basket_modified_snackbar_btn_txt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToBasketActivity();
                    }
                }).setDuration(Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content),
                        message, Snackbar.LENGTH_SHORT);

        View snackBarView = snackbar.getView();
        // The background and text colours are overridden on the snackbar's own view; the text view
        // is found through the design library's snackbar_text id.
        snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.product_details_view_pager_black));

        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.drive_transparent_white_color));
        snackbar.show();
    }

    @Override
    public void goToPikitConfigView() {
        Intent configPikitIntent = new Intent(TabDEListesActivity.this, TabDEPikitMainActivity.class);
        // Starts the pikit configuration screen; a RESULT_OK reply rebuilds the pikit tab fragment
        // in onActivityResult.
        startActivityForResult(configPikitIntent, REQUEST_CONFIG_PIKIT);
    }

    @Override
    public void diaplayMsg(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean getIfPikitChecked() {
        // Reads the live radio state, not mCheckedRadioButtonId.
        return mBtPikit.isChecked();
    }

    @Override
    public boolean getIfShoppingListChecked() {
        return mBtMesListes.isChecked();
    }

    @Override
    public boolean getPikitIsConfigure() {
        // Re-reads the launch extra on each call, defaulting to false when it is absent.
        pikitIsConfigure = getIntent().getBooleanExtra("pikitIsConfigure", false);
        return pikitIsConfigure;
    }


    @Override
    public void setPikitIsConfigure(boolean pikit) {
        this.pikitIsConfigure = pikit;
    }

    @Override
    public void onPauseSegmentedFragment() {
        // Calls onPause directly on each of the favorites, pikit and frequent-sales fragments that
        // exists and is visible, outside the lifecycle calls made by the fragment manager.
        if (mFavoriteFragment != null && mFavoriteFragment.isVisible())
            mFavoriteFragment.onPause();
        if (mTabDEPikitShoppingListContainerFragment != null && mTabDEPikitShoppingListContainerFragment.isVisible())
            mTabDEPikitShoppingListContainerFragment.onPause();
        if (mTabDEFrequentsSalesFragment != null && mTabDEFrequentsSalesFragment.isVisible())
            mTabDEFrequentsSalesFragment.onPause();
    }

    @Override
    public void showSnackBarSessionExpirer() {
        // The snackbar is built with a short duration, but setDuration replaces it with a long
        // one; its action opens sign-in with REQUEST_CONNECTION_SIGN_IN.
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(R.string.account_session_expirer_title),
                Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(TabDEListesActivity.this, R.color.basket_snackbar_modified_text_color))
                .setAction(getString(R.string.account_session_expirer_bouton), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToLogInView(REQUEST_CONNECTION_SIGN_IN);
                    }
                }).setDuration(Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void goToPikitShoppingList() {
        // Loads the fragment with no back-stack entry and no animation, then records this screen's
        // name with TagManager.
        loadFragment(mTabDEPikitShoppingListContainerFragment, false, false);
        TagManager.getInstance().setmScreenName(DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString());
    }

    @Override
    public void goToMesListes() {
        // Same loading pattern as the pikit tab, with its own screen name.
        loadFragment(mTabShoppingListFragment, false, false);
        TagManager.getInstance().setmScreenName(DriveTagCommanderConfig.SCREEN_NAME_TYPE.page12.toString());
    }

    @Override
    public void goToFrequentSalesList() {
        loadFragment(mTabDEFrequentsSalesFragment, false, false);
        // Same loading pattern again, for the frequent-sales fragment.
        TagManager.getInstance().setmScreenName(DriveTagCommanderConfig.SCREEN_NAME_TYPE.page11.toString());
    }

    @Override
    public void checkPikitShoppingList() {
        // If pikit is already checked, setChecked(true) would not change the group, so no
        // onCheckedChanged would fire and the fragment is loaded directly; otherwise checking the
        // button triggers the listener, which loads it.
        if (mBtPikit.isChecked()) {
            goToPikitShoppingList();
        } else {
            mBtPikit.setChecked(true);
        }
    }

    @Override
    public void checkMesListes() {
        // Same pattern: load directly when the button is already checked; otherwise the check
        // triggers onCheckedChanged, which here routes through the presenter.
        if (mBtMesListes.isChecked()) {
            goToMesListes();
        } else {
            mBtMesListes.setChecked(true);
        }
    }

    @Override
    public void checkFrequantSaleList() {
        // Same pattern, for the frequent-sales tab.
        if (mBtFrequentSales.isChecked()) {
            goToFrequentSalesList();
        } else {
            mBtFrequentSales.setChecked(true);
        }
    }

    @Override
    public void goToHomeActivity() {
        Intent intent = new Intent(this, TabDEMasterActivity.class);
        // CLEAR_TOP removes any activities above an existing home instance in the task, and
        // finishing this activity keeps it from being left behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void goToPikitSettingsView() {
    }

    @Override
    public void goToPikitMoreInfosView() {
    }

    @Override
    public void goToPairConfigView() {
        // Same target as goToPikitConfigView, but with a slide-up entry animation; the result
        // comes back under REQUEST_CONFIG_PIKIT.
        Intent configPikitIntent = new Intent(TabDEListesActivity.this, TabDEPikitMainActivity.class);
        startActivityForResult(configPikitIntent, REQUEST_CONFIG_PIKIT);
        overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }


    @Override
    public void setSgmentedViewVisibility(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the header's layout space, so the container below does
        // not shift.
        mSegmentedGroup.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void goToMesFav() {
        // Favorites has no case in onCheckedChanged; it is loaded only through this call and
        // records no screen name.
        loadFragment(mFavoriteFragment, false, false);
    }

    @Override
    public void updateTitle(String title) {
        // The title replaces the text of the my-lists radio button itself.
        mBtMesListes.setText(title);
    }

    @OnClick(R.id.listes_cross)
    public void cancel() {
        // The close cross behaves like the system back key, including showing the segmented header
        // again.
        onBackPressed();
    }


    /**
     * Methode permet de mettre a jour l'ui a partir du  radio btn selectionne
     *
     * @param idSelectedBtn
     */
    private void setSelectedRadioButton(View idSelectedBtn) {
        // Mise a jour de l'etat du button frequent sales
        boolean selected = idSelectedBtn == mBtFrequentSales;
        // Buttons are compared by reference with the passed view; each button's selected state and
        // its matching initWith intent extra are set, so at most one is true. The extras land on
        // the activity's intent, whose extras setUpLists passes to the frequent-sales and
        // favorites fragments.
        if (mBtFrequentSales != null) {
            mBtFrequentSales.setSelected(selected);
            getIntent().putExtra("initWithFrequentSales", selected);
        }

        // Mise a jour de l'etat du button shopping list
        selected = idSelectedBtn == mBtMesListes;
        if (mBtMesListes != null) {
            mBtMesListes.setSelected(selected);
            getIntent().putExtra("initWithShoppingList", selected);
        }

        // Mise a jour de l'etat du button pikit
        selected = idSelectedBtn == mBtPikit;
        if (mBtPikit != null) {
            mBtPikit.setSelected(selected);
            getIntent().putExtra("initWithPikit", selected);
        }
    }

    /**
     * Methode permet d'initialiser les fragments
     */
    private void initFragments() {
        // Each call creates fresh instances, replacing any earlier ones held in these fields.
        mTabShoppingListFragment = new TabDEMesListesFragment();
        mTabDEPikitShoppingListContainerFragment = new TabDEPikitShoppingListContainerFragment();
        mFavoriteFragment = new TabDEFavoriteFragment();
        mTabDEFrequentsSalesFragment = new TabDEFrequentsSalesFragment();
    }

    /**
     * Methode permet de charger les fragments
     *
     * @param fragment
     * @param addtobackstack
     * @param shouldISetAnimation
     */
    public void loadFragment(Fragment fragment, boolean addtobackstack, boolean shouldISetAnimation) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (shouldISetAnimation)
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // Replace removes whatever fragment is in the container, and the class's simple name
        // serves as the tag. A null fragment throws here, which happens if setUpLists has not run.
        ft.replace(R.id.listes_layout_container, fragment, fragment.getClass().getSimpleName());
        if (addtobackstack) {
            // The tab switches in this class all pass false, so they add no back-stack entry.
            ft.addToBackStack(null);
        }
        // commit is applied asynchronously and throws if called after the activity's state has
        // been saved.
        ft.commit();
    }

    public void setUpView(Bundle bundle) {

    }

    @Override
    public void setUpLists() {
        // Recreates all four fragments, then sets their arguments before any is attached: pikit
        // gets none, frequent sales and favorites share the activity's launch extras, and my lists
        // is left without arguments.
        initFragments();
        mTabDEPikitShoppingListContainerFragment.setArguments(null);
        mTabDEFrequentsSalesFragment.setArguments(getIntent().getExtras());
        mFavoriteFragment.setArguments(getIntent().getExtras());
    }

    /**
     * Methode permet d'initialiser l'UI
     */
    private void initUI() {
        setContentView(R.layout.tab_listes_activity);
        ButterKnife.bind(this);

        // The activity itself listens for tab changes, which drive onCheckedChanged.
        mSegmentedGroup.setOnCheckedChangeListener(this);
        // Both the basket icon and the layout around it open the basket screen.
        mBasketImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBasketActivity();
            }
        });
        mBasketLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBasketActivity();
            }
        });
    }

    @Override
    public void goToBasketActivity() {
        Intent basketIntent = new Intent(getApplicationContext(), TabDEBasketMasterActivity.class);
        // Opened for a result so the REQUEST_BASKET branch can redirect to home or back to my
        // lists.
        startActivityForResult(basketIntent, REQUEST_BASKET);
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
    }


    @Override
    public void goToPikitSRView() {
    }

    public void goToLogInView(int requestCode) {
        Intent connexionIntent = new Intent(this, DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        // The extras make the connection screen show the sign-up link and a sign-in subtitle,
        // starting at workflow step 0; the caller's request code comes back in onActivityResult.
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_txt));
        bundle.putInt("workflow_step", 0);
        connexionIntent.putExtras(bundle);
        startActivityForResult(connexionIntent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on its own request code; other codes, including
        // REQUEST_CONNECTION_SIGN_IN, fall to default and do nothing here.
        switch (requestCode) {
            case REQUEST_SETTING_REMOVE_PIKIT:
                if (resultCode == RESULT_OK) {
                    mPresenter.goToMesListes();
                }
                break;
            //Si resulta ok on rafraichit la liste pikit
            case REQUEST_SEARCH_PIKIT_PRODUCT:
                if (resultCode == RESULT_OK) {
                    PikitShoppingListEvent eventRefresh = new PikitShoppingListEvent(PikitShoppingListEvent.Type.refreshList, null);
                    // Sticky posting keeps the refresh event in EventBus, so a subscriber that
                    // registers after this point still receives it.
                    EventBus.getDefault().postSticky(eventRefresh);
                }
                break;
            //Si resulta ok on recree le fragment pikit shopping list
            case REQUEST_CONFIG_PIKIT:
                if (resultCode == RESULT_OK) {
                    // Only the field is replaced; the new fragment appears the next time the pikit
                    // tab is loaded.
                    mTabDEPikitShoppingListContainerFragment = new TabDEPikitShoppingListContainerFragment();
                }
                break;
            case REQUEST_BASKET:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A missing extra yields -1, so only an explicit 0 leads home; going home
                        // finishes this activity, yet goToMesListes still runs afterwards.
                        int itemPosition = data.getIntExtra("basket_redirect_to_department_extra", -1);
                        if (itemPosition == 0) {
                            goToHomeActivity();
                        }
                    }
                    mPresenter.goToMesListes();
                }
                break;
            case REQUEST_PIKIT_IS_DELETE:
                // Unlike the other branches, this one does not check the result code; the boolean
                // extra alone decides.
                if (data != null && data.getBooleanExtra("pikit_is_delete", false)) {
                    goToPikitShoppingList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void goToLimitRayonDialogError(ArrayList<String> message, boolean isGrouppedAdd) {
        // The dialog receives the message list under limitRayon, a marker that it was opened from
        // the list screen, and the grouped-add flag; it is shown under DEMasterActivity's tag.
        RayonLimitDialogFragment rayonLimitDialogFragment = new RayonLimitDialogFragment();
        Bundle bunde = new Bundle();
        bunde.putStringArrayList("limitRayon", message);
        bunde.putSerializable("FRAGMENT_TYPE", RayonLimitDialogFragment.FragmentActiveType.isFromListFragment);
        bunde.putBoolean("GOUPPED-ADD", isGrouppedAdd);
        rayonLimitDialogFragment.setArguments(bunde);
        rayonLimitDialogFragment.show(getSupportFragmentManager(), DEMasterActivity.TAG);
    }
}
