/*
 * Runs a store search screen made of a list, a Google map with one marker per store, a detail
 * panel and a suggestion fragment, and acts as the view side of TabStoreLocatorMapPresenter.
 * initUI creates the presenter, forwards lifecycle calls to it, and passes it the search text from
 * the Enter key and the text watcher. The presenter then calls back through the
 * ITabDEStoreLocatorMapView methods to show results, suggestions, details and errors. The first
 * non-empty result set starts map setup: onMapReady places markers, fits the camera and hands a
 * search radius back to the presenter. The screen is left by posting a sticky MFStoreEvent, and a
 * marker tap posts a TabStoreLocatorListeEvent.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.storelocator.presentation.interfaces.ITabDEStoreLocatorMapView;
import carrefour.com.drive.storelocator.presentation.presenters.TabStoreLocatorMapPresenter;
import carrefour.com.drive.storelocator.ui.adapters.TabDEStoreLocatorListeAdapter;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.ui.events.TabStoreLocatorListeEvent;
import carrefour.com.drive.storelocator.ui.fragments.DEStoreLocatorSuggestionFragment;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.MarkerUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TabStoreLocatorMapActivity extends FragmentActivity implements ITabDEStoreLocatorMapView, OnMapReadyCallback, TextWatcher {

    private static final String TAG = TabStoreLocatorMapActivity.class.getSimpleName();
    private static final int MAP_DEFAULT_PADDING = 200;
    private static final int MAP_DEFAULT_PERCENT_PADDING = 40;


    @Bind(R.id.progress_bar_detail)
    ProgressBar mProgressBarDetail;

    @Bind(R.id.storelocatore_map_liste_res)
    ListView mListView;

    @Bind(R.id.mapContainerLayout)
    View mMapLayout;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.mf_storelocator_city_edt)
    DEEditText mEdtSearch;
    @Bind(R.id.storelocator_layout_etat_store)
    RelativeLayout mLayoutEtatStore;
    @Bind(R.id.storelocatore_layout_store_close)
    RelativeLayout mLayoutStoreClose;
    @Bind(R.id.map_search_bar)
    View mLayoutSearchBar;
    @Bind(R.id.storelocator_layout_type_retrait)
    RelativeLayout mLayoutTypeRetrait;
    @Bind(R.id.layout_min_order)
    RelativeLayout mLayoutMinOrder;
    @Bind(R.id.storelocatore_avert_open)
    DETextView mTextAvertOpen;
    @Bind(R.id.storelocatore_txt_type_retrait)
    DETextView mTextTypeRetrait;
    @Bind(R.id.storelocatore_distance)
    DETextView mTextDistance;
    @Bind(R.id.storelocaore_txt_etat_store_prochainement)
    DETextView mTextEtatStoreProch;
    @Bind(R.id.storelocaore_txt_etat_store_new)
    DETextView mTextEtatStoreNew;

    @Bind(R.id.storelocatore_store_address)
    DETextView mStoreAddress;
    @Bind(R.id.storelocatore_store_telephone)
    DETextView mStorePhone;
    @Bind(R.id.storelocatore_store_horaires)
    DETextView mStoreHoraires;
    @Bind(R.id.storelocatore_txt_minimum_commande)
    DETextView mStoreMinimumOrder;
    @Bind(R.id.storelocatore_store_title_horaire)
    DETextView mTxtTilteHoraires;

    @Bind(R.id.storelocatore_img_ico_type_retrait)
    ImageView mImgTypeRetrait;
    @Bind(R.id.storelocatore_img_ico_carrefour)
    ImageView mImgIcoStore;

    @Bind(R.id.back_button)
    ImageView mBack;
    @Bind(R.id.back_button_bar)
    ImageView mBackButton;
    @Bind(R.id.layout_detail_store)
    RelativeLayout mLayoutDetailStore;

    @Bind(R.id.fragment_container_suggestion)
    FrameLayout mFragmentSuggestion;

    @Bind(R.id.storelocatore_layout_bouton_reserve_slot)
    LinearLayout mButtonSelectedStore;

    @Bind(R.id.storelocator_layout_distance)
    RelativeLayout mHeaderLayout;

    @Bind(R.id.storelocator_layout_store_name)
    RelativeLayout mLayoutStoreName;

    @Bind(R.id.storelocatore_txt_slot)
    DETextView mStoreNextSlot;

    @Bind(R.id.storelocatore_txt_store)
    DETextView mStoreName;

    @Bind(R.id.storelocator_layout_slot)
    RelativeLayout mLayoutNextSlot;

    /**
     * Set in initMap from the layout. getMapAsync is called on it only once the first results need
     * a map.
     */
    SupportMapFragment mMapFragment;
    @Bind(R.id.map_root)
    View mRootView;




    /**
     * Maps each map marker to the store it represents. MarkerUtils fills it in setUpMapMarkers,
     * and setZoom replaces it with the sorted map returned by sortByValues.
     */
    private HashMap<Marker, SLStore> mMarkerInfo;
    /**
     * Stays null until onMapReady runs. setUpMapIfNeeded checks it to decide between requesting
     * the map and redrawing right away.
     */
    private GoogleMap mShopsMap;
    /**
     * Holds the suggestion data handed to DEStoreLocatorSuggestionFragment. It is reset to null
     * when the search is cleared or the text becomes empty.
     */
    private HashMap<Integer, List<SLStore>> mListDataSuggestion;
    /**
     * Holds the latest result list from the presenter. Marker placement reads it directly instead
     * of receiving it as an argument.
     */
    private List<SLStore> mResults = new ArrayList<SLStore>();

    private String mSearchText = "";

    private TabDEStoreLocatorListeAdapter mAdapter;
    /**
     * Becomes true once markers have been placed. While it is true, new results only refresh the
     * list and leave the map alone. setAlreadyInitialize sets it back to false so the next result
     * set redraws the map.
     */
    private boolean alreadyInitialize = false;
    /**
     * presenter.
     */
    private TabStoreLocatorMapPresenter mPresenter;
    /**
     * Indicate if this is the geotagged result.
     */
    private boolean mIsResultNearestStore = false;

    /**
     * Location the search was made from.
     */
    private Location mSearchLocation;
    /**
     * Set by showDetailStore, cleared by hideDetailLayout, and read by chooseThisStore to decide
     * which event to post.
     */
    private SLStore mStoreSelected = null;


    /**
     * API level of the device.
     */
    private int mCurrentapiVersion;


    /**
     * Request code matched in onActivityResult. Only results that come back under code 0 lead back
     * to the home activity.
     */
    public static final int REQUEST_CONNECTION_SIGN_IN = 0;


    /**
     *
     * ACTIVITY LIFE CYCLE
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every bound id is required.
        // initUI and initMap both need the bound views and the map fragment.
        setContentView(R.layout.tab_storelocator_map_activity);
        //Bind ButterKnife
        ButterKnife.bind(this);

        /**
         * Init UserInterface
         */
        initUI();

        /**
         * Init MAP
         */
        initMap();

        /**Check version API than ask position of user's during runtime**/
        mCurrentapiVersion= Build.VERSION.SDK_INT;

    }


    @Override
    protected void onPause() {
        super.onPause();
        // mPresenter is created in initUI during onCreate, so every lifecycle method after
        // onCreate can forward to it without a null check.
        mPresenter.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();

    }
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // onResumeFragments runs once the fragments attached to this activity have resumed, which
        // is a separate point from onResume.
        mPresenter.onResumeFragment();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     *
     * INIT
     */

    /**
     * Init UserInterface
     */
    private void initUI() {

        /**
         * Init presenter
         */
        mPresenter = new TabStoreLocatorMapPresenter(getApplicationContext(), this);
        // The presenter receives the launching intent's extras, which can be null when the
        // activity was started without any.
        mPresenter.onCreate(getIntent().getExtras());
        /**
         * Init Listener
         */
        mBack.setVisibility(View.VISIBLE);
        // The arrow inside the panel only closes the detail panel and brings back the list and
        // search bar. The activity stays open, unlike backButtonClicked.
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideDetailLayout();
            }
        });

        // This activity is the edit text's TextWatcher. onTextChanged and afterTextChanged drive
        // the suggestion requests.
        mEdtSearch.addTextChangedListener(this);
        // Only the ACTION_DOWN of Enter runs a full search. Enter's ACTION_UP and every other key
        // return false, so the edit text still processes them normally.
        mEdtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean keyHandled = false;
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // mSearchText is updated before the search, so the field matches the text
                        // the presenter was given.
                        mSearchText = mEdtSearch.getText().toString();
                        mPresenter.searchStoreByLocationMap(mSearchText, null);
                        keyHandled = true;
                    }
                }
                return keyHandled;
            }

        });
    }

    private void initMap() {
        // The SupportMapFragment is declared in the layout under mapContainerLayout. The GoogleMap
        // itself is requested later, in setUpMapIfNeeded.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapContainerLayout);


    }



    /**
     *
     * METHOD
     */

    private void showDetailLayout() {

        // The list and search bar use INVISIBLE so they keep their space in the layout, while the
        // suggestion container uses GONE and gives up its space.
        mLayoutDetailStore.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.INVISIBLE);
        mFragmentSuggestion.setVisibility(View.GONE);
        mLayoutSearchBar.setVisibility(View.INVISIBLE);
    }

    private void hideDetailLayout() {
        // After this reset, chooseThisStore posts an mfStoreSelected event with a null store until
        // showDetailStore sets a store again.
        mStoreSelected = null;
        mLayoutDetailStore.setVisibility(View.INVISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mFragmentSuggestion.setVisibility(View.GONE);
        mLayoutSearchBar.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. Yes opens the location settings and No
     * simply closes the dialog.
     */
    private void showAlertGeolocalisationInactif() {
        LogUtils.log(LogUtils.Type.v, TAG, "STORE HOME");
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder
                .setMessage(getResources().getString(R.string.sl_text_alert_geolocalisation))
                .setCancelable(false)

                .setPositiveButton(getResources().getString(R.string.sl_text_bouton_oui),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int id) {
                                // Opens the system location settings. No result is awaited, and
                                // the user comes back on their own.
                                startActivity(new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
        alertBuilder.setNegativeButton(getResources().getString(R.string.sl_text_bouton_non),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = alertBuilder.create();
        alert.show();

    }


    @OnClick(R.id.storelocatore_layout_bouton_reserve_slot)
    public void chooseThisStore() {
        MFStoreEvent event;
        // Picks the event from the number of linked stores. For example, two linked refs post
        // mfGoToLinkedStore with the refs, format and name, while one ref, none, a null list or no
        // selected store post mfStoreSelected.
        if(mStoreSelected!=null && mStoreSelected.getLinkedStoreRefs()!=null &&
                mStoreSelected.getLinkedStoreRefs().size()>1){
            event = new MFStoreEvent(MFStoreEvent.Type.mfGoToLinkedStore);
            event.setArguments( mStoreSelected.getLinkedStoreRefs(), mStoreSelected.getFormat(),
                    mStoreSelected.getName());
        }
        else {
            event = new MFStoreEvent(MFStoreEvent.Type.mfStoreSelected);
            event.setmStore(mStoreSelected);
        }
        // postSticky keeps the event on the bus, so a subscriber that registers later, such as a
        // newly started screen, still receives it.
        EventBus.getDefault().postSticky(event);
        /**
         *
         *  Rappel recherche
         */
        mPresenter.setmSearchText("");

    }

    @OnClick(R.id.bt_img_geoloc)
    public void geotagMe(View v) {
        LogUtils.log(LogUtils.Type.d, TAG,"geotagMe");
        // The LocationManager is consulted only below API 23. From API 23 on, the permission
        // helper decides alone whether to proceed.
        LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        /**Ask permission at runtime for MarshMallow version**/
        if(mCurrentapiVersion >= Build.VERSION_CODES.M) {
            // When the helper returns false, nothing happens here and the GPS provider is never
            // checked.
            if (DEStoreLocatorUtils.checkPermissionLocalisationMarshmallow(this, getResources().getString(R.string.permission_map_advert))) {
                // The geolocation flag is set before the fetch so the presenter knows that the
                // location it is about to receive comes from this button.
                mPresenter.setIsGeolocalise(true);
                mPresenter.fetchLocalisation();
            }
        }
        else if(!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            /**Display Alert If Service geolocation is inactive for mobile before 6.0**/
            showAlertGeolocalisationInactif();
        }
        else {
            mPresenter.setIsGeolocalise(true);
            mPresenter.fetchLocalisation();
        }

    }

    @OnClick(R.id.mf_storelocator_city_clear_img_btn)
    public void onCrossBtnClicked() {
        // The presenter check protects the click handler. Only when a presenter exists is the
        // local search text cleared and the clear delegated to it.
        if (mPresenter != null) {
            mSearchText = "";
            mPresenter.onCrossClick();
        }
    }

    @Override
    public void cleanAllValueAndHide() {
        // Setting empty text fires afterTextChanged with length 0, which also nulls the
        // suggestions and hides their container. onTextChanged marks suggestions as sendable again
        // as well.
        setValueEditTextSearch("");
        mListDataSuggestion = null;
        hideAll();
    }



    private void hideAll() {
        // All three areas become GONE here, unlike hideDetailLayout. The search bar keeps its
        // current visibility.
        mLayoutDetailStore.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mFragmentSuggestion.setVisibility(View.GONE);
    }


    @Override
    public String getValueEditTextSearch() {
        return mEdtSearch.getText().toString();
    }


    @Override
    public void setValueEditTextSearch(String text) {
        mEdtSearch.setText(text);
        // A null text skips cursor placement. Otherwise the cursor goes to the end, so "Lyon" puts
        // it at position 4.
        if (text != null) {
            mEdtSearch.setSelection(text.length());
        }
    }


    @Override
    public void setVisibilityBackButton(boolean isVisible) {
        if (isVisible) {
            mBackButton.setVisibility(View.VISIBLE);
        } else {
            mBackButton.setVisibility(View.GONE);
        }
    }

    /**
     * INTERFACE MÉTHODS
     */

    /**
     * showKeyBoard
     */

    @Override
    public void showKeyBoard() {
        mEdtSearch.setSelected(true);
        // The field must hold focus before showSoftInput, because the keyboard attaches to the
        // focused view.
        mEdtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtSearch, InputMethodManager.SHOW_FORCED);
    }

    /**
     * goToHome
     */

    @Override
    public void gotToHome() {
        // finish removes this screen from the back stack, so Back from the home screen does not
        // return here.
        Intent intent = new Intent(TabStoreLocatorMapActivity.this, TabDEMasterActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> linkedStore,String firstStoreFormat, String firstStoreName) {
        Bundle bundle = new Bundle();
        Intent intentLinkedStore = new Intent(this, TabStoreLocatorLinkedStoreActivity.class);
        // The linked-store list travels as a Serializable under "mStoreRef", alongside
        // "storeFormat" and "storeName". Whatever reads these extras must use the same three keys.
        bundle.putSerializable("mStoreRef", linkedStore);
        bundle.putString("storeFormat", firstStoreFormat);
        bundle.putString("storeName", firstStoreName);
        intentLinkedStore.putExtras(bundle);
        startActivity(intentLinkedStore);
    }

    @Override
    public void load() {
        mPresenter.load();
    }


    /**
     * Shows the detail panel for the given store.
     *
     * @param store
     * @param distance
     */
    @Override
    public void showDetailStore(SLStore store, String distance) {
        // The store is saved before drawing, so the choose button acts on the store currently
        // shown.
        mStoreSelected = store;
        showDetailLayout();
        showResult(store, distance);
    }

    @Override
    public void showSlotResult(SlotItem nextSlot) {

        // A null slot leaves whatever mStoreNextSlot already shows.
        if (nextSlot != null) {
            Date dateBegin;
            String sdatebegin;
            String sTimebegin;
            try {
                // If parsing fails, the message is logged and the slot text stays unchanged.
                dateBegin = DEStoreLocatorUtils.parseStringToDate(nextSlot.getDateBegin());
                sdatebegin = DEStoreLocatorUtils.getFullTextShortDateString(dateBegin);
                sTimebegin = DEStoreLocatorUtils.getDateToTimeString(dateBegin);

                // The result reads as "<short date> <sl_text_drawer_slot> <time>", separated by
                // single spaces.
                String slotInfo = sdatebegin + " " + getResources().getText(R.string.sl_text_drawer_slot) + " " + sTimebegin;
                mStoreNextSlot.setText(slotInfo);

            } catch (ParseException e) {
                LogUtils.log(LogUtils.Type.d, TAG, e.getMessage());
            }

        }
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);

    }

    @Override
    public void hideProgressDetail() {
        mProgressBarDetail.setVisibility(View.GONE);

    }


    /**
     * Shows the store list and sets up the map on the first results.
     *
     * @param results
     */

    @Override
    public void showResultStoreListe(List<SLStore> results, Location searchLocation, boolean mIsResultNearestStore) {

        // mResults is replaced even when the new list is null or empty, and the next marker
        // placement reads it.
        mResults = results;
        mFragmentSuggestion.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);

        if (mResults != null && mResults.size() > 0) {
            // The adapter is created once. Later result sets go through its
            // notifyDataSetChanged(List) overload instead of creating a new adapter.
            if (mAdapter == null) {
                mAdapter = new TabDEStoreLocatorListeAdapter(mResults);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged(mResults);
            }
            // Map setup runs only for the first non-empty result set, until setAlreadyInitialize
            // resets the flag.
            if (!alreadyInitialize) {
                setUpMapIfNeeded(searchLocation, mIsResultNearestStore);
            }
        } else {
            LogUtils.log(LogUtils.Type.d, TAG, "PAS DE RESULTATS ");
            // A null or empty result shows an alert. The list stays visible with whatever the
            // adapter already holds.
            builAlertMessage(mRootView.getResources().getString(R.string.sl_text_aucun_resultat));
        }

        // The keyboard is hidden whether or not any results were found.
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
    }

    @Override
    public void setAlreadyInitialize() {
        alreadyInitialize = false;

    }

    /**
     * @param currentCity
     * @param results
     */

    @Override
    public void showResultGeolocalisation(String currentCity, List<SLStore> results) {
        LogUtils.log(LogUtils.Type.d, TAG, "Activity showResultGeolocalisation");
        // An empty or null city name does nothing. Otherwise a normal text search runs on the city
        // name.
        if (!TextUtils.isEmpty(currentCity)) {
            mPresenter.searchStoreByLocationMap(currentCity, null);
        }

    }

    @Override
    public void setmSearchText(String search) {
        mSearchText = search;
    }

    @Override
    public void showResultSuggestion(HashMap<Integer, List<SLStore>> suggestionMap) {
        // The map must be stored before loadSuggestionFragment, which copies it into the new
        // fragment's arguments.
        mListDataSuggestion = suggestionMap;
        loadSuggestionFragment();
        hideProgress();
    }


    @Override
    public void showSuggestion() {
        // The container is switched on only if it is not already visible, and the result list is
        // removed from the layout at the same time.
        if (mFragmentSuggestion.getVisibility() != View.VISIBLE) {
            mFragmentSuggestion.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStoreClickedGoToSlotView(SLStore store) {
        MFStoreEvent event = new MFStoreEvent(MFStoreEvent.Type.mfStoreSelected);
        event.setmStore(store);
        // Posted sticky, like the choose button's event, so a screen that registers afterwards
        // still gets the store.
        EventBus.getDefault().postSticky(event);

    }


    @Override
    public void builAlertMessage(String message) {
        // The dialog cannot be cancelled from outside. Only its OK button closes it.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.back_button_bar)
    public void backButtonClicked() {
        // The keyboard is hidden after finish is called, while the activity's window is still
        // available.
        finish();
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
    }

    @Override
    public void showError(String localizedTitle) {
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
        Snackbar.make(mRootView, localizedTitle, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void buildAlertMessageNoLocationService() {
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
        Snackbar.make(mRootView, "", Snackbar.LENGTH_LONG).show();
    }


    @Override
    public void builAlertMessageException(StoreLocatoreSDKException exception) {
        // The exception's localized message is preferred, and the code's message is the fallback
        // when it is empty. The slot overload below differs only in passing this context to the
        // code's getMessage.
        String erreurMessage = exception.getLocalizedMessage(this);
        if (TextUtils.isEmpty(erreurMessage)) {
            erreurMessage = exception.getExceptionCode().getMessage();
        }
        Snackbar.make(mRootView, erreurMessage, Snackbar.LENGTH_LONG).show();
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
    }

    @Override
    public void builAlertMessageException(MFSlotSDKException exception) {
        String erreurMessage = exception.getLocalizedMessage(this);
        if (TextUtils.isEmpty(erreurMessage)) {
            erreurMessage = exception.getExceptionCode().getMessage(this);
        }
        Snackbar.make(mRootView, erreurMessage, Snackbar.LENGTH_LONG).show();
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
    }

    /**
     * showResult.
     *
     * @param mStore
     * @param distance
     */
    private void showResult(SLStore mStore, String distance) {

        // A null store leaves the panel showing whatever it held before, even though
        // showDetailLayout has already made the panel visible.
        if (mStore != null) {

            // setStoreOpen reads the visibility that setDistance leaves on mTextDistance, so
            // setDistance must run first.
            setDistance(mStore, distance);


            mStoreName.setText(mStore.getName());

            setStoreOpen(mStore);

            setService(mStore);

            setPhone(mStore);

            setOpenHours(mStore);

            setMinimumOrder(mStore);

            setImageViewLogo(mStore);

            setTxtTypeRetrait(mStore);

            // The address is laid out as "<address1>\n<postal code> <city>".
            mStoreAddress.setText(mStore.getStoreAddressAddress1() + "\n" + mStore.getStoreAddressPostalCode() + " " + mStore.getStoreAddressCity());

            // Makes the header, store name, slot, service type, minimum order, hours title and
            // choose button visible.
            initVisibleLayout(true);

        }
    }

    private void initVisibleLayout(boolean visible) {
        if (!visible) {
            mHeaderLayout.setVisibility(View.GONE);
            mLayoutStoreName.setVisibility(View.GONE);
            mLayoutNextSlot.setVisibility(View.GONE);
            mLayoutTypeRetrait.setVisibility(View.GONE);
            mLayoutMinOrder.setVisibility(View.GONE);
            mTxtTilteHoraires.setVisibility(View.GONE);
            mButtonSelectedStore.setVisibility(View.GONE);
        } else {
            mHeaderLayout.setVisibility(View.VISIBLE);
            mLayoutStoreName.setVisibility(View.VISIBLE);
            mLayoutNextSlot.setVisibility(View.VISIBLE);
            mLayoutTypeRetrait.setVisibility(View.VISIBLE);
            mLayoutMinOrder.setVisibility(View.VISIBLE);
            mTxtTilteHoraires.setVisibility(View.VISIBLE);
            mButtonSelectedStore.setVisibility(View.VISIBLE);
        }
    }

    private void setMinimumOrder(SLStore mStore) {
        // Produces "<sl_text_min_order> <amount> euros".
        mStoreMinimumOrder.setText(getResources().getString(R.string.sl_text_min_order) + " " + mStore.getMinOrderAmount() + " euros");
    }

    private void setOpenHours(SLStore mStore) {

        Map<String, String> openingHours = mStore.getOpeningHours();
        if (openingHours != null && openingHours.size() > 0) {
            StringBuilder openingHoursStr = new StringBuilder();

            // Reads the keys openingDay1 to openingDay3, each paired with openingHour of the same
            // number, and skips any day that is missing or empty. For example, openingDay1 = "Mon"
            // with openingHour1 = "8-20" adds the line "Mon 8-20\n".
            for (int i = 1; i < 4; i++) {
                String value = openingHours.get("openingDay" + i);
                if (value != null && value.length() > 0) {
                    openingHoursStr.append(value).append(" ").append(openingHours.get("openingHour" + i)).append("\n");
                }
            }

            mStoreHoraires.setText(openingHoursStr);
        } else {
            mStoreHoraires.setText("");
        }
    }

    private void setDistance(SLStore mStore, String distance) {
        // The store's own distance string is used first. Otherwise the passed distance is shown
        // with dots turned into commas, so "2.5" becomes "<label> 2,5 km". The value "0,0" hides
        // the view.
        if(mStore.getDistanceString() != ""){
            mTextDistance.setText(getResources().getString(R.string.sl_text_distance) + " "
                    + mStore.getDistanceString() + " km");
            mTextDistance.setVisibility(View.VISIBLE);
        }
        else if (!distance.equals("0,0")) {
            mTextDistance.setText(getResources().getString(R.string.sl_text_distance) + " " + distance.replace(".", ",") + " km");
            mTextDistance.setVisibility(View.VISIBLE);
        } else {
            mTextDistance.setVisibility(View.GONE);
        }
    }

    private void setPhone(SLStore mStore) {


        // The whole phone number is coloured blue and underlined, so the color span runs from 0 to
        // the length of the text.
        SpannableString spanPhone = new SpannableString(mStore.getPhone());
        spanPhone.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mf_storelocator_txt_color_blue)), 0, mStore.getPhone().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPhone.setSpan(new UnderlineSpan(), 0, spanPhone.length(), 0);

        mStorePhone.setText(spanPhone);
    }

    private void setService(SLStore mStore) {

        // A label that contains the sl_text_type_retrait_pieton text gets the pieton icon, and one
        // exactly equal to sl_text_type_retrait_casier gets the casier icon. Anything else,
        // including an empty label, gets the voiture icon.
        if ((!TextUtils.isEmpty(mStore.getServiceLabel()) && mStore.getServiceLabel().contains(getResources().getString(R.string.sl_text_type_retrait_pieton)))) {
            mImgTypeRetrait.setImageResource(R.mipmap.ico_pieton_gris);
        } else if ((!TextUtils.isEmpty(mStore.getServiceLabel())) && mStore.getServiceLabel().equals(getResources().getString(R.string.sl_text_type_retrait_casier))) {
            mImgTypeRetrait.setImageResource(R.mipmap.ico_casier_gris);
        } else {
            mImgTypeRetrait.setImageResource(R.mipmap.ico_voiture_gris);
        }
    }

    private void setTxtTypeRetrait(SLStore mStore) {

        // An empty label falls back to the sl_text_type_retrait_voiture string, which matches the
        // default icon chosen in setService.
        if (TextUtils.isEmpty(mStore.getServiceLabel())) {
            mTextTypeRetrait.setText(R.string.sl_text_type_retrait_voiture);
        } else {
            mTextTypeRetrait.setText(mStore.getServiceLabel());
        }
    }

    private void setImageViewLogo(SLStore slStore) {
        // The logo resource is chosen from the store's format by the helper.
        mImgIcoStore.setImageResource(DEStoreLocatorUtils.getResssourceImage(slStore.getFormat(), false));
    }

    private void setStoreOpen(SLStore mStore) {

        // A store that is not new hides every state view. A new store shows the state layout with
        // only the new-store text, and mLayoutStoreClose keeps its previous visibility.
        if (!DEStoreLocatorUtils.checkIfStoreIsNew(mStore.getOpeningDate())) {
            mLayoutEtatStore.setVisibility(View.GONE);
            mLayoutStoreClose.setVisibility(View.GONE);
            mTextEtatStoreProch.setVisibility(View.GONE);
            mTextEtatStoreNew.setVisibility(View.GONE);

        } else {
            mLayoutEtatStore.setVisibility(View.VISIBLE);
            mTextEtatStoreProch.setVisibility(View.GONE);
            mTextEtatStoreNew.setVisibility(View.VISIBLE);
        }

        /**
         *  Hide the header when neither the distance nor the store state is shown
         */
        if( mTextDistance.getVisibility()== View.GONE && mLayoutEtatStore.getVisibility()== View.GONE ){
            mHeaderLayout.setVisibility(View.GONE);
        }

    }

    /**
     * View Map.
     */

    /**
     * Set up fragment map if needs.
     */
    private void setUpMapIfNeeded(Location searchLocation, boolean isResultNearestStore) {

        // Both values are stored in fields, because onMapReady runs later and cannot receive them
        // as arguments.
        mSearchLocation = searchLocation;
        mIsResultNearestStore = isResultNearestStore;

        if (this.mShopsMap == null) {
            // The first call only requests the map, and onMapReady completes the setup. Once the
            // map exists, it is redrawn here directly with the same steps.
            mMapFragment.getMapAsync(this);
        } else {
            /**
             *Added for permission in run time
             */
            if (DEStoreLocatorUtils.manageLocationPermission(getApplicationContext(), this)) {
                // The my-location layer is turned on only when the helper reports the location
                // permission as granted.
                mShopsMap.setMyLocationEnabled(true);
            }
            mShopsMap.getUiSettings().setZoomControlsEnabled(false);
            // clear removes the previous markers before the current results are drawn.
            mShopsMap.clear();
            if (mResults == null || mResults.size() < 1) {
                MarkerUtils.getInstance().showDefaultLocation(mShopsMap);
            }
            setUpMapMarkers(mSearchLocation, mIsResultNearestStore);
        }
    }

    private void setUpMapMarkers(Location searchLocation, boolean isResultNearestStore) {
        // alreadyInitialize becomes true only when at least one marker was placed, so an empty
        // marker set lets the next results try again. The progress bar is hidden in both cases.
        mMarkerInfo = MarkerUtils.getInstance().getMarkers(mShopsMap, this, mResults);
        if (!mMarkerInfo.isEmpty()) {
            buildInfowindow();
            setZoom(searchLocation, isResultNearestStore);
            alreadyInitialize = true;

        }
        hideProgress();

    }

    /**
     * setZoom.
     */
    private void setZoom(Location searchLocation, boolean isResultNearestStore) {

        int countStore = 0;
        double distance = 0;
        double radius = 0;
        LatLng firstLatLng = null;
        SLStore firstshop = null;
        Set set;


        // The loop below follows the order returned by sortByValues, and its first entry becomes
        // firstshop.
        mMarkerInfo = DEStoreLocatorUtils.sortByValues(mMarkerInfo);


        if (mMarkerInfo != null && mMarkerInfo.size() > 0) {

            set = mMarkerInfo.entrySet();
            Iterator i = set.iterator();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // When a search location exists, it stays the centre for every store. Otherwise the
            // centre is taken from the markers, as the comment inside the loop describes.
            if(searchLocation != null){
                firstLatLng = new LatLng(searchLocation.getLatitude(),
                        searchLocation.getLongitude());
            }


            while (i.hasNext()) {
                final Map.Entry pair = (Map.Entry) i.next();
                countStore++;
                final SLStore shop = (SLStore) pair.getValue();
                if (countStore == 1) {
                    firstshop = (SLStore) pair.getValue();
                }
                // distance starts at the first store's distance. Each store at or below it becomes
                // the new smallest distance. With no search location, the centre becomes the last
                // marker that passed this test.
                if (distance == 0) {
                    distance = shop.getDistance();
                }
                if (shop.getDistance() <= distance) {
                    distance = shop.getDistance();
                    if(searchLocation == null) {
                        firstLatLng = ((Marker) (pair.getKey())).getPosition();
                    }
                }
                // Each pass adds the centre and the first store's mirror image through that
                // centre. For example, centre (48.0, 2.0) and first store (48.2, 2.3) give (47.8,
                // 1.7), which keeps the centre in the middle of the box.
                builder.include(firstLatLng);
                LatLng otherSidePos = new LatLng(2 * firstLatLng.latitude - firstshop.getLocationLat(), 2 * firstLatLng.longitude - firstshop.getLocationLong());
                builder.include(otherSidePos);

                // Only the first five stores extend the bounds, and radius keeps the largest
                // distance among them. For example, distances 1.2, 3.4 and 2.0 give 3.4, which is
                // passed on as 3400.
                if (countStore <= 5) {
                    builder.include(new LatLng(shop.getLocationLat(), shop
                            .getLocationLong()));


                    if (radius == 0 || radius < shop.getDistance()) {
                        radius = shop.getDistance();
                    }
                }

            }


            // The radius is set before the camera moves, because the animation's onFinish reads it
            // back from the presenter.
            mPresenter.setRadius(radius * 1000);
            setCameraUpdateFactory(searchLocation, isResultNearestStore, firstshop, builder);
        }
    }

    private void setCameraUpdateFactory(Location searchLocation, boolean isResultNearestStore, SLStore firstshop, LatLngBounds.Builder builder) {
        LatLngBounds bounds = null;
        try {
            CameraUpdate cu;

            // For a nearest-store result, the bounds are only the first store and its mirror
            // through the search location. This path needs both searchLocation and firstshop to be
            // non-null.
            if(isResultNearestStore){

                    LatLng latFirstShop = new LatLng(firstshop.getLocationLat(),
                            firstshop.getLocationLong());
                    LatLng latSearchLocation = new LatLng(searchLocation.getLatitude(),
                            searchLocation.getLongitude());

                    LatLng otherSidePos = new LatLng(2*latSearchLocation.latitude - latFirstShop.latitude, 2*latSearchLocation.longitude - latFirstShop.longitude);
                    bounds = new LatLngBounds.Builder()
                            .include(latFirstShop)
                            .include(otherSidePos)
                            .build();

                // Keeps 150 pixels of padding between the bounds and the edges of the map view.
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            }
            else{

                bounds = builder.build();

                cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            }
            animateCameraZoom(cu);
        }catch (IllegalStateException e){

            if(e != null) {
                LogUtils.log(LogUtils.Type.e, "setZoom", "IllegalStateException " + e.getMessage());
            }

            /**
             * Contains the whole map view.
             */
            View mapView =  findViewById(R.id.mapContainerLayout);

            // newLatLngBounds without a size throws IllegalStateException if the map has not been
            // laid out yet. The retry passes the container's current width and height explicitly.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, mapView.getWidth(), mapView.getHeight(), 150);

            animateCameraZoom(cu);
        }
    }

    private void animateCameraZoom(CameraUpdate cu) {
        // After the 1000 ms fit animation, a second animation zooms to the presenter's level for
        // the map height, but only when the radius is positive. A cancelled animation skips that
        // zoom.
        mShopsMap.animateCamera(cu, 1000, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                if (mPresenter.getRadius() > 0) {
                    CameraUpdate cu = CameraUpdateFactory.zoomTo(mPresenter.getZoomLevel(mMapLayout.getHeight()));
                    mShopsMap.animateCamera(cu, 1000,null);
            }}

            @Override
            public void onCancel() {

            }

        });
    }

    /**
     * Info windows shop details.
     */
    private void buildInfowindow() {

        mShopsMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // The previously opened marker and its store are remembered so their normal pin can be
            // restored when another marker is tapped.
            Marker lastMarker = null;
            SLStore lastStore = null;

            /**
             * The callback to render the info window content
             *
             * @param marker
             */
            @Override
            public View getInfoContents(Marker marker) {

                final SLStore shopDetails = MarkerUtils.getInstance().getShopData(marker);

                if (lastMarker != null && lastStore != null) {
                    // Restores the previous marker's small pin before the new marker gets the big
                    // pin.
                    lastMarker.setIcon(DEStoreLocatorUtils.initPinMarker(lastStore));
                }

                lastMarker = marker;
                lastStore = shopDetails;

                marker.setIcon(DEStoreLocatorUtils.initBigPinMarker(shopDetails));

                // A plain post, not a sticky one, so only subscribers registered at this moment
                // receive the store and its distance string.
                TabStoreLocatorListeEvent event = new TabStoreLocatorListeEvent(TabStoreLocatorListeEvent.Type.goToMoreDetail);
                event.setArguments(shopDetails.getDistanceString());
                event.setmStore(shopDetails);
                EventBus.getDefault().post(event);


                // getInfoWindow returns null, so the map asks getInfoContents, and a null here
                // makes the map draw its default window.
                return null;
            }

            /**
             * The callback to render the info window container
             *
             * @param marker
             */
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }
        });


    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Once the map is stored, later calls to setUpMapIfNeeded take the direct redraw path.
        mShopsMap = googleMap;

        /**
         *Added for permission in run time
         */
        if(DEStoreLocatorUtils.manageLocationPermission(getApplicationContext(),this)) {
            mShopsMap.setMyLocationEnabled(true);
        }
        mShopsMap.getUiSettings().setZoomControlsEnabled(false);
        mShopsMap.clear();
        if (mResults == null || mResults.size() < 1) {
            MarkerUtils.getInstance().showDefaultLocation(mShopsMap);
        }
        // Uses the search location and nearest-store flag that setUpMapIfNeeded stored before
        // requesting the map.
        setUpMapMarkers(mSearchLocation, mIsResultNearestStore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 0 with RESULT_OK and non-null data, and returns to the home
        // activity with a null "storeSelected" extra.
        if (requestCode == REQUEST_CONNECTION_SIGN_IN && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("storeSelected", null);
            Intent intent = new Intent (this, TabDEMasterActivity.class);
            // CLEAR_TOP removes any activities above an existing home instance, so the home screen
            // comes back instead of being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    private void loadSuggestionFragment() {

        // Each call replaces the container's fragment with a new one built from the current search
        // text and suggestion map.
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        DEStoreLocatorSuggestionFragment fragment = new DEStoreLocatorSuggestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchText", getValueEditTextSearch());
        bundle.putSerializable("listStore", mListDataSuggestion);
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container_suggestion, fragment);
        ft.commit();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit allows the presenter to send a new suggestion request.
        mPresenter.setCanSendRequestSuggestion(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Emptying the field drops the suggestions and hides their container without involving the
        // presenter. Any other text is passed to the presenter's suggestion runnable.
        if (s.length() <= 0) {
            mListDataSuggestion = null;
            mFragmentSuggestion.setVisibility(View.GONE);
        } else {
            mPresenter.afterTextChangedLaunchRunnableSuggestion(s.toString());
        }
    }


}
