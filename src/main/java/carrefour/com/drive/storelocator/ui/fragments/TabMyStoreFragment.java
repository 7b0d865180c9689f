/*
 * Shows the detail of the current store: pickup type, phone, map and the booked or next available
 * pickup slot. It also lets the user change store, book a slot or get directions. Arguments are
 * read into fields before the UI is built, then a presenter drives the slot flow by calling back
 * into the view methods. Slot results are grouped by day into maps that feed a date and time
 * picker dialog, and choosing a time saves it through the presenter and rewrites the slot text.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.storelocator.presentation.presenters.TabStoreLocatorMyStorePresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotView;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorMapActivity;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.ui.custom_views.TabStoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.ui.interfaces.IDEStoreLocatorMyStoreView;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.DEStoreLocatorDatePickerCustomUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.google.android.gms.maps.GoogleMap;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Fragement, showing detail of the current store
 */
public class TabMyStoreFragment extends DEStoreFragment
        implements IDEStoreLocatorMyStoreView, IDEStoreLocatorSlotView, GoogleMap.OnMyLocationButtonClickListener {

    /**
     * Request code matched in onActivityResult to reopen the slot picker after a successful sign
     * in.
     */
    public static final int REQUEST_CONNECTION_SIGN_IN_FOR_SLOT = 12;

    @Bind(R.id.link_change_slot) DETextView mLinkChangeSlot;
    @Bind(R.id.storelocator_txt_slot_detail) DETextView mSlotValue;
    @Bind(R.id.storelocatore_txt_type_retrait) DETextView mTypeRetrait;
    @Bind(R.id.storelocatore_img_ico_type_retrait) ImageView mImgTypeRetrait;
    @Bind(R.id.storelocatore_store_telephone) DETextView mPhoneTextView;
    @Bind(R.id.titleSlot) DETextView mTitleSlot;

    /**
     * Slots grouped per day label; it stays null until the first showSlotResult, and goToPicker
     * checks for that before showing the picker.
     */
    private HashMap<String, List<SlotItem>> mSlotsMap;
    /**
     * Index-to-day-label map derived from mSlotsMap; its values become the picker's date entries.
     */
    private HashMap<Integer, String> mDateSlotsMap;
    /**
     * Rebuilt on each showSlotResult, so a new picker replaces the previous one each time slots
     * arrive.
     */
    private TabStoreLocatorSlotDatePickerCustom mDatePickerCustom = null;
    /**
     * Set from the "isBookSlot" argument; it opens the picker once when the first slot list
     * arrives, then is cleared.
     */
    private boolean mShowPicker = false;
    private TabStoreLocatorMyStorePresenter mPresenter;
    private SlotItem mSlot;
    /**
     * The true default is overwritten in setUpData, where getBoolean yields false if "isFromMenu"
     * is absent.
     */
    private boolean mFromMenu = true;

    /**
     * {@inheritDoc}
     */
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        mRootView = inflater.inflate(R.layout.tab_my_store_fragment, null);
        //Bind views and listeners
        ButterKnife.bind(this, mRootView);

        mCurrentapiVersion = Build.VERSION.SDK_INT;

        // setUpData must run before initUI, which reads mStore for the phone number.
        setUpData();
        initUI();
        // The presenter is created after initUI, so nothing in initUI may call it; onStart,
        // onResume and onPause rely on it being set here.
        mPresenter = new TabStoreLocatorMyStorePresenter(getActivity(), this);

        return mRootView;
    }

    @Override protected void unbindViewsAndListeners() {
        ButterKnife.unbind(this);
    }

    @Override public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override public void onStart() {
        super.onStart();
        mPresenter.onStart();
        // Refreshes the store detail every time the fragment starts again.
        showDetailCurrentStore();
    }

    @Override public void showDetailCurrentStore() {
        // The icon and pickup text are only set when a store was passed in the arguments.
        if (mStore != null) {
            setService(mStore);
            setTxtTypeRetrait(mStore);
        }
        super.showDetailCurrentStore();
    }

    @Override public void setUpData() {
        mStore = (SLStore) getArguments().getSerializable("storeSelected");
        mSlot = (SlotItem) getArguments().getSerializable("slotelected");
        // A missing boolean argument reads as false.
        mShowPicker = getArguments().getBoolean("isBookSlot");
        mFromMenu = getArguments().getBoolean("isFromMenu");
    }

    @Override public void initUI() {
        // Kept disabled until showSlotResult has built the picker, so the link can't be clicked
        // before slots exist.
        mLinkChangeSlot.setEnabled(false);
        if (mStore != null && mStore.getPhone() != null) {
            SpannableString span1 = new SpannableString(mStore.getPhone());
            // Underlines the whole number; without a phone the view keeps its layout visibility.
            span1.setSpan(new UnderlineSpan(), 0, span1.length(), 0);
            mPhoneTextView.setVisibility(View.VISIBLE);
            mPhoneTextView.setText(span1);
        }

        initMap();
    }

    @Override public void initUI(SLStore store) {
        //Do nothing
    }

    /**
     * Title and link text depend on whether a slot is booked. The slot line shows the given slot's
     * start date, or a default text when the slot is null or its start date is empty or
     * unparseable.
     */
    @Override public void showDetailCurrentSlot(boolean isBooked, SlotItem mLastSlot) {
        if (!isBooked) {
            mTitleSlot.setText(getString(R.string.sl_text_drawer_no_slot));
            mLinkChangeSlot.setText(getString(R.string.sl_tablet_link_reserver_slot));
        } else {
            mTitleSlot.setText(getString(R.string.sl_tablet_title2_my_store));
            mLinkChangeSlot.setText(getString(R.string.sl_tablet_link_change_slot));
        }
        if (mLastSlot == null || mLastSlot.getDateBegin().equals("")) {
            mSlotValue.setText(getString(R.string.sl_tablet_slot_value_my_store));
        } else {
            try {
                Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mLastSlot.getDateBegin());
                mSlotValue.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
            } catch (ParseException e) {
                mSlotValue.setText(getString(R.string.sl_tablet_slot_value_my_store));
            }
        }
    }

    @Override public void setEnableEditTextSlot(boolean enableEditTextSlot) {
        //Do nothing
    }

    /**
     * Matches the showProgress in onDelivarySlotSelected by hiding it, then redisplays the slot
     * held in mSlot.
     */
    @Override public void goToHome() {
        hideProgress();
        mPresenter.showDetailCurrentSlot(mSlot);
    }

    /**
     * Displays the first slot, then groups the filtered slots by day, rebuilds the picker and
     * preselects a time; an empty list fails at get(0).
     */
    @Override public void showSlotResult(List<SlotItem> listSlot) {
        mPresenter.showDetailCurrentSlot(listSlot.get(0));
        List<SlotItem> listSlotFilter = DEStoreLocatorUtils.filterListSlot(listSlot);
        mSlotsMap = DEStoreLocatorDatePickerCustomUtils.transform(listSlotFilter);
        mDateSlotsMap = DEStoreLocatorDatePickerCustomUtils.transformDateSlot(mSlotsMap);
        initPicker();
        // Keeps the picker's time position while it still exists in the current day; for example,
        // position 3 on a day with two slots falls back to slot 0.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        if (mDatePickerCustom.getCurrentTimeSlotPos() >= timeSlot.size()) {
            mDatePickerCustom.setSelectedTimeSlot(0);
            mSlot = timeSlot.get(0);
        } else {
            mSlot = mDatePickerCustom.getSelectedTimeSlot();
        }
        // Cleared before opening, so later slot results don't reopen the picker.
        if (mShowPicker) {
            mShowPicker = false;
            goToPicker();
        }
        mLinkChangeSlot.setEnabled(true);
    }

    protected void goToStoreLocatorView() {
        Bundle bundle = initBundle();
        Intent changePDVIntent;
        changePDVIntent = new Intent(getActivity(), TabStoreLocatorMapActivity.class);
        changePDVIntent.putExtras(bundle);
        startActivity(changePDVIntent);
        // Tracks the store change with the current store name as label.
        TagManager.getInstance()
                .sendInteractionVariables(DriveTagCommanderConfig.Event_Category.infosretrait.toString(),
                        DriveTagCommanderConfig.Event_Action.changestore.toString(), mStore.getName(), null,
                        null, mStore.getName(), null);
    }

    protected void setService(SLStore store) {
        // The walking check uses contains while the locker check needs an exact match, and walking
        // is tested first; an empty label or any other value shows the car icon.
        if (!TextUtils.isEmpty(store.getServiceLabel()) && store.getServiceLabel()
                .contains(getResources().getString(R.string.sl_text_type_retrait_pieton))) {
            mImgTypeRetrait.setImageResource(R.mipmap.ico_pieton_gris);
        } else if (!TextUtils.isEmpty(store.getServiceLabel()) && store.getServiceLabel()
                .equals(getResources().getString(R.string.sl_text_type_retrait_casier))) {
            mImgTypeRetrait.setImageResource(R.mipmap.ico_casier_gris);
        } else {
            mImgTypeRetrait.setImageResource(R.mipmap.ico_voiture_gris);
        }
    }

    private void setTxtTypeRetrait(SLStore store) {
        // An empty or null label falls back to the car pickup text.
        if (TextUtils.isEmpty(store.getServiceLabel())) {
            mTypeRetrait.setText(R.string.sl_text_type_retrait_voiture);
        } else {
            mTypeRetrait.setText(store.getServiceLabel());
        }
    }

    @Override @OnClick(R.id.store_y_aller_txt) public void gotToMyStore(View view) {
        String addresseStore = mStore.getStoreAddressAddress1()
                + " "
                + mStore.getStoreAddressPostalCode()
                + " "
                + mStore.getStoreAddressCity();
        // Hands the address to any app handling geo URIs; 0,0 with a q query asks for a search on
        // the address rather than fixed coordinates.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + addresseStore));
        startActivity(mapIntent);

        TagManager.getInstance()
                .sendInteractionVariables(DriveTagCommanderConfig.Event_Category.gostore.toString(),
                        mStore.getName(), null, null, null, mStore.getName(), null);
    }

    @Override @OnClick(R.id.storelocator_txt_link_change_store_lyt) public void onChangeStore(View view) {
        // With a basket, the user is asked to confirm first; otherwise the map activity opens
        // directly.
        if (mHasBasket) {
            showAlertChangeStore();
        } else {
            goToStoreLocatorView();
        }
    }

    @OnClick(R.id.link_change_slot) public void onChangeSlot(View view) {
        mPresenter.onBookClicked();
    }

    @Override public boolean onMyLocationButtonClick() {

        verifyPermissionAndActivationLocalisation();

        // Returning false lets the map also run its default behaviour of centering on the user's
        // location.
        return false;
    }

    private void initPicker() {
        // dateTimeListener is a field initialised with the instance, so it already exists at this
        // constructor call.
        mDatePickerCustom = new TabStoreLocatorSlotDatePickerCustom(getActivity(), dateTimeListener,
                mStore.getName());
        // Date labels are added in the HashMap's key iteration order.
        Set<Integer> dateSlotsKey = mDateSlotsMap.keySet();
        List<String> dateSlot = new ArrayList<>();
        for (Integer key : dateSlotsKey) {
            dateSlot.add(mDateSlotsMap.get(key));
        }
        mDatePickerCustom.setDateAdapter(dateSlot.toArray(new String[dateSlot.size()]));
        // The time list starts with the day currently selected by the new picker.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        mDatePickerCustom.setTimeAdapter(timeSlot);
    }

    /**
     * Uses the same fallback to the first slot as showSlotResult, then writes the chosen slot's
     * start date into the slot text.
     */
    private void updateSelectedSlot() {
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        if (mDatePickerCustom.getCurrentTimeSlotPos() >= timeSlot.size()) {
            mDatePickerCustom.setSelectedTimeSlot(0);
            mSlot = timeSlot.get(0);
        } else {
            mSlot = mDatePickerCustom.getSelectedTimeSlot();
        }

        try {
            Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mSlot.getDateBegin());
            mSlotValue.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
        } catch (ParseException e) {
            // Keep the current text when the slot date can't be parsed
        }
    }

    @Override public void goToPicker() {
        // Without slot data the picker has not been built, so nothing is shown.
        if (mSlotsMap != null) {
            mDatePickerCustom.show();
        }
    }

    @Override public void goToLogInView(int requestCode) {
        Intent connexionIntent = new Intent(getActivity(), TabDEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("connection_display_sign_uplink", true);
        bundle.putString("connection_display_sub_title",
                getString(R.string.connection_sign_in_sub_title_txt));
        bundle.putInt("workflow_step", 0);
        connexionIntent.putExtras(bundle);
        // The sign-in screen opens with its sign-up link and sub-title shown at workflow step 0;
        // its result comes back through onActivityResult with the given code.
        startActivityForResult(connexionIntent, requestCode);
    }

    private StoreLocatorSlotDatePickerCustom.DateTimeListener dateTimeListener =
            new StoreLocatorSlotDatePickerCustom.DateTimeListener() {
                // Changing the day swaps the time list to that day's slots.
                @Override public void onDateSelected() {
                    List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
                    mDatePickerCustom.setTimeAdapter(timeSlot);
                }

                // Progress is shown before the save and stays until goToHome hides it.
                @Override public void onDelivarySlotSelected(SlotItem slot) {
                    showProgress();
                    mSlot = slot;
                    mPresenter.saveSlotSelected(mSlot);
                    updateSelectedSlot();
                }
            };

    @Override public void showError(String error) {
        Snackbar.make(mRootView, error, Snackbar.LENGTH_LONG).show();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled sign in, leaves the screen unchanged.
        if (requestCode == REQUEST_CONNECTION_SIGN_IN_FOR_SLOT) {
            if (resultCode == Activity.RESULT_OK) {
                goToPicker();
            }
        }
    }
}
