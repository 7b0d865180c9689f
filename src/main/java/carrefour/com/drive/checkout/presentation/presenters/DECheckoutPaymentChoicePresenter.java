/*
 * Drives the checkout payment-choice screen. It loads the current store, order and slot into the
 * view, fetches the customer's loyalty wallet balance, lets the user book all of it ("MAX") or
 * part of it against the order total, and starts the card payment. Requests go out through the
 * checkout and connection managers, and their results come back as MFCheckoutEvent and
 * MFConnectEvent on the default EventBus, which this presenter listens to only between onResume
 * and onPause. Three doubles hold the loyalty state: the available balance, the payable amount
 * (the balance capped by the order total) and the amount currently booked.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.checkout_module_model.model.event.MFCheckoutEvent;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentChoicePresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentChoiceView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;

import de.greenrobot.event.EventBus;

/**
 * Class for handling drive checkout ui business
 */
public class DECheckoutPaymentChoicePresenter implements IDECheckoutPaymentChoicePresenter {

    public final static String TAG = DECheckoutPaymentChoicePresenter.class.getSimpleName();
    /**
     * Largest loyalty amount the user may book: the available balance capped by the order total,
     * set when the balance fetch succeeds.
     */
    private double mTotaleLoyaltyPayableAmount;
    /**
     * Loyalty amount currently booked against the order. It is reset to 0 on each fetch, on cancel
     * and on rejected input, and is compared with the order total to decide whether a card payment
     * is still needed.
     */
    private double mTotaleLoyaltyToBookAmount;
    /**
     * Loyalty wallet balance last returned by the server, 0 until a fetch succeeds.
     */
    private double mTotaleLoyaltyAvailabeAmount;
    private SLStore mCurrenStore;
    private DEBasketOrderPojo mCurrenOrder;
    private MFCheckoutManagerAPI mCheckoutManager;
    private IDECheckoutPaymentChoiceView mDECheckoutPaymentChoiceView;
    private MFConnectManagerAPI mConnectManager;
    private Context mContext;
    /**
     * Card kept from initiatPayment so the payment-success event can pass it on to the next
     * screen.
     */
    private String mSelectedCard;
    private IStoreLocatorManager mSLManager;

    /**
     * constructor
     *
     * @param context
     * @param view
     * @param eventBus
     */
    public DECheckoutPaymentChoicePresenter(Context context, IDECheckoutPaymentChoiceView view, EventBus eventBus) {
        mDECheckoutPaymentChoiceView = view;
        mContext = context;
        mCheckoutManager = MFCheckoutManager.getInstance();
        // The connection manager is built on the bus given to the constructor, while the store
        // locator and slot manager below are set up on the default EventBus.
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        //init store locator
        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        // The shared slot manager is initialised here so that onCreate can read its slot.
        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(),DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        mCurrenStore = mSLManager.getStore();
        mCurrenOrder = mCheckoutManager.getCurrentOrder();
        // The last argument tells the view whether to offer the loyalty wallet. It is true only
        // when a store is selected, the user has a registered loyalty card and that store has the
        // e-wallet activated; the null check comes first so no store method runs without a store.
        mDECheckoutPaymentChoiceView.initUI(mCurrenOrder, mCurrenStore, MFSlotManager.getInstance().getSlot(), mCurrenStore != null && mConnectManager.isLoyaltyCardRegistred() && mCurrenStore.isEWalletLoyaltyActivated());
        // The add-amount control starts disabled until updateAddCagnoteView accepts an input.
        mDECheckoutPaymentChoiceView.enableAddCagnoteView(false);
        //send TagCommander datas
        TagManager.getInstance().sendCheckoutStep(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page22.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page19.toString(), "4", DriveTagCommanderConfig.Ecommerce_Action.checkout_option.toString());
    }

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause means manager results only reach this
        // presenter while the screen is resumed.
        EventBus.getDefault().register(this);
        mDECheckoutPaymentChoiceView.enableValidateView(false);
        // Each resume refetches the balance, and since the fetch resets the booked amount to 0, a
        // booking made before a pause is dropped on return.
        fetchLoyaltyAvailableAmount();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        if (mDECheckoutPaymentChoiceView != null)
            mDECheckoutPaymentChoiceView.hideSnackBarIfNeeded();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initiatPayment(String selectedCard, boolean mIsTablet) {
        String totalAmountText = mCurrenOrder != null ? mCurrenOrder.getTotalAmount() : "0.0";
        // Totals arrive as text with a comma decimal separator, so "45,30" becomes 45.30; a
        // missing order counts as 0.0.
        double totalAmount = Double.parseDouble(totalAmountText.replace(",","."));
        // When loyalty covers the whole total (booked 45.30 of 45.30), no card is needed and the
        // view goes straight to PME validation; the test is an exact equality of doubles.
        if (mTotaleLoyaltyToBookAmount == totalAmount)
            mDECheckoutPaymentChoiceView.goToPMEValidationView();
        else if (!TextUtils.isEmpty(selectedCard)) {
            mSelectedCard = selectedCard;
            mDECheckoutPaymentChoiceView.showProgress();
            // Sends the booked loyalty amount with the order number, token and store reference;
            // the outcome returns as an MFCheckoutEvent handled in onEventMainThread.
            mCheckoutManager.initiatePayment(mCurrenOrder.getOrderNumber(), mTotaleLoyaltyToBookAmount, mConnectManager.getAccessToken(), mIsTablet, mCurrenStore.getRef());
            //tag manager
            TagManager.getInstance().setCheckoutOption(selectedCard);
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.ecommerce.toString(), DriveTagCommanderConfig.Event_Action.checkoutoption.toString(), null, null, DriveTagCommanderConfig.Ecommerce_Action.checkout_option.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page19.toString(), null);

        }
    }

    @Override
    public void updateEnableValidateView(String selectedCard) {
        String totalAmountText = mCurrenOrder != null ? mCurrenOrder.getTotalAmount() : "0.0";
        double totalAmount = Double.parseDouble(totalAmountText.replace(",","."));
        // Validation is allowed once a card is chosen, or when loyalty alone covers the total.
        mDECheckoutPaymentChoiceView.enableValidateView(!TextUtils.isEmpty(selectedCard) || (mTotaleLoyaltyToBookAmount == totalAmount));
    }

    @Override
    public void addLoyaltyPersonalCode(String fidCardCode) {
        // The code is set on the current account info and sent with modifyUserAcount; on success
        // the MFConnectEvent handler fetches the loyalty balance again.
        if (checkCardCodeFieled(fidCardCode, false)) {
            String userName = mConnectManager.getUserId();
            DECustomerPojo mCustomer = mConnectManager.getCurrentUserAccountInfo();
            mCustomer.setLoyaltyCode(fidCardCode);
            mDECheckoutPaymentChoiceView.showProgress();
            mConnectManager.modifyUserAcount(mCustomer, userName);
        }
    }

    @Override
    public Boolean checkCardCodeFieled(String fidCardCode, boolean sendGAIfError) {
        // Rejects an empty code, and a code that is both shorter than 5 characters after trimming
        // and not all digits: "12a" fails, while "123" and "abcdef" pass. sendGAIfError is not
        // read.
        if (TextUtils.isEmpty(fidCardCode))
            return false;
        else if (fidCardCode.trim().length() < 5 && !TextUtils.isDigitsOnly(fidCardCode))
                return false;
        return true;
    }

    @Override
    public void onAddLoyaltyCagnote(String totalLoattyCagnote, String selectedCard) {
        // "MAX" books the whole payable amount. With a total of 50 and a balance of 30, payable is
        // 30, so 30 is booked, 20 is left to pay and the wallet keeps 0.
        if (!TextUtils.isEmpty(selectedCard) && selectedCard.equals("MAX")) {
            String totalAmountText = mCurrenOrder != null ? mCurrenOrder.getTotalAmount() : "0.0";
            double totalAmount = Double.parseDouble(totalAmountText.replace(",","."));
            mTotaleLoyaltyToBookAmount = mTotaleLoyaltyPayableAmount;
            double amountBasket = totalAmount - mTotaleLoyaltyToBookAmount;
            double remindCagnote = mTotaleLoyaltyAvailabeAmount - mTotaleLoyaltyToBookAmount;
            mDECheckoutPaymentChoiceView.displayLoyaltyCagnoteToUseView(mTotaleLoyaltyToBookAmount,remindCagnote, amountBasket);
            mDECheckoutPaymentChoiceView.hideKeyBoard();
            // Card selection is hidden when loyalty covers the basket, that is when amountBasket
            // is 0.
            mDECheckoutPaymentChoiceView.hideCadSelectionView(amountBasket == 0);
        } else if (!TextUtils.isEmpty(totalLoattyCagnote) && !TextUtils.isEmpty(selectedCard)) {
            String totalAmountText = mCurrenOrder != null ? mCurrenOrder.getTotalAmount() : "0.0";

            // The currency text from the string resource is stripped before parsing, so the rest
            // of the input must be a number or parseDouble throws NumberFormatException.
            double mTotaleLoyaltyCagnote = Double.parseDouble(totalLoattyCagnote.replace(mContext.getString(R.string.checkout_payment_pme_loyalty_money_text), "").replace(",","."));
            double totalAmount = Double.parseDouble(totalAmountText.replace(",","."));

            // An amount is accepted only if it is within both the payable amount and the order
            // total; otherwise the booking falls back to 0 and the view is not updated.
            if (mTotaleLoyaltyCagnote <= mTotaleLoyaltyPayableAmount) {
                if (mTotaleLoyaltyCagnote <= totalAmount) {
                    mTotaleLoyaltyToBookAmount = mTotaleLoyaltyCagnote;
                    double amountBasket = totalAmount - mTotaleLoyaltyToBookAmount;
                    double remindCagnote = mTotaleLoyaltyAvailabeAmount - mTotaleLoyaltyToBookAmount;
                    // A booking of 0 shows the add-amount view instead of the in-use view.
                    if (mTotaleLoyaltyToBookAmount > 0)
                        mDECheckoutPaymentChoiceView.displayLoyaltyCagnoteToUseView(mTotaleLoyaltyToBookAmount,remindCagnote, amountBasket);
                    else
                        mDECheckoutPaymentChoiceView.displayAddLoyaltyCagnote(mTotaleLoyaltyToBookAmount,remindCagnote, amountBasket);

                    mDECheckoutPaymentChoiceView.hideKeyBoard();
                    mDECheckoutPaymentChoiceView.hideCadSelectionView(amountBasket == 0);
                }else
                    mTotaleLoyaltyToBookAmount = 0;
            } else
                mTotaleLoyaltyToBookAmount = 0;
        }
    }

    @Override
    public void onCancelLoyaltyCagnoteClicked(String selectedCard) {
        // Here a missing or empty total gives a basket of 0, and the raw total text is passed to
        // updateTotalBasket.
        String totalAmount = mCurrenOrder != null ? mCurrenOrder.getTotalAmount() : null;
        double mAmountBasket = !TextUtils.isEmpty(totalAmount) ? Double.parseDouble(totalAmount.replace(",",".")) : 0;
        mTotaleLoyaltyToBookAmount = 0;
        mDECheckoutPaymentChoiceView.showLoyaltyViewWithCagnote();
        mDECheckoutPaymentChoiceView.hideCadSelectionView(false);
        mDECheckoutPaymentChoiceView.updateTotalBasket(totalAmount);
        // With the booking back at 0, the wallet remainder shown is the full balance.
        mDECheckoutPaymentChoiceView.displayLoyaltyCagnoteToUseView(mTotaleLoyaltyToBookAmount,mTotaleLoyaltyAvailabeAmount, mAmountBasket);
        // Re-checks the validate button, since loyalty no longer covers the total.
        updateEnableValidateView(selectedCard);
    }

    @Override
    public void onModifyAddCagnoteTxtClicked(String selectedCard) {
        // The last flag is true when the current booking equals the payable amount, as after a
        // "MAX" choice.
        mDECheckoutPaymentChoiceView.displayLoyaltyModifyCagnoteToUseView(mTotaleLoyaltyToBookAmount, mTotaleLoyaltyAvailabeAmount, mTotaleLoyaltyPayableAmount, (mTotaleLoyaltyPayableAmount == mTotaleLoyaltyToBookAmount));
    }

    @Override
    public void updateAddCagnoteView(String customCagnoteToBooked, String selectedCard) {

        // Clears any earlier error before the typed amount is checked again.
        mDECheckoutPaymentChoiceView.resetLoyaltyCustomAmountError();

        if (!TextUtils.isEmpty(selectedCard) && selectedCard.equals("MAX")) {
            mDECheckoutPaymentChoiceView.enableAddCagnoteView(true);
        } else if (!TextUtils.isEmpty(selectedCard) && !TextUtils.isEmpty(customCagnoteToBooked) && customCagnoteToBooked.length() > 0 && !customCagnoteToBooked.equals(",") && !customCagnoteToBooked.equals(".")) {
            String totalAmountText = mCurrenOrder != null ? mCurrenOrder.getTotalAmount() : "0.0";
            double mTotaleLoyaltyCagnote = Double.parseDouble(customCagnoteToBooked.replace(mContext.getString(R.string.checkout_payment_pme_loyalty_money_text), "").replace(",","."));
            double totalAmount = Double.parseDouble(totalAmountText.replace(",","."));
            // With payable 30 and total 50, typing 25 enables the add button. Typing 35 shows the
            // over-limit error and disables the button, and a negative amount disables it without
            // an error.
            if (mTotaleLoyaltyCagnote >= 0 && mTotaleLoyaltyCagnote <= mTotaleLoyaltyPayableAmount && mTotaleLoyaltyCagnote <= totalAmount) {
                mDECheckoutPaymentChoiceView.enableAddCagnoteView(true);
            } else {
                if (mTotaleLoyaltyCagnote > mTotaleLoyaltyPayableAmount)
                    mDECheckoutPaymentChoiceView.setLoyaltyCustomAmountError(mContext.getString(R.string.checkout_loyalty_validate_custom_cagnote_error_txt));
                mDECheckoutPaymentChoiceView.enableAddCagnoteView(false);
            }
        } else
            mDECheckoutPaymentChoiceView.enableAddCagnoteView(false);
    }

    @Override
    public void fetchLoyaltyAvailableAmount() {
        // Both amounts are zeroed first. If the request is skipped (no view, no store, e-wallet
        // off or card not activated), they stay 0 and no progress is shown.
        mTotaleLoyaltyAvailabeAmount = 0;
        mTotaleLoyaltyToBookAmount = 0;
        if (mDECheckoutPaymentChoiceView != null && mCurrenStore != null && mCurrenStore.isEWalletLoyaltyActivated() && mConnectManager.isLoyaltycardActivated()) {
            mDECheckoutPaymentChoiceView.showProgress();
            // The reply arrives as mfGetLoyaltyAvailableAmountSuccessed or
            // mfGetLoyaltyAvailableAmountFailed.
            mCheckoutManager.getLoyaltyAvailableAmount(DriveAppConfig.getDriveHostName(), mConnectManager.getAccessToken(), mConnectManager.getUserId() ,mCurrenStore.getRef(),mCurrenStore.getServices());
        }
    }

    public void onEventMainThread(MFCheckoutEvent event) {
        // Progress is hidden for every checkout event type, including types not handled below.
        mDECheckoutPaymentChoiceView.hideProgress();
        if (event.getType().equals(MFCheckoutEvent.Type.mfInitiatePaymentSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] datas = event.getArguments();
            // Reads the payment URL from index 0 and the transaction data from index 1 of the
            // event arguments.
            String paymentUrl = (String) datas[0];
            String paymentTransactionData = (String) datas[1];
            Bundle paymentData = new Bundle();
            // These keys are the ones DECheckoutPaymentGateWayPresenter.updateValuesFromBundle
            // reads on the next screen.
            paymentData.putString("MF_PAYMENT_URL_EXTRA", paymentUrl);
            paymentData.putString("MF_PAYMENT_TRANSACTION_DATA_EXTRA", paymentTransactionData);
            paymentData.putString("MF_PAYMENT_SLECTED_CARD_EXTRA", mSelectedCard);
            mDECheckoutPaymentChoiceView.goToPaymentWebView(paymentData);
        }else if (event.getType().equals(MFCheckoutEvent.Type.mfGetLoyaltyAvailableAmountSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] datas = event.getArguments();
            mTotaleLoyaltyAvailabeAmount = (Double) datas[0];
            // Payable is the balance capped by the order total: a balance of 30 and a total of
            // "12,50" give a payable amount of 12.5. With no total, payable equals the balance.
            mTotaleLoyaltyPayableAmount = mTotaleLoyaltyAvailabeAmount;
            // The order is read again so the cap uses the current total.
            mCurrenOrder = mCheckoutManager.getCurrentOrder();
            String totalAmount =  mCurrenOrder != null ? mCurrenOrder.getTotalAmount():null;
            if (!TextUtils.isEmpty(totalAmount))
                mTotaleLoyaltyPayableAmount = Math.min(Double.parseDouble(totalAmount.replace(",",".")), mTotaleLoyaltyAvailabeAmount);

            mDECheckoutPaymentChoiceView.displayLoyaltyView(mTotaleLoyaltyAvailabeAmount,mTotaleLoyaltyPayableAmount);
        } else if (event.getType().equals(MFCheckoutEvent.Type.mfInitiatePaymentFailed))
            mDECheckoutPaymentChoiceView.diaplayError(event.getException());
        else if (event.getType().equals(MFCheckoutEvent.Type.mfGetLoyaltyAvailableAmountFailed))
            mDECheckoutPaymentChoiceView.diaplayFetchLoyaltyError(event.getException());
    }

    public void onEventMainThread(MFConnectEvent event) {
        // Progress is hidden for any connection event, whatever its type.
        mDECheckoutPaymentChoiceView.hideProgress();
        if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationFailed))
            mDECheckoutPaymentChoiceView.diaplayError(event.getException());
        // A successful account update, such as the loyalty code from addLoyaltyPersonalCode,
        // refreshes the balance, which also resets the booked amount.
        if (event.getmType().equals(MFConnectEvent.Type.mfAccountModificationSuccessed))
            fetchLoyaltyAvailableAmount();
        
    }
}
