/*
 * Runs the first checkout screen. It gathers the user's account, drive address, store, delivery
 * slot and basket, checks the phone and address fields typed in the view, and links the chosen
 * slot to the basket before moving on to the summary. The constructor builds or starts the
 * connection, store locator, slot and basket managers. onResume fills the view and registers on
 * the default EventBus, and onPause unregisters, so the three onEventMainThread handlers only
 * react while the screen is resumed. Slot fetches, slot association and account changes answer
 * later as events, and the handlers then update the view and the fields mFirstSlot and
 * mSelectedSlot.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepOnePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepOneView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.basket.ExceptionCodeBasket;
import com.cysanex.module.basket.MFBasketEvent;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.api.MFBasketAPI;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DECheckoutStepOnePresenter implements IDECheckoutStepOnePresenter {

    public static final String TAG = DECheckoutStepOnePresenter.class.getSimpleName();

    private IDECheckoutStepOneView mDECheckoutStepOneView;
    private Context mContext;
    private IStoreLocatorManager mSLManager;
    private MFConnectManagerAPI mConnectManager;

    private MFBasketAPI mBasketManager;
    /**
     * First slot of the latest non-empty slot list for the store. It is the fallback when no slot
     * with a reference is picked, and it is copied back into mSelectedSlot after a slot error from
     * the basket.
     */
    private SlotItem mFirstSlot;
    /**
     * Slot the user picked. It starts as the slot already saved in MFSlotManager and may be null
     * until a slot list arrives.
     */
    private SlotItem mSelectedSlot;

    /**
     * Constructor.
     * @param view reference to the checkout step one view
     */
    public DECheckoutStepOnePresenter(Context context, final IDECheckoutStepOneView view, final EventBus eventBus) {
        mDECheckoutStepOneView = view;
        mContext = context;
        // The connection manager posts on the eventBus passed in, while the other managers and
        // this presenter's own registration use EventBus.getDefault().
        mConnectManager = new MFConnectManager(
                "drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                context,
                eventBus,
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99",
                DriveAppConfig.getAppUserAgent());

        MFSlotManager.getInstance().init(context,
                DriveAppConfig.getFoodEcoSlotHostName(),
                "slot_sharedprefs",
                EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());



        mBasketManager = MFBasketSDK.getBasketAPI();
        // The basket manager reads the store's services and reference here, so a store must
        // already be selected in the store locator when this presenter is built.
        mBasketManager.init(context,
                DriveAppConfig.getFoodEcoBasketHostName(),
                mSLManager.getStore().getServices(),
                mSLManager.getStore().getRef(),
                "basket",
                EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent(),
                DriveApplication.getInstance().isDebugMode());
        // Starts from the slot saved earlier, so coming back to the screen keeps the previous
        // choice.
        mSelectedSlot = MFSlotManager.getInstance().getSlot();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // Sends the checkout step to TagManager each time the screen is created; the bundle
        // restore called just before does nothing.
        TagManager.getInstance().sendCheckoutStep(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page20.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page17.toString(), "2", "");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Redraws the view from the cached account each time the screen comes back, then asks for
        // the user's cart again.
        this.updateUserInfo(mConnectManager.getCurrentUserAccountInfo());
        MFCartManager.getInstance().fetchUserCart(false, false);

        // Together with the unregister in onPause, this limits event delivery to the resumed
        // screen; non-sticky events posted while paused never reach this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void updateValidateBtnStatus(String phone) {
        // The button needs a saved slot, a store, an account and a drive address, and then a
        // phone. That phone is either one stored on the account, or a typed value that is digits
        // only and longer than five characters after trimming. For example "123456" passes, while
        // "12345" and "06 12" fail. Event handlers call this with null, so only stored phones
        // count there.
        boolean isAllReady = false;
        if (MFSlotManager.getInstance().getSlot() != null
                && mSLManager.getStore() != null
                && mConnectManager.getCurrentUserAccountInfo() != null
                && mConnectManager.getAdressUserForDrive() != null)
            isAllReady = true;

        if (isAllReady && (!TextUtils.isEmpty(mConnectManager.getCurrentUserAccountInfo().getMobilePhone())
                || !TextUtils.isEmpty(mConnectManager.getCurrentUserAccountInfo().getHomePhone())
                || (!TextUtils.isEmpty(phone) && phone.trim().length() > 5 && TextUtils.isDigitsOnly(phone))))
            mDECheckoutStepOneView.enableValidateView(true);
        else
            mDECheckoutStepOneView.enableValidateView(false);
    }

    @Override
    public void updateModifyAddressBtnStatus(String addressNameEdt, String addressPostalCodeNameEdt, String addressCityEdt, String addressNumEdt) {
        // Uses the four-field check with error display on, so each field's error is shown or
        // cleared as the user types.
        mDECheckoutStepOneView.enableAddressValidateBtn(isAddressFieledChecked(addressNameEdt, addressPostalCodeNameEdt, addressCityEdt, addressNumEdt, true));
    }

    @Override
    public void onModifyAddressClicked() {
        mConnectManager.getCurrentUserAccountInfo();
        mDECheckoutStepOneView.displayAddressModificationView(mConnectManager.getCurrentUserAccountInfo(), mConnectManager.getAdressUserForDrive());
        // The address validate button stays off until updateModifyAddressBtnStatus checks the
        // edited fields again.
        mDECheckoutStepOneView.enableAddressValidateBtn(false);
    }

    @Override
    public void validateCheckoutStepOne(String phoneNumber, boolean allowSms) {
        // Picks the slot to submit: the selected one if its reference is non-empty, otherwise the
        // first slot of the last list. With neither, the slot field is flagged and no request is
        // sent.
        mDECheckoutStepOneView.showProgress();
        String slotRef = null;
        SlotItem slot;
        if (mSelectedSlot != null && !TextUtils.isEmpty(mSelectedSlot.getRef()))
            slot = mSelectedSlot;
        else
            slot = mFirstSlot;
        if (slot == null) {
            mDECheckoutStepOneView.hideProgress();
            mDECheckoutStepOneView.setSlotStatusView(false, true, null);
            return;
        }
        slotRef = slot.getRef();
        // The chosen slot and the SMS preference are stored before any request, so
        // bookSlotSelected later reads this same slot from MFSlotManager.
        MFSlotManager.getInstance().saveSlot(slot);
        mConnectManager.setUserAllowSmsForOrder(allowSms);

        // If the basket already carries this slot reference, no association call is made and the
        // flow goes straight to the summary. Otherwise the association result comes back as an
        // MFBasketEvent, which also hides the progress.
        if (slotRef.equals(mBasketManager.getCurrentBasket().getSlotRef())) {
            mDECheckoutStepOneView.goToSummaryView();
            updateOrderSmsNotification(mConnectManager.getCurrentUserAccountInfo(), mConnectManager.getUserAllowSmsForOrder());
        } else
            mBasketManager.associateSlotToBasket(mConnectManager.getAccessToken(), mBasketManager.getCurrentBasket().getRef(), slotRef, mSLManager.getStore().getRef(), "1A");
    }

    @Override
    public void getListSlotsByStoreRef(final String storeRef, String serviceType) {
        // The slot spinner only shows on a first load; when a slot is already saved, the list
        // refreshes without it. The answer arrives as an MFSlotEvent.
        if (MFSlotManager.getInstance().getSlot() == null)
            mDECheckoutStepOneView.showSlotProgress();
        MFSlotManager.getInstance().getListSlotsByStore(storeRef, serviceType);
    }

    @Override
    public void onModifyTelClicked() {
        DECustomerPojo userAccount = mConnectManager.getCurrentUserAccountInfo();
        mDECheckoutStepOneView.setUpPhoneRegistrationView(userAccount);
    }

    @Override
    public SlotItem getSlotSelected() {
        // Reads the slot saved in MFSlotManager, not mSelectedSlot, which may hold a pick that is
        // not saved yet.
        return MFSlotManager.getInstance().getSlot();
    }

    @Override
    public void modifyPhone(String phoneNUmber) {
        // The check also shows or clears the phone error. On success the new number is set as
        // mobile phone on the cached account and sent for saving, and the outcome arrives as an
        // MFConnectEvent.
        if (checkPhoneFieled(phoneNUmber, true)) {
            String userID = mConnectManager.getUserId();
            DECustomerPojo userAccount = mConnectManager.getCurrentUserAccountInfo();
            userAccount.setMobilePhone(phoneNUmber);
            mDECheckoutStepOneView.showProgress();
            mConnectManager.modifyUserAcount(userAccount, userID);
        }
    }

    @Override
    public void saveSlotSelected(SlotItem slot) {
        // Replaces the pick only when the reference differs; the slot is not saved until
        // validateCheckoutStepOne.
        if (!mSelectedSlot.getRef().equals(slot.getRef())) {
            this.mSelectedSlot = slot;

        }
    }

    @Override
    public void modifyAddressInfos(String addressNum, String StreetType, String StreetName, String addressPostalCode, String addressCity) {
        String userID = mConnectManager.getUserId();
        DECustomerPojo userAccount = mConnectManager.getCurrentUserAccountInfo();
        DEAddressPojo currentAddress = mConnectManager.getAdressUserForDrive();
        // An existing drive address with a non-empty first line is updated by its reference;
        // otherwise a new address is created for the user id.
        Boolean isModifyAddress = currentAddress != null && !TextUtils.isEmpty(currentAddress.getAddress1());
        // The address gets fixed values (type BILLING, country FR, default flag "true", key "1").
        // The street number goes in address1, the street type in address2 and the street name in
        // address3.
        DEAddressPojo address = new DEAddressPojo();
        address.setAddress2(StreetType);
        address.setAddress3(StreetName);
        address.setAddress1(addressNum);
        address.setCity(addressCity);
        address.setPostalCode(addressPostalCode);
        address.setAddressType("BILLING");
        address.setCountry("FR");
        address.setDefaultAddress("true");
        address.setKey("1");
        // The new address is put on the cached account before the server has answered.
        userAccount.setAddressList(address);
        mDECheckoutStepOneView.showProgress();

        if (isModifyAddress && currentAddress != null) {
            mConnectManager.modifyUserAddress(address, currentAddress.getRef());
        } else {
            mConnectManager.createUserAddress(address, userID);
        }
        // The postal code goes to TagManager right after the request is sent, without waiting for
        // its result.
        TagManager.getInstance().sendUserAdressInteraction(addressPostalCode, true);
    }

    @Override
    public Boolean checkPhoneFieled(String phoneNUmber, boolean displayErrorSMS) {
        // An empty value fails with the empty message. A number containing "+" must have at least
        // 11 characters, all digits, once every "+" is removed. Without "+" it must be exactly 10
        // digits. For example "+33612345678" leaves 11 digits and passes, "0612345678" passes, and
        // "061234567" with nine digits fails.
        Boolean result = true;
        if (TextUtils.isEmpty(phoneNUmber)) {
            if (displayErrorSMS)
                mDECheckoutStepOneView.setPhoneError(mContext.getString(R.string.account_phone_number_error_empty_txt));
            result = false;
        } else {
            String phoneNumerWithoutPrefixe = phoneNUmber.replace("+", "");
            if (!TextUtils.isEmpty(phoneNUmber))
                if (phoneNUmber.contains("+")) {
                    if (phoneNumerWithoutPrefixe.length() < 11 || !TextUtils.isDigitsOnly(phoneNumerWithoutPrefixe)) {
                        if (displayErrorSMS)
                            mDECheckoutStepOneView.setPhoneError(mContext.getString(R.string.account_phone_number_error_txt));
                        return false;
                    }
                } else if (phoneNumerWithoutPrefixe.length() < 10 || phoneNumerWithoutPrefixe.length() > 10 || !TextUtils.isDigitsOnly(phoneNumerWithoutPrefixe)) {
                    if (displayErrorSMS)
                        mDECheckoutStepOneView.setPhoneError(mContext.getString(R.string.account_phone_number_error_txt));
                    return false;
                }
            // Reached only on success, and the phone error is cleared even when displayErrorSMS is
            // false.
            mDECheckoutStepOneView.resetPhoneError();
        }
        return result;
    }

    private boolean isAddressFieledChecked(String address, String postCode, String city, String addressNum, boolean displayErrorSMS) {
        // All four checks run, with no early stop, so every field has its error shown or cleared
        // in one pass.
        Boolean isVlidAddress = checkAddressFieled(address, displayErrorSMS);
        Boolean isValidCP = checkAddressCPFieled(postCode, displayErrorSMS);
        Boolean isValidcity = checkAddressCityFieled(city, displayErrorSMS);
        Boolean isValidNumAddress = checkAddressNumFieled(addressNum, displayErrorSMS);

        if (isVlidAddress && isValidCP && isValidcity && isValidNumAddress)
            return true;
        else
            return false;
    }

    @Override
    public boolean isAddressFieledChecked(String addressName, String postCode, boolean displayErrorSMS) {
        // Two-field variant from the interface: only the street name and postal code are checked.
        Boolean isValidAdress = checkAddressFieled(addressName, displayErrorSMS);
        Boolean isValidCP = checkAddressCPFieled(postCode, displayErrorSMS);

        if (isValidAdress && isValidCP)
            return true;
        else
            return false;
    }

    @Override
    public Boolean checkAddressCityFieled(String city, boolean displayErrorSMS) {
        Boolean result = true;
        // A city fails when empty or shorter than three characters after trimming, and both cases
        // show the same message. For example " Ay " trims to two characters and fails. The error
        // is cleared on success whatever displayErrorSMS is.
        if (TextUtils.isEmpty(city)) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressCityError(mContext.getString(R.string.accound_address_registration_error_city_empty_edt));
        } else if (!TextUtils.isEmpty(city) && city.trim().length() < 3) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressCityError(mContext.getString(R.string.accound_address_registration_error_city_empty_edt));
        } else {
            mDECheckoutStepOneView.resetAddressCityError();
        }
        return result;
    }

    @Override
    public void updateModifyPhoneBtnStatus(String phoneNUmber) {
        // Error display is always on here, so the phone error follows each keystroke.
        boolean isValidPhone = checkPhoneFieled(phoneNUmber, true);
        mDECheckoutStepOneView.enablePhoneValidateBtn(isValidPhone);
    }

    @Override
    public Boolean checkAddressCPFieled(String postCode, boolean displayErrorSMS) {
        Boolean result = true;
        // Fails when empty, or when the code is all digits and shorter than five characters after
        // trimming, such as "7500". Both cases share one message.
        if (TextUtils.isEmpty(postCode)) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressCpError(mContext.getString(R.string.accound_address_registrationerror__cp_empty_edt));
        } else if (!TextUtils.isEmpty(postCode) && TextUtils.isDigitsOnly(postCode) && postCode.trim().length() < 5) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressCpError(mContext.getString(R.string.accound_address_registrationerror__cp_empty_edt));
        } else {
            mDECheckoutStepOneView.resetAddressCPError();
        }
        return result;
    }

    @Override
    public Boolean checkAddressFieled(String address, boolean displayErrorSMS) {
        Boolean result = true;
        if (TextUtils.isEmpty(address)) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressError(mContext.getString(R.string.accound_address_name_registration_error_empty_edt));
        } else if (!TextUtils.isEmpty(address) && address.trim().length() < 3) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressError(mContext.getString(R.string.accound_address_name_registration_error_empty_edt));
        } else {
            mDECheckoutStepOneView.resetAddressError();
        }
        return result;
    }

    @Override
    public Boolean checkAddressNumFieled(String addressNum, boolean displayErrorSMS) {
        // The street number is optional: null or empty passes and clears the error. Otherwise any
        // of $ @ ! % * ? & + comma or space fails it, so "12B" passes and "12 bis" fails on its
        // space.
        Pattern p = Pattern.compile("[$@!%*?&+, ]", Pattern.CASE_INSENSITIVE);
        Matcher m = null;
        boolean findSpecialCaraterInAddressNum = false;
        if (addressNum != null && !TextUtils.isEmpty(addressNum))
            m = p.matcher(addressNum);
        if (m != null)
            findSpecialCaraterInAddressNum = m.find();
        Boolean result = true;
        if (!TextUtils.isEmpty(addressNum) && findSpecialCaraterInAddressNum) {
            result = false;
            if (displayErrorSMS)
                mDECheckoutStepOneView.setAddressNumError(mContext.getString(R.string.accound_address_num_registration_error_empty_edt));
        } else {
            mDECheckoutStepOneView.resetAddressNumError();
        }
        return result;
    }

    /*
    PRIVATE METHODS
     */

    private void updateUserInfo(DECustomerPojo userAccount) {
        // A phone counts as valid when the account has a mobile or a home number, and the SMS
        // switch follows that result.
        boolean isValidPhone = userAccount != null && (!TextUtils.isEmpty(userAccount.getMobilePhone()) || !TextUtils.isEmpty(userAccount.getHomePhone()));
        mDECheckoutStepOneView.initUI(userAccount, mSLManager.getStore(), MFSlotManager.getInstance().getSlot(), mBasketManager.getCurrentBasket(), mConnectManager.getUserAllowSmsForOrder(), mConnectManager.getAdressUserForDrive());
        mDECheckoutStepOneView.enableAlloowSmsSwitch(isValidPhone);
        // The validate button also needs a drive address.
        mDECheckoutStepOneView.enableValidateView(isValidPhone && mConnectManager.getAdressUserForDrive() != null);
    }

    private void updateOrderSmsNotification(DECustomerPojo userAccount, boolean isAllowSms) {

        // Sends the SMS preference for the current basket only when the account has at least one
        // phone number; otherwise nothing is sent.
        if (userAccount != null && (!TextUtils.isEmpty(userAccount.getMobilePhone()) || !TextUtils.isEmpty(userAccount.getHomePhone()))) {
            MFCheckoutManager.getInstance().updateOrderSmsNotification(
                    mBasketManager.getCurrentBasket().getRef(),
                    userAccount.getMobilePhone(),
                    userAccount.getHomePhone(),
                    isAllowSms, mConnectManager.getAccessToken());
        }
    }

    /*
     EVENTS
     */
    @SuppressWarnings("unused") // Event Bus
    public void onEventMainThread(MFBasketEvent event) {
        // Progress is hidden for every basket event; after that, only association results are
        // handled.
        mDECheckoutStepOneView.hideProgress();

        if (event.getType().equals(MFBasketEvent.Type.associateBasketSuccess) && event.getArguments() != null) {
            // On success the saved slot is booked if needed. The first argument tells whether the
            // basket changed: a changed basket shows an alert, and an unchanged one goes to the
            // summary and sends the SMS preference.
            bookSlotSelected();
            boolean isbasketModified = (Boolean) event.getArguments()[0];

            if (isbasketModified)
                mDECheckoutStepOneView.showBasketModifiedAlertView();
            else {
                mDECheckoutStepOneView.goToSummaryView();
                updateOrderSmsNotification(mConnectManager.getCurrentUserAccountInfo(), mConnectManager.getUserAllowSmsForOrder());
            }
        } else if (event.getType().equals(MFBasketEvent.Type.associateBasketFailure)) {
            // The message stays null when no localized title is available.
            String message = null;
            if (event.getException() != null && mContext != null && !TextUtils.isEmpty(event.getException().getLocalizedTitle(mContext)))
                message = event.getException().getLocalizedTitle(mContext);
            mDECheckoutStepOneView.diaplayMsg(message);
            // A slot error resets the pick to the first listed slot and flags the slot field. A
            // missing basket or a local save failure clears the stored basket, calls
            // DEBasketPresenter.cleanMaxItems, reloads the basket (through getUserBasket or
            // fetchUserCart) and sends the user back to the basket screen.
            if (event.getException().getExceptionCode() == ExceptionCodeBasket.BasketSlotError) {
                mSelectedSlot = mFirstSlot;
                mDECheckoutStepOneView.setSlotStatusView(false, true, null);
            } else if (event.getException().getExceptionCode() == ExceptionCodeBasket.BasketNotFound) {
                MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
                DEBasketPresenter.cleanMaxItems();
                mBasketManager.getUserBasket("service/basket?", mConnectManager.getUserId(), false, mConnectManager.getAccessToken(), "1A");
                mDECheckoutStepOneView.goToBasketView();
            } else if (event.getException().getExceptionCode() == ExceptionCodeBasket.DaoSavingFailure) {
                MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
                DEBasketPresenter.cleanMaxItems();
                MFCartManager.getInstance().fetchUserCart(false, false);
                mDECheckoutStepOneView.goToBasketView();
            }
        }
    }

    /*
    Account Events
     */
    @SuppressWarnings("unused") // Event Bus
    public void onEventMainThread(MFConnectEvent event) {
        // A failed change shows its localized title. A successful change redraws the view from the
        // returned account and checks the validate button again. A completed fetch redraws through
        // updateUserInfo.
        mDECheckoutStepOneView.hideProgress();
        if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationFailed)) {
            String message = null;
            if (event.getException() != null && mContext != null && !TextUtils.isEmpty(event.getException().getLocalizedTitle(mContext)))
                message = event.getException().getLocalizedTitle(mContext);
            mDECheckoutStepOneView.diaplayMsg(message);
        } else if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationSuccessed)
                && event.getArguments() != null
                && event.getArguments().length > 0) {
            Object[] arguments = event.getArguments();
            DECustomerPojo userAccount = (DECustomerPojo) arguments[0];
            boolean isValidPhone = false;
            if (userAccount != null && (!TextUtils.isEmpty(userAccount.getMobilePhone()) || !TextUtils.isEmpty(userAccount.getHomePhone())))
                isValidPhone = true;
            mDECheckoutStepOneView.initUI(userAccount, mSLManager.getStore(), MFSlotManager.getInstance().getSlot(), mBasketManager.getCurrentBasket(), mConnectManager.getUserAllowSmsForOrder(), mConnectManager.getAdressUserForDrive());
            mDECheckoutStepOneView.enableAlloowSmsSwitch(isValidPhone);
            // Passing null means only a phone stored on the account can turn validation on.
            updateValidateBtnStatus(null);
            mDECheckoutStepOneView.hideKeyBoard();
        } else if (event.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed)
                && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] arguments = event.getArguments();
            final DECustomerPojo userAccount = (DECustomerPojo) arguments[0];
            updateUserInfo(userAccount);
        }
    }

    @SuppressWarnings("unused") // Event Bus
    public void onEventMainThread(MFSlotEvent event) {
        // Clears this event from the sticky store if it was posted sticky, so a later registration
        // does not deliver an old slot result again.
        EventBus.getDefault().removeStickyEvent(event);
        mDECheckoutStepOneView.hideProgress();
        DECustomerPojo userAccount = mConnectManager.getCurrentUserAccountInfo();
        boolean isValidPhone = userAccount != null && (!TextUtils.isEmpty(userAccount.getMobilePhone()) || !TextUtils.isEmpty(userAccount.getHomePhone()));
        // The validate button is first set from the phone and address, and the branches below may
        // then turn it off.
        mDECheckoutStepOneView.enableValidateView(isValidPhone && mConnectManager.getAdressUserForDrive() != null);
        if (event.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {
            mDECheckoutStepOneView.hideSlotProgress();
            if (event.getListSlot() != null && !event.getListSlot().isEmpty()) {
                // Only the first slot of the list is kept as the fallback.
                mFirstSlot = event.getListSlot().get(0);
                // Only an empty pick takes the first slot. That slot is saved at once, so
                // getSlotSelected and bookSlotSelected see it.
                if (mSelectedSlot == null) {
                    mSelectedSlot = mFirstSlot;
                    MFSlotManager.getInstance().saveSlot(mSelectedSlot);
                }

                mDECheckoutStepOneView.showSlotResult(event.getListSlot());
            } else {
                // No open slot: nothing to validate, and the slot field shows its error.
                mDECheckoutStepOneView.enableValidateView(false);
                mDECheckoutStepOneView.setSlotStatusView(false, true, null);
            }
        } else if (event.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
            mDECheckoutStepOneView.hideSlotProgress();
            // A fetch failure and a lost connection both turn validation off and show an error
            // text; the connection case also hides the main progress.
            mDECheckoutStepOneView.showError(mContext.getResources().getString(R.string.sl_text_error_slot));
            mDECheckoutStepOneView.enableValidateView(false);

        } else if (event.getType().equals(MFSlotEvent.Type.mfNoConnection)) {
            mDECheckoutStepOneView.hideSlotProgress();
            mDECheckoutStepOneView.hideProgress();
            mDECheckoutStepOneView.enableValidateView(false);
            mDECheckoutStepOneView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
        }
    }

    private void bookSlotSelected() {
        // Books the saved slot against the current basket unless the slot is already marked
        // booked; called only after a successful association.
        SlotItem selectedSlot = MFSlotManager.getInstance().getSlot();
        if (!selectedSlot.isBooked()) {
            MFSlotManager.getInstance().bookNewSlot(mBasketManager.getCurrentBasket().getRef(), selectedSlot, mConnectManager.getAccessToken());
        }
    }


    @Override
    public CharSequence getFilteredValue(CharSequence src) {
        // Used as an input filter. Text made only of letters, hyphens and spaces is returned
        // unchanged, and anything else becomes an empty string, so "Le Mans" stays while "Le Mans
        // 2" is dropped entirely. An empty value is returned as it is.
        String value = src.toString();
        if (!TextUtils.isEmpty(value) && !value.matches("[a-zA-Z- ]+")) {
            return "";
        }
        return src;
    }
}
