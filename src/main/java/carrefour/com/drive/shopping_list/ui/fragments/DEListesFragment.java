/*
 * Hosts a segmented header with three tabs (my lists, Pikit, frequent sales) that swaps child
 * fragments into one container, plus a Pikit navigation header with a select-all toggle and a
 * more-options popup. onCreateView builds every child fragment up front, inflates and binds the
 * layout, then hands control to DEListesPresenter, which drives the screen through the
 * IDEListesView methods (checkX, goToX and the header setters). Tab changes reach onCheckedChanged
 * once onResume registers the listener. Each tab routes to a goTo method that sets header
 * visibility, records a screen name with TagManager and calls loadFragment, which posts a replace
 * transaction on the child fragment manager. Child fragments call back through the header and
 * workflow listener interfaces this class implements. setDEProductConfigWorkFlowContainerListener
 * must run before onCreateView, because createFragments passes that listener to the children.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesNavigationHeaderListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesWorkFlowListener;
import carrefour.com.drive.pikit.ui.activities.DEPikitMainActivity;
import carrefour.com.drive.pikit.ui.fragments.DEPikitInfoFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitSRListFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitSettingsFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitShoppingListFragment;
import carrefour.com.drive.shopping_list.events.MFListesHeaderNavigationEvent;
import carrefour.com.drive.shopping_list.presentation.presenters.DEListesPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEListesView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class DEListesFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, IDEListesView,
        IDEListesNavigationHeaderListener, IDEListesWorkFlowListener {

    @Bind(R.id.header_segmented_group)
    SegmentedGroup mSegmentedGroup;

    @Bind(R.id.bt_mes_listes)
    RadioButton mBtMesListes;

    @Bind(R.id.bt_pikit)
    RadioButton mBtPikit;

    @Bind(R.id.bt_frequent_sales)
    RadioButton mBtFrequentSales;
    /**
     * Every child fragment is created once per onCreateView in createFragments and reused across
     * tab switches; loadFragment skips a child that is already visible.
     */
    private DEShoppingListFragment mShoppingListFragment;
    /**
     * Written by setPikitIsConfigure, but getPikitIsConfigure overwrites it from the arguments on
     * each call.
     */
    public boolean pikitIsConfigure = false;

    @Bind(R.id.pikit_main_navigation_lyt)
    View mPikitNavigationLyt;

    @Bind(R.id.pikit_product_img_selected)
    ImageView mPikitSelectedAllImg;

    @Bind(R.id.pikit_product_header_title)
    DETextView mPikitNavigationHeaderTxt;

    @Bind(R.id.pikit_product_more_imgBtn)
    ImageButton mPikitNavigationHeaderMoreBtn;

    /**
     * Controller Pikit
     */

    private DEPikitShoppingListFragment mPikitShoppingListFragment;

    private DEPikitSRListFragment mDEPikitSRListFragment;

    private DEPikitSettingsFragment mPikitSettingsFragment;

    private DEPikitInfoFragment mDEPikitInfoFragment;

    private DEFavoriteShoppingListFragment mFavListFragment;

    private DEFrequentSalesListFragment mFrequentSalesListFragment;

    /**
     * Handed to the list fragments inside createFragments; a later setter call updates only this
     * field, not the children that already received the old value.
     */
    private DEComConfigWorkFlowContainerListener mDEProductConfigWorkFlowContainerListener;
    private DEListesPresenter mPresenter;
    private View mRootView;
    /**
     * Last tab id, recorded by onCheckedChanged or by the presenter; it stays 0 until one is set,
     * and onPause passes it to the presenter.
     */
    private int mCheckedRadioButtonId;
    /**
     * Both Pikit launches start the activity through getActivity(), so the result arrives in the
     * hosting activity's onActivityResult, not in this fragment's.
     */
    public static final int REQUEST_CONFIG_PIKIT =4;


    /**
     * Empty Constructor
     */
    public DEListesFragment() {

    }

    public void setDEProductConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener DEProductConfigWorkFlowContainerListener) {
        this.mDEProductConfigWorkFlowContainerListener = DEProductConfigWorkFlowContainerListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fragments are built before the presenter exists, so any goTo call from
        // presenter.onCreateView finds them; loadFragment silently ignores a null fragment.
        createFragments();
        initUI(inflater, container);
        // The presenter receives the application context, not the activity.
        mPresenter = new DEListesPresenter(getActivity().getApplicationContext(), this);
        mPresenter.onCreateView(getArguments());
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached here rather than at bind time, so checked-state changes made
        // earlier, during onCreateView, do not go through onCheckedChanged.
        mSegmentedGroup.setOnCheckedChangeListener(this);
        mPresenter.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onCreateView never created a presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Nulls every bound view field; they are filled again only when the next onCreateView
        // binds.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the arguments and the recorded tab id to the presenter, which can later pass them
        // back through setUpView or setCheckedRadioButtonId.
        mPresenter.onPause(getArguments(), getCheckedRadioButtonId());
    }

    @Override
    public void selectNavigationHeaderImg(boolean isSelected) {
        mPikitSelectedAllImg.setSelected(isSelected);
    }

    @Override
    public void onMainContentScrollUp() {
        // The title's visibility serves as the flag for both views, so repeated scroll-up events
        // change nothing once they are shown.
        if (mPikitNavigationHeaderTxt.getVisibility() == View.GONE) {
            mPikitNavigationHeaderTxt.setVisibility(View.VISIBLE);
            mPikitSelectedAllImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMainContentScrolDown() {
        // Mirror of scroll-up: the title and select-all image are hidden together, and only when
        // the title is visible.
        if (mPikitNavigationHeaderTxt.getVisibility() == View.VISIBLE) {
            mPikitNavigationHeaderTxt.setVisibility(View.GONE);
            mPikitSelectedAllImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNavigationHeaderTitle(int size) {
        // With size 0 a fixed "none selected" text is shown; with size 3 the quantity is used both
        // to pick the plural form and as its format argument.
        if (size == 0) {
            mPikitNavigationHeaderTxt.setText(getString(R.string.shoplist_no_article_selected));
        } else {
            mPikitNavigationHeaderTxt.setText(getResources().getQuantityString(R.plurals.product_list_selected, size, size));
        }
    }

    @Override
    public void setNavigationHeaderViewVisibility(boolean isVisible) {
        if (isVisible) {
            mPikitNavigationLyt.setVisibility(View.VISIBLE);
        } else {
            mPikitNavigationLyt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNavigationHeaderCheckViewVisibility(boolean isVisible) {
        if (isVisible) {
            mPikitSelectedAllImg.setVisibility(View.VISIBLE);
        } else {
            mPikitSelectedAllImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNavigationHeaderTitle(String txt) {
        mPikitNavigationHeaderTxt.setText(txt);
    }


    @Override
    public void setNavigationHeaderMoreViewVisibility(boolean isVisible) {
        if (isVisible) {
            mPikitNavigationHeaderMoreBtn.setVisibility(View.VISIBLE);
        } else {
            mPikitNavigationHeaderMoreBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a fresh popup on every call; focusable plus outside-touchable with a background
     * drawable lets a tap outside dismiss it.
     */
    protected void showPikitMorePopUp(View anchorView, int menu) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.pikit_menu_options_view, null, false);
        final PopupWindow mPopupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // The rows are added before the popup is shown so that WRAP_CONTENT measures the full
        // list.
        createPikitOptionMenu(mPopupWindow, menu);
        mPopupWindow.showAsDropDown(anchorView);
        mPopupWindow.update();
    }

    /**
     * The menu resource is inflated into a MenuBuilder only to read each item's title and id;
     * every item becomes a tappable text row in the popup's container.
     */
    private void createPikitOptionMenu(final PopupWindow popupView, int menuResourceID) {
        LinearLayout container = (LinearLayout) popupView.getContentView().findViewById(R.id.container);
        Context context = getContext();
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuResourceID, menu);
        // The font is loaded from assets again on every popup.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        int size = menu.size();
        // 55dp converted to pixels for each row's height; for example, at density 2.0 this is 110
        // px.
        int heightOfAChild = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                55,
                getResources().getDisplayMetrics()
        );
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            DETextView child = new DETextView(context);
            child.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, heightOfAChild
                    )
            );
            child.setTextColor(ContextCompat.getColor(context, R.color.account_btn_txt_colors));
            child.setPadding(50, 15, 50, 15);
            child.setGravity(Gravity.CENTER_VERTICAL);
            child.setText(item.getTitle());
            child.setClickable(true);
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            // The dimension is already in pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling
            // it a second time.
            child.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_m_size));
            child.setTypeface(tf);
            // The item id is boxed into the tag and unboxed back as an Integer in the click
            // handler.
            child.setTag(item.getItemId());
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the menu action runs, so a navigation it
                    // triggers is not covered by the popup.
                    popupView.dismiss();
                    onPikitOptionMenuItemClick((Integer) (v.getTag()));
                }
            });

            container.addView(child);

            // Dividers go only between rows: with 3 items, dividers follow rows 0 and 1, giving 5
            // children in total.
            if (i != size - 1) {
                View lineView = new View(context);
                LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                lineView.setLayoutParams(lineParam);
                lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.account_title_txt_colors));
                container.addView(lineView);
            }
        }
    }


    @Override
    public void setUpLists() {
        // Sets the activity as main context again on the four Pikit fragments already created by
        // createFragments.
        initFragments();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three tabs are ignored. My lists goes through the presenter, while
        // the other two navigate directly.
        switch (checkedId) {

            case R.id.bt_mes_listes:
                setCheckedRadioButtonId(R.id.bt_mes_listes);
                mPresenter.goToMesListes();
                break;

            case R.id.bt_pikit:
                setCheckedRadioButtonId(R.id.bt_pikit);
                goToPikitShoppingList();
                break;

            case R.id.bt_frequent_sales:
                setCheckedRadioButtonId(R.id.bt_frequent_sales);
                goToFrequentSalesList();
                break;

        }
    }

    @Override
    public void goToPikitConfigView() {
        // Opens the same activity as goToPairConfigView, but without the slide-in transition.
        Intent intent = new Intent(getActivity(), DEPikitMainActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_CONFIG_PIKIT);
    }

    @Override
    public void diaplayMsg(String message) {
        ToasterUtils.diaplayToaster(message, getContext(), Toast.LENGTH_LONG);
    }

    @Override
    public boolean getIfPikitChecked() {

        if (mBtPikit.isChecked()) {
            return true;
        } else {
            return false;
        }


    }

    @Override
    public boolean getIfShoppingListChecked() {

        if (mBtMesListes.isChecked()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean getPikitIsConfigure() {
        // Reads the flag from the arguments on each call, defaulting to false when the key is
        // absent, and overwrites any value set through setPikitIsConfigure.
        pikitIsConfigure = getArguments().getBoolean("pikitIsConfigure", false);
        return pikitIsConfigure;
    }

    @Override
    public void setPikitIsConfigure(boolean isConfigure) {
        pikitIsConfigure = isConfigure;
    }

    @Override
    public void onPauseSegmentedFragment() {
        // Calls onPause directly on whichever of these four children is visible, outside the
        // fragment manager; the settings, SR and info fragments are not checked here.
        if (mShoppingListFragment != null && mShoppingListFragment.isVisible()) {
            mShoppingListFragment.onPause();
        }

        if (mPikitShoppingListFragment != null && mPikitShoppingListFragment.isVisible()) {
            mPikitShoppingListFragment.onPause();
        }

        if (mFrequentSalesListFragment != null && mFrequentSalesListFragment.isVisible()) {
            mFrequentSalesListFragment.onPause();
        }

        if (mFavListFragment != null && mFavListFragment.isVisible()) {
            mFavListFragment.onPause();
        }
    }

    /**
     * This callback and the following basket and session ones are empty for this view.
     */
    @Override
    public void updateBasketTotalAmount(String basketTotalAmount) {

    }

    @Override
    public void showBasketSnackBar() {

    }

    @Override
    public void showSnackBarSessionExpirer() {

    }


    @Override
    public void showSnackBar(String message) {
        // The snackbar is anchored to this fragment's root, and Snackbar walks up from it to find
        // a suitable parent in the activity's hierarchy.
        Snackbar.make(mRootView, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void goToBasketActivity() {

    }

    @Override
    public void setUpView(Bundle bundle) {
        // The saved selection reaches the presenter only when both the bundle and the presenter
        // exist.
        if (bundle != null)
            if (mPresenter != null)
                mPresenter.updateCurrentSelection(bundle);
    }

    @Override
    public void goToPikitSRView() {
        // Hides only the select-all image; the navigation header stays as it was, so the more
        // button remains available.
        setNavigationHeaderCheckViewVisibility(false);
        loadFragment(mDEPikitSRListFragment, false);
    }

    @Override
    public void goToPikitShoppingList() {
        setNavigationHeaderViewVisibility(true);
        loadFragment(mPikitShoppingListFragment, false);
        // The screen name is recorded at once, while the fragment swap runs later from the posted
        // runnable.
        TagManager.getInstance().setmScreenName(DriveTagCommanderConfig.SCREEN_NAME_TYPE.page26.toString());
    }

    @Override
    public void goToMesListes() {
        // Hiding the header also hides the select-all image and the more button it contains.
        setNavigationHeaderViewVisibility(false);
        loadFragment(mShoppingListFragment, false);
        TagManager.getInstance().setmScreenName(DriveTagCommanderConfig.SCREEN_NAME_TYPE.page12.toString());
    }

    @Override
    public void goToMesFav() {
        setNavigationHeaderViewVisibility(true);
        loadFragment(mFavListFragment, false);

    }

    @Override
    public void updateTitle(String title) {
        mBtMesListes.setText(title);
    }

    @Override
    public void goToLimitRayonDialogError(ArrayList<String> listsName, boolean isKp) {

    }

    @Override
    public void goToFrequentSalesList() {
        setNavigationHeaderViewVisibility(false);
        loadFragment(mFrequentSalesListFragment, false);
        TagManager.getInstance().setmScreenName(DriveTagCommanderConfig.SCREEN_NAME_TYPE.page11.toString());
    }

    @Override
    public void checkPikitShoppingList() {
        // RadioGroup notifies only on a change, so if the tab is already checked, setChecked(true)
        // would do nothing and navigation is called directly; otherwise checking it leads to
        // onCheckedChanged, provided onResume has registered the listener.
        if (mBtPikit.isChecked()) {
            goToPikitShoppingList();
        } else {
            mBtPikit.setChecked(true);
        }
    }

    @Override
    public void checkMesListes() {
        if (mBtMesListes.isChecked()) {
            // Goes through the presenter, the same route onCheckedChanged takes for this tab.
            mPresenter.goToMesListes();
        } else {
            mBtMesListes.setChecked(true);

        }
    }

    @Override
    public void checkFrequantSaleList() {
        if (mBtFrequentSales.isChecked()) {
            goToFrequentSalesList();
        } else {
            mBtFrequentSales.setChecked(true);
        }
    }

    @Override
    public void goToHomeActivity() {

    }

    @Override
    public void goToPikitSettingsView() {
        setNavigationHeaderCheckViewVisibility(false);
        loadFragment(mPikitSettingsFragment, false);
    }

    @Override
            public void goToPikitMoreInfosView() {
        setNavigationHeaderCheckViewVisibility(false);
        loadFragment(mDEPikitInfoFragment, false);
    }

    @Override
    public void goToPairConfigView() {
        Intent intent = new Intent(getActivity(), DEPikitMainActivity.class);
        getActivity().startActivityForResult(intent, REQUEST_CONFIG_PIKIT);
        // Must follow startActivityForResult to replace the default transition with a slide up.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void setSgmentedViewVisibility(boolean isVisible) {
        // INVISIBLE keeps the header's space in the layout, so the content below does not shift.
        mSegmentedGroup.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void initUI(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mRootView = inflater.inflate(R.layout.listes_pikit_shopping, container, false);
        ButterKnife.bind(this, mRootView);
    }

    protected void loadFragment(final Fragment fragment, final boolean addtobackstack) {

        // Reselecting the tab already shown does not rebuild its fragment.
        if (fragment != null && !fragment.isVisible()) {
            // The Handler uses the calling thread's looper, so the transaction runs after the
            // current callback (for example onCheckedChanged) returns.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    // Each child receives this fragment's current arguments at swap time,
                    // replacing any it had before.
                    fragment.setArguments(getArguments());
                    // replace removes whatever child is in the container; the simple class name
                    // becomes the tag and back-stack name.
                    ft.replace(R.id.listes_layout_container, fragment, fragment.getClass().getSimpleName());
                    if (addtobackstack) {
                        ft.addToBackStack(fragment.getClass().getSimpleName());
                    }

                    // Allowing state loss keeps the deferred commit from throwing if the state was
                    // saved between post and run.
                    ft.commitAllowingStateLoss();
                }
            });
        }
    }

    protected void initFragments() {
        // The same four Pikit fragments, with the same context, as set in createFragments.
        mPikitShoppingListFragment.setmMainContext(getActivity());
        mPikitSettingsFragment.setmMainContext(getActivity());
        mDEPikitSRListFragment.setmMainContext(getActivity());
        mDEPikitInfoFragment.setmMainContext(getActivity());
    }

    protected void createFragments() {
        mShoppingListFragment = new DEShoppingListFragment();
        mShoppingListFragment.setmShoppingListListner(mDEProductConfigWorkFlowContainerListener);
        mFavListFragment = new DEFavoriteShoppingListFragment();
        mFavListFragment.setDEProductConfigWorkFlowContainerListener(mDEProductConfigWorkFlowContainerListener);
        mFavListFragment.setListesNavigationHeaderListener(this);
        mFrequentSalesListFragment=new DEFrequentSalesListFragment();
        mFrequentSalesListFragment.setDEProductConfigWorkFlowContainerListener(mDEProductConfigWorkFlowContainerListener);
        mFrequentSalesListFragment.setListesNavigationHeaderListener(this);
        mPikitShoppingListFragment = new DEPikitShoppingListFragment();
        mPikitShoppingListFragment.setmMainContext(getActivity());
        // Arguments start empty and are filled with this fragment's arguments when loadFragment
        // shows it.
        mPikitShoppingListFragment.setArguments(null);
        mPikitShoppingListFragment.setListesNavigationHeaderListener(this);
        mPikitShoppingListFragment.setNavigationWorkFlowListener(this);
        mPikitSettingsFragment = new DEPikitSettingsFragment();
        mPikitSettingsFragment.setmMainContext(getActivity());
        mPikitSettingsFragment.setNavigationWorkFlowListener(this);
        mPikitSettingsFragment.setListesNavigationHeaderListener(this);
        mDEPikitSRListFragment = new DEPikitSRListFragment();
        mDEPikitSRListFragment.setmMainContext(getActivity());
        mDEPikitSRListFragment.setNavigationWorkFlowListener(this);
        mDEPikitSRListFragment.setListesNavigationHeaderListener(this);
        mDEPikitInfoFragment = new DEPikitInfoFragment();
        mDEPikitInfoFragment.setmMainContext(getActivity());
        mDEPikitInfoFragment.setListesNavigationHeaderListener(this);
    }

    @Override
    public void setCheckedRadioButtonId(int checkedRadioButtonId) {
        mCheckedRadioButtonId = checkedRadioButtonId;
    }

    private int getCheckedRadioButtonId() {
        return mCheckedRadioButtonId;
    }

    /**
     * Controller Pikit
     */

    public boolean onPikitOptionMenuItemClick(int menuId) {
        // Returns false for ids not listed; the popup's click handler ignores the result.
        boolean isMenuIdTreated = true;
        switch (menuId) {
            case R.id.pikit_sr_menu:
                goToPikitSRView();
                break;
            case R.id.pikit_sl_menu:
                goToPikitShoppingList();
                break;
            case R.id.pikit_settings_menu:
                goToPikitSettingsView();
                break;
            case R.id.pikit_pair_new_menu:
                goToPairConfigView();
                break;
            case R.id.pikit_more_infos:
                goToPikitMoreInfosView();
                break;
            default:
                isMenuIdTreated = false;
                break;
        }
        return isMenuIdTreated;
    }

    /**
     * OnClick events
     */

    @Nullable
    @OnClick(R.id.pikit_product_more_imgBtn)
    public void onNavigationMoreMenuClicked(View view) {
        // The popup drops down under the header title, not the tapped button, and its menu depends
        // on the visible child.
        showPikitMorePopUp(mPikitNavigationHeaderTxt, getHeaderNavigationMenuResource());
    }

    @OnClick(R.id.pikit_product_img_selected)
    public void onHeaderSelectedAllClicked() {
        // isSelectedAll is the state before toggling, and the event carries that old value; for
        // example, a selected image becomes unselected and the event argument is true.
        Boolean isSelectedAll = mPikitSelectedAllImg.isSelected();
        selectNavigationHeaderImg(!isSelectedAll);
        MFListesHeaderNavigationEvent event = new MFListesHeaderNavigationEvent(MFListesHeaderNavigationEvent.Type.mfSelectAllItems, null);
        event.setArguments(isSelectedAll);
        EventBus.getDefault().post(event);
    }

    /**
     * @return the Header Menu Resource.
     */
    private int getHeaderNavigationMenuResource() {
        // The shopping-list menu is the default for the Pikit list, for any other child and when
        // no child is visible.
        int layoutMenuID = R.menu.pikit_sl_navigaton_menu;
        // get the selected fragment.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof DEPikitSettingsFragment) {
                layoutMenuID = R.menu.pikit_sl_settings_navigaton_menu;
            } else if (fragment instanceof DEPikitSRListFragment) {
                layoutMenuID = R.menu.pikit_sr_navigaton_menu;
            } else if (fragment instanceof DEPikitInfoFragment) {
                layoutMenuID = R.menu.pikit_more_infos_menu;
            }

        }
        return layoutMenuID;
    }

    @Override
    public void goSettingView() {
        goToPikitSettingsView();
    }

    @Override
    public DEComConfigWorkFlowContainerListener getProductWorkFlowContainerListener() {
        return mDEProductConfigWorkFlowContainerListener;
    }

    /**
     * @return The Current Inflated fragment
     */
    protected Fragment getCurrentFragment() {
        // Returns the first visible child. getFragments may be null before any fragment was added,
        // and it may hold null entries, hence both checks.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;
    }


}
