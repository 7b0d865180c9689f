/*
 * Runs the store search screen: the user types a city, a suggestion fragment lists matching
 * stores, and a two-page ViewPager shows results as a list (page 0) or a map (page 1). The
 * activity is the passive view for StoreLocatorPresenter, which gets it together with both result
 * fragments and receives each lifecycle callback. The presenter in turn drives the show/hide,
 * keyboard, dialog and navigation methods here. Typing flows through the TextWatcher methods to
 * the presenter, and mResultsSuggestions keeps the last suggestion results so tapping the field
 * can reopen them.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.storelocator.presentation.presenters.StoreLocatorPresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorView;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreLocatorListeFragment;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreLocatorMapFragment;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreLocatorSuggestionFragment;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.MyPagerAdapter;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class StoreLocatorActivity extends FragmentActivity implements IDEStoreLocatorView,TextWatcher {

    private static final String TAG             = StoreLocatorActivity.class.getSimpleName();

    @Bind(R.id.storelocator_layout_liste)
    RelativeLayout mLayoutListe;
    @Bind(R.id.storelocator_layout_carte)
    RelativeLayout mLayoutCarte;
    @Bind(R.id.layout_tab_bar)
    PercentRelativeLayout mBarSearch;
    @Bind(R.id.mf_storelocator_city_edt)
    DEEditText mEditTextSearch;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.store_locator_root)
    View mRootView;
    @Bind(R.id.fragment_container_suggestion)
    FrameLayout mFragmentSuggestion;
    @Bind(R.id.back_button)
    ImageView mBackButton;
    @Bind(R.id.pager)
    ViewPager mViewPager;

    /**
     * Holds the last results passed to showResultSuggestion, keyed by Integer, and is handed to
     * the suggestion fragment as a Serializable argument. It becomes null when the field is
     * emptied or cleared, and clickEditText reopens suggestions only while it is non-null.
     */
    HashMap<Integer, List<SLStore>> mResultsSuggestions;

    /**
     * Fragment
     */
    private DEStoreLocatorListeFragment mListFragment;
    private DEStoreLocatorMapFragment   mMapFragment;

    /**
     * Animations
     */
    private Animation                   animShow, animHide;

    /**
     * Flag set while all values are being cleared
     */
    private boolean                     isCleaned = false;


    /**
     * Presenter : StoreLocatorPresenter
     */
    private StoreLocatorPresenter mPresenter;

    // * * * * * * * * * * * * * * * * *
    // A C T I V I T Y  &  L I F E C Y C L E
    // * * * * * * * * * * * * * * * * *

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelocator_activity);

        // Must run after setContentView so the @Bind fields find their views; nearly every method
        // below dereferences them.
        ButterKnife.bind(this);

        //Fragments
        mListFragment = new DEStoreLocatorListeFragment();
        mMapFragment = new DEStoreLocatorMapFragment();

        //initViewPage should be call after fragments instances initiation
        initViewPager();
        // Injection of Presenter
        mPresenter = new StoreLocatorPresenter(this, this, mListFragment, mMapFragment);
        // initViews calls mPresenter.setmSearchText, so it must follow the presenter's creation.
        // The page listener installed by initViewPager also uses mPresenter, but reads it only
        // when a page event arrives.
        initViews();
        initAnimation();
        // Passes the launch extras, which may be null, once the views and animations are ready.
        mPresenter.onCreate(getIntent().getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        mPresenter.onResumeFragment();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the keyboard before the screen leaves the foreground.
        hideKeyBoard();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    public void update(boolean isChangeStore) {
        // # Update view (backitem visible only in change store case)
        if (isChangeStore == true) {
            mBackButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        mBarSearch.setVisibility(View.GONE);
        mEditTextSearch.addTextChangedListener(this);
        // Extras are optional. When present, the "searchText" string, possibly null, seeds the
        // presenter's search text, which afterTextChanged compares against.
        if(getIntent().getExtras()!=null){
            mPresenter.setmSearchText(getIntent().getExtras().getString("searchText"));
        }
    }

    private void loadSuggestionFragment() {
        mBarSearch.setVisibility(View.GONE);

        // Builds a new suggestion fragment on each call from the current field text and the stored
        // results, replacing any fragment already in the container. The fragment manager carries
        // out the commit asynchronously.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        DEStoreLocatorSuggestionFragment suggesFragment = new DEStoreLocatorSuggestionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("searchText", getValueEditTextSearch());
        bundle.putSerializable("listStore",mResultsSuggestions);
        suggesFragment.setArguments(bundle);

        ft.replace(R.id.fragment_container_suggestion, suggesFragment);
        ft.commit();
    }

    private void hideAll(){
        // isCleaned is true only while this method runs; afterTextChanged checks it before calling
        // hideAll on empty text.
        isCleaned = true;
        mBarSearch.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mFragmentSuggestion.setVisibility(View.GONE);
        mFragmentSuggestion.startAnimation(animHide);
        mViewPager.startAnimation(animHide);
        isCleaned = false;
    }

    @TargetApi(16)
    private void changeBackgroundTabSelected(boolean carteIsSelected){
        DETextView txtviewCarte = (DETextView)mLayoutCarte.findViewById(R.id.storelocator_button_carte);
        DETextView txtviewListe = (DETextView)mLayoutListe.findViewById(R.id.storelocator_button_liste);

        if(carteIsSelected) {
            // setBackground exists only from API 16. Older devices use the deprecated
            // setBackgroundDrawable with the same drawables.
            if (Build.VERSION.SDK_INT >= 16) {
                mLayoutListe.setBackground(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_grey));
                mLayoutCarte.setBackground(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_white));
            }else{
                mLayoutListe.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_grey));
                mLayoutCarte.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_white));
            }
            txtviewListe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_liste, 0, 0, 0);
            txtviewCarte.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_carte_selected, 0, 0, 0);
            txtviewCarte.setTextColor(getResources().getColor(R.color.mf_storelocator_txt_color_darkblue));
            txtviewListe.setTextColor(getResources().getColor(R.color.mf_storelocator_txt_color_blue));
            txtviewCarte.setFont("Roboto-Light.ttf");
            txtviewListe.setFont("Roboto-Medium.ttf");

        }else {
            if (Build.VERSION.SDK_INT >= 16) {
                mLayoutListe.setBackground(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_white));
                mLayoutCarte.setBackground(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_grey));
            }else{
                mLayoutListe.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_white));
                mLayoutCarte.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.storelocator_bar_tab_background_grey));
            }

            txtviewListe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_liste_selected, 0, 0, 0);
            txtviewCarte.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ico_carte, 0, 0, 0);
            txtviewListe.setTextColor(getResources().getColor(R.color.mf_storelocator_txt_color_darkblue));
            txtviewCarte.setTextColor(getResources().getColor(R.color.mf_storelocator_txt_color_blue));
            txtviewListe.setFont("Roboto-Light.ttf");
            txtviewCarte.setFont("Roboto-Medium.ttf");
        }
    }

    @Override
    public void hideKeyBoard() {
        // Only hide the keyboard when a view has focus
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // Also sets the window's soft input mode to always hidden, which applies even when no view
        // had focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void showKeyBoard() {
        // focus on edittext
        mEditTextSearch.setSelected(true);
        mEditTextSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even without an explicit user request; requestFocus first
        // makes the field the input target.
        imm.showSoftInput(mEditTextSearch, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void showProgress() {
        //show Progress
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        //hide progress
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResultSuggestion(HashMap<Integer,List<SLStore>> stores) {
        // Results are stored first because loadSuggestionFragment reads them into the new
        // fragment's arguments.
        mResultsSuggestions = stores;
        loadSuggestionFragment();
        hideProgress();
    }

    @Override
    public void onStoreClickedGoToSlotView(SLStore store) {
        // The slot screen receives both the separate store fields and the whole serialized store.
        Bundle bundle = new Bundle();
        bundle.putString("mStoreRef", store.getRef());
        bundle.putString("storeName", store.getName());
        bundle.putString("storeCity", store.getStoreAddressCity());
        bundle.putString("storeFormat", store.getFormat());
        bundle.putSerializable("storeSelected",store);
        Intent intentSlSlot = new Intent(this, StoreLocatorSlotActivity.class);
        intentSlSlot.putExtras(bundle);
        startActivity(intentSlSlot);
        // # Slide to the left
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
    }

    @Override
    public void onStoreClickedGoToHomeView(SLStore store) {
        //Send store event
        MFStoreEvent mfStoreEvent = new MFStoreEvent(MFStoreEvent.Type.mfStoreSelected);
        mfStoreEvent.setmStore(store);
        // Posted sticky so that a subscriber registering after this call still receives the latest
        // store selection.
        EventBus.getDefault().postSticky(mfStoreEvent);
    }

    @Override
    public void initViewPager() {
        mEditTextSearch.clearFocus();
        // Starts with the list tab styled as selected, matching page 0.
        changeBackgroundTabSelected(false);

        // Order matters: index 0 is the list fragment and index 1 the map, which every position ==
        // 1 check below assumes.
        List fragments = new Vector<>();
        fragments.add(mListFragment);
        fragments.add(mMapFragment);

        //set off screenPageLimit to avoid fragment destroying
        mViewPager.setOffscreenPageLimit(2);

        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the leftmost visible page. While dragging from the list
                // toward the map it stays 0, so the list tab keeps its selected style until the
                // map page is fully reached.
                if (position == 1) {
                    changeBackgroundTabSelected(true);
                } else {
                    changeBackgroundTabSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a settled page change reaches the presenter; the styling above follows the
                // drag.
                if (position == 1) {
                    mPresenter.showMap();
                } else {
                    mPresenter.showListe();
                }
            }
        });
    }

    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
        animHide = AnimationUtils.loadAnimation(this, R.anim.view_hide);
    }

    @Override
    public void showViewPager(){
        mBarSearch.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        // Loads a fresh slide-in animation on each call instead of reusing one from initAnimation.
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.slide_in_right);
        mViewPager.startAnimation(anim);

        /* hide suggestion */
        mFragmentSuggestion.setVisibility(View.GONE);
        mFragmentSuggestion.startAnimation(animHide);
    }

    @Override
    public void showSuggestion() {
        mBarSearch.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mEditTextSearch.clearFocus();

        // This guard stops the show animation from replaying when suggestions are already on
        // screen.
        if (mFragmentSuggestion.getVisibility() != View.VISIBLE) {
            mFragmentSuggestion.setVisibility(View.VISIBLE);
            mFragmentSuggestion.startAnimation(animShow);
        }
    }

    @Override
    public void hideViewAfterNoResult() {
        mBarSearch.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mFragmentSuggestion.setVisibility(View.GONE);
        mFragmentSuggestion.startAnimation(animHide);
    }

    @Override
    public boolean getIfSuggestionVisible(){
        return mFragmentSuggestion.getVisibility()==View.VISIBLE;
    }

    @Override
    public void hideSuggestion(){
        mFragmentSuggestion.setVisibility(View.GONE);
    }

    @Override
    public void goToHome() {

        Intent intent = new Intent(StoreLocatorActivity.this, DEMasterActivity.class);
        // # Flag
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TOP with NEW_TASK brings the home activity up with the activities above it
        // removed, and finish drops this screen as well.
        intent.addFlags(flag);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
        finish();
    }

    @Override
    public void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> linkedStore, String firstStoreFormat, String firstStoreName) {
        Bundle bundle = new Bundle();
        Intent intentLinkedStore = new Intent(StoreLocatorActivity.this, StoreLocatorLinkedStoreActivity.class);
        // Here "mStoreRef" carries the list of linked stores, not the single reference string used
        // in onStoreClickedGoToSlotView.
        bundle.putSerializable("mStoreRef", linkedStore);
        bundle.putString("storeFormat", firstStoreFormat);
        bundle.putString("storeName", firstStoreName);
        intentLinkedStore.putExtras(bundle);
        startActivity(intentLinkedStore);
    }

    @Override
    public void setValueEditTextSearch(String value) {
        // setText fires the TextWatcher callbacks, so setting "" runs the empty-text branch of
        // afterTextChanged.
        mEditTextSearch.setText(value);
        // Moves the cursor to the end of the new text.
        mEditTextSearch.setSelection(mEditTextSearch.getText().length());
    }

    @Override
    public String getValueEditTextSearch() {
        return mEditTextSearch.getText().toString();
    }

    @Override
    public void showMapFragment(boolean isOnSuggestionSelected) {
        changeBackgroundTabSelected(true);
        // The pager scrolls smoothly only when isOnSuggestionSelected is true and jumps otherwise.
        // A real page change also fires onPageSelected, which calls the presenter's showMap.
        mViewPager.setCurrentItem(1,isOnSuggestionSelected);
        LogUtils.log(LogUtils.Type.d,TAG,"showMapFragment");
        hideKeyBoard();
    }

    @Override
    public void showListeFragment() {
        changeBackgroundTabSelected(false);
        mViewPager.setCurrentItem(0, true);
        LogUtils.log(LogUtils.Type.d,TAG,"showListeFragment");
        hideKeyBoard();
    }

    @Override
    public int getCurrentItemVisible() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void cleanAllValueAndHide(){
        // Emptying the field triggers afterTextChanged before the results are nulled and hideAll
        // runs.
        setValueEditTextSearch("");
        mResultsSuggestions =null;
        hideAll();
    }

    @Override
    public void showError(String localizedTitle) {
        Snackbar.make(mRootView, localizedTitle, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void buildAlertMessageNoLocationService(){
        AlertDialog.Builder builder = new AlertDialog.Builder(StoreLocatorActivity.this);
        builder.setMessage(getString(R.string.prehome_activate_localisation_service_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.prehome_activate_localisation_service_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(getString(R.string.prehome_activate_localisation_service_ko), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void builAlertMessageException(StoreLocatoreSDKException exception) {
        // Falls back to the exception code's message when the localized text is null or empty.
        String erreurMessage = exception.getLocalizedMessage(this);
        if(TextUtils.isEmpty(erreurMessage)){
            erreurMessage = exception.getExceptionCode().getMessage();
        }
        Snackbar.make(mRootView, erreurMessage, Snackbar.LENGTH_LONG).show();
        hideKeyBoard();
    }

    @Override
    public void builAlertMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(StoreLocatorActivity.this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        // Closing the message reopens the keyboard on the search field so the user
                        // can type again.
                        showKeyBoard();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit re-enables suggestion requests in the presenter; the validation branch of
        // afterTextChanged turns them off.
        mPresenter.setCanSendRequestSuggestion(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A trailing new line validates the search
        if (s.length() > 1 && s.charAt(s.length() - 1) == '\n') {
            // Enter appends a newline. For example, "Paris\n" has length 6 and ends in a newline,
            // so it becomes "Paris", which is written back and searched with a null second
            // argument. A lone "\n" has length 1 and falls through to the later branches.
            String searchTxt = mEditTextSearch.getText().toString().replace("\n", "");
            mPresenter.setCanSendRequestSuggestion(false);
            mEditTextSearch.setText(searchTxt);
            mPresenter.searchStoreByLocationMap(searchTxt,null);
        } else if (s.length() <= 0) {
            if(!isCleaned) {
                hideAll();
            }
            mResultsSuggestions = null;
        } else if (!s.toString().equals(mPresenter.getmSearchText())) {
            mPresenter.afterTextChangedLaunchRunnableSuggestion(s.toString());
        }
    }

    @OnClick(R.id.mf_storelocator_city_clear_img_btn)
    public void onCrossBtnClicked() {

        // The null check covers a click handled before onCreate assigns the presenter, since views
        // are bound earlier.
        if(mPresenter!=null){
            mPresenter.onCrossClick();
        }

        // Clearing the text runs the empty-text branch of afterTextChanged; cleanAllValueAndHide
        // then clears and hides again.
        mEditTextSearch.setText("");
        cleanAllValueAndHide();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly instead of running the default handling.
        finish();
    }

    @OnClick(R.id.mf_storelocator_city_edt)
    public void clickEditText(View v) {
        // Tapping the field leaves change-store mode and reopens the stored suggestions, if any.
        mPresenter.setIsChangeStore(false);
        if(mResultsSuggestions!=null){
            mPresenter.showSuggestions();
            showSuggestion();
        }
    }

    @OnClick(R.id.storelocator_layout_liste)
    public void btListeClick(View v) {
        mPresenter.onListClicked();
        hideKeyBoard();
    }

    @OnClick(R.id.storelocator_layout_carte)
    public void btCarteClick(View v) {
        mPresenter.onMapClicked();
        hideKeyBoard();
    }

    @OnClick(R.id.bt_img_geoloc)
    public void geotagMe(View v) {
        //reset data
        mPresenter.cleanData();

        // Stored data is reset before the permission check. A false result stops here, so the
        // location is fetched only when the check returns true.
        Boolean ischecked = DEStoreLocatorUtils.manageLocationPermission(this,this);
        if(ischecked) {
            mPresenter.setIsGeolocalise(true);
            mPresenter.fetchLocalisation();
        }
    }

    @OnClick(R.id.back_button)
    public void backButtonClicked() {
        finish();
    }
}
