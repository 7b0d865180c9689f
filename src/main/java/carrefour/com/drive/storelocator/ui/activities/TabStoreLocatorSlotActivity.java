/*
 * Shows a tablet screen where the user picks a time slot for a store and books it, with this
 * activity acting as the view of a StoreLocatorPresenterSlot that drives loading and booking.
 * onCreate binds the views, creates the presenter and then forwards each lifecycle call to it.
 * When the presenter delivers slots through showSlotResult, they are filtered, grouped by date
 * into two maps and loaded into a date-and-time picker, and the chosen slot is written into the
 * text field. The save button hands the selected slot, or the presenter's current slot as
 * fallback, back to the presenter, whose goToHome callback confirms the booking and restarts the
 * home screen.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.storelocator.presentation.presenters.StoreLocatorPresenterSlot;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotView;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.ui.custom_views.TabStoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.DEStoreLocatorDatePickerCustomUtils;
import carrefour.com.drive.utils.ImageUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;
import com.cysanex.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * DE slot activity for Tab
 */
public class TabStoreLocatorSlotActivity extends Activity implements IDEStoreLocatorSlotView {

    private static final String TAG = StoreLocatorSlotActivity.class.getSimpleName();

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

    @Bind(R.id.storelocator_background_img)
    ImageView mImgBg;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.storelocatore_layout_bouton_reserve_slot)
    RelativeLayout mBtSaveSlot;

    @Bind(R.id.slot_root)
    View mRootView;

    /**
     * Slots grouped under the date string the picker reports as its current item; null until the
     * first result arrives, which showSlotPicker checks before opening.
     */
    private HashMap<String, List<SlotItem>> mSlotsMap;

    /**
     * Integer-keyed date labels derived from mSlotsMap, used only to fill the picker's date
     * column.
     */
    private HashMap<Integer, String> mDateSlotsMap;

    private SlotItem mCurrentSlot;
    /**
     * Slot picked in the picker or chosen by updateSelectedSlot; null until one of those sets it.
     */
    private SlotItem mSelectedSlot;

    /**
     * Replaced on every initPicker call; updateSelectedSlot and the date listener read it without
     * a null check, which holds once showSlotResult has run.
     */
    private TabStoreLocatorSlotDatePickerCustom mDatePickerCustom = null;

    private StoreLocatorPresenterSlot mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_storelocator_slot_activity);
        // Binding must come before the background load and presenter creation, since both use
        // bound fields such as mImgBg or the views touched by presenter callbacks.
        ButterKnife.bind(this);
        setUpBackgroundImage();
        mPresenter = new StoreLocatorPresenterSlot(getBaseContext(), this);
        mPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void goToHome() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("");

        // The dialog cannot be dismissed by back or outside taps, so the user must press OK to
        // leave.
        alertDialogBuilder.setMessage(getResources().getString(R.string.message_slot_book)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(TabStoreLocatorSlotActivity.this, TabDEMasterActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Finishing this activity and its affinity before starting home
                                // with NEW_TASK and CLEAR_TOP leaves the home screen without the
                                // store-locator screens beneath it.
                                resetBackStack();
                                startActivity(intent);
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void initUI(SLStore store) {
        // The slot field stays disabled until the presenter enables it through
        // setEnableEditTextSlot.
        setEnableEditTextSlot(false);

        // In change mode, read from the intent extra by getIsChange, the change-store and skip
        // links are hidden and a cancel button is shown; otherwise both links get underlined text.
        if(getIsChange())
        {
            mLinkChangeStore.setVisibility(View.GONE);
            mLinkPasserEtape.setVisibility(View.GONE);
            mBtCancelSlot.setVisibility(View.VISIBLE);
        }
        else
        {
            SpannableString span1 = new SpannableString(mLinkChangeStore.getText());
            // The underline spans the whole text, from index 0 to its length.
            span1.setSpan(new UnderlineSpan(), 0, span1.length(), 0);
            mLinkChangeStore.setText(span1);

            SpannableString span2 = new SpannableString(mLinkPasserEtape.getText());
            span2.setSpan(new UnderlineSpan(), 0, span2.length(), 0);
            mLinkPasserEtape.setText(span2);
        }

        mStoreName.setText(store.getName());

        setImageViewLogo(store);

        // Save stays disabled until showSlotResult enables it.
        btSaveSlotEnable(false);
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
    public void showSlotResult(List<SlotItem> listSlot) {
        // The first returned slot becomes the presenter's current slot when none is set; an empty
        // list leaves it unset.
        if (mPresenter.getCurrentSlot() == null && !listSlot.isEmpty()) {
            mPresenter.setmCurrentSlot(listSlot.get(0));
        }
        // Filtering happens before grouping, so the maps hold only filtered slots, while the
        // current slot above may have come from the unfiltered list.
        List<SlotItem> listSlotFilter = DEStoreLocatorUtils.filterListSlot(listSlot);
        mSlotsMap = DEStoreLocatorDatePickerCustomUtils.transform(listSlotFilter);
        mDateSlotsMap = DEStoreLocatorDatePickerCustomUtils.transformDateSlot(mSlotsMap);
        // initPicker must run before updateSelectedSlot, which reads the picker's current date and
        // time position.
        initPicker();
        updateSelectedSlot();
        btSaveSlotEnable(true);
        hideProgress();
    }

    @Override
    public void showError(String error) {
        // Errors appear as a long Snackbar anchored on the root view.
        Snackbar.make(mRootView, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setEnableEditTextSlot(boolean enable) {
        mEditTextSlot.setEnabled(enable);
    }

    @OnClick(R.id.storelocator_edt_creneau)
    public void showSlotPicker() {
        // Nothing opens until slots have arrived, and each open builds a fresh picker seeded from
        // the presenter's current slot.
        if (mSlotsMap != null) {
                    initPicker();

                mDatePickerCustom.show();
        }
    }

    @OnClick(R.id.storelocator_txt_link)
    public void nextStep(View v) {
        mPresenter.onClickNextStep();
    }

    @OnClick(R.id.storelocatore_layout_bouton_cancel_slot)
    public void cancel(View v) {
        finish();
    }

    @OnClick(R.id.storelocatore_layout_bouton_reserve_slot)
    public void onSelectedSlot(View view) {
        // With nothing picked, the presenter's current slot is sent instead; if both are null, the
        // presenter receives null.
        if (mSelectedSlot == null && mPresenter.getCurrentSlot() != null) {
            mSelectedSlot = mPresenter.getCurrentSlot();
        }
        mPresenter.onClickSelectedSlot(mSelectedSlot);
    }

    //region Slot Date picker management
    private StoreLocatorSlotDatePickerCustom.DateTimeListener dateTimeListener = new StoreLocatorSlotDatePickerCustom.DateTimeListener() {

        @Override
        public void onDateSelected() {
            // On a date change the time column is refilled with that date's slots; a date missing
            // from mSlotsMap yields a null list.
            List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
            mDatePickerCustom.setTimeAdapter(timeSlot);
        }

        @Override
        public void onDelivarySlotSelected(SlotItem slot) {
            // Storing the pick and then refreshing writes its begin time into the text field.
            mSelectedSlot = slot;
            updateSelectedSlot();
        }
    };

    private void initPicker() {

        mDatePickerCustom = new TabStoreLocatorSlotDatePickerCustom(this, dateTimeListener, mPresenter.getCurrentSlot(), mStoreName.getText().toString());
        // Labels are added in the HashMap's iteration order, which is not sorted by key.
        Set<Integer> dateSlotsKey = mDateSlotsMap.keySet();
        List<String> dateSlot = new ArrayList<>();
        for (Integer key : dateSlotsKey) {
            dateSlot.add(mDateSlotsMap.get(key));
        }
        mDatePickerCustom.setDateAdapter(dateSlot.toArray(new String[dateSlot.size()]));
        // The time column starts with the slots of whatever date the new picker reports as
        // current.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        mDatePickerCustom.setTimeAdapter(timeSlot);
    }

    //endregion

    private void setImageViewLogo(SLStore store) {
        // The logo resource is chosen from the store's format.
        mImgIcoStore.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), true));
    }

    private void btSaveSlotEnable(boolean enable) {
        mBtSaveSlot.setEnabled(enable);

        // Only enabling sets the background; disabling keeps whatever background the button
        // already had.
        if (enable){
            mBtSaveSlot.setBackgroundResource(R.drawable.home_view_item_bg);
        }
    }

    private void updateSelectedSlot() {
        // When the current date has no slots, the selection and text field are left unchanged.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        if (timeSlot == null || timeSlot.isEmpty()) {
            return;
        }
        // A stored time position past this date's list, for example position 3 when the date has 2
        // slots, resets the picker to the first slot and selects it.
        if (mDatePickerCustom.getCurrentTimeSlotPos() >= timeSlot.size()) {
            mDatePickerCustom.setSelectedTimeSlot(0);
            mSelectedSlot = timeSlot.get(0);
        } else if (mPresenter.getCurrentSlot() != null && TextUtils.isEmpty(mPresenter.getCurrentSlot().getDateBegin())) {
            mSelectedSlot = mDatePickerCustom.getSelectedTimeSlot();
        }
        // With no selection, the field shows the current slot's begin date, otherwise the selected
        // slot's; either string is parsed and reformatted as full date-time text, and a parse
        // failure is only logged, leaving the field as it was.
        if (mSelectedSlot == null && !TextUtils.isEmpty(mPresenter.getCurrentSlot().getDateBegin())) {
            try {
                Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mPresenter.getCurrentSlot().getDateBegin());
                mEditTextSlot.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
            } catch (ParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                }
            }
        } else {
            try {
                Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mSelectedSlot.getDateBegin());
                mEditTextSlot.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
            } catch (ParseException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * finishAffinity needs API 16, hence the annotation; it also closes the activities below this
     * one that share its affinity.
     */
    @TargetApi(16)
    private void resetBackStack() {
        finish();
        finishAffinity();
    }

    private void setUpBackgroundImage() {
        // The tab background drawable is loaded by its resource URI into mImgBg, bypassing the
        // image cache.
        ImageUtils.loadImageWithoutCache(this, Utils.resIdToStringUri(this, R.drawable.tab_background), mImgBg);
    }

    @OnClick(R.id.storelocator_txt_link_change_store)
    public void onChangeStore(View view) {
        // Changing store returns to the previous screen through the normal back handling.
        onBackPressed();
    }

    public boolean getIsChange(){
        // Defaults to false, so without the extra the screen shows the change-store and skip
        // links.
        return getIntent().getBooleanExtra("isChancgeSlot",false);
    }

}
