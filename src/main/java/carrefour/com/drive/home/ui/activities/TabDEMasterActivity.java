/*
 * Runs a screen that swaps content fragments (home, product lists, product details,
 * products-not-found) in a main container and catalog-level fragments in a side drawer container.
 * It also launches separate activities for lists, account, store, login, basket, coachmarks and
 * filters. The presenter built in initActivity receives the toolbar clicks, and this activity is
 * passed as the listener to that presenter and to each fragment it creates, so their navigation
 * requests come back to the goTo and onCatalogClicked methods here. Most main-container navigation
 * first trims the back stack to its first entry, and loadFragment tags each fragment and
 * back-stack entry with its simple class name. Touch dispatch closes the open drawer on a tap
 * outside it, and choosing a search suggestion starts a keyword product search.
 */
package carrefour.com.drive.home.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.TabDEAccountActivity;
import carrefour.com.drive.basket.ui.activities.TabDEBasketMasterActivity;
import carrefour.com.drive.basket.ui.fragments.DEBasketFragment;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogFragment;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelThreeFragment;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelTwoFragment;
import carrefour.com.drive.coachmarks.ui.activities.TabCoachmarkActivity;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.home.presentation.presenters.TabDEMasterPresenter;
import carrefour.com.drive.home.ui.fragments.RayonLimitDialogFragment;
import carrefour.com.drive.home.ui.fragments.TabDEHomeFragment;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.product.ui.activities.TabDEProductFilterActivity;
import carrefour.com.drive.product.ui.adapter.TabDEProductSuggestionAdapter;
import carrefour.com.drive.product.ui.fragments.DEProductsNotFoundFragment;
import carrefour.com.drive.product.ui.fragments.TabDEProductDetailsFragment;
import carrefour.com.drive.product.ui.fragments.TabDEProductFragment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.storelocator.ui.activities.TabMyStoreActivity;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module.mfproduct.model.pojo.Suggest;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.ArrayList;
import java.util.List;

public class TabDEMasterActivity extends DEMasterActivity implements
        AdapterView.OnItemClickListener {
    private static final String TAG = TabDEMasterActivity.class.getName();

    /**
     * Created lazily on the first suggestion refresh and then reused, so later refreshes only hand
     * it a new list.
     */
    private TabDEProductSuggestionAdapter mAdapter;

    private ImageButton mMyDriveImgBtn;
    private ImageButton mMyAccountImgBtn;
    private ImageButton mMyListsImgBtn;
    private View mBasketLyt;

    private ImageView mStoreImg;

    /**
     * Set on an ACTION_UP that lands outside the drawer container while the drawer is open. It
     * stays true until the next ACTION_DOWN, so the rest of that gesture is handled as a tap
     * outside.
     */
    private boolean mIsOutSideClicked;

    /**
     * Replaced by a new instance each time home is loaded, so it refers to the most recently
     * created home fragment.
     */
    protected TabDEHomeFragment mTabDEHomeFragment;


    @Override
    protected void initActivity() {

        // The layout must be set before ButterKnife binds views and before the drawer container
        // exists for goToDepartmentsView to fill.
        setContentView(R.layout.tab_home_activity);
        ButterKnife.bind(this);
        initStyleHelp();

        // Fills the drawer with the top catalog level before the presenter exists, so the drawer
        // has content from the start.
        goToDepartmentsView();

        // A presenter left from an earlier initialisation is destroyed first, so only one
        // presenter is active for this activity.
        if (mDEMasterPresenter != null) {
            mDEMasterPresenter.onDestroy();
            mDEMasterPresenter = null;
        }

        mDEMasterPresenter = new TabDEMasterPresenter(this, this);

        // The presenter reads the launch intent, so any extras the activity was started with reach
        // it here.
        mDEMasterPresenter.onCreate(getIntent());

        //Tag Commander
        TagManager.getInstance().setScreenTemplate(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page14.toString());
        //End of Tag Commander

    }

    @Override
    protected void initSearchEditText(ActionBar action) {

        super.initSearchEditText(action);

        // The threshold is set after the superclass has set up the field, so this value is the one
        // the field keeps.
        mSearchEdt.setThreshold(0);
        // This activity handles suggestion clicks itself through onItemClick.
        mSearchEdt.setOnItemClickListener(this);

    }

    @Override
    void setAutoCompleteTabletteAdapter(int visibility) {
        // Called with 0, which is View.VISIBLE, from onSearchEditTEXTClicked.
        setSearchTextVisibility(visibility);
        mSearchEdt.setCompoundDrawablePadding(10);
        // Passing null shows the single empty placeholder suggestion, unless the text still equals
        // the stored keyword.
        loadSuggestionView(null, null);
    }

    /**
     * Pops every back-stack entry above the first one (the home loaded at start), whatever name
     * loadFragment gave it.
     */
    protected void resetBackStack() {
        // With an empty back stack nothing is popped. Popping down to entry 0 without the
        // inclusive flag keeps that entry.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), 0);
        }
    }

    @Override
    public void loadSuggestionView(Bundle context, List<Suggest> suggesstionList) {
        // The refresh is skipped while the field shows exactly the keyword last stored by
        // goToSearchProductView. For example, after a search for "lait" the field shows "lait", so
        // the refresh is skipped. Once the text differs, the keyword is cleared to "" and later
        // refreshes run.
        if (!mSearchKeyWord.equals(mSearchEdt
                .getText().toString())) {
            if (mAdapter == null) {
                mAdapter = new TabDEProductSuggestionAdapter(suggesstionList);
                mSearchEdt.setAdapter(mAdapter);
            }
            // A null list is replaced by a list holding one empty Suggest, so the adapter never
            // receives null from this path.
            if (suggesstionList == null) {
                suggesstionList = new ArrayList<Suggest>();
                suggesstionList.add(new Suggest());
            }
            mAdapter.notifyDataSetChanged(suggesstionList);
            mSearchKeyWord = "";
        }
    }


    @Override
    public void onBackPressed() {
        // The back button and search menu are reset first, whichever of the branches below then
        // runs.
        setToolBarBackBtnVisibility(false);
        disableMenuSearch();
        // An open drawer takes priority: back only closes it and leaves the fragment stack
        // untouched.
        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.START)) {
            hideDrwerMenu();
        } else {
            // With more than one entry, the default back handling pops the top fragment. The
            // toolbar back button stays hidden when one entry is left.
            if (getSupportFragmentManager()
                    .getBackStackEntryCount() > 1) {
                super.onBackPressed();
                if (getSupportFragmentManager()
                        .getBackStackEntryCount() == 1) {
                    setToolBarBackBtnVisibility(false);
                }

            } else if (getSupportFragmentManager()
                    .getBackStackEntryCount() == 1 && !(getCurrentFragment() instanceof TabDECatalogFragment)) {

                getCurrentFragment();
                goToHomeView();

            } else {

                // In every other case, for example an empty back stack, the user must confirm
                // before the activity finishes. Setting the dialog as not cancelable means only
                // the two buttons close it.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setTitle("");
                alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_finish_message)).setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.dialog_finish_oui), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                TabDEMasterActivity.this.finish();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.dialog_finish_non), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

            }
        }
    }

    @Override
    public void goToMyListsView(Bundle bundle) {
        resetBackStack();
        disableMenuSearch();
        Intent myListesIntent = new Intent(this, TabDEListesActivity.class);
        // The caller's bundle is copied into the intent as its extras.
        myListesIntent.putExtras(bundle);
        startActivity(myListesIntent);
    }

    @Override
    public void goToSpecialProductsView(String specialTitle, String specialFilterParams) {
        resetBackStack();
        disableMenuSearch();
        // Loading Fragment Special Type
        TabDEProductFragment tabDEProductFragment = new TabDEProductFragment();
        // The special and promo flags tell the product fragment which mode to open in. The special
        // header and filter params come from the caller.
        Bundle bundlePromo = new Bundle();
        bundlePromo.putString("searchKeyword", null);
        bundlePromo.putString("searchHeader", null);
        bundlePromo.putString("parentRef", "2");
        bundlePromo.putString("categoryRef", "2");
        bundlePromo.putBoolean("product_promo_type", false);
        bundlePromo.putBoolean("product_special_type", true);
        bundlePromo.putString("product_special_header", specialTitle);
        bundlePromo.putString("product_special_filter_params", specialFilterParams);
        tabDEProductFragment.setArguments(bundlePromo);
        tabDEProductFragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(tabDEProductFragment, true);
    }

    @Override
    public void goToDepartmentsView() {

        setToolBarBackBtnVisibility(false);
        resetBackStack();
        // Catalog content goes into the drawer container, so the main container keeps the first
        // back-stack entry.
        loadDepartmentsView(false);
    }

    @Override
    public void goToHomeView() {
        // go to home view only if not already in
        if (!checkCurrentFragmentType(TabDEHomeFragment.class)) {
            resetBackStack();
            disableMenuSearch();
            setToolBarBackBtnVisibility(false);
            mTabDEHomeFragment = new TabDEHomeFragment();
            mTabDEHomeFragment.setDEHomeConfigWorkFlowContainerListener(this);
            // The new home fragment goes on the back stack only when the stack is empty, so it can
            // become the single base entry that resetBackStack keeps.
            loadFragment(mTabDEHomeFragment, getSupportFragmentManager()
                    .getBackStackEntryCount() == 0 ? true : false);
        }

        if (mDrawer != null && mDrawer.isDrawerOpen(Gravity.START)) {
            hideDrwerMenu();
        }
    }

    @Override
    public void goToHomeViewWithCatalogRedirection(String ref) {
        resetBackStack();
        disableMenuSearch();
        setToolBarBackBtnVisibility(false);
        mTabDEHomeFragment = new TabDEHomeFragment();
        mTabDEHomeFragment
                .setDEHomeConfigWorkFlowContainerListener(this);
        //pass category ref
        Bundle extras = new Bundle();
        extras.putString("ARGUMENT_REDIRECTION_CATEGORY_REF", ref);
        mTabDEHomeFragment.setArguments(extras);

        loadFragment(mTabDEHomeFragment, getSupportFragmentManager()
                .getBackStackEntryCount() == 0);
    }

    @Override
    public void goToStoreView(SLStore store, boolean isStoreChangeRequired, SlotItem slotItem) {
        resetBackStack();
        disableMenuSearch();
        Intent myStoreIntent = new Intent(this, TabMyStoreActivity.class);

        // The store and slot arguments are not put in the intent. The store's name is only sent to
        // the tag manager, so store must be non-null.
        startActivity(myStoreIntent);

        //Tag Commander
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page2.toString(),
                store.getName());
        //End of Tag Commander
    }

    @Override
    public void goToLogInView(int requestCode) {
        Intent intent = new Intent(this, TabDEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_txt));
        bundle.putInt("workflow_step", 0);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        hideDrwerMenu();
    }

    @Override
    public void goToSignUpView(int requestCode) {
        Intent intent = new Intent(this, TabDEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_txt));
        bundle.putInt("workflow_step", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        hideDrwerMenu();
    }

    @Override
    public void goToAccountView() {
        Intent myDriveIntent = new Intent(this, TabDEAccountActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an account activity already in the task is brought
        // forward with the activities above it cleared. It receives this intent instead of a
        // second instance being created.
        myDriveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(myDriveIntent, 0);
    }

    @Override
    public void goToOrderListView() {
        Intent myDriveIntent = new Intent(this, TabDEAccountActivity.class);
        myDriveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        // Unlike goToAccountView, this sends the order-view flag and uses startActivity, so no
        // result comes back here.
        bundle.putBoolean("goToOrderView", true);
        bundle.putBoolean("IS_FROM_RECOVERERY_ACTIVITY", false);
        myDriveIntent.putExtras(bundle);
        startActivity(myDriveIntent);
    }

    @Override
    public void goToSearchProductView(String keywordSearch, boolean resetBackStack) {
        // The back stack is trimmed only when the caller asks. onItemClick always asks.
        if (resetBackStack)
            resetBackStack();

        // Storing the keyword makes loadSuggestionView skip its next refresh while the field still
        // shows this keyword.
        mSearchKeyWord = keywordSearch;
        cleanAutoComplete();
        TabDEProductFragment tabDEProductFragment = new TabDEProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryRef", "2");
        bundle.putString("searchKeyword", keywordSearch);
        bundle.putString("searchHeader", keywordSearch);
        bundle.putBoolean("product_promo_type", false);

        bundle.putString("product_special_filter_params", "isPromo=true");

        tabDEProductFragment.setArguments(bundle);
        tabDEProductFragment
                .setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(tabDEProductFragment, true);
    }

    /**
     * Hands the adapter a null list directly, without the placeholder that loadSuggestionView
     * substitutes. Nothing happens before the adapter is created.
     */
    void cleanAutoComplete() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(null);
        }
    }

    @Override
    public void goToPromoProductsView() {

        setToolBarBackBtnVisibility(false);
        resetBackStack();
        disableMenuSearch();

        // Same base arguments as the special view, but with the promo flag true and a fixed promo
        // filter instead of caller-supplied ones.
        TabDEProductFragment tabDEProductFragment = new TabDEProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchKeyword", null);
        bundle.putString("searchHeader", null);
        bundle.putString("parentRef", "2");
        bundle.putString("categoryRef", "2");
        bundle.putBoolean("product_promo_type", true);
        bundle.putString("product_special_filter_params",
                "isPromo=true");

        tabDEProductFragment.setArguments(bundle);
        tabDEProductFragment.setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(tabDEProductFragment, true);
    }

    @Override
    public void goToCoachmarkView() {
        Intent coachmarkIntent = new Intent(this, TabCoachmarkActivity.class);
        coachmarkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(coachmarkIntent);
    }

    @Override
    public void goToBasketActivity() {
        Intent basketIntent = new Intent(getApplicationContext(), TabDEBasketMasterActivity.class);
        // Request code 5 identifies this basket launch when its result returns. The transition
        // slides the basket in from the right over an unmoving screen.
        startActivityForResult(basketIntent, 5);
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);

    }

    @Override
    public void onCatalogClickedGoToHomeView() {
        goToDepartmentsView();
    }

    @Override
    public void loadDepartmentsView(Boolean shoulDisplaySearchScan) {
        TabDECatalogFragment deCatalogFragment = new TabDECatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", "2");
        bundle.putBoolean("search_scan", true);
        deCatalogFragment.setArguments(bundle);
        deCatalogFragment.setDECatalogConfigWorkFlowContainerListener(this);
        // Drawer fragments are never put on the back stack, so moving through catalog levels does
        // not change what back does in the main container.
        loadFragmentInDrawer(deCatalogFragment);
    }

    @Override
    public void onCatalogClickedGoToProductsView(String ref,
                                                 String headerText, boolean shouldResetBackstack) {
        setToolBarBackBtnVisibility(false);
        // A category listing replaces everything above the base entry, whatever
        // shouldResetBackstack says.
        resetBackStack();

        TabDEProductFragment tabDEProductFragment = new TabDEProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryRef", ref);
        bundle.putString("headerText", headerText);
        bundle.putBoolean("product_promo_type", false);
        tabDEProductFragment.setArguments(bundle);
        tabDEProductFragment
                .setDEProductConfigWorkFlowContainerListener(this);
        loadFragment(tabDEProductFragment, true);

    }

    @Override
    public void onCatalogClickedLoadLevelTwo(String ref, String headerText,
                                             String headerUrl, String headerurlImageDefaut, boolean shouldResetBackStack) {

        TabDECatalogLevelTwoFragment deCatalogLevelTwoFragment = new TabDECatalogLevelTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", ref);
        bundle.putString("headerText", headerText);
        bundle.putString("header_url", headerUrl);
        bundle.putString("headerurlImageParentDefaut", headerurlImageDefaut);
        deCatalogLevelTwoFragment.setArguments(bundle);
        deCatalogLevelTwoFragment
                .setDECatalogConfigWorkFlowContainerListener(this);
        // Level two replaces the drawer content and then opens the drawer. Level three below
        // replaces the content without opening it.
        loadFragmentInDrawer(deCatalogLevelTwoFragment);
        displayDrwerMenu();


    }

    @Override
    public void onCatalogClickedLoadLevelThree(String ref,
                                               String headerText, String headerParentText, String headerUrl,
                                               String headerurlImageDefaut, boolean shouldResetBackStack) {

        TabDECatalogLevelThreeFragment deCatalogLevelThreeFragment = new TabDECatalogLevelThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parentRef", ref);
        bundle.putString("headerText", headerText);
        bundle.putString("headerParentText", headerParentText);
        bundle.putString("header_url", headerUrl);
        bundle.putString("headerurlImageParentDefaut", headerurlImageDefaut);
        deCatalogLevelThreeFragment.setArguments(bundle);
        deCatalogLevelThreeFragment
                .setDECatalogConfigWorkFlowContainerListener(this);
        loadFragmentInDrawer(deCatalogLevelThreeFragment);


    }

    @Override
    public void onProductClickedGoToProductDetails(String productId,
                                                   String productCurrentMaxQuantity, int productPos) {
        // Details are pushed on top of the current list without trimming the stack, so back
        // returns to that list. The toolbar back button is shown for that.
        setToolBarBackBtnVisibility(true);
        TabDEProductDetailsFragment deProductDetailsFragment = new TabDEProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_ID", productId);
        bundle.putString("productCurrentMaxQuantity", productCurrentMaxQuantity);
        // The position is passed as a string, for example 3 becomes "3".
        bundle.putString("product_position", String.valueOf(productPos));
        deProductDetailsFragment.setArguments(bundle);
        loadFragment(deProductDetailsFragment, true);
    }

    @Override
    public void initUI(DECustomerPojo customerPojo, SLStore currentStore, SlotItem currentSlot) {

        // Requires mDrawer and mToolbar to be bound already.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawer, /* DrawerLayout object */
                mToolbar,  /* nav drawer image to replace 'Up' caret */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        );
        // The toggle is attached here to disable its indicator and sync its state. The listener
        // set below replaces it as the drawer's single listener.
        mDrawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // The navigation icon is set after the indicator is turned off, so this icon is what the
        // toolbar shows.
        mToolbar.setNavigationIcon(R.mipmap.ico_menu_rayons);
        mDrawerToggle.syncState();

        mDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer closes the search menu and sends a tag-manager page event.
                disableMenuSearch();
                //Tag Commander
                TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page15.toString(),
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page14.toString());
                //End of Tag Commander
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Runs last because it needs the action bar and the customer and store passed in.
        initToolBar(currentStore, customerPojo);
    }

    @Override
    public void onCatalogClickedGoToProductsNotFoundView() {
        resetBackStack();
        DEProductsNotFoundFragment pr = new DEProductsNotFoundFragment();
        pr.setDEProductNotFoundConfigWorkFlowContainerListener(this);
        loadFragment(pr, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result stays true only when a tap outside the open drawer is consumed to close it.
        boolean result = true;
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // With the drawer closed, ACTION_UP goes through normal dispatch and the flag is left
            // as it was.
            if (!mDrawer.isDrawerOpen(Gravity.START)) {
                return super.dispatchTouchEvent(ev);
            }

            View v = findViewById(R.id.home_master_container_drawer_lyt);

            int[] l = new int[2];

            v.getLocationOnScreen(l);

            // The drawer container's bounds in screen coordinates. For example, location (0,100)
            // with width 400 and height 800 gives (0,100)-(400,900), so a tap at (500,300) counts
            // as outside.
            Rect rect = new Rect(l[0], l[1], l[0] + v.getWidth(), l[1]
                    + v.getHeight());

            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                mIsOutSideClicked = true;
            } else {
                mIsOutSideClicked = false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN
                && mIsOutSideClicked) {
            mIsOutSideClicked = false;
            return super.dispatchTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && mIsOutSideClicked) {
            return super.dispatchTouchEvent(ev);
        }

        // Reached by every ACTION_UP while the drawer is open, and by other actions. An outside
        // tap closes the drawer and the event is not passed on, so views beneath do not see the
        // release.
        if (mIsOutSideClicked) {
            hideDrwerMenu();

            //event will be consumed
        } else {
            result = super.dispatchTouchEvent(ev);
        }

        return result;
    }

    @Override
    public void updateBasketTotalAmount(String amount) {

        // Only the exact string "0.0" hides the total. "0" or "0.00" would be shown as a price,
        // and a null amount would throw.
        if (amount.equals("0.0")){
            mBasketTotalAmountTxt.setVisibility(View.INVISIBLE);
        }else{
            mBasketTotalAmountTxt.setPriceText(amount);
            mBasketTotalAmountTxt.setVisibility(View.VISIBLE);
        }

    }

    public void loadFragment(Fragment fragment, boolean addToBackStack) {

        // While finishing, no transaction is started, but the drawer is still closed below.
        if (!isFinishing()) {
            // Only a home instance that is already visible is skipped. A newly created home
            // fragment is not yet visible, so it passes this check.
            if (isHomeVisible(fragment)) {
                return;
            } else if (fragment instanceof DEBasketFragment && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
                return;
            } else {
                FragmentTransaction ft = getSupportFragmentManager()
                        .beginTransaction();
                setAnimation(fragment, ft);
                // The tag and the back-stack name are the simple class name, so a class's
                // fragments share one tag. resetBackStack works by index and not by these names.
                ft.replace(R.id.home_master_container_lyt, fragment, fragment
                        .getClass().getSimpleName());
                if (addToBackStack)
                    ft.addToBackStack(fragment.getClass().getSimpleName());
                ft.commit();
            }
        }
        // The drawer is closed even when the load was skipped.
        hideDrwerMenu();

    }

    public void loadFragmentInDrawer(Fragment fragment) {

        if (!isFinishing()) {
            // No back-stack entry and no drawer close, so the drawer stays as it is while its
            // content changes.
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.home_master_container_drawer_lyt, fragment, fragment
                    .getClass().getSimpleName());

            ft.commit();
        }

    }

    @Override
    public void onFilterClickedGoToProductFilterActivity(int height, List<FacetDTO> facetsList, List<Sort> sortsList, boolean isDiscount, boolean isSearch, IProductFilter productFilter) {
        Intent filterProductIntent = new Intent(getApplicationContext(), TabDEProductFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("filterHeightSize", height);
        bundle.putBoolean("filterFilterDepartmentIsDiscount", isDiscount);
        bundle.putBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH", isSearch);

        bundle.putSerializable("filterFilterProductFilter", (ProductFilter) productFilter);

        // The lists are copied into ArrayLists so they can be stored as Serializable. A null list
        // is left out of the bundle.
        if (facetsList != null)
            bundle.putSerializable("facetFilterProductFilter", new ArrayList<FacetDTO>(facetsList));
        if (sortsList != null)
            bundle.putSerializable("sortFilterProductFilter", new ArrayList<Sort>(sortsList));

        filterProductIntent.putExtras(bundle);
        startActivity(filterProductIntent);
        // The filter screen slides up, and the current screen gets no exit animation.
        overridePendingTransition(R.anim.slide_in_up, 0);
    }

    private void initToolBar(SLStore currentStore, DECustomerPojo customerPojo) {
        setSupportActionBar(mToolbar);

        ActionBar action = getSupportActionBar();
        action.setDisplayShowCustomEnabled(true);
        action.setHomeButtonEnabled(true);

        action.setDisplayHomeAsUpEnabled(true);

        // Debug builds use a toolbar layout with an extra button that opens the environment
        // switch. Both layouts must contain the ids looked up below.
        if (DriveApplication.getInstance().isDebugMode()) {
            action.setCustomView(R.layout.tab_debug_home_tool_bar_view);
            ImageButton imgButton = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_env_btn);

            imgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChangeEnvBtnClicked(view);
                }
            });
        } else {
            action.setCustomView(R.layout.tab_home_tool_bar_view);
        }

        // The search field is set up once the custom view exists, and the base class gets the
        // action bar it needs.
        initSearchEditText(action);

        mBasketImg = (ImageButton) action.getCustomView().findViewById(
                R.id.home_menu_basket_img);

        mBasketLyt = action.getCustomView().findViewById(R.id.home_menu_basket_lyt);
        mMyDriveImgBtn = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_my_store_img);
        mMyAccountImgBtn = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_my_account_img);
        mMyListsImgBtn = (ImageButton) action.getCustomView().findViewById(R.id.home_menu_my_list_img);

        mBackButton = (ImageView) action.getCustomView()
                .findViewById(R.id.back_button);

        mBasketTotalAmountTxt = (DETextView) action.getCustomView().findViewById(R.id.home_menu_basket_txt);

        mStoreImg = (ImageView) action.getCustomView().findViewById(R.id.home_menu_drive_logo_drive_img);

        // The logos and listeners need the views found above, so these three calls must come after
        // the lookups.
        setUpToolBatMonCompteLogo(customerPojo);
        setUpToolBarDriveLogo(currentStore);
        setUpToolBarListeners();

    }

    @Override
    protected boolean isHomeVisible(Fragment fragment) {
        return (fragment instanceof TabDEHomeFragment) && fragment.isVisible();
    }

    @Override
    protected boolean isInstanceOfHome(Fragment fragment) {
        return (fragment instanceof TabDEHomeFragment);
    }

    @Override
    public void setUpToolBatMonCompteLogo(DECustomerPojo userPojo) {
        // A null customer shows the not-logged-in account icon. Any customer object shows the
        // logged-in one.
        if (userPojo == null) {
            mMyAccountImgBtn.setImageResource(R.mipmap.mon_compte_not_logged);
        } else {
            mMyAccountImgBtn.setImageResource(R.mipmap.mon_compte_logged);
        }
    }

    private void setUpToolBarListeners() {

        mMyListsImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The lists button always passes 10 to the presenter.
                mDEMasterPresenter.onMyListsClicked(10);
            }
        });
        mMyAccountImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDEMasterPresenter.onMyAccountClicked();
            }
        });
        mMyDriveImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDEMasterPresenter.onMyDriveClicked();
            }
        });
        // The basket layout and the basket image both open the basket and then inform the
        // presenter.
        mBasketLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBasketActivity();
                mDEMasterPresenter.setBasketClicked();
            }
        });

        mBasketImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToBasketActivity();
                mDEMasterPresenter.setBasketClicked();
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button goes through the same path as the hardware back key,
                // including the drawer and exit-dialog handling.
                onBackPressed();
            }
        });
        mStoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeLogPressed();
            }
        });
    }

    private void homeLogPressed() {
        goToHomeView();
    }


    private void setUpToolBarDriveLogo(SLStore currentStore) {
        //Logo
        mStoreImg.setImageResource(DEStoreLocatorUtils.getResssourceImage(currentStore.getFormat(), true));
    }

    @Override
    public void goToSlotView(SLStore store, SlotItem item) {
        resetBackStack();
        disableMenuSearch();
        Intent myStoreIntent = new Intent(this, TabMyStoreActivity.class);
        // Opens the store screen in booking mode. mFromMenu comes from the base class.
        myStoreIntent.putExtra("isBookSlot", true);
        myStoreIntent.putExtra("isFromMenu", mFromMenu);
        startActivity(myStoreIntent);
    }

    @Override
    protected void onSearchEditTEXTClicked() {
        // Does nothing before the search field exists.
        if (mSearchEdt != null) {
            mSearchEdt.requestFocus();
            mSearchEdt.setCursorVisible(true);
            setAutoCompleteTabletteAdapter(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                            long id) {
        // The adapter's items are Suggest objects. The chosen name becomes the search keyword.
        Suggest product = (Suggest) adapterView
                .getItemAtPosition(pos);

        // The text watcher is removed before the field's text is reset to the chosen name.
        mSearchEdt.removeTextChangedListener(mTextWatcher);

        resetTextEditSearchListener(product.getName().toString());

        // A search from a suggestion always trims the back stack to its base entry.
        goToSearchProductView(product.getName().toString(), true);

        hideKeyBoard();

    }

    @Override
    void setBundleFragmentType(Bundle args, boolean isProductCheck, boolean isProductGroupedType) {
        // The two flags are not read: the dialog type is always the product-fragment one.
        args.putSerializable("FRAGMENT_TYPE", RayonLimitDialogFragment.FragmentActiveType.isfromProductFragment);
    }
}
