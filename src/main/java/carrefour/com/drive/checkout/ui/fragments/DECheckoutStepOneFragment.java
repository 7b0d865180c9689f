/*
 * Runs the first checkout screen. It shows the chosen store, delivery slot, billing address, phone
 * number and basket total, lets the user edit the address and phone inline and pick a slot from a
 * date/time picker, then submits the step. All checks and saves go through the presenter built in
 * onCreateView, which calls back through the view-interface methods here (initUI, showSlotResult,
 * the set/reset error methods, the enable methods) to update widgets. Slot data flows from
 * showSlotResult into mSlotsMap and mDateSlotsMap, which feed the picker, and the picker's
 * listener stores mSlot and passes it to the presenter. Moving to the summary step or to the
 * basket is left to the workflow listener set by the host. onCreateView must run before any
 * lifecycle or callback method, and initUI must have set mStore before onResume.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.presenters.DECheckoutStepOnePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepOnePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepOneView;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.DEStoreLocatorDatePickerCustomUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * <b>CheckoutStepOneFragment /b>.
 */
public class DECheckoutStepOneFragment extends Fragment implements IDECheckoutStepOneView {

    /**
     * Used as the log tag when slot dates fail to parse.
     */
    public static final String TAG = DECheckoutStepOneFragment.class.getSimpleName();
    /**
     * These bound fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.checkout_store_name_txt)
    DETextView mStoreNametxt;
    @Bind(R.id.checkout_delivery_slot_value_txt)
    DETextView mSlotDateTxt;
    @Bind(R.id.account_address_city_txt)
    DETextView mUserAdressCityTxt;
    @Bind(R.id.account_address_1_txt)
    DETextView mUserAdressTxt;
    @Bind(R.id.account_address_name_txt)
    DETextView mUserAdressNameTxt;
    @Bind(R.id.checkout_step_one_validate_total)
    DETextView mValiddateTotal;
    @Bind(R.id.accound_address_registration_street_name_error_txt)
    DETextView mAddressNameErrorTxt;
    @Bind(R.id.accound_address_registration_city_error_txt)
    DETextView mAddressCityErrorTxt;
    @Bind(R.id.accound_address_registration_postal_error_txt)
    DETextView mAddressCPErrorTxt;
    @Bind(R.id.accound_address_registration_number_error_txt)
    DETextView mAddressNumErrorTxt;
    @Bind(R.id.checkout_tel_registration_error_txt)
    DETextView mPhoneErrorTxt;
    @Bind(R.id.account_address_registration_Cancel_txt)
    DETextView mCancelModifyAddressTxt;
    @Bind(R.id.checkout_delivery_slot_modify_txt)
    DETextView mModifySlot;
    @Bind(R.id.checkout_store_address_txt)
    DETextView mAddressStoreTxt;
    @Bind(R.id.checkout_tel_value_txt)
    DETextView mPhoneText;
    @Bind(R.id.checkout_delivery_slot_title)
    DETextView mModifySlotTitle;
    @Bind(R.id.slot_edt_creneau_error)
    DETextView mSlotEdtError;
    /**
     * The edit texts below make up the inline address form. Each address field has a focus
     * handler, and city, postal code and number also get the address text watcher.
     */
    @Bind(R.id.accound_address_registration_number_edt)
    DEEditText mAddressNumEdt;
    @Bind(R.id.accound_address_registration_street_name_edt)
    DEEditText mAddressStreetNameEdt;
    @Bind(R.id.accound_address_registration_street_type_edt)
    DEEditText mAddressStreetTypeEdt;
    @Bind(R.id.accound_address_registration_poatal_edt)
    DEEditText mAddressPostalCodeNameEdt;
    @Bind(R.id.accound_address_registration_city_edt)
    DEEditText mAddressCityEdt;
    @Bind(R.id.slot_edt_creneau)
    DEEditText mSlotEdt;
    @Bind(R.id.checkout_tel_registration_edt)
    DEEditText mPhoneRegistrationEdt;
    @Bind(R.id.checkout_address_registration_btn)
    Button mModifyAddressBtn;
    @Bind(R.id.checkout_phone_registration_btn)
    Button mValidatePhoneModificationBtn;
    /**
     * mPhoneView and mPhoneRegistrationView are shown alternately, as are mAddressView and
     * mAddressRegistrationView: the read-only line or the edit form.
     */
    @Bind(R.id.checkout_phone_lyt)
    View mPhoneView;
    @Bind(R.id.checkout_registration_phone_lyt)
    View mPhoneRegistrationView;
    @Bind(R.id.checkout_address_registration_lyt)
    View mAddressRegistrationView;
    @Bind(R.id.account_address_lyt)
    View mAddressView;
    /**
     * The validate layout acts as the step's submit button, and its enabled state is what
     * enableValidateView toggles.
     */
    @Bind(R.id.checkout_step_one_validate_lyt)
    View mValidayeView;
    @Bind(R.id.checkout_step_one_validate_lyt_container)
    View mValidayeContainerView;
    @Bind(R.id.checkout_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.slot_progressbar_creneau)
    ProgressBar mSlotProgressBar;
    @Bind(R.id.checkout_phone_check_view)
    CheckBox mAllowSmsCBox;
    /**
     * Root of the inflated layout, kept as the anchor view for Snackbar errors.
     */
    private View mRoutView;
    /**
     * Host activity context, used for the keyboard service and toasts. It is replaced by
     * getActivity() in onCreateView, whatever setmMainContext stored before.
     */
    private Context mMainContext;
    /**
     * Created in onCreateView; every lifecycle, click and watcher callback below uses it without a
     * null check.
     */
    private IDECheckoutStepOnePresenter mDECheckoutStepOnePresenter;
    /**
     * Set only by initUI; onResume reads its ref and services to request slots.
     */
    private SLStore mStore = null;
    /**
     * Currently selected delivery slot. It is set by initUI, by the picker listener and by
     * updateSelectedSlot.
     */
    private SlotItem mSlot = null;


    /**
     * Rebuilt on every initPicker call, so it always reflects the latest slot maps.
     */
    private StoreLocatorSlotDatePickerCustom mDatePickerCustom = null;


    /**
     * Time slots grouped under the string key that the picker returns from getCurrentDateItem. It
     * stays null until showSlotResult runs, which is why the picker-opening handlers check it.
     */
    private HashMap<String, List<SlotItem>> mSlotsMap;
    /**
     * Date labels under integer keys; its values become the picker's date list.
     */
    private HashMap<Integer, String> mDateSlotsMap;
    /**
     * When true, initUI clears the validate container background.
     */
    private boolean mIsTablet = false;

    /**
     * Host navigation callback. Every use checks for null, so navigation does nothing while it is
     * unset.
     */
    private IDECheckoutWorkFlowListener mDECheckoutWorkFlowListener;

    public DECheckoutStepOneFragment() {

    }

    /**
     * Any value stored here is overwritten by getActivity() in onCreateView.
     */
    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }

    /**
     * setCheckoutWorkFlowListener.
     */
    public void setCheckoutWorkFlowListener(IDECheckoutWorkFlowListener checkoutWorkFlowListener) {
        mDECheckoutWorkFlowListener = checkoutWorkFlowListener;
    }

    /**
     * set mIsTablet.
     *
     * @param isTablet
     */
    public void setIsTablet(boolean isTablet) {
        this.mIsTablet = isTablet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwards each lifecycle step to the presenter; the presenter exists because onCreateView
        // runs before onStart.
        mDECheckoutStepOnePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDECheckoutStepOnePresenter.onResume();
        // Refreshes the validate state from the phone number currently displayed, which can have
        // changed while paused.
        mDECheckoutStepOnePresenter.updateValidateBtnStatus(mPhoneText.getText().toString());
        // Slots are reloaded on every resume, and the answer comes back through showSlotResult.
        // mStore must already be set by initUI, or this throws.
        mDECheckoutStepOnePresenter.getListSlotsByStoreRef(mStore.getRef(), mStore.getServices());
    }

    @Override
    public void onPause() {
        super.onPause();
        mDECheckoutStepOnePresenter.onPause();
        // The soft keyboard is hidden whenever the screen pauses, so it does not stay open over
        // the next screen.
        hideKeyBoard();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDECheckoutStepOnePresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound first, then the presenter is built and given the
        // arguments, and only then are input filters installed, because each filter calls the
        // presenter.
        mRoutView = initLayout(inflater, container);
        ButterKnife.bind(this, mRoutView);
        // get the host activity context
        mMainContext = getActivity();
        mDECheckoutStepOnePresenter = new DECheckoutStepOnePresenter(mMainContext, this, EventBus.getDefault());
        mDECheckoutStepOnePresenter.onCreate(getArguments());
        initFiltersAdressFields();
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told first, while the bound views still exist; unbind then sets every
        // bound field to null.
        mDECheckoutStepOnePresenter.onDestroyView();
        ButterKnife.unbind(this);
    }
     /*
     DECheckoutStepOneView Interface implementation
     **/

    @Override
    public void enableValidateView(boolean enable) {
        // Disabling the layout prevents its click handler from submitting the step.
        mValidayeView.setEnabled(enable);

    }

    @Override
    public void enableAddressValidateBtn(boolean enable) {
        mModifyAddressBtn.setEnabled(enable);
    }

    @Override
    public void resetAddressCPError() {
        // Each reset method hides the error text and clears the field's selected state, which the
        // field's background can use to show an error look.
        mAddressCPErrorTxt.setVisibility(View.GONE);
        mAddressPostalCodeNameEdt.setSelected(false);
    }

    @Override
    public void resetAddressError() {
        mAddressNameErrorTxt.setVisibility(View.GONE);
        mAddressStreetNameEdt.setSelected(false);
    }

    @Override
    public void resetAddressNumError() {
        mAddressNumErrorTxt.setVisibility(View.GONE);
        mAddressNumEdt.setSelected(false);
    }

    @Override
    public void setAddressNumError(String message) {
        // An empty message keeps the previous error text but still shows it. For example,
        // setAddressNumError("") after an earlier "Invalid number" shows "Invalid number" again.
        if (!TextUtils.isEmpty(message)) {
            mAddressNumErrorTxt.setText(message);
        }
        mAddressNumErrorTxt.setVisibility(View.VISIBLE);
        mAddressNumEdt.setSelected(true);
    }

    @Override
    public void resetAddressCityError() {
        mAddressCityErrorTxt.setVisibility(View.GONE);
        mAddressCityEdt.setSelected(false);
    }

    @Override
    public void resetPhoneError() {
        // This is the only reset method that checks its view for null, and it hides the error only
        // when it is currently visible.
        if (mPhoneErrorTxt != null) {
            if (mPhoneErrorTxt.getVisibility() == View.VISIBLE)
                mPhoneErrorTxt.setVisibility(View.GONE);
        }
        mPhoneRegistrationEdt.setSelected(false);
    }

    @Override
    public void setAddressError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mAddressNameErrorTxt.setText(message);
        }
        mAddressNameErrorTxt.setVisibility(View.VISIBLE);
        mAddressStreetNameEdt.setSelected(true);
    }

    @Override
    public void setAddressCpError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mAddressCPErrorTxt.setText(message);
        }
        mAddressCPErrorTxt.setVisibility(View.VISIBLE);
        mAddressPostalCodeNameEdt.setSelected(true);
    }

    @Override
    public void setAddressCityError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mAddressCityErrorTxt.setText(message);
        }
        mAddressCityErrorTxt.setVisibility(View.VISIBLE);
        mAddressCityEdt.setSelected(true);
    }

    @Override
    public void setPhoneError(String message) {
        if (!TextUtils.isEmpty(message)) {
            mPhoneErrorTxt.setText(message);
        }
        mPhoneErrorTxt.setVisibility(View.VISIBLE);
        mPhoneRegistrationEdt.setSelected(true);
    }

    @Override
    public void setUpPhoneRegistrationView(DECustomerPojo customerPojo) {
        if (customerPojo != null) {
            // Both branches open the phone form; a non-empty mobile number is first copied into it
            // so the user edits the existing value. A null customer does nothing.
            if (TextUtils.isEmpty(customerPojo.getMobilePhone())) {

                displayPhoneModificationView();
            } else {
                mPhoneRegistrationEdt.setText(customerPojo.getMobilePhone());
                displayPhoneModificationView();
            }
        }
    }

    @Override
    public void showError(String error) {
        // The error is shown as a long Snackbar on the fragment's root view.
        Snackbar.make(mRoutView, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void enableAlloowSmsSwitch(boolean isPhoneChecked) {
        mAllowSmsCBox.setEnabled(isPhoneChecked);
    }

    @Override
    public void enablePhoneValidateBtn(boolean enabled) {
        mValidatePhoneModificationBtn.setEnabled(enabled);
    }

    private void displayPhoneModificationView() {
        animateViewDisplay(mPhoneView, mPhoneRegistrationView);
    }

    @Override
    public void initUI(DECustomerPojo currentUserAccountInfo, SLStore store, SlotItem slot,
                       PojoBasket currentBasket, boolean userAllowSmsForOrder, DEAddressPojo addressPojo) {
        mStore = store;
        mSlot = slot;
        updateStoreView(store);
        updateSlotView(slot, true);
        //set billing address
        updateBillingAdressView(currentUserAccountInfo, addressPojo);
        // update phone texview
        updatePhoneView(currentUserAccountInfo, userAllowSmsForOrder);
        //set basket info on validation layout
        updateBasketInfo(currentBasket);
        if (mIsTablet) {
            // A color value of 0 is fully transparent, so the container takes the background of
            // whatever is behind it on tablets.
            mValidayeContainerView.setBackgroundColor(0);
        }
    }

    @Override
    public void displayAddressModificationView(DECustomerPojo currentUserAccountInfo, DEAddressPojo address) {

        // Only city, postal code and number are watched; street name and street type changes are
        // picked up by their focus handlers instead.
        mAddressCityEdt.addTextChangedListener(addressFieldsTextWatcher);
        mAddressPostalCodeNameEdt.addTextChangedListener(addressFieldsTextWatcher);
        mAddressNumEdt.addTextChangedListener(addressFieldsTextWatcher);

        // Hide address layout
        mAddressView.setVisibility(View.GONE);
        //Show registration address layout
        mAddressRegistrationView.setVisibility(View.VISIBLE);

        // Cancel starts hidden and is shown, along with an enabled validate button, only when both
        // the account and an existing address are given. A first address entry can only be
        // submitted once the presenter enables the button.
        mCancelModifyAddressTxt.setVisibility(View.GONE);

        // Only non-empty address parts overwrite the form fields. Address1 goes to the number
        // field, address2 to street type and address3 to street name.
        if (currentUserAccountInfo != null && address != null) {
            mCancelModifyAddressTxt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(address.getCity())) {
                mAddressCityEdt.setText(address.getCity());
            }
            if (!TextUtils.isEmpty(address.getPostalCode())) {
                mAddressPostalCodeNameEdt.setText(address.getPostalCode());
            }
            if (!TextUtils.isEmpty(address.getAddress3())) {
                mAddressStreetNameEdt.setText(address.getAddress3());
            }
            if (!TextUtils.isEmpty(address.getAddress1())) {
                mAddressNumEdt.setText(address.getAddress1());
            }
            if (!TextUtils.isEmpty(address.getAddress2())) {
                mAddressStreetTypeEdt.setText(address.getAddress2());
            }
            enableAddressValidateBtn(true);
        } else
            enableAddressValidateBtn(false);

    }

    @Override
    public void showProgress() {
        // While loading, both submit controls are disabled. hideProgress does not re-enable them;
        // that waits for the next enable call from the presenter.
        mProgressBar.setVisibility(View.VISIBLE);
        //initial state: validation button disabled
        enableAddressValidateBtn(false);
        enableValidateView(false);

    }

    @Override
    public void hideProgress() {

        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyBoard() {
        // The keyboard is dismissed against the window token of each form field; mMainContext must
        // be set, which onCreateView ensures.
        InputMethodManager keyboard = (InputMethodManager) mMainContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(mPhoneRegistrationEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressCityEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressNumEdt.getWindowToken(), 0);
        keyboard.hideSoftInputFromWindow(mAddressPostalCodeNameEdt.getWindowToken(), 0);


    }

    @Override
    public void showSlotProgress() {
        //enable progress bar
        mSlotProgressBar.setVisibility(View.VISIBLE);
        //initial state: validation button disabled
        enableValidateView(false);
    }

    @Override
    public void hideSlotProgress() {
        mSlotProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void diaplayMsg(String msg) {
        // show message toaster
        ToasterUtils.diaplayToaster(msg, mMainContext, Toast.LENGTH_LONG);
    }

    @Override
    public void goToSummaryView() {
        if (mDECheckoutWorkFlowListener != null) {
            // Hands control to the host's workflow to move past this step; nothing happens when no
            // listener is set.
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(1, false, null);
        }
    }

    @Override
    public void showSlotResult(List<SlotItem> listSlot) {
        // The slots are filtered, grouped by date into mSlotsMap, then reduced to date labels. The
        // picker is rebuilt from both maps, and mSlot is re-synced to the picker's current
        // selection.
        List<SlotItem> listSlotFilter = DEStoreLocatorUtils.filterListSlot(listSlot);
        mSlotsMap = DEStoreLocatorDatePickerCustomUtils.transform(listSlotFilter);
        mDateSlotsMap = DEStoreLocatorDatePickerCustomUtils.transformDateSlot(mSlotsMap);
        initPicker();
        updateSelectedSlot();
    }

    @Override
    public void setSlotStatusView(boolean isSlotValid, boolean isChosenByUser, Date dateBegin) {
        // Three display states are possible. With no user choice and no date, the screen prompts
        // to choose a slot and shows no error. A valid slot with a date shows the formatted date
        // and the modify link. Any other case shows the slot field with an error.
        if (!isChosenByUser && dateBegin == null) {
            mModifySlotTitle.setText(getString(R.string.checkout_delivery_choose_slot_txt));
            mSlotEdt.setVisibility(View.VISIBLE);
            mSlotEdtError.setVisibility(View.GONE);
            mSlotEdt.setSelected(false);
            mModifySlot.setVisibility(View.GONE);
            mSlotDateTxt.setVisibility(View.GONE);
        } else {
            if (isSlotValid && dateBegin != null) {
                mModifySlotTitle.setText(getString(R.string.checkout_delivery_slot_txt));
                // The date text is replaced only when formatting yields something, so an empty
                // result leaves the previous text visible.
                if (!TextUtils.isEmpty(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin))) {
                    mSlotDateTxt.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
                }
                mSlotEdt.setVisibility(View.GONE);
                mSlotEdtError.setVisibility(View.GONE);
                mSlotEdt.setSelected(false);
                mModifySlot.setVisibility(View.VISIBLE);
                mSlotDateTxt.setVisibility(View.VISIBLE);
            } else {
                // This case is reached, for example, from updateSlotView(slot, true) when the
                // slot's start string fails to parse: isSlotValid is true but dateBegin is null.
                mModifySlotTitle.setText(getString(R.string.checkout_delivery_choose_slot_txt));
                mSlotEdt.setVisibility(View.VISIBLE);
                mSlotEdt.setError(getString(R.string.checkout_step_one_slot_error_txt));
                mSlotEdtError.setVisibility(View.VISIBLE);
                mSlotEdt.setSelected(true);
                mModifySlot.setVisibility(View.GONE);
                mSlotDateTxt.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void showBasketModifiedAlertView() {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        CharSequence positiveBtn = getString(R.string.basket_modified_snackbar_btn_txt);
        myDialog.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mDECheckoutWorkFlowListener != null) {
                    mDECheckoutWorkFlowListener.goToBasketActivity();
                }
            }
        });
        myDialog.setMessage(getString(R.string.checkout_basket_modified_txt));
        myDialog.setTitle("");
        // The dialog cannot be dismissed by back or outside touch. Its only button opens the
        // basket when a listener is set.
        myDialog.setCancelable(false);
        myDialog.show();
    }

    @Override
    public void goToBasketView() {
        if (mDECheckoutWorkFlowListener != null) {
            mDECheckoutWorkFlowListener.goToBasketActivity();
        }
    }

    /*
       Internal methods
     **/

    protected void initPicker() {

        mDatePickerCustom = new StoreLocatorSlotDatePickerCustom(getActivity(), dateTimeListener);

        // The date labels are listed in the HashMap's key-set iteration order, which HashMap does
        // not define.
        Set<Integer> dateSlotsKey = mDateSlotsMap.keySet();
        List<String> dateSlot = new ArrayList<>();
        for (Integer key : dateSlotsKey) {
            dateSlot.add(mDateSlotsMap.get(key));
        }
        mDatePickerCustom.setDateAdapter(dateSlot.toArray(new String[dateSlot.size()]));

        // Time slots for the picker's current date are looked up by that date's label string.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        mDatePickerCustom.setTimeAdapter(timeSlot);

    }

    protected void updateSelectedSlot() {
        // If the remembered time position does not exist for the current date, the first slot is
        // used. For example, position 3 kept from a date with 5 slots and a new date with 2 slots
        // gives 3 >= 2, so index 0 is selected. An empty or missing list here throws.
        List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
        if (mDatePickerCustom.getCurrentTimeSlotPos() >= timeSlot.size()) {
            mDatePickerCustom.setSelectedTimeSlot(0);
            mSlot = timeSlot.get(0);
        } else {
            mSlot = mDatePickerCustom.getSelectedTimeSlot();
        }

        try {
            // On a parse failure the slot field keeps its old text and only a log line is written.
            Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mSlot.getDateBegin());
            mSlotEdt.setText(DEStoreLocatorUtils.getFullTextDateTimeString(dateBegin));
        } catch (ParseException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        }
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.checkout_step_one_fragment, container, false);
    }

    /**
     * method to animate view display
     *
     * @param viewToDismiss
     * @param viewToShow
     */
    protected void animateViewDisplay(final View viewToDismiss, View viewToShow) {
        // The view to show starts fully opaque at zero scale and grows to full size over 300 ms.
        // The alpha step is already at its target, so only scaling animates.
        final int animDuration = 300;
        viewToShow.setVisibility(View.VISIBLE);

        ViewCompat.setAlpha(viewToShow, 1);
        ViewCompat.setScaleX(viewToShow, 0);
        ViewCompat.setScaleY(viewToShow, 0);

        ViewCompat.animate(viewToShow)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(animDuration)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        // The old view is hidden when the animation starts, so both views are
                        // never seen full size together.
                        viewToDismiss.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        //DO NOTHING
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        //DO NOTHING
                    }
                });

    }

    /**
     * This is also reached from the cancel link; no field values are cleared, so reopening the
     * form shows what was typed.
     */
    public void hideAddressModificationView() {
        // Show address layout
        mAddressView.setVisibility(View.VISIBLE);
        //Hide registration address layout
        mAddressRegistrationView.setVisibility(View.GONE);
    }

    protected void updateBasketInfo(PojoBasket currentBasket) {
        if (currentBasket != null) {
            // setPriceText on the custom text view formats the total amount; a null basket leaves
            // the previous total.
            mValiddateTotal.setPriceText(currentBasket.getTotalAmount());
        }
    }

    protected void updatePhoneView(DECustomerPojo currentUserAccountInfo, boolean userAllowSmsForOrder) {
        // The phone line is shown by default. The mobile number is preferred and the home number
        // is the fallback. With neither, the edit form opens with its validate button disabled. A
        // null account leaves the phone line showing without text being set.
        mPhoneRegistrationView.setVisibility(View.GONE);
        mPhoneView.setVisibility(View.VISIBLE);

        mPhoneRegistrationEdt.addTextChangedListener(phoneFieldsTextWatcher);
        mAllowSmsCBox.setChecked(userAllowSmsForOrder);

        if (currentUserAccountInfo != null) {
            if (!TextUtils.isEmpty(currentUserAccountInfo.getMobilePhone())) {

                mPhoneText.setText(currentUserAccountInfo.getMobilePhone());
            } else if (!TextUtils.isEmpty(currentUserAccountInfo.getHomePhone())) {
                mPhoneText.setText(currentUserAccountInfo.getHomePhone());
            } else {
                enablePhoneValidateBtn(false);
                mPhoneRegistrationView.setVisibility(View.VISIBLE);
                mPhoneView.setVisibility(View.GONE);
            }
        }
    }

    protected void updateSlotView(SlotItem slot, boolean isChosenByUser) {
        // When the slot has a start string, the status view is updated in finally even if parsing
        // fails, passing a null date.
        if (slot != null && !TextUtils.isEmpty(slot.getDateBegin())) {
            Date dateBegin = null;
            try {
                dateBegin = DEStoreLocatorUtils.parseStringToDate(slot.getDateBegin());
            } catch (ParseException e) {
                if (e != null)
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            } finally {
                setSlotStatusView(true, isChosenByUser, dateBegin);
            }
        } else
            setSlotStatusView(false, false, null);
    }

    protected void updateStoreView(SLStore store) {
        if (store != null) {
            mStoreNametxt.setText(store.getName());
            mStoreNametxt.setCompoundDrawablesWithIntrinsicBounds(DEStoreLocatorUtils
                    .getResssourceImage(store.getFormat(), false), 0, 0, 0);
            // The address is rendered as two lines. For example, address1 "1 Main St", postal code
            // "75001" and city "Paris" display as "1 Main St" then "75001 Paris".
            mAddressStoreTxt.setText(store.getStoreAddressAddress1() + "\n" + store.getStoreAddressPostalCode() +
                    " " + store.getStoreAddressCity());
        }
    }

    protected void updateBillingAdressView(DECustomerPojo currentUserAccountInfo, DEAddressPojo address) {
        // Show address layout
        mAddressView.setVisibility(View.VISIBLE);
        //Hide registration address layout
        mAddressRegistrationView.setVisibility(View.GONE);
        if (currentUserAccountInfo != null) {
            if (currentUserAccountInfo.getAddressList() != null) {
                // The displayed address joins non-empty parts with spaces. For example, "12",
                // "rue" and "Oak" give "12 rue Oak". If address1 is empty but address2 is set, the
                // result starts with a space. With no usable part, the edit form opens instead.
                String addressToshow = "";
                if (address != null) {
                    if (!TextUtils.isEmpty(address.getAddress1()))
                        addressToshow = address.getAddress1();

                    if (!TextUtils.isEmpty(address.getAddress2()))
                        addressToshow += " " + address.getAddress2();

                    if (!TextUtils.isEmpty(address.getAddress3()))
                        addressToshow += " " + address.getAddress3();

                    // The city line is written from postal code and city without empty checks, so
                    // a null part is written as the text "null".
                    mUserAdressCityTxt.setText(address.getPostalCode() + " " + address.getCity());
                }
                if (!TextUtils.isEmpty(addressToshow)) {
                    mUserAdressTxt.setText(addressToshow);
                    mUserAdressNameTxt.setText(currentUserAccountInfo.getFirstName() + " "
                            + currentUserAccountInfo.getLastName());
                } else {
                    displayAddressModificationView(currentUserAccountInfo, address);
                }
            } else {
                displayAddressModificationView(currentUserAccountInfo, address);
            }


        }
    }

    private void initFiltersAdressFields() {
        // Only street type and city get the character filter; number, street name and postal code
        // accept any input.
        putFilterCaracterOnEditext(mAddressStreetTypeEdt);
        putFilterCaracterOnEditext(mAddressCityEdt);
    }

    /**
     * add editText filter for caracter string input.
     *
     * @param editText
     */
    public void putFilterCaracterOnEditext(DEEditText editText) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                        // Each inserted text is replaced by the presenter's filtered version of
                        // it. Under the InputFilter contract a null return keeps the input
                        // unchanged. The presenter must exist before typing starts.
                        return mDECheckoutStepOnePresenter.getFilteredValue(src);
                    }
                }});
    }
    /*
    Click event handler
     */
    @OnClick(R.id.checkout_phone_registration_btn)
    public void onValidatePhoneRegistrationClicked() {
        // hide the virtual keyboard
        hideKeyBoard();
        // The typed number is sent to the presenter, which reports problems through setPhoneError.
        mDECheckoutStepOnePresenter.modifyPhone(mPhoneRegistrationEdt.getText().toString());
    }

    @OnClick(R.id.checkout_tel_registration_Cancel_txt)
    public void cancelPhoneRegistrationClicked() {
        // Cancel simply swaps back to the read-only phone line without animation; the typed text
        // stays in the field.
        mPhoneView.setVisibility(View.VISIBLE);
        mPhoneRegistrationView.setVisibility(View.GONE);
    }

    @OnClick(R.id.checkout_delivery_slot_modify_txt)
    public void onModifySlotDateClicked() {
        // Nothing opens until showSlotResult has built the slot maps; the picker is rebuilt each
        // time so it reflects the latest slots.
        if (mSlotsMap != null) {
            initPicker();
            mDatePickerCustom.show();
        }
    }

    /**
     * DateSlot picker
     */
    @OnClick(R.id.slot_edt_creneau)
    public void showSlotPicker() {
        // Same behavior as onModifySlotDateClicked, reached by tapping the slot field itself.
        if (mSlotsMap != null) {

            initPicker();
            mDatePickerCustom.show();
        }
    }

    @OnClick(R.id.account_address_modify_txt)
    public void onModifyAddressClicked() {
        mDECheckoutStepOnePresenter.onModifyAddressClicked();
    }

    @OnClick(R.id.checkout_step_one_validate_lyt)
    public void onValidateBtnClicked() {
        // The displayed address text and city line are checked first; only if they pass is the
        // step submitted, using the phone edit field's text and the SMS choice.
        if (mDECheckoutStepOnePresenter.isAddressFieledChecked(mUserAdressTxt.getText().toString(),
                mUserAdressCityTxt.getText().toString(), true)) {
            mDECheckoutStepOnePresenter.validateCheckoutStepOne(mPhoneRegistrationEdt.getText().toString(),
                    mAllowSmsCBox.isChecked());
        }
    }

    @OnClick(R.id.account_address_registration_Cancel_txt)
    public void onCancelModifyAddressClicked(View view) {
        hideAddressModificationView();
    }
    /*
    Listeners
     */

    private StoreLocatorSlotDatePickerCustom.DateTimeListener dateTimeListener = new StoreLocatorSlotDatePickerCustom.DateTimeListener() {
        @Override
        public void onDateSelected() {
            // When the user changes date, the time list is swapped for that date's slots.
            List<SlotItem> timeSlot = mSlotsMap.get(mDatePickerCustom.getCurrentDateItem());
            mDatePickerCustom.setTimeAdapter(timeSlot);
        }

        @Override
        public void onDelivarySlotSelected(SlotItem slot) {
            // The chosen slot is saved through the presenter first. The status view is then
            // updated with isChosenByUser false, so a slot whose date fails to parse shows the
            // choose prompt instead of the error. The picker state is synced last.
            mSlot = slot;
            mDECheckoutStepOnePresenter.saveSlotSelected(mSlot);
            // Update selected slot view
            updateSlotView(mSlot, false);
            updateSelectedSlot();
        }
    };

    TextWatcher addressFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Updates start only once the changed field holds at least 2 characters. Typing a
            // first letter into an empty field does nothing, and the second letter triggers a
            // check of all four fields.
            if (s.toString().length() > 1) {
                mDECheckoutStepOnePresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(),
                        mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString(),
                        mAddressNumEdt.getText().toString());

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    TextWatcher phoneFieldsTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The error text is cleared once the number reaches 2 characters, but the validate
            // button status is refreshed on every change, including deletions down to empty.
            if (s.toString().length() > 1) {
                resetPhoneError();
            }
            mDECheckoutStepOnePresenter.updateModifyPhoneBtnStatus(s.toString());


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnFocusChange(R.id.accound_address_registration_city_edt)
    void onAddressCityFocusChanged(boolean focused) {
        // Each address focus handler acts only when its field loses focus. It validates that field
        // through the presenter and then re-checks all four fields to set the validate button.
        if (!focused && mAddressCityEdt != null && mAddressStreetNameEdt != null
                && mAddressPostalCodeNameEdt != null && mAddressCityEdt != null) {
            // Validate fields value
            mDECheckoutStepOnePresenter.checkAddressCityFieled(mAddressCityEdt.getText().toString(), true);
            // update modifyAddress btnstatus (enable or disabled)
            mDECheckoutStepOnePresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(),
                    mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString(),
                    mAddressNumEdt.getText().toString());
        }

    }

    @OnFocusChange(R.id.accound_address_registration_poatal_edt)
    void onAddressCPFocusChanged(boolean focused) {
        // When the postal code field loses focus, its value is checked and the validate button
        // state is refreshed from all four fields.
        if (!focused && mAddressPostalCodeNameEdt != null && mAddressStreetNameEdt != null
                && mAddressCityEdt != null) {
            // Validate fields value
            mDECheckoutStepOnePresenter.checkAddressCPFieled(mAddressPostalCodeNameEdt.getText().toString(), true);
            // update modifyAddress btnstatus (enable or disabled)
            mDECheckoutStepOnePresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(),
                    mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString(),
                    mAddressNumEdt.getText().toString());
        }
    }

    @OnFocusChange(R.id.accound_address_registration_street_name_edt)
    void onAddressrFocusChanged(boolean focused) {
        // When the street name field loses focus, its value is checked, then the validate button
        // state is refreshed.
        if (!focused && mAddressStreetNameEdt != null && mAddressPostalCodeNameEdt != null
                && mAddressCityEdt != null) {
            // Validate fields value
            mDECheckoutStepOnePresenter.checkAddressFieled(mAddressStreetNameEdt.getText().toString(), true);
            // update modifyAddress btnstatus (enable or disabled)
            mDECheckoutStepOnePresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(),
                    mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString(),
                    mAddressNumEdt.getText().toString());
        }
    }

    @OnFocusChange(R.id.accound_address_registration_number_edt)
    void onAddressNumFocusChanged(boolean focused) {
        // When the number field loses focus, its value is checked, then the validate button state
        // is refreshed.
        if (!focused && mAddressNumEdt != null && mAddressPostalCodeNameEdt != null
                && mAddressCityEdt != null) {
            // Validate fields value
            mDECheckoutStepOnePresenter.checkAddressNumFieled(mAddressNumEdt.getText().toString(), true);
            // update modifyAddress btnstatus (enable or disabled)
            mDECheckoutStepOnePresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(),
                    mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString(),
                    mAddressNumEdt.getText().toString());
        }
    }

    @OnFocusChange(R.id.accound_address_registration_street_type_edt)
    void onAddressTypeFocusChanged(boolean focused) {
        // Street type has no field check of its own; losing focus only refreshes the validate
        // button state.
        if (!focused && mAddressStreetTypeEdt != null && mAddressPostalCodeNameEdt != null
                && mAddressCityEdt != null) {

            // update modifyAddress btnstatus (enable or disabled)
            mDECheckoutStepOnePresenter.updateModifyAddressBtnStatus(mAddressStreetNameEdt.getText().toString(),
                    mAddressPostalCodeNameEdt.getText().toString(), mAddressCityEdt.getText().toString(),
                    mAddressNumEdt.getText().toString());
        }
    }

    @OnClick(R.id.checkout_address_registration_btn)
    public void onValidateAddressRegistrationClicked() {
        // A blank or whitespace-only number is sent as "1". For example, "  " becomes "1", while "
        // 4 " is passed with its spaces kept.
        String address_num = TextUtils.isEmpty(mAddressNumEdt.getText().toString().replaceAll("\\s", ""))
                ? "1" : mAddressNumEdt.getText().toString();
        mDECheckoutStepOnePresenter.modifyAddressInfos(address_num, mAddressStreetTypeEdt.getText()
                .toString(), mAddressStreetNameEdt.getText().toString(), mAddressPostalCodeNameEdt.getText()
                .toString(), mAddressCityEdt.getText().toString());

    }
    @OnClick(R.id.checkout_tel_modify_txt)
    public void onModifyTelClicked(){
        // The presenter decides how phone editing opens, for example by calling
        // setUpPhoneRegistrationView back.
        mDECheckoutStepOnePresenter.onModifyTelClicked();
    }

}
