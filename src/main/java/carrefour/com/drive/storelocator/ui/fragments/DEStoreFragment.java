/*
 * Shows one store that arrives in the fragment arguments: its name with the brand icon, address,
 * opening hours, minimum order and service label, above an embedded map that carries its marker.
 * onCreateView binds the views, underlines the call label, attaches the map fragment and reads the
 * arguments, then onStart fills the text views. The map is configured only once getMapAsync
 * delivers a GoogleMap, which leads through setUpMapIfNeeded and setUpMapMarkers to setZoom.
 * Changing store opens StoreLocatorActivity directly, unless the basket flag is set, in which case
 * a confirmation dialog comes first. onDestroyView releases the map, its listener and the bound
 * views.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorDetailView;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorActivity;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.MarkerUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.LogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DEStoreFragment extends Fragment implements IDEStoreLocatorDetailView,
        GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Log tag used by showAlertGeolocalisationInactif and callMyStore.
     */
    private static final String TAG = DEStoreFragment.class.getSimpleName();
    /** Représente le magasin courant de l'utilisateur. */
    protected SLStore mStore;
    /** Représente la liste des markers de la map. */
    protected HashMap<Marker,SLStore> mMarkerInfo;
    /** Représente le mapFragment pour l'affichage. */
    protected SupportMapFragment mMapFragment;
    /** Représente la vue principale. */
    protected View mRootView;
    /** Représente le version de l'api. */
    protected int mCurrentapiVersion;
    /** Représente la flag de vérification du l'initialisation de la map. */
    protected boolean onMapFragmentViewReady = false;
    /** Représente le boolean qui permet de vérifier si l'utilisateur a du contenu dans son panier. */
    protected boolean mHasBasket;
    /** Représente la maps pour l'affichage. */
    protected GoogleMap mShopsMap;
    /**
     * May be null because the layout can omit txt_bouton_call; the binder looks it up as an
     * optional view.
     */
    @Nullable
    @Bind(R.id.txt_bouton_call)
    DETextView mCallStore;
    @Bind(R.id.storelocator_txt_minimum_commande)
    DETextView mMinComande;
    @Bind(R.id.service_label_txt)
    DETextView mServiceLabelTxt;
    @Bind(R.id.storelocator_txt_store)
    DETextView mStoreName;
    @Bind(R.id.storelocator_store_address)
    DETextView mStoreAddress;
    @Bind(R.id.storelocatore_store_horaires)
    DETextView mStoreHoraires;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent; the fragment manager attaches the returned view
        // itself.
        mRootView = inflater.inflate(R.layout.store_fragment, null);
        // Binding must come before initUI, because initUI reads mCallStore.
        ButterKnife.bind(this,mRootView);
        // Kept so that verifyPermissionAndActivationLocalisation can choose the runtime-permission
        // check on API 23 and above.
        mCurrentapiVersion = Build.VERSION.SDK_INT;
        initUI();
        // Loads mStore and mHasBasket from the arguments; showDetailCurrentStore in onStart and
        // the map setup both read them.
        setUpData();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills the views from mStore each time the fragment starts, and always ends by hiding
        // the progress bar.
        showDetailCurrentStore();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the markers and detaches this fragment as the my-location listener before
        // dropping the map reference.
        if (mShopsMap != null) {
            mShopsMap.clear();
            mShopsMap.setOnMyLocationButtonClickListener(null);
            mShopsMap = null;
        }
        if(mMapFragment != null){
            // Forwards the teardown to the child map fragment and drops the reference; initMap
            // finds or creates it again on the next onCreateView.
            mMapFragment.onDestroyView();
            mMapFragment = null;
        }
        unbindViewsAndListeners();
    }

    /**
     * Cette méthode est appellée dans {@link #onDestroyView()} et permet de
     * unbind les vues de cette classe.
     */
    protected void unbindViewsAndListeners() {
        // Sets the bound view fields back to null; subclasses that override this should call
        // through to it.
        ButterKnife.unbind(this);
    }

    /**
     * Initialisation de l'interface de l'utilisateur.
     */
    public void initUI(){
        // Wraps the label text from the layout in an UnderlineSpan that covers its whole length,
        // so it reads like a link.
        SpannableString span = new SpannableString(mCallStore.getText());
        span.setSpan(new UnderlineSpan(), 0, span.length(), 0);
        mCallStore.setText(span);
        initMap();
    }

    /**
     * Méthode permet d'initialiser la maps fragement.
     */
    public void initMap() {
        // Uses the child fragment manager, so the map fragment lives and dies inside this
        // fragment.
        FragmentManager fm = getChildFragmentManager();
        // Reuses a map fragment that was already added under the tag "mapFragment", for example
        // one restored after recreation, instead of adding a second one.
        mMapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (mMapFragment == null) {
            mMapFragment = new SupportMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.mapContainerLayout, mMapFragment, "mapFragment");
            ft.commit();
            // Runs the add immediately, so the map fragment is attached before getMapAsync is
            // called on it.
            fm.executePendingTransactions();
        }

        // The GoogleMap arrives later through this callback; until then mShopsMap stays null, and
        // the map methods check for that.
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                DEStoreFragment.this.mShopsMap = googleMap;
                DEStoreFragment.this.setUpMapIfNeeded();
            }
        });
    }

    /**
     * Affiche la barre de progression.
     */
    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Cache la barre de progression.
     */
    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Affiche un message d'erreur de géocodage.
     */
    @Override
    public void displayGeoCoderError(String localizedTitle) {
        // A long snackbar anchored on the root view shows the title that the caller passes in.
        Snackbar snackbar = Snackbar
                .make(mRootView, localizedTitle, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Setter des données.
     */
    @Override
    public void setUpData() {
        // The fragment must be created with an arguments bundle, otherwise getArguments() is null.
        // A missing "storeSelected" leaves mStore null, and a missing "hasBasket" reads as false.
        mStore = (SLStore) this.getArguments().getSerializable("storeSelected");
        mHasBasket = this.getArguments().getBoolean("hasBasket");
    }

    /**
     * Méthode permettant d'afficher les onformations du magasin selectionné.
     */
    @Override
    public void showDetailCurrentStore() {
        // Without a store, only the progress bar is hidden and the views keep their layout text.
        if(mStore != null) {
            setMinimumOrder(mStore);
            setImageViewLogo();
            mStoreName.setText(mStore.getName());
            setAddress();
            setOpenHours();
        }

        hideProgress();
    }

    /**
     * Affiche une alerte en cas de changement de magasin pour l'utilisateur.
     */
    protected void showAlertChangeStore(){
        // The dialog cannot be cancelled: "yes" opens the store locator, and "no" only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.sl_change_store_alerte)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sl_text_bouton_oui),
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        goToStoreLocatorView();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.sl_text_bouton_non),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Redirection vers la vue du module StoreLocator.
     */
    protected void goToStoreLocatorView(){
        Intent intent;
        // The bundle carries the current city, the postal code and ChangeStore=true.
        Bundle bundle = initBundle();
        // After the activity is launched, an analytics interaction is sent with category
        // infosretrait, action changestore and the store name as label.
        intent = new Intent(getActivity(),StoreLocatorActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Tag on change store
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.infosretrait.toString()
                , DriveTagCommanderConfig.Event_Action.changestore.toString()
                , mStore.getName(), null, null, null, null);
    }

    /**
     * Vérifie si le permission de localisation est appliqué
     */
    protected void verifyPermissionAndActivationLocalisation(){
        // The location manager is consulted only below API 23.
        LocationManager locManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        if (mCurrentapiVersion >= 23) {
            if (!DEStoreLocatorUtils.checkPermissionLocalisationMarshmallow(getActivity(), getResources().getString(R.string.permission_map_advert))) {

            }
        } else {
            // Below API 23, the alert offering the location settings appears only when the GPS
            // provider is off.
            if (!locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showAlertGeolocalisationInactif();
            }
        }
    }

    /**
     * Affichage et setter pour le model de reponse dans la vuew.
     */
    protected void setOpenHours(){
        // Hours are expected under the keys openingDay1..3 and openingHour1..3; a null or empty
        // map clears the text.
        Map<String,String> openingHours =  mStore.getOpeningHours();
        if( openingHours != null && openingHours.size() > 0){
            StringBuilder openingHoursStr = new StringBuilder();
            // Covers i = 1 to 3 and adds a line only for a day with a non-empty value. For
            // example, openingDay1="Mon-Fri" with openingHour1="9h-20h" and an empty openingDay2
            // gives "Mon-Fri 9h-20h\n".
            for(int i=1;i<4;i++){
                String value = openingHours.get("openingDay"+i);
                if(value != null && value.length() > 0){
                    openingHoursStr.append(value).append(" ").append(openingHours.get("openingHour"+i)).append("\n");
                }

            }
            mStoreHoraires.setText(openingHoursStr);

        }else {
            mStoreHoraires.setText("");
        }
    }

    /**
     * Affichage du montant minimum de commande et du type de service.
     */
    protected void setMinimumOrder(SLStore store){
        String textService;
        // TextUtils.isEmpty treats null and "" alike, and both fall back to the default service
        // label resource.
        if (TextUtils.isEmpty(store.getServiceLabel())) {
            textService = getResources().getString(R.string.sl_text_type_retrait_voiture);
        } else {
            textService = store.getServiceLabel();
        }
        // Produces the min-order label, a space, the amount, then " €". The amount is read from
        // mStore while the service label comes from the parameter; the only caller passes mStore.
        mMinComande.setText(getResources().getString(R.string.sl_text_min_order) + " "+
                mStore.getMinOrderAmount()+ " €");
        mServiceLabelTxt.setText(textService);

    }

    /**
     * Setter de l'adress d'un magasin.
     */
    protected void setAddress(){
        // Format is "address1 postalCode city", each part joined by a single space.
        mStoreAddress.setText(mStore.getStoreAddressAddress1() + " " + mStore.getStoreAddressPostalCode() + " "+ mStore.getStoreAddressCity());
    }

    /**
     * Setter de logo d'enseigne d'un magasin.
     */
    protected void setImageViewLogo(){
        // Places the brand icon, chosen by the store format, to the left of the name; a 0 leaves
        // the other three sides without a drawable.
        mStoreName.setCompoundDrawablesWithIntrinsicBounds(DEStoreLocatorUtils.getResssourceImage(mStore.getFormat(), false), 0, 0, 0);
    }

    /**
     * Méthode ayant pour permet de formuler le bundle pour la redirection de la vue.
     * @return Retourne le bundle contenat les informations sur le magasin de l'utilisateur.
     */
    protected Bundle initBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("storeCity",mStore.getStoreAddressCity());
        bundle.putString("storePostalCode",mStore.getStoreAddressPostalCode());
        bundle.putBoolean("ChangeStore",true);
        return bundle;
    }

    /**
     * Clic event sur "changer de magasin".
     * @param view
     */
    @OnClick(R.id.storelocator_txt_link_change_store_lyt)
    public void onChangeStore(View view){
        // The confirmation dialog is shown only when the arguments reported a basket; otherwise
        // the locator opens at once.
        if(mHasBasket)showAlertChangeStore();
        else goToStoreLocatorView();
    }

    @OnClick(R.id.store_y_aller_txt)
    public void gotToMyStore(View view){
        // Builds the same address string as setAddress. A "geo:0,0?q=" URI asks a maps application
        // to search that text rather than fixed coordinates.
        String addresseStore = mStore.getStoreAddressAddress1() + " " + mStore.getStoreAddressPostalCode() + " "+ mStore.getStoreAddressCity();
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + addresseStore);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // Once the maps application is launched, a gostore interaction is tagged with the store
        // name as action and again in the sixth parameter.
        startActivity(mapIntent);

        // Tag on Go to the store
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.gostore.toString()
                , mStore.getName()
                , null, null, null, mStore.getName(), null);

    }

    @Nullable
    @OnClick(R.id.txt_bouton_call)
    public void callStore(View view) {
        // Only delegates to callMyStore, which asks for confirmation before dialling.
        callMyStore();
    }

    /**
     * Méthode permettant d'initialiser la GoogleMap si et seulement si elle non initialisée.
     */
    protected void setUpMapIfNeeded() {
        // Enables all gestures, turns on the my-location layer only when the permission utility
        // returns true, moves to a default location when there is no store, and then places the
        // markers.
        if ((mShopsMap != null)) {
            mShopsMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {

                }
            });
            // This fragment handles the my-location button through onMyLocationButtonClick.
            mShopsMap.setOnMyLocationButtonClickListener(this);
            if (mShopsMap != null) {
                mShopsMap.getUiSettings().setAllGesturesEnabled(true);
                if (DEStoreLocatorUtils.manageLocationPermission(getActivity().getApplicationContext(), getActivity())) {
                    mShopsMap.setMyLocationEnabled(true);
                }
                if(mStore == null){
                    MarkerUtils.getInstance().showDefaultLocation(mShopsMap);
                }
                setUpMapMarkers();
            }
        }
    }

    /**
     * Setter des markers sur la carte.
     */
    protected void setUpMapMarkers() {
        if (mShopsMap != null) {
            // Clearing first means that repeated calls do not stack up duplicate markers.
            mShopsMap.getUiSettings().setZoomControlsEnabled(false);

            mShopsMap.clear();
            // The map returned pairs each marker with its store. Bounds and zoom are applied only
            // when it is non-empty, so with no markers the camera stays where it was.
            mMarkerInfo = MarkerUtils.getInstance().getMarkers(mShopsMap, getActivity(), mStore);

            if (mMarkerInfo != null && mMarkerInfo.size() > 0) {
                onMapFragmentViewReady = true;
                setBounds();
                setZoom();
            }
        }
    }

    /**
     * Modification des bornes de la carte.
     */
    protected void setBounds() {
        // Shows the "map unavailable" snackbar only while onMapFragmentViewReady is false.
        if (!onMapFragmentViewReady) {
            Snackbar snackbar = Snackbar
                    .make(mRootView, "Carte non disponible.", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Affecte le zoom de la carte.
     */
    protected void setZoom() {
        if (mMarkerInfo != null && mMarkerInfo.size() > 0) {
            // The loop visits every entry, and firstLatLng ends up holding the position of the
            // entry visited last; with a single store marker, that is the store's position.
            LatLng firstLatLng = null;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator<Map.Entry<Marker, SLStore>> it = mMarkerInfo.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Marker, SLStore> pair = it.next();
                firstLatLng = pair.getKey().getPosition();
            }
            try {
                // Centres on that position at zoom level 15. An IllegalArgumentException is
                // swallowed and leaves the camera unchanged.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(firstLatLng, 15);
                mShopsMap.moveCamera(cu);
            } catch (IllegalArgumentException ex) {
            }
        }
    }

    /**
     * Affiche une alerte lorsque la géolocalisation est inactive.
     */
    protected void showAlertGeolocalisationInactif() {
        LogUtils.log(LogUtils.Type.v, TAG, "STORE FRAGMENT");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be cancelled: "yes" opens the system location settings, and "no"
        // closes it.
        builder.setMessage(getResources().getString(R.string.sl_text_alert_geolocalisation)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sl_text_bouton_oui),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DEStoreFragment.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
        builder.setNegativeButton(getResources().getString(R.string.sl_text_bouton_non),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks for confirmation before calling. On "yes", ACTION_DIAL opens the dialer with "tel:"
     * plus the store phone filled in, without placing the call. The texts come from the activity's
     * resources.
     */
    private void callMyStore() {

        AlertDialog.Builder myDialog = new AlertDialog.Builder(getActivity());
        final CharSequence title = getActivity().getResources().getText(R.string.sl_text_dialog_call_store_title);
        final CharSequence message = getActivity().getResources().getText(R.string.sl_text_dialog_call_store_message);
        final CharSequence positiveBtn = getActivity().getResources().getText(R.string.sl_text_bouton_oui);
        final CharSequence negativeBtn = getActivity().getResources().getText(R.string.sl_text_bouton_annuler);
        myDialog.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.log(LogUtils.Type.v, TAG, "phoneDriveOkBtnClick()");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStore.getPhone()));
                startActivity(intent);
            }
        });
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The callstore interaction is tagged as soon as the dialog is shown, whichever button is
        // then pressed.
        myDialog.show();
        // Tag on call store
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.callstore.toString()
                , mStore.getName()
                , null, null, null, mStore.getName(), null);
    }

    /**
     * Clic event sur MyLocationButton.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        verifyPermissionAndActivationLocalisation();
        // Returning false lets the map still run its default move to the user's location after the
        // check.
        return false;
    }
}
