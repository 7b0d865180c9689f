/*
 * Hosts the home screen of the shopping app: a side drawer, a toolbar with a search field and a
 * basket button, and one content container whose fragment is swapped as the user moves between
 * home, catalog levels, product lists, product details, lists, orders, account and info screens.
 * The activity acts as the view for a presenter, which decides where to go and calls back into the
 * navigation methods here; each of them fills a Bundle and hands the new fragment to loadFragment,
 * which also closes the drawer. Toolbar views only exist after initUI, so everything touching them
 * checks for null. Two pieces of state link calls: mFromSearch, set when a search is sent and
 * consumed once by onResumeFragments, and mTextWatcher, detached while text is set from code so no
 * suggestion request fires.
 */
package carrefour.com.drive.home.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.about.ui.fragment.DEInfosFragment;
import carrefour.com.drive.account.ui.fragments.DEAccountFragment;
import carrefour.com.drive.basket.ui.activities.DEBasketMasterActivity;
import carrefour.com.drive.catalog.ui.fragments.DECatalogFragment;
import carrefour.com.drive.catalog.ui.fragments.DECatalogLevelThreeFragment;
import carrefour.com.drive.catalog.ui.fragments.DECatalogLevelTwoFragment;
import carrefour.com.drive.coachmark.ui.activities.CoachmarkActivity;
import carrefour.com.drive.home.presentation.presenters.DEMasterPresenter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.home.presentation.views_interfaces.IDEMasterPresenter;
import carrefour.com.drive.home.presentation.views_interfaces.IDEMasterView;
import carrefour.com.drive.home.ui.adapters.DEMasterMenuListAdapter;
import carrefour.com.drive.home.ui.fragments.DEHomeFragment;
import carrefour.com.drive.home.ui.fragments.RayonLimitDialogFragment;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.order.ui.fragments.DEOrderDetailExpandableListFragment;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListDetailFragment;
import carrefour.com.drive.order.ui.fragments.DEOrderListFragment;
import carrefour.com.drive.product.ui.activities.DEProductFilterActivity;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.product.ui.fragments.DEProductFragment;
import carrefour.com.drive.product.ui.fragments.DEProductsNotFoundFragment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.shopping_list.ui.fragments.DEListesFragment;
import carrefour.com.drive.storelocator.ui.activities.DEStoreDetailsActivity;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorSlotActivity;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module.mfproduct.model.pojo.Suggest;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone master screen, and base of TabDEMasterActivity: a drawer (navigation menu on the phone,
 * catalog on the tablet), a toolbar with the search field and the basket, and the fragments of
 * the home flow in home_master_container_lyt. Every lifecycle step goes to the presenter.
 */
public class DEMasterActivity extends BaseActivity implements IDEMasterView, DEComConfigWorkFlowContainerListener,
        DECatalogConfigWorkFlowContainerListener {

    /**
     * Log tag used when the slot date of the navigation header cannot be parsed.
     */
    public static String TAG = DEMasterActivity.class.getName();

    /**
     * Created in initActivity; every lifecycle method except onDestroy calls it without a null
     * check, so a subclass overriding initActivity must still assign it there.
     */
    protected IDEMasterPresenter mDEMasterPresenter;

    /**
     * Looked up in initStyleHelp from the layout set just before; null when the layout lacks the
     * view, which is why the drawer methods check it.
     */
    protected DrawerLayout mDrawer;
    protected Toolbar mToolbar;
    /**
     * Optional view: hidden on creation, toggled only by showProgressBar and hideProgressBar, both
     * of which tolerate its absence.
     */
    private ProgressBar mProgressBar;

    /**
     * Stays null until initUI builds the toolbar custom view and calls initSearchEditText, so
     * every method that touches it checks for null first.
     */
    protected AutoCompleteTextView mSearchEdt;
    /**
     * Keyword of the last search sent: suggestions are not shown again for the same text.
     */
    protected String mSearchKeyWord = "";
    /**
     * Basket price label, bounce target and back arrow, all taken from the toolbar custom view in
     * initUI; null before that.
     */
    protected DETextView mBasketTotalAmountTxt;
    protected ImageButton mBasketImg;
    protected ImageView mBackButton;
    /**
     * Set by the presenter through setFromMenu and read only when the slot screen is started,
     * where it is passed as the isFromMenu extra.
     */
    protected boolean mFromMenu;
    /**
     * Built in initSearchEditText but not attached there; initTextEditSearchListener or
     * resetTextEditSearchListener add it, and the latter removes it around text set from code.
     */
    protected TextWatcher mTextWatcher;

    /**
     * Found on the first updateNavigationMenu call; stays null on a layout without the list, and
     * that call then returns early each time.
     */
    private ExpandableListView mNavigationList;
    /**
     * Created once on the first menu update and refreshed in place on later ones, so the list
     * keeps the same adapter.
     */
    private DEMasterMenuListAdapter mMenuAdapter;
    /**
     * Header flags stored by setShowNavigation and read only when updateNavigationMenu creates or
     * refreshes the adapter, so a change shows on the next menu update.
     */
    private boolean mShowNavigationConnectionHeader;
    private boolean mShowNavigationCommandeHeader;
    private boolean mShowNavigationSlotHeader;
    private boolean mShowNavigationMesComandesHeader;
    private boolean mShowNavigationLADHeader;
    /**
     * True right after a search is sent from the field or from fillSearchText; handed to the
     * presenter on the next onResumeFragments and then cleared.
     */
    private boolean mFromSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is fully attached before the layout is set and
        // the presenter is built.
        initActivity();
    }

    /**
     * Sets the layout and creates the presenter; the tablet screen overrides it.
     */
    protected void initActivity() {
        // The layout must be set before ButterKnife binding and the lookups in initStyleHelp; the
        // presenter is created last and receives the launch intent.
        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);
        initStyleHelp();
        mDEMasterPresenter = new DEMasterPresenter(this, this);
        mDEMasterPresenter.onCreate(getIntent());
    }

    /**
     * Finds the views shared by the phone and tablet layouts, once the layout is set.
     */
    protected void initStyleHelp() {
        mDrawer = (DrawerLayout) findViewById(R.id.home_drawer_lyt);
        mToolbar = (Toolbar) findViewById(R.id.home_main_toolbar);
        mProgressBar = (ProgressBar) findViewById(R.id.home_progress_bar);
        if (mProgressBar != null) {
            // Starts hidden so a loading indicator appears only when the presenter asks for it.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDEMasterPresenter.onStart(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDEMasterPresenter.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag covers exactly one resume: it is read here and cleared at once, so a later
        // resume without a new search passes false.
        mDEMasterPresenter.onResumeFragments(mFromSearch);
        mFromSearch = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDEMasterPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDEMasterPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The only lifecycle call with a null check, so teardown does not throw when creation did
        // not reach the presenter.
        if (mDEMasterPresenter != null) {
            mDEMasterPresenter.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into the bundle before super saves it, so its entries go
        // out with the rest of the instance state.
        mDEMasterPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The basket (request 5, also when a fragment started it: the support library keeps the
        // fragment's index above the low 16 bits) returns OK to ask for the departments, no sign-in.
        if (resultCode == RESULT_OK && (requestCode & 0xffff) != 5) {
            mDEMasterPresenter.onSignInSuccess();
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Lets the presenter reach the activity through the view interface.
        return this;
    }

    // ---------------------------------------------------------------- toolbar and search field

    /**
     * Finds the search field in the toolbar's custom view and wires it: the keyboard search
     * action runs the search, a tap on it opens the suggestions.
     */
    protected void initSearchEditText(ActionBar action) {
        // Requires the action bar custom view to be set already; initUI sets it just before
        // calling this method.
        mSearchEdt = (AutoCompleteTextView) action.getCustomView().findViewById(R.id.home_menu_search_edt);
        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions arrive with a null event, so the Enter key test checks the event
                // first; any of the three triggers runs the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Set before the search so the next onResumeFragments tells the presenter the
                    // screen change came from a search.
                    mFromSearch = true;
                    // The text is trimmed, so a keyword like " lait " is sent as "lait"; returning
                    // true consumes the action so the keyboard default does not run too.
                    mDEMasterPresenter.onSearch(mSearchEdt.getText().toString().trim());
                    hideKeyBoard();
                    return true;
                }
                return false;
            }
        });
        mSearchEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchEditTEXTClicked();
            }
        });
        // Only afterTextChanged does work: each change to the field text, typed or set while
        // attached, sends the full current text to the presenter for suggestions.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mDEMasterPresenter.searchProductSuggestion(s.toString());
            }
        };
    }

    /**
     * Tapping the field gives it focus and shows the cursor; disableMenuSearch undoes both.
     */
    protected void onSearchEditTEXTClicked() {
        if (mSearchEdt != null) {
            mSearchEdt.requestFocus();
            mSearchEdt.setCursorVisible(true);
        }
    }

    /**
     * Package-level alias that only changes the search field visibility.
     */
    void setAutoCompleteTabletteAdapter(int visibility) {
        setSearchTextVisibility(visibility);
    }

    protected void setSearchTextVisibility(int visibility) {
        if (mSearchEdt != null) {
            mSearchEdt.setVisibility(visibility);
        }
    }

    /**
     * Puts the text in the search field without starting a suggestion request.
     */
    protected void resetTextEditSearchListener(String text) {
        if (mSearchEdt != null) {
            // The watcher is removed while the text is set, so setting a barcode or keyword from
            // code does not start a suggestion request.
            mSearchEdt.removeTextChangedListener(mTextWatcher);
            mSearchEdt.setText(text);
            // Puts the cursor after the last character; for "lait" the selection goes to index 4.
            mSearchEdt.setSelection(mSearchEdt.getText().length());
            // Re-adding leaves the watcher attached after this call even if it was detached
            // before.
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void initTextEditSearchListener() {
        if (mSearchEdt != null && mTextWatcher != null) {
            // Removing first keeps the watcher registered once even when this is called
            // repeatedly.
            mSearchEdt.removeTextChangedListener(mTextWatcher);
            mSearchEdt.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void removeTextEditSearchListener() {
        if (mSearchEdt != null && mTextWatcher != null) {
            mSearchEdt.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void fillSearchText(String text, boolean isSearchTest) {
        // The text is placed without a suggestion request; when isSearchTest is true the same text
        // is then searched and flagged for the next resume.
        resetTextEditSearchListener(text);
        if (isSearchTest) {
            mFromSearch = true;
            mDEMasterPresenter.onSearch(text);
        }
    }

    @Override
    public void setEditTextWithBarcode(String codeBar) {
        // A scanned code only fills the field; no search is started here.
        resetTextEditSearchListener(codeBar);
    }

    @Override
    public void disableMenuSearch() {
        if (mSearchEdt != null) {
            // Drops focus, hides the cursor and closes any suggestion drop-down, the reverse of
            // onSearchEditTEXTClicked.
            mSearchEdt.clearFocus();
            mSearchEdt.setCursorVisible(false);
            mSearchEdt.dismissDropDown();
        }
    }

    @Override
    public void setEnabledToolbar(boolean enabled) {
        // Toolbar and search field are switched together; either may be absent before initUI.
        if (mToolbar != null) {
            mToolbar.setEnabled(enabled);
        }
        if (mSearchEdt != null) {
            mSearchEdt.setEnabled(enabled);
        }
    }

    protected void setToolBarBackBtnVisibility(boolean visible) {
        if (mBackButton != null) {
            // GONE rather than INVISIBLE, so a hidden back arrow takes no toolbar space.
            mBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Debug builds: chooses the environment (menu home_menu_env) and hands it to the presenter.
     */
    public void onChangeEnvBtnClicked(View view) {
        // Shows the environment choices anchored to the clicked view; the presenter receives the
        // chosen item id and the click is always consumed.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.home_menu_env, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                mDEMasterPresenter.onHomeChangeEnvMenuClicked(item.getItemId());
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void hideKeyBoard() {
        // With no focused view, the decor view token is used so the keyboard can still be hidden.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    // ---------------------------------------------------------------- fragments

    protected Fragment getCurrentFragment() {
        // Null when the container holds no fragment yet.
        return getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt);
    }

    protected boolean checkCurrentFragmentType(Class<?> type) {
        Fragment fragment = getCurrentFragment();
        // Null-safe type test of the current fragment; isInstance also matches subclasses of the
        // given type.
        return fragment != null && type.isInstance(fragment);
    }

    protected void setAnimation(Fragment fragment, FragmentTransaction ft) {
        // Every fragment but the home one fades in and out, both when added and when popped back;
        // the home fragment gets no custom animation.
        if (!isInstanceOfHome(fragment)) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    protected boolean isHomeVisible(Fragment fragment) {
        // True only for a home fragment that is currently shown, which is what loadFragment tests
        // on the fragment passed in.
        return (fragment instanceof DEHomeFragment) && fragment.isVisible();
    }

    protected boolean isInstanceOfHome(Fragment fragment) {
        return (fragment instanceof DEHomeFragment);
    }

    /**
     * Replaces the content of home_master_container_lyt; the home fragment is not reloaded while
     * it is shown.
     */
    public void loadFragment(Fragment fragment, boolean addToBackStack) {
        // Nothing is committed once the activity is finishing or when the fragment passed in is a
        // home fragment that is already visible.
        if (!isFinishing() && !isHomeVisible(fragment)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            setAnimation(fragment, ft);
            // The simple class name is both the fragment tag and, when pushed, the back-stack
            // entry name.
            ft.replace(R.id.home_master_container_lyt, fragment, fragment.getClass().getSimpleName());
            if (addToBackStack) {
                ft.addToBackStack(fragment.getClass().getSimpleName());
            }
            ft.commit();
        }
        // Runs whether or not a transaction was committed, so every navigation closes the drawer.
        hideDrwerMenu();
    }

    void setBundleFragmentType(Bundle args, boolean isProductCheck, boolean isProductGroupedType) {
        // The boolean picks the dialog mode: true gives isFromSynchronize, false gives
        // isfromProductFragment.
        if (isProductCheck) {
            args.putSerializable("FRAGMENT_TYPE", RayonLimitDialogFragment.FragmentActiveType.isFromSynchronize);
        } else {
            args.putSerializable("FRAGMENT_TYPE", RayonLimitDialogFragment.FragmentActiveType.isfromProductFragment);
        }
        // Second flag stored under "GOUPPED-ADD"; for isProductCheck true and isProductGroupedType
        // false the bundle holds isFromSynchronize and false.
        args.putBoolean("GOUPPED-ADD", isProductGroupedType);
    }

    @Override
    public void goToLimitRayonDialogError(ArrayList<String> storeList, boolean isSlot, boolean isFirstDE) {
        // The store list goes in as a string list; isSlot chooses the dialog mode and isFirstDE
        // becomes the grouped-add flag through setBundleFragmentType.
        RayonLimitDialogFragment dialog = new RayonLimitDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("limitRayon", storeList);
        setBundleFragmentType(args, isSlot, isFirstDE);
        dialog.setArguments(args);
        // The dialog is tagged with its class name in the support fragment manager.
        dialog.show(getSupportFragmentManager(), RayonLimitDialogFragment.class.getSimpleName());
    }

    // ---------------------------------------------------------------- drawer and navigation menu

    @Override
    public void displayDrwerMenu() {
        if (mDrawer != null) {
            // Both drawer methods act on the start edge and do nothing on a layout without a
            // drawer.
            mDrawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void hideDrwerMenu() {
        if (mDrawer != null) {
            mDrawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void setFromMenu(boolean isdepView) {
        mFromMenu = isdepView;
    }

    @Override
    public void setShowNavigation(boolean showConnectionHeader, boolean showCommandeHeader, boolean showSlotHeader,
                                  boolean showMesComandesHeader, boolean showLADHeader) {
        // Stored only; they reach the adapter on the next updateNavigationMenu call.
        mShowNavigationConnectionHeader = showConnectionHeader;
        mShowNavigationCommandeHeader = showCommandeHeader;
        mShowNavigationSlotHeader = showSlotHeader;
        mShowNavigationMesComandesHeader = showMesComandesHeader;
        mShowNavigationLADHeader = showLADHeader;
    }

    @Override
    public void initNavigationMenu(DECustomerPojo customer, SLStore currentStore, SlotItem lastSlot) {
        // The first build of the menu; the last flag is true exactly when a customer is signed in.
        updateNavigationMenu(customer, currentStore, lastSlot, false, customer != null);
    }

    /**
     * Phone drawer: the nav menu with the user, store and slot in its header. The tablet layout
     * has no navigation list, so nothing is done there.
     */
    @Override
    public void updateNavigationMenu(DECustomerPojo customer, SLStore currentStore, SlotItem lastSlot, boolean isVisibleDE, boolean isVisibleE) {
        // Lookup and click wiring happen only once; a layout without the list returns here on
        // every call.
        if (mNavigationList == null) {
            mNavigationList = (ExpandableListView) findViewById(R.id.home_navigation_list);
            if (mNavigationList == null) {
                return;
            }
            mNavigationList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // The adapter is assigned further down on the first call, before the list can
                    // deliver a click.
                    MenuItem item = (MenuItem) mMenuAdapter.getGroup(groupPosition);
                    // The header row is skipped so it does not count as a menu choice; other items
                    // go to the presenter by id.
                    if (item != null && item.getItemId() != R.id.nav_header) {
                        mDEMasterPresenter.onHomeNAvigationMenuClicked(item.getItemId());
                    }
                    // Returning true consumes the click so the list does not expand or collapse
                    // the group itself.
                    return true;
                }
            });
        }
        // A new menu is inflated on each update, so visibility changes from an earlier call do not
        // carry over.
        Menu menu = new MenuBuilder(this);
        new MenuInflater(this).inflate(R.menu.home_navigation_menu, menu);
        // Exactly one of the login and logout entries stays, depending on whether a customer is
        // signed in.
        menu.findItem(R.id.nav_connexion).setVisible(customer == null);
        menu.findItem(R.id.nav_logout).setVisible(customer != null);
        // Hidden items are removed so the adapter only receives entries it should show.
        removeHiddenItems(menu);
        // Without a store or slot the texts stay empty; a slot date that fails to parse is logged
        // and leaves the slot text empty instead of failing the menu build.
        String userInfo = customer != null ? getString(R.string.home_menu_user_info, customer.getFirstName()) : getString(R.string.home_menu_user_not_connected);
        String storeInfo = currentStore != null ? currentStore.getName() : "";
        String slotInfo = "";
        try {
            slotInfo = lastSlot != null ? DEStoreLocatorUtils.getFullTextDateTimeString(DEStoreLocatorUtils.parseStringToDate(lastSlot.getDateBegin())) : "";
        } catch (ParseException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        }
        // The first call creates and attaches the adapter; later calls pass the new menu, texts
        // and header flags to the same adapter.
        if (mMenuAdapter == null) {
            mMenuAdapter = new DEMasterMenuListAdapter(this, menu, 2, userInfo, storeInfo, slotInfo, EventBus.getDefault(),
                    mShowNavigationConnectionHeader, mShowNavigationCommandeHeader, mShowNavigationSlotHeader,
                    mShowNavigationMesComandesHeader, mShowNavigationLADHeader);
            mNavigationList.setAdapter(mMenuAdapter);
        } else {
            mMenuAdapter.notifyDataSetChanged(menu, 2, userInfo, storeInfo, slotInfo, mShowNavigationConnectionHeader,
                    mShowNavigationCommandeHeader, mShowNavigationSlotHeader, mShowNavigationMesComandesHeader, mShowNavigationLADHeader);
        }
    }

    private static void removeHiddenItems(Menu menu) {
        // Runs from the end because removing an item shifts later ones down; removing index 3 of 5
        // leaves index 2 unchanged for the next check.
        for (int i = menu.size() - 1; i >= 0; i--) {
            if (!menu.getItem(i).isVisible()) {
                menu.removeItem(menu.getItem(i).getItemId());
            }
        }
    }

    @Override
    public void onHomeMenuNavigationHeaderClickedOn(boolean isUserUi) {
        // A header tap opens the account when it is the user part and the drive screen otherwise,
        // then closes the drawer.
        if (isUserUi) {
            mDEMasterPresenter.onMyAccountClicked();
        } else {
            mDEMasterPresenter.onMyDriveClicked();
        }
        hideDrwerMenu();
    }

    // ---------------------------------------------------------------- messages

    @Override
    public void diaplayMsg(String str) {
        // Long toast with the given text.
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSnackBar(String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Anchored to the fragment container so the bar appears over the current content.
        Snackbar.make(findViewById(R.id.home_master_container_lyt), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showBasketSnackBar() {
        showSnackBar(getString(R.string.home_basket_updated_txt));
    }

    @Override
    public void showSnackBarSessionExpirer() {
        // The action opens the login with request code 0, so an OK result later reaches
        // onSignInSuccess through onActivityResult.
        Snackbar.make(findViewById(R.id.home_master_container_lyt), getString(R.string.home_session_expired_txt), Snackbar.LENGTH_LONG)
                .setAction(R.string.home_session_expired_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToLogInView(0);
                    }
                }).show();
    }

    @Override
    public void showDialogLogoutConfirm() {
        // Yes logs out through the presenter and closes the drawer; no has a null listener, so it
        // only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.home_logout_confirm_message)
                .setPositiveButton(R.string.dialog_finish_oui, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDEMasterPresenter.logOut();
                        hideDrwerMenu();
                    }
                })
                .setNegativeButton(R.string.dialog_finish_non, null)
                .show();
    }

    @Override
    public void showProgressBar() {
        // Both progress methods do nothing when the layout has no progress bar.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void startBasketAnimation() {
        // Plays the bounce on the basket icon; skipped before initUI has found it.
        if (mBasketImg != null) {
            mBasketImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.basket_bounce));
        }
    }

    @Override
    public void updateBasketTotalAmount(String basketPrice) {
        // The price text is passed on as given; nothing is formatted here.
        if (mBasketTotalAmountTxt != null) {
            mBasketTotalAmountTxt.setPriceText(basketPrice);
        }
    }

    // ---------------------------------------------------------------- home

    @Override
    public void initUI(DECustomerPojo customer, SLStore currentStore, SlotItem lastSlot) {
        // After setSupportActionBar the support action bar is the toolbar, so the custom view set
        // next can be searched for the search field, basket and back button.
        setSupportActionBar(mToolbar);
        ActionBar action = getSupportActionBar();
        action.setDisplayShowCustomEnabled(true);
        action.setDisplayShowTitleEnabled(false);
        action.setCustomView(R.layout.home_tool_bar_view);
        // Must follow setCustomView, since it looks the search field up in that custom view.
        initSearchEditText(action);
        mBasketImg = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_basket_img);
        mBasketTotalAmountTxt = (DETextView) action.getCustomView().findViewById(R.id.home_menu_basket_txt);
        mBackButton = (ImageView) action.getCustomView().findViewById(R.id.back_button);
        // The basket opens with request code 5 and the presenter is told of the click.
        mBasketImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBasketActivity();
                mDEMasterPresenter.setBasketClicked();
            }
        });
        // The toolbar back arrow follows the same path as the system back key.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The toolbar navigation icon opens the drawer.
        mToolbar.setNavigationIcon(R.mipmap.ico_menu_rayons);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayDrwerMenu();
            }
        });
        // Builds the drawer menu once the toolbar is ready.
        initNavigationMenu(customer, currentStore, lastSlot);
    }

    @Override
    public void setUpToolBatMonCompteLogo(DECustomerPojo customer) {
    }

    @Override
    public void updateHomeView(DECustomerPojo customer) {
        // Only a home fragment that is current and attached is refreshed; any other screen is left
        // alone.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof DEHomeFragment && fragment.isAdded()) {
            ((DEHomeFragment) fragment).initUI(customer);
        }
    }

    @Override
    public void goToHomeView() {
        // The home fragment is not reloaded when it is already the current one.
        if (!checkCurrentFragmentType(DEHomeFragment.class)) {
            DEHomeFragment fragment = new DEHomeFragment();
            fragment.setDEHomeConfigWorkFlowContainerListener(this);
            // It is pushed only on an empty back stack: on a first start it becomes entry 1, a
            // catalog on top makes 2, back returns to home, and a second back finishes.
            loadFragment(fragment, getSupportFragmentManager().getBackStackEntryCount() == 0);
        }
        // Home has no back arrow; the drawer is closed even when nothing was loaded.
        setToolBarBackBtnVisibility(false);
        hideDrwerMenu();
    }

    @Override
    public void goToHomeViewWithCatalogRedirection(String depReference) {
        // Unlike goToHomeView, the current fragment is not checked; a new home fragment is built
        // with the category reference to redirect to.
        DEHomeFragment fragment = new DEHomeFragment();
        fragment.setDEHomeConfigWorkFlowContainerListener(this);
        Bundle extras = new Bundle();
        extras.putString("ARGUMENT_REDIRECTION_CATEGORY_REF", depReference);
        fragment.setArguments(extras);
        // Same back-stack rule as goToHomeView: pushed only when the stack is empty.
        loadFragment(fragment, getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    @Override
    public void goToCoachmarkView() {
        // Opens the coachmark screen on top without waiting for a result.
        startActivity(new Intent(this, CoachmarkActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer.
        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.START)) {
            hideDrwerMenu();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else if (!checkCurrentFragmentType(DEHomeFragment.class)) {
            getSupportFragmentManager().popBackStack();
            goToHomeView();
        } else {
            // Back on home with at most one entry leaves the activity.
            finish();
        }
    }

    // ---------------------------------------------------------------- catalog

    @Override
    public void goToDepartmentsView() {
        // Both department entry points share loadDepartmentsView and differ only in the
        // search_scan flag.
        loadDepartmentsView(false);
    }

    @Override
    public void goToSerachDepartmentsView() {
        loadDepartmentsView(true);
    }

    public void loadDepartmentsView(Boolean shoulDisplaySearchScan) {
        DECatalogFragment fragment = new DECatalogFragment();
        Bundle bundle = new Bundle();
        // Parent ref "2" is the same value the search and promo product lists use as their
        // category ref.
        bundle.putString("parentRef", "2");
        bundle.putBoolean("search_scan", shoulDisplaySearchScan);
        fragment.setArguments(bundle);
        fragment.setDECatalogConfigWorkFlowContainerListener(this);
        // Catalog screens are always pushed, so back returns to the previous screen.
        loadFragment(fragment, true);
    }

    @Override
    public void goToCatalogLevelTwo(String depReference) {
        // Only the department reference is known here; label, header image and code are passed as
        // null.
        onCatalogClickedLoadLevelTwo(depReference, null, null, null, true);
    }

    @Override
    public void onCatalogClickedGoToHomeView() {
        goToHomeView();
    }

    @Override
    public void onCatalogClickedLoadLevelTwo(String depRef, String label, String headerUrl, String code, boolean isFromMenu) {
        // Keys match the ones the level three builder uses, with a parent label added there.
        DECatalogLevelTwoFragment fragment = new DECatalogLevelTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", depRef);
        bundle.putString("headerText", label);
        bundle.putString("header_url", headerUrl);
        bundle.putString("headerurlImageParentDefaut", code);
        fragment.setArguments(bundle);
        fragment.setDECatalogConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void onCatalogClickedLoadLevelThree(String depRef, String label, String parentLabel, String headerUrl, String code, boolean isFromMenu) {
        // Same arguments as level two plus the parent label for the header.
        DECatalogLevelThreeFragment fragment = new DECatalogLevelThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", depRef);
        bundle.putString("headerText", label);
        bundle.putString("headerParentText", parentLabel);
        bundle.putString("header_url", headerUrl);
        bundle.putString("headerurlImageParentDefaut", code);
        fragment.setArguments(bundle);
        fragment.setDECatalogConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void onCatalogClickedGoToProductsView(String depRef, String label, boolean isFromMenu) {
        // Regular category list: category ref and header label, promo flag off.
        DEProductFragment fragment = new DEProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryRef", depRef);
        bundle.putString("headerText", label);
        bundle.putBoolean("product_promo_type", false);
        fragment.setArguments(bundle);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    /**
     * A special catalog entry opens the product list filtered by the entry's parameters.
     */
    @Override
    public void onCatalogClickedGoToSpecialProducts(CatalogItem catalogItem, boolean isFromMenu) {
        // Requires an item with a redirect: its short description becomes the list header and the
        // redirect params become the filter params.
        goToSpecialProductsView(catalogItem.getShortDescription(), catalogItem.getRedirect().getParams());
    }

    @Override
    public void onCatalogClickedGoToProductsNotFoundView() {
        // Shown when a catalog branch has no products; pushed like the other catalog screens.
        DEProductsNotFoundFragment fragment = new DEProductsNotFoundFragment();
        fragment.setDEProductNotFoundConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void onCatalogClickedGoToProductDetailsView(String prdId) {
        // No parent id and view code 0 are passed on.
        goToProductDetails(prdId, null, 0);
    }

    // ---------------------------------------------------------------- products

    @Override
    public void goToSearchProductView(String text, boolean isfromMenu) {
        // Stored first so the keyword of the last search is known before the list is built.
        mSearchKeyWord = text;
        DEProductFragment fragment = new DEProductFragment();
        Bundle bundle = new Bundle();
        // Searches use category ref "2" with the keyword as both the search term and the header.
        bundle.putString("categoryRef", "2");
        bundle.putString("searchKeyword", text);
        bundle.putString("searchHeader", text);
        bundle.putBoolean("product_promo_type", false);
        fragment.setArguments(bundle);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void goToPromoProductsView() {
        // Promotions are the product list with the promo flag on and the filter string
        // "isPromo=true".
        DEProductFragment fragment = new DEProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", "2");
        bundle.putString("categoryRef", "2");
        bundle.putBoolean("product_promo_type", true);
        bundle.putString("product_special_filter_params", "isPromo=true");
        fragment.setArguments(bundle);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void goToSpecialProductsView(String specialsId, String entryPoinCode) {
        // Special lists carry their header and filter params; the promo flag stays off.
        DEProductFragment fragment = new DEProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", "2");
        bundle.putString("categoryRef", "2");
        bundle.putBoolean("product_promo_type", false);
        bundle.putBoolean("product_special_type", true);
        bundle.putString("product_special_header", specialsId);
        bundle.putString("product_special_filter_params", entryPoinCode);
        fragment.setArguments(bundle);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void goToProductDetails(String productId, String parentId, int viewCode) {
        // Forwards to onProductClickedGoToProductDetails with the same three values.
        onProductClickedGoToProductDetails(productId, parentId, viewCode);
    }

    @Override
    public void onProductClickedGoToProductDetails(String id, String familyId, int viewCode) {
        // Details show the toolbar back arrow; goToHomeView hides it again.
        setToolBarBackBtnVisibility(true);
        DEProductDetailsFragment fragment = new DEProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_ID", id);
        bundle.putString("productCurrentMaxQuantity", familyId);
        // The view code is stored as a decimal string, so 0 becomes "0".
        bundle.putString("product_position", String.valueOf(viewCode));
        fragment.setArguments(bundle);
        loadFragment(fragment, true);
    }

    @Override
    public void onProductHeaderClicked() {
        // The product list header leads back to the departments.
        goToDepartmentsView();
    }

    @Override
    public void onFilterClickedGoToProductFilterActivity(int _requestCode, List<FacetDTO> _productAttribute, List<Sort> _productSort,
                                                         boolean isFromSearch, boolean isFromMenu, IProductFilter productFilter) {
        Intent intent = new Intent(this, DEProductFilterActivity.class);
        Bundle bundle = new Bundle();
        // isFromSearch is stored under "filterFilterDepartmentIsDiscount" and isFromMenu under
        // "ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH".
        bundle.putBoolean("filterFilterDepartmentIsDiscount", isFromSearch);
        bundle.putBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH", isFromMenu);
        // The filter is cast to ProductFilter, so any other IProductFilter implementation throws
        // ClassCastException here.
        bundle.putSerializable("filterFilterProductFilter", (ProductFilter) productFilter);
        if (_productAttribute != null) {
            // The lists are copied into ArrayLists so the bundle gets Serializable values; a null
            // list is left out of the bundle.
            bundle.putSerializable("facetFilterProductFilter", new ArrayList<FacetDTO>(_productAttribute));
        }
        if (_productSort != null) {
            bundle.putSerializable("sortFilterProductFilter", new ArrayList<Sort>(_productSort));
        }
        intent.putExtras(bundle);
        // The caller's request code is used as given, and the result returns through
        // onActivityResult.
        startActivityForResult(intent, _requestCode);
    }

    @Override
    public void loadSuggestionView(Bundle args, List<Suggest> suggests) {
    }

    // ---------------------------------------------------------------- other screens

    @Override
    public void goToMyListsView(Bundle params) {
        // The caller's bundle becomes the list screen arguments unchanged.
        DEListesFragment fragment = new DEListesFragment();
        fragment.setArguments(params);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void goToPikitConfigView() {
        // Both shortcut redirections are decided by the presenter.
        mDEMasterPresenter.handlePikitConfigRedirection();
    }

    @Override
    public void goToPikitSLView() {
        mDEMasterPresenter.handlePikitListRedirection();
    }

    @Override
    public void goToAccountView() {
        // Account, order list and info screens are pushed so back returns to the previous screen.
        DEAccountFragment fragment = new DEAccountFragment();
        fragment.setDEComConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void goToOrderListView() {
        DEOrderListFragment fragment = new DEOrderListFragment();
        fragment.setDEOrderListConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void onOrderClickedLoadDetail(String orderId, String currentOperation) {
        // the order list passes the order's product refs, then its number
        DEOrderDetailExpandableListFragment fragment = new DEOrderDetailExpandableListFragment();
        // The operation goes under "shoppinglist_name" and the order id under "shopping_list_res".
        Bundle bundle = new Bundle();
        bundle.putString("shoppinglist_name", currentOperation);
        bundle.putString("shopping_list_res", orderId);
        fragment.setArguments(bundle);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }

    @Override
    public void gotToAPropos(boolean isFromRGPD) {
        DEInfosFragment fragment = new DEInfosFragment();
        Bundle bundle = new Bundle();
        // Tells the info screen whether it was opened from the RGPD entry.
        bundle.putBoolean("isFromRGPD", isFromRGPD);
        fragment.setArguments(bundle);
        loadFragment(fragment, true);
    }

    @Override
    public void goToBasketActivity() {
        // Request code 5 is the value onActivityResult masks out, so an OK from the basket does
        // not count as a sign-in.
        startActivityForResult(new Intent(this, DEBasketMasterActivity.class), 5);
    }

    @Override
    public void goToLogInView(int code) {
        // Login and sign-up open the same connection screen and differ only in workflow_step: 0
        // here, 1 for sign-up.
        Intent intent = new Intent(this, DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putInt("workflow_step", 0);
        intent.putExtras(bundle);
        // The caller's code is the request code; an OK result with any code other than 5 ends in
        // onSignInSuccess.
        startActivityForResult(intent, code);
        hideDrwerMenu();
    }

    @Override
    public void goToSignUpView(int code) {
        Intent intent = new Intent(this, DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putInt("workflow_step", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
        // Sign-up also closes the drawer after starting the connection screen.
        hideDrwerMenu();
    }

    @Override
    public void onConnectedBtnClicked() {
        // Request code 0, so a successful login reaches onSignInSuccess.
        goToLogInView(0);
    }

    @Override
    public void goToStoreView(SLStore mStore, boolean isDeliveryStoreSelected, SlotItem slot) {
        // Only the store and the basket flag are put in the intent; the screen is started without
        // a result.
        Intent intent = new Intent(this, DEStoreDetailsActivity.class);
        intent.putExtra("storeSelected", mStore);
        intent.putExtra("hasBasket", isDeliveryStoreSelected);
        startActivity(intent);
    }

    @Override
    public void goToSlotView(SLStore mStore, SlotItem lastSlot) {
        // The slot screen gets the booking flag and the last value given to setFromMenu.
        Intent intent = new Intent(this, StoreLocatorSlotActivity.class);
        intent.putExtra("isBookSlot", true);
        intent.putExtra("isFromMenu", mFromMenu);
        startActivity(intent);
    }

    @Override
    public void onBookSlotClicked() {
        // Slot booking is left to the presenter.
        mDEMasterPresenter.onBookSlotClicked();
    }

    @Override
    public void onSeeDepartementBtnClicked() {
        goToDepartmentsView();
    }

    @Override
    public void onShoppingClickedLoadChilds(String _listId, ShoppingListView _itemView) {
        // null: no list to show (the tablet shows its empty pane), nothing to open here
        if (_itemView == null) {
            return;
        }
        // The list id, the list view object and its name are passed to the detail screen, which is
        // pushed like the other screens.
        DEShoppingListDetailFragment fragment = new DEShoppingListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopping_list_res", _listId);
        bundle.putSerializable("shoppinglist_extra", _itemView);
        bundle.putString("shoppinglist_name", _itemView.getListName());
        fragment.setArguments(bundle);
        fragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(fragment, true);
    }
}
