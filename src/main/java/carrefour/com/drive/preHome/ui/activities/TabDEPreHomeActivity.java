/*
 * Runs the pre-home search screen, where the user types a city or store or asks for geolocation
 * and then picks a suggestion. The activity is a passive view: it forwards lifecycle calls and
 * user input to the presenter, and the presenter calls back through the view interface to update
 * the UI or navigate. Text edits go through the TextWatcher methods to request suggestions,
 * `showResult` fills the list, and item clicks go back to the presenter. The presenter then calls
 * the navigation methods, which start the map or linked-store screens or post a sticky EventBus
 * event. The presenter's own onCreate waits until location permission is granted. `mSearchText`
 * and the saved state are shared between these steps.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.preHome.presentation.presenters.TabDEPreHomePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.TabIDEPreHomePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.TabIDEPreHomeView;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorLinkedStoreActivity;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorMapActivity;
import carrefour.com.drive.storelocator.ui.adapters.DEStoreLocatorSuggestionAdapter;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionCityCustomView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSuggestionStoreCustomView;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import com.cysanex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabDEPreHomeActivity extends Activity implements TabIDEPreHomeView, TextWatcher, AdapterView.OnItemClickListener {

    public static final String TAG = TabDEPreHomeActivity.class.getSimpleName();
    /******* views ********/
    /**
     * The main root {@link View}
     */
    @Bind(R.id.mf_pre_home_root_view)
    View mRootView;

    /**
     * ProgressBar shown while the address is being fetched
     */
    @Bind(R.id.mf_pre_home_progress_bar)
    ProgressBar mProgressBar;

    /**
     * TextView used to display the current address
     */
    @Bind(R.id.mf_pre_home_city_edt)
    DEEditText mCurrentAddressEdt;

    /**
     * TextView used to start fetch Location
     */
    @Bind(R.id.mf_pre_home_geloc_txt)
    DETextView mFetchAddressTxt;
    /**
     * The ListView displaying the suggestions
     */
    @Bind(R.id.layout_result_store_locator_suggestion_list_view)
    ListView mListView;
    /**
     * The Cross head button
     */
    @Bind(R.id.mf_storelocator_city_clear_img_btn)
    ImageView mCrossBar;
    /**
     * The search loop icon
     */
    @Bind(R.id.mf_storelocator_city_loop_img_btn)
    ImageView mLoop;

    /**
     * The background image
     */
    @Bind(R.id.storelocator_background_img)
    ImageView mImgBg;

    /******* presenter ********/
    /**
     * {TabIDEPreHomePresenter} Presenter handling the interaction between the view and the model
     **/
    protected TabIDEPreHomePresenter mPresenter;

    /**
     * Adapter used to populate the suggestions list
     */
    private DEStoreLocatorSuggestionAdapter mAdapter;

    /**
     * Last search text: set by the presenter through setmSearchText and by the Enter key, and
     * cleared by the cross button. It is handed to the suggestion adapter and back to the
     * presenter on item clicks.
     */
    private String mSearchText;

    /*
    * saved instance state
    * */
    private Bundle msavedInstanceState;


    /**
     * SDK level recorded by checkPermission and compared against Marshmallow there.
     */
    private int currentapiVersion;

    /**
     * Request code matched in onActivityResult for the sign-in result.
     */
    private static final int REQUEST_CONNECTION_SIGN_IN = 0;

    /********* activity life cycle **********/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view
        setContentView(R.layout.tab_mf_pre_home_activity);
        // Binding must come before setUpBackgroundImage and initUI, which both use bound views.
        // The presenter must exist before checkPermission, which may call its onCreate.
        ButterKnife.bind(this);
        setUpBackgroundImage();
        // for presenter
        msavedInstanceState = savedInstanceState;
        // Create the presenter
        mPresenter = new TabDEPreHomePresenter(this, this);
        //check permission
        checkPermission(savedInstanceState);
        // init User Interface
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These forwards run whether or not the presenter's onCreate has happened yet, since that
        // call waits for the location permission.
        mPresenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    /********  getters and setters  ************/
    @Override
    public String getValueEditTextSearch() {
        return mCurrentAddressEdt.getText().toString();
    }

    @Override
    public void setmSearchText(String search) {
        mSearchText = search;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void cleanAllValueAndHide() {
        // Setting empty text fires afterTextChanged with length 0, which hides the suggestion
        // list; the cross icon is then swapped back for the search loop.
        mCurrentAddressEdt.setText("");
        mCrossBar.setVisibility(View.GONE);
        mLoop.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToHome() {
        Intent intent = new Intent(this, TabDEMasterActivity.class);
        startActivity(intent);
        // Finishing removes the pre-home screen, so Back from home does not return here.
        finish();
    }

    @Override
    public void goToLinkedStoreView(ArrayList<SLLinkedStorePojo> linkedStore, String firstStoreFormat, String firstStoreName) {
        Bundle bundle = new Bundle();
        Intent intentLinkedStore = new Intent(this, TabStoreLocatorLinkedStoreActivity.class);
        // The list can be put as a Serializable because ArrayList is serializable. This activity
        // is not finished, so Back from the linked-store screen returns here.
        bundle.putSerializable("mStoreRef",linkedStore);
        bundle.putString("storeFormat",firstStoreFormat);
        bundle.putString("storeName",firstStoreName);
        intentLinkedStore.putExtras(bundle);
        startActivity(intentLinkedStore);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /********* click **************/

    @OnClick(R.id.mf_pre_home_geloc_txt)
    public void fetchAddressTxtHandler(View view) {
        // The address is fetched only when the permission check returns true; otherwise nothing is
        // fetched on this tap.
        if (DEStoreLocatorUtils.checkPermissionLocalisationMarshmallow(this, getResources().getString(R.string.permission_map_advert))) {
            mPresenter.fetchCurrentCity();
        }
    }

    /********* interface methods **************/
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The presenter writes its state into the bundle before super adds the view hierarchy
        // state.
        mPresenter.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void updateUI(Boolean isAddressRequested) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        if (isAddressRequested) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Disabling the geolocation text while a request is running keeps a second fetch from
            // starting.
            mFetchAddressTxt.setEnabled(false);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            mFetchAddressTxt.setEnabled(true);
        }
    }


    @Override
    public void showResultGeolocalisation(String addressOutput) {
        // The spinner is hidden even when no address came back. Only a non-empty address opens the
        // map, with the same address as city and search text and isGeolocalise true.
        mProgressBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(addressOutput)) {
            mCurrentAddressEdt.setText(addressOutput);
            // Find a Store by Geoloc
            Bundle bundle = new Bundle();
            bundle.putString("storeCity", addressOutput);
            bundle.putString("searchText", addressOutput);
            bundle.putBoolean("isGeolocalise", true);

            Intent intentListeActivity = new Intent(this, TabStoreLocatorMapActivity.class);
            intentListeActivity.putExtras(bundle);
            startActivity(intentListeActivity);
        }
    }

    @Override
    public void displayAddressOutput(final String addressOutput) {
        if (!TextUtils.isEmpty(addressOutput)) {
            mCurrentAddressEdt.setText(addressOutput);
            // The soft keyboard is requested 100 ms later through the field's own posting, not
            // straight after setText; an empty address leaves the field untouched.
            mCurrentAddressEdt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager keyboard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    keyboard.showSoftInput(mCurrentAddressEdt, 0);
                }
            }, 100);
        }
    }

    @Override
    public void showError(String localizedTitle) {
        Snackbar.make(mRootView, localizedTitle, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void buildAlertMessageNoLocationService() {
        // The dialog cannot be dismissed by Back or an outside tap, so the user must choose. The
        // positive choice opens the system location settings without closing this screen, and the
        // negative one only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Remove spinner when server response
     */
    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.INVISIBLE);
    }


    @Override
    public void hideKeybord() {
        DEStoreLocatorUtils.hideKeyboardByActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECTION_SIGN_IN:
                // Only an OK result carrying data leaves the screen. The home activity then starts
                // with NEW_TASK and CLEAR_TOP, so any activities above an existing home instance
                // are cleared.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    finish();
                    Intent homeIntent = new Intent(this, TabDEMasterActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void showResult(HashMap<Integer, List<SLStore>> suggestionMap) {
        // The outer scroll view jumps to the bottom so the suggestion list comes into view.
        ScrollView sv = (ScrollView) findViewById(R.id.pre_home_scroll);
        sv.fullScroll(View.FOCUS_DOWN);
        // The list sits inside a scroll view. On finger down, the parents are told not to
        // intercept, so the list scrolls itself; on finger up, interception is allowed again.
        // Returning true after passing the event to the list consumes it.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });
        // An empty map hides the list and detaches the adapter. The adapter is created once and
        // later reattached before getting new data, because other handlers set the list's adapter
        // to null.
        if (suggestionMap.size() > 0) {

            if (mAdapter == null) {
                mAdapter = new DEStoreLocatorSuggestionAdapter(suggestionMap, mSearchText);
                mListView.setAdapter(mAdapter);
            } else {
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged(suggestionMap, mSearchText);
            }
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            mListView.setAdapter(null);
        }
        // Focus returns to the search field so the user can keep typing after results arrive.
        mCurrentAddressEdt.setCursorVisible(true);
        mCurrentAddressEdt.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SLStore store = (SLStore) parent.getItemAtPosition(position);
        // Store rows trigger a detail request only in the first two positions. For example, a
        // store row at position 1 calls getStoreDetail with its ref, while a store row at position
        // 3 does nothing. City rows at any position go to onItemClicked with true and the current
        // search text.
        if (position < 2 && view instanceof StoreLocatorSuggestionStoreCustomView) {
            mPresenter.getStoreDetail(store.getRef());
        } else if (view instanceof StoreLocatorSuggestionCityCustomView) {
            mPresenter.onItemClicked(store, true, mSearchText);
        }
    }

    @Override
    public void onStoreClickedGoToSlotView(SLStore store) {
        MFStoreEvent event;
        // A store with more than one linked ref sends a linked-store event carrying the refs,
        // format and name. Every other case, including a null store, sends a store-selected event
        // with that store. Posting it sticky lets a subscriber that registers later still receive
        // it.
        if (store != null && store.getLinkedStoreRefs() != null && store.getLinkedStoreRefs().size() > 1) {
            event = new MFStoreEvent(MFStoreEvent.Type.mfGoToLinkedStore);
            event.setArguments(store.getLinkedStoreRefs(), store.getFormat(), store.getName());
        } else {
            event = new MFStoreEvent(MFStoreEvent.Type.mfStoreSelected);
            event.setmStore(store);
        }
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public void onStoreClickedGoToStoreListeView(SLStore store, String mSearchText) {
        Bundle bundle = new Bundle();
        bundle.putString("mStoreRef", store.getRef());
        bundle.putString("storeName", store.getName());
        // The city goes through the cleaning utility before being used for the GPS search. The
        // search text is the method parameter, not the field of the same name.
        bundle.putString("storeCity", DEStoreLocatorUtils.cleantCityBeforeGPSSearch(store.getStoreAddressCity()));
        bundle.putString("searchText", mSearchText);
        bundle.putString("storePostalCode", store.getStoreAddressPostalCode());
        bundle.putBoolean("isGeolocalise", false);
        bundle.putBoolean("isInitGpsSearch", true);

        Intent intentListeActivity = new Intent(this, TabStoreLocatorMapActivity.class);
        intentListeActivity.putExtras(bundle);
        startActivity(intentListeActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Codes 1 and 2 are handled the same way. A grant runs the presenter's onCreate with
            // the state saved in onCreate. A denial, including an empty result array from a
            // cancelled request, hides the spinner and shows a Snackbar whose Ok action asks again
            // for fine location under code 1.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    this.mPresenter.onCreate(msavedInstanceState);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    final Activity activity = (Activity) this;
                    View.OnClickListener myOnlyhandler = new View.OnClickListener() {
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1);
                        }
                    };
                    Snackbar.make(mRootView, getResources().getString(R.string.permission_map_advert), Snackbar.LENGTH_LONG).setAction("Ok", myOnlyhandler).show();
                }
                break;
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    this.mPresenter.onCreate(msavedInstanceState);
                } else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    final Activity activity = (Activity) this;
                    View.OnClickListener myOnlyhandler = new View.OnClickListener() {
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1);
                        }
                    };
                    Snackbar.make(mRootView, getResources().getString(R.string.permission_map_advert), Snackbar.LENGTH_LONG).setAction("Ok", myOnlyhandler).show();
                }
                break;
        }
    }

    /******* handler user events ********/

    /**
     * Not used
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Called to notify the need to send a new request for suggestions when text in searchField has been updated
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit before afterTextChanged, so the presenter is marked ready to send a
        // suggestion request for the new text.
        this.mPresenter.setCanSendRequestSuggestion(true);
    }

    /**
     * After onTextChanged we get the value to launch Runnable calling webservices
     *
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides and detaches the list without involving the presenter; any non-empty
        // text is passed in full to start the suggestion request.
        if (s.length() <= 0) {
            this.mListView.setVisibility(View.GONE);
            mListView.setAdapter(null);
        } else {
            this.mPresenter.afterTextChangedLaunchRunnableSuggestion(s.toString());
        }
    }

    /**
     * click on button Clear the view
     */
    @OnClick(R.id.mf_storelocator_city_clear_img_btn)
    public void onCrossBtnClicked() {
        // With no presenter, the click does nothing, and the search text is kept.
        if (mPresenter != null) {
            mSearchText = "";
            mPresenter.onCrossClick();
        }
    }

    /**
     * methods for permission in marshmallow
     */
    private void checkPermission(Bundle savedInstanceState) {
        currentapiVersion = Build.VERSION.SDK_INT;
        // Before Marshmallow, location permission is granted at install, so the presenter starts
        // at once. From Marshmallow on, it starts here only if the check passes; otherwise it
        // waits for onRequestPermissionsResult.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            if (DEStoreLocatorUtils.checkPermissionLocalisationMarshmallow(this, getResources().getString(R.string.permission_map_advert))) {
                this.mPresenter.onCreate(savedInstanceState);
            }
        } else {
            this.mPresenter.onCreate(savedInstanceState);
        }
    }

    /**
     * Init User Interface
     */
    private void initUI() {
        this.mCurrentAddressEdt.addTextChangedListener(this);
        // Any touch on the field hides and detaches the suggestions and shows the cross instead of
        // the loop. Returning false lets the field still handle the touch for cursor placement and
        // the keyboard.
        this.mCurrentAddressEdt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mCurrentAddressEdt.setCursorVisible(true);
                mListView.setVisibility(View.GONE);
                mListView.setAdapter(null);
                mCrossBar.setVisibility(View.VISIBLE);
                mLoop.setVisibility(View.GONE);
                return false;
            }
        });

        this.mCurrentAddressEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Enter on key down uses the typed text as both city and search text and opens
                    // the map with isGeolocalise false. Returning true consumes the key; the
                    // key-up and all other keys return false.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        mSearchText = mCurrentAddressEdt.getText().toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("storeCity", mSearchText);
                        bundle.putString("searchText", mSearchText);
                        bundle.putBoolean("isGeolocalise", false);

                        Intent intentListeActivity = new Intent(getApplicationContext(), TabStoreLocatorMapActivity.class);
                        intentListeActivity.putExtras(bundle);
                        startActivity(intentListeActivity);
                        return true;
                    }
                }
                return false;
            }

        });

        // Suggestion taps are routed to this activity's onItemClick.
        this.mListView.setOnItemClickListener(this);
    }

    /**
     * set up the background image
     */
    private void setUpBackgroundImage() {
        // Loads the tablet background drawable, given as a URI string, into the bound background
        // view without caching; it needs binding done first.
        ImageUtils.loadImageWithoutCache(this, Utils.resIdToStringUri(this, R.drawable.tab_background), mImgBg);
    }

}
