/*
 * Pre-home screen where the user either geolocates or types an address to reach the store locator,
 * or signs in. onCreate binds the views and creates a DEPreHomePresenter with this Activity as its
 * view, then forwards each lifecycle call to it. The presenter reports back through the
 * IDEPreHomeView methods: progress state, the resolved address and error or settings dialogs. A
 * resolved address or a tap on the address field opens StoreLocatorActivity with the text as
 * extras. Sign-in runs as a result-returning Activity, and permission answers replay the
 * presenter's onCreate with the first saved Bundle.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.preHome.presentation.presenters.DEPreHomePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPreHomePresenter;
import carrefour.com.drive.preHome.presentation.views_interfaces.IDEPreHomeView;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorActivity;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.utils.LogUtils;

public class DEPreHomeActivity extends Activity implements IDEPreHomeView, View.OnClickListener {

    public static final String TAG = DEPreHomeActivity.class.getSimpleName();
    protected IDEPreHomePresenter mDEPreHomePresenter;
    /**
     * Serves both as the request code for the sign-in Activity and as its "workflow_step" extra;
     * onActivityResult matches on this same value.
     */
    private static final int REQUEST_CONNECTION_SIGN_IN = 0;

    // geolocalisation
    @Bind(R.id.mf_pre_home_root_view)
    View mRootView;
    /**
     * The bound fields are package-visible rather than private because the generated binder
     * assigns them directly.
     */
    @Bind(R.id.mf_pre_home_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.mf_pre_home_city_edt)
    DEEditText mCurrentAddressEdt;
    @Bind(R.id.mf_pre_home_geloc_txt)
    DETextView mFetchAddressTxt;

    /**
     * Read from SDK_INT in onCreate; at 23 or above, fetchAddressTxtHandler takes the
     * runtime-permission path instead of checking the GPS provider.
     */
    private int mCurrentapiVersion;
    /**
     * Kept so that onRequestPermissionsResult can rerun the presenter's onCreate with the same
     * Bundle the Activity was created with.
     */
    private Bundle msavedInstanceState;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, which needs these ids; bind runs before the
        // presenter exists, so any callback into this view during the presenter's onCreate finds
        // the fields set.
        setContentView(R.layout.mf_pre_home_activity);
        ButterKnife.bind(this); // prévoir une méthode @Override unbind si utilisation
        msavedInstanceState = savedInstanceState;
        mDEPreHomePresenter = new DEPreHomePresenter(this, this);

        mCurrentapiVersion = android.os.Build.VERSION.SDK_INT;

        mDEPreHomePresenter.onCreate(savedInstanceState);
        // Taps on the address field go to onClick below, which opens the store locator instead of
        // editing here.
        mCurrentAddressEdt.setOnClickListener(this);

    }

    /**
     * Called when the Activity becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDEPreHomePresenter.onResume();
    }

    /**
     * Called when the Activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mDEPreHomePresenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPreHomePresenter.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mDEPreHomePresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // The presenter writes its state into the same Bundle the framework saves and later passes
        // back to onCreate.
        mDEPreHomePresenter.onSaveInstanceState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Unboxes the Boolean, so the argument must not be null. While a lookup runs, the fetch
     * control is disabled to stop a second request, and it is enabled again when the lookup ends.
     */
    @Override
    public void updateUI(final Boolean isAddressRequested) {
    /*
     * If the user has clicked the "Fetch Address" button,
     * enable the location information in the text view,
     * and make the progress bar visible if the Geocoder service is running.
     * Otherwise, make the progress bar invisible.
     */
        if (isAddressRequested) {
            mProgressBar.setVisibility(View.VISIBLE);
            mFetchAddressTxt.setEnabled(false);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mFetchAddressTxt.setEnabled(true);
        }

    }

    @Override
    public void showResultGeolocalisation(final String addressOutput) {
        // Progress is hidden even when no address came back; a null or empty result changes
        // nothing else.
        mProgressBar.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(addressOutput)) {
            mCurrentAddressEdt.setText(addressOutput);

            // The address is sent both as "storeCity" and "searchText", with "isGeolocalise" true;
            // for "Lyon", the locator receives "Lyon" twice plus the true flag.
            Bundle bundle = new Bundle();
            bundle.putString("storeCity", addressOutput);
            bundle.putString("searchText", addressOutput);
            bundle.putBoolean("isGeolocalise", true);
            final Intent intentListeActivity = new Intent(this, StoreLocatorActivity.class);
            intentListeActivity.putExtras(bundle);
            startActivity(intentListeActivity);
        }

    }

    @Override
    public void displayAddressOutput(final String addressOutput) {
        // Unlike showResultGeolocalisation, this fills the field without navigating, then opens
        // the soft keyboard.
        if (!TextUtils.isEmpty(addressOutput)) {
            mCurrentAddressEdt.setText(addressOutput);
            //On ouvre le clavier
            mCurrentAddressEdt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager keyboard = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    keyboard.showSoftInput(mCurrentAddressEdt, 0);
                }
            }, 100);
        }
    }

    @Override
    public void buildAlertMessageNoSettingsConfigured() {
        // Not cancelable, so the user must pick a button; the positive one opens the system
        // developer settings in a new task.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.prehome_disable_no_keep_activity))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.prehome_activate_localisation_service_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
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
    public void goToHome() {

    }

    @Override
    public void displayGeoCoderError(final String message) {
        // Anchored to the root view, so the message shows at the bottom of the whole screen.
        Snackbar.make(mRootView, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void buildAlertMessageNoLocationService() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The positive button opens the system location source settings; the negative one only
        // closes the dialog.
        builder.setMessage(getString(R.string.prehome_activate_localisation_service_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.prehome_activate_localisation_service_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        final Intent gpsOptionsIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(gpsOptionsIntent);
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
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the sign-in request code is handled; other request codes do nothing here.
        switch (requestCode) {
            case REQUEST_CONNECTION_SIGN_IN:
                // A successful sign-in with returned data replaces this screen with
                // DEMasterActivity; a cancel or null data leaves the pre-home screen as is.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // finish only schedules this Activity's destruction, so the home Activity
                    // below is still started.
                    finish();

                    final Intent homeIntent = new Intent(DEPreHomeActivity.this, DEMasterActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        // The keyboard is hidden before leaving so it does not stay open over the store locator.
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mCurrentAddressEdt.getWindowToken(), 0);
        // go to StoreListeActivity

        final Intent storelocator = new Intent(this, StoreLocatorActivity.class);
        final Bundle bundle = new Bundle();
        // searchText is sent only when the field holds text.
        if (mCurrentAddressEdt.getText().toString() != null && !mCurrentAddressEdt.getText().toString().equals("")) {
            bundle.putString("searchText", mCurrentAddressEdt.getText().toString());
        }
        storelocator.putExtras(bundle);
        startActivity(storelocator);
    }

    /**
     * The annotation is what ButterKnife's binder reads; the binder is what attaches the click
     * listener.
     */
    @OnClick(R.id.mf_pre_home_geloc_txt)
    public void fetchAddressTxtHandler(View v) {
        //Géolocalisation
        //Affichage d'un dialog si la géolocalisation n'est pas activée sur l'appareil
        final  LocationManager loManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // From API 23, location access needs a runtime permission; the helper returns whether it
        // is granted, and when it is not, nothing more happens here. The GPS provider state is
        // checked only below 23.
        if(mCurrentapiVersion >= 23){
            final boolean iFLocP = DEStoreLocatorUtils.checkPermissionLocalisationMarshmallow(this, getResources().getString(R.string.permission_map_advert));
            if(iFLocP){
                mDEPreHomePresenter.fetchCurrentCity();
            }
        }else{
            // Below 23, a disabled GPS provider shows the dialog that leads to location settings
            // instead of starting a lookup that cannot succeed.
            if (!loManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showAlertGeolocalisationInactif();
            } else {
                mDEPreHomePresenter.fetchCurrentCity();
            }
        }

    }

    @OnClick(R.id.mf_pre_home_connect_txt)
    public void handleConnexion(final View v) {
        // The extras enable the sign-up link, set the subtitle and pass workflow step 0, the same
        // value used as the request code.
        final Intent connexionIntent = new Intent(this, DEConnectionMainActivity.class);

        final Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putString("connection_display_sub_title",
                this.getString(R.string.connection_sign_in_sub_title_txt));
        bundle.putInt("workflow_step", REQUEST_CONNECTION_SIGN_IN);

        connexionIntent.putExtras(bundle);

        // Started for a result so that onActivityResult can replace this screen once sign-in
        // succeeds.
        startActivityForResult(connexionIntent, REQUEST_CONNECTION_SIGN_IN);
    }

    /**
     * Uses the framework AlertDialog, not the support one used elsewhere, and cannot be cancelled
     * by tapping outside. "Yes" opens location source settings and "No" closes it.
     */
    private void showAlertGeolocalisationInactif() {
        LogUtils.log(LogUtils.Type.v, TAG, "STORE HOME");
        final android.app.AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(this);
        localBuilder.setMessage(getResources().getString(R.string.sl_text_alert_geolocalisation)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sl_text_bouton_oui), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int i) {

                        startActivity(new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        localBuilder.setNegativeButton(getResources().getString(R.string.sl_text_bouton_non),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        android.app.AlertDialog alert = localBuilder.create();
        alert.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request codes 1 and 2 are handled the same way; any other code is ignored.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //rappeler le setup
                    mDEPreHomePresenter.onCreate(msavedInstanceState);
                } else {

                    // On refusal, the progress bar is hidden because no lookup will finish, and a
                    // Snackbar offers to ask again.
                    mProgressBar.setVisibility(View.GONE);

                    final Activity activity = this;
                    final View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The retry asks for fine location with code 1, so its answer comes
                            // back into this same case.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1);
                        }
                    };
                    Snackbar.make(mRootView, getResources().getString(R.string.permission_map_advert), Snackbar.LENGTH_LONG).setAction("Ok", listener).show();
                }
                return;
            }

            case 2: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // A grant reruns the presenter's setup with the saved Bundle, as in case 1.
                    mDEPreHomePresenter.onCreate(msavedInstanceState);
                } else {

                    mProgressBar.setVisibility(View.GONE);

                    final Activity activity = this;
                    final View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // Even after a code-2 request, the retry uses code 1; case 1 handles
                            // the answer in the same way.
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1);
                        }
                    };
                    Snackbar.make(mRootView, getResources().getString(R.string.permission_map_advert), Snackbar.LENGTH_LONG).setAction("Ok", listener).show();
                }
                return;
            }
        }
    }
}
