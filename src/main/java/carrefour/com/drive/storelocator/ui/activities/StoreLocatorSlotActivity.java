/*
 * Screen where the user picks a slot for the chosen store. StoreLocatorPresenterSlot drives it
 * through IDEStoreLocatorSlotView: initUI fills the header, the progress calls toggle the spinner,
 * showSlotResult loads slots, showError shows a Snackbar and goToHome confirms and leaves.
 * showSlotResult filters the slots, groups them by date into mSlotsMap and mDateSlotsMap and feeds
 * them to a StoreLocatorSlotDatePickerCustom. Picker callbacks update mSelectedSlot and the text
 * in the slot field. The reserve button sends mSelectedSlot, or else the presenter's current slot,
 * back to the presenter. mSlotsMap stays null until the first result, and the picker must exist
 * before updateSelectedSlot runs.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.storelocator.presentation.presenters.StoreLocatorPresenterSlot;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotPresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.DEStoreLocatorDatePickerCustomUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class StoreLocatorSlotActivity extends Activity implements IDEStoreLocatorSlotView{

    /**
     * Tag for the log entries written when a slot date fails to parse.
     */
    private final static String TAG = StoreLocatorSlotActivity.class.getSimpleName();
    @Bind(R.id.storelocator_txt_store_name)
    DETextView mStoreName;
    @Bind(R.id.storelocator_txt_link_change_store)
    DETextView mLinkChangeStore;
    @Bind(R.id.storelocator_edt_creneau)
    DEEditText mEditTextSlot;
    @Bind(R.id.storelocator_txt_link)
    DETextView mLinkPasserEtape;
    @Bind(R.id.storelocatore_layout_bouton_cancel_slot)
    DETextView mBtCancelSlot;
    @Bind(R.id.storelocator_img_logo_drive)
    ImageView mImgIcoStore;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.storelocatore_layout_bouton_reserve_slot)
    RelativeLayout mBtSaveSlot;
    @Bind(R.id.slot_root)
    View mRootView;
    private IDEStoreLocatorSlotPresenter mPresenter;
    /**
     * Stays null until the first initPicker, and a new picker is built on every initPicker call.
     */
    private StoreLocatorSlotDatePickerCustom mDatePickerCustom = null;
    /**
     * Time slots grouped under the date key that getCurrentDateItem returns. The map is null until
     * showSlotResult, and that null keeps showSlotPicker from doing anything.
     */
    private HashMap<String, List<SlotItem>> mSlotsMap;
    /**
     * Maps integer keys to date labels, built from mSlotsMap; its values become the picker's list
     * of dates.
     */
    private HashMap<Integer, String> mDateSlotsMap;
    /**
     * Read from the "isFromMenu" extra in initUI, false when the extra is absent.
     */
    private boolean mFromMenu;
    /**
     * Selected slot
     */
    private SlotItem mSelectedSlot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelocator_slot_activity);
        ButterKnife.bind(this);
        // The presenter gets the base context and this view; savedInstanceState is null on the
        // first creation.
        mPresenter = new StoreLocatorPresenterSlot(getBaseContext(),this);
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void initUI(SLStore store){
        // Disable click on EditText
        setEnableEditTextSlot(false);

        mFromMenu = getIntent().getBooleanExtra("isFromMenu", false);

        // In change mode (extra "isChancgeSlot" true) the change-store and skip links are hidden
        // and Cancel is shown; otherwise both link texts are underlined along their whole length.
        if(getIsChange()){
            mLinkChangeStore.setVisibility(View.GONE);
            mLinkPasserEtape.setVisibility(View.GONE);
            mBtCancelSlot.setVisibility(View.VISIBLE);
        } else{
            SpannableString span1 = new SpannableString(mLinkChangeStore.getText());
            span1.setSpan(new UnderlineSpan(), 0, span1.length(), 0);
            mLinkChangeStore.setText(span1);
            SpannableString span2 = new SpannableString(mLinkPasserEtape.getText());
            span2.setSpan(new UnderlineSpan(), 0, span2.length(), 0);
            mLinkPasserEtape.setText(span2);
        }
        mStoreName.setText(store.getName());
        setImageViewLogo(store);
        // Reserving stays disabled until slots arrive in showSlotResult.
        btSaveSlotEnable(false);
    }

    @Override
    public void goToHome(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setMessage(getResources().getString(R.string.message_slot_book))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // Activity.finishAffinity exists from Jelly Bean; older devices use the
                        // ActivityCompat version.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            ActivityCompat.finishAffinity(StoreLocatorSlotActivity.this);
                        } else {
                            finishAffinity();
                        }
                        Intent intent = new Intent(StoreLocatorSlotActivity.this, DEMasterActivity.class);
                        // Home opens in a new, cleared task, and the FROM_SLOT extra tells it
                        // where the user came from.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("FROM_SLOT", true);
                        startActivity(intent);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void showProgress(){
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress(){
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSlotResult(List<SlotItem> listSlot){
        // get(0) becomes the default current slot when there is none yet; an empty list leaves it
        // unset.
        if (mPresenter.getCurrentSlot() == null && !listSlot.isEmpty()) {
            mPresenter.setmCurrentSlot(listSlot.get(0));
        }
        // The order matters: mDateSlotsMap is built from mSlotsMap, and initPicker must run before
        // updateSelectedSlot, which reads the picker.
        List<SlotItem> listSlotFilter = DEStoreLocatorUtils.filterListSlot(listSlot);
        mSlotsMap = DEStoreLocatorDatePickerCustomUtils.transform(listSlotFilter);
        mDateSlotsMap = DEStoreLocatorDatePickerCustomUtils.transformDateSlot(mSlotsMap);
        initPicker();
        updateSelectedSlot();
        // Enable button save slot
        btSaveSlotEnable(true);
        hideProgress();
    }

    @Override
    public void showError(String error){
        // The Snackbar is anchored on the root view and shown for the long duration.
        Snackbar.make(mRootView, error, Snackbar.LENGTH_LONG).show();
    }

    private void setImageViewLogo(SLStore selectedStore){
        mImgIcoStore.setImageResource(DEStoreLocatorUtils.getResssourceImage(selectedStore.getFormat(), true));
    }

    private void btSaveSlotEnable(boolean enable){
        // Only enabling sets a background; disabling changes the enabled state only.
        mBtSaveSlot.setEnabled(enable);
        if(enable){
            mBtSaveSlot.setBackgroundResource(R.drawable.home_view_item_bg);
        }
    }

    /**
     * Update UI Slot selected
     */
    private void updateSelectedSlot() {
        // When the picker's current date item has no slots in mSlotsMap, nothing is selected.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        if (timeSlot == null || timeSlot.isEmpty()) {
            return;
        }
        // get selected item
        if (mDatePickerCustom.getCurrentTimeSlotPos() >=  timeSlot.size()) {
            mDatePickerCustom.setSelectedTimeSlot(0);
            mSelectedSlot = timeSlot.get(0);
        } else if (mPresenter.getCurrentSlot() != null && TextUtils.isEmpty(mPresenter.getCurrentSlot().getDateBegin())) {
            mSelectedSlot = mDatePickerCustom.getSelectedTimeSlot();
        }

        Date dateBegin;
        // With nothing selected, the field shows the presenter's current slot; otherwise it shows
        // the selected slot. A parse failure is logged and the text is left as it was.
        if (mSelectedSlot == null && !TextUtils.isEmpty(mPresenter.getCurrentSlot().getDateBegin())) {
            try {
                dateBegin = DEStoreLocatorUtils.parseStringToDate(mPresenter.getCurrentSlot().getDateBegin());
                mEditTextSlot.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
            } catch (ParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                }
            }
        } else {
            try {
                // Donner la date formatée
                dateBegin = DEStoreLocatorUtils.parseStringToDate(mSelectedSlot.getDateBegin());
                mEditTextSlot.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
            } catch (ParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                }
            }
        }

    }
    /**
     * Init the picker with the data
     */
    private void initPicker() {
        // The new picker gets the listener below and the presenter's current slot.
        mDatePickerCustom = new StoreLocatorSlotDatePickerCustom(this, dateTimeListener, mPresenter.getCurrentSlot());

        // Generate date key for key value (data from ws)
        Set<Integer> dateSlotsKey = mDateSlotsMap.keySet();
        List<String> dateSlot = new ArrayList<String>();
        // Dates are listed in the HashMap's key iteration order, which HashMap does not promise to
        // be ascending.
        for (Integer key : dateSlotsKey) {
            dateSlot.add(mDateSlotsMap.get(key));
        }

        mDatePickerCustom.setDateAdapter(dateSlot.toArray(new String[dateSlot.size()]));
        // The time list for the picker's current date is null when mSlotsMap has no entry for that
        // date.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        mDatePickerCustom.setTimeAdapter(timeSlot);
    }

    @Override
    protected void onStart(){
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    public boolean getIsChange(){
        // The extra name is read exactly as spelled; it is false when absent.
        return getIntent().getBooleanExtra("isChancgeSlot", false);
    }

    /**
     * Initialize the picker with the data retrieved from the service
     */
    @OnClick(R.id.storelocator_edt_creneau)
    public void showSlotPicker() {
        // Before the first slot result, a tap on the field does nothing.
        if (mSlotsMap != null) {
            initPicker();
            mDatePickerCustom.show();
        }
    }


    @OnClick(R.id.storelocator_txt_link)
    public void nextStep(View v){
        mPresenter.onClickNextStep();
    }

    @OnClick(R.id.storelocatore_layout_bouton_cancel_slot)
    public void cancel(View v){
        finish();
    }

    /**
     * On selected slot
     * @param view
     */
    @OnClick(R.id.storelocatore_layout_bouton_reserve_slot)
    public void onSelectedSlot(View view) {
        // Fall back to the presenter's current slot if no slot was selected
        if (mSelectedSlot == null && mPresenter.getCurrentSlot() != null) {
            mSelectedSlot = mPresenter.getCurrentSlot();
        }
        // If both mSelectedSlot and the presenter's current slot are null, null is passed on.
        mPresenter.onClickSelectedSlot(mSelectedSlot);
    }

    @OnClick(R.id.storelocator_txt_link_change_store)
    public void onChangeStore(View view) {
        // The system Back behaviour is used here instead of opening a store screen.
        onBackPressed();
    }
    private void resetBackStack() {
        finish();
    }

    /**
     * Enables or disables the slot EditText
     * @param enable
     */
    @Override
    public void setEnableEditTextSlot(boolean enable){
        // initUI passes false; the presenter can change it through IDEStoreLocatorSlotView.
        mEditTextSlot.setEnabled(enable);
    }

    /**
     * Listener DateTime Picker
     */
    private StoreLocatorSlotDatePickerCustom.DateTimeListener dateTimeListener = new StoreLocatorSlotDatePickerCustom.DateTimeListener() {
        @Override
        public void onDateSelected() {
            // When the date changes, the time list is swapped for that date's slots.
            List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
            mDatePickerCustom.setTimeAdapter(timeSlot);
        }

        @Override
        public void onDelivarySlotSelected(SlotItem slot) {
            // The chosen slot is stored first, so that updateSelectedSlot shows it in the field.
            mSelectedSlot = slot;
            updateSelectedSlot();
        }
    };
}
