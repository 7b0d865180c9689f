/*
 * Runs the checkout step where the user picks a payment mode, accepts the terms and conditions,
 * applies promo codes and creates the order. The constructor sets up the store locator, checkout,
 * basket and connection managers, and initialises the basket SDK with the current store's services
 * and reference. onCreate fills the view from the current basket and store. User actions start
 * asynchronous checkout-manager calls, and their results come back as MFCheckoutEvent on the
 * default EventBus. The presenter receives those events only between onResume and onPause, and
 * each one hides the progress indicator before it updates the view, the local promo list and the
 * cart.
 */
package carrefour.com.drive.checkout.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager;
import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.checkout_module_model.model.event.MFCheckoutEvent;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepTwoPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutStepTwoView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.api.MFBasketAPI;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * Presenter for the Payment - step 3.
 */
public class DECheckoutStepTwoPresenter implements IDECheckoutStepTwoPresenter {

    public static final String TAG = DECheckoutStepOnePresenter.class.getSimpleName();

    private IDECheckoutStepTwoView mDECheckoutStepTwoView;
    private MFCheckoutManagerAPI mCheckoutManager;
    private MFBasketAPI mBasketManager;
    private IStoreLocatorManager mSLManager;
    private MFConnectManagerAPI mConnectManager;

    private Context mContext;
    /**
     * Store read once at construction. Its reference is sent with order and promo-code requests,
     * while onCreate and updateEnableValidateView read the store again from mSLManager.
     */
    private SLStore mCurrenStore;
    /**
     * Basket snapshot taken in onCreate and not reassigned anywhere else in this class, so promo
     * results are always compared with the total it had at that time.
     */
    private PojoBasket mCurrentBasket;

    public DECheckoutStepTwoPresenter(Context context, IDECheckoutStepTwoView deCheckoutStepTwoView, EventBus eventBus) {
        mDECheckoutStepTwoView = deCheckoutStepTwoView;
        mContext = context;
        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(),
                "99", DriveAppConfig.getAppUserAgent());
        mCheckoutManager = MFCheckoutManager.getInstance();
        mBasketManager = MFBasketSDK.getBasketAPI();
        mCurrenStore = mSLManager.getStore();
        // Both values fall back to null when no store is selected, so the basket SDK is
        // initialised without store data instead of failing here.
        String anotherBankIdsList = mCurrenStore != null ? mCurrenStore.getServices() : null;
        String currentStoreId = mCurrenStore != null ? mCurrenStore.getRef() : null;
        mBasketManager.init(context, DriveAppConfig.getFoodEcoBasketHostName(), anotherBankIdsList, currentStoreId, "basket", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent(), DriveApplication.getInstance().isDebugMode());
        // Unlike the other managers, which use EventBus.getDefault(), the connection manager is
        // built on the EventBus passed to the constructor.
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                context, eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // The basket is always read from the basket SDK here, because updateValuesFromBundle
        // restores nothing.
        mCurrentBasket = mBasketManager.getCurrentBasket();
        // Preparation fees come from getFeesPreparation, which gives zero for a null basket.
        mDECheckoutStepTwoView.initUI(mCurrentBasket, mSLManager.getStore(), getFeesPreparation(mCurrentBasket));
        // The final false matches the flag used after a successful promo-code add; true is passed
        // only after a successful removal.
        mDECheckoutStepTwoView.updatePomoCodeView(mCurrentBasket.getPromoCode(), mCurrentBasket.getDiscountTotalAmount(), mCurrentBasket.getTotalAmount(), false);
        mDECheckoutStepTwoView.resetCodePromoError();
        // The validate button starts disabled until updateEnableValidateView sees the terms
        // accepted and a usable payment mode.
        mDECheckoutStepTwoView.enableValidateView(false);
        // Starts this screen with an empty local list of applied codes. The event handler adds a
        // code to it or removes one only after the server confirms the change.
        mCheckoutManager.resetCurrentCodePromoList();

        if(MFCartManager.getInstance().hasPVFR()){
            mDECheckoutStepTwoView.showPVFR(mCurrentBasket);
        }

        TagManager.getInstance().sendCheckoutStep(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page21.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page18.toString(), "3", DriveTagCommanderConfig.Ecommerce_Action.checkout_option.toString());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Pairs with the unregister in onPause, so checkout events posted while the screen is
        // paused are not delivered to this presenter.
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
    public void updateValuesFromBundle(Bundle bundle) {

    }

    @Override
    public void createOrder(String paimentType) {
        // The progress indicator shown here is hidden by onEventMainThread, which hides it for
        // every checkout event.
        mDECheckoutStepTwoView.showProgress();
        // The phone number is null when no account info is loaded. The result arrives as
        // mfCreateOrderSuccessed or mfCreateOrderFailed.
        mCheckoutManager.createOrder(mBasketManager.getCurrentBasket().getRef(),
                mConnectManager.getCurrentUserAccountInfo() != null ? mConnectManager.getCurrentUserAccountInfo().getMobilePhone() : null,
                mConnectManager.getAccessToken(),
                mConnectManager.getUserAllowSmsForOrder(),
                mCurrenStore.getRef());

        // paimentType is used only for this analytics tag, along with the user's order count; it
        // is not sent with the order request.
        TagManager.getInstance().sendTagOnValidatePaymentClick(
                paimentType,
                mConnectManager.getCurrentUserAccountInfo().getOrderCount());
    }

    @Override
    public void updateEnableValidateView(boolean cgvIsChecked, boolean isOnLineValidateMode,
                                         boolean isInStoreValidateMode) {
        SLStore store = mSLManager.getStore();
        // Worked cases: terms unchecked always disables the button. Terms checked with on-site
        // payment not activated for the store enables it even when both mode flags are false.
        // Terms checked with on-site payment activated and neither mode selected disables it.
        mDECheckoutStepTwoView.enableValidateView(cgvIsChecked && ((store != null && !store.isPaymentOnSiteActivated()) || isOnLineValidateMode || isInStoreValidateMode));

        // If both mode flags are true, the online cards are shown and the on-site cards are not.
        if (isOnLineValidateMode) {
            mDECheckoutStepTwoView.showOnLinePaymentCards(store.getPaymentOnlineChoice());
        } else if (isInStoreValidateMode) {
            mDECheckoutStepTwoView.showOnSitePaymentCards(store.getPaymentChoice());
        }
    }

    @Override
    public void addPromoCodeToCurrentBasket(String promocode) {
        // A code is accepted only if it is longer than 3 characters after trimming. For example, "
        // ab1 " trims to length 3 and goes to the error branch, while " promo5 " is sent as
        // "PROMO5". Null or empty input also fails.
        if (!TextUtils.isEmpty(promocode) && promocode.trim().length() > 3) {
            mDECheckoutStepTwoView.resetCodePromoError();
            mDECheckoutStepTwoView.showProgress();
            mDECheckoutStepTwoView.hideKeyBoard();
            // The code is sent trimmed and upper-cased. The reply arrives as
            // mfAddPromoCodeToBasketSuccessed or mfAddPromoCodeToBasketFailed.
            mCheckoutManager.addPromoCodeToBasket(mBasketManager.getCurrentBasket().getRef(), promocode.trim().toUpperCase(), mConnectManager.getAccessToken(), mCurrenStore.getRef());
        } else {
            // Local rejection builds a CodePromoFailure exception for the view and makes no
            // network call.
            mDECheckoutStepTwoView.diaplayAddCodePromoError(new MFCheckoutException(MFCheckoutExceptionCode.CodePromoFailure));
            mDECheckoutStepTwoView.hideKeyBoard();
        }

    }

    @Override
    public void removePromoCodeFromCurrentBasket(String promocode) {
        // Removal only trims the code, with no upper-casing or length check. Empty input is
        // ignored silently, and no progress indicator is shown.
        if (!TextUtils.isEmpty(promocode)) {
            mDECheckoutStepTwoView.showProgress();
            mCheckoutManager.removePromoCodeFromBasket(mBasketManager.getCurrentBasket().getRef(), promocode.trim(), mConnectManager.getAccessToken(), mCurrenStore.getRef());
        }
    }

    private BigDecimal getFeesPreparation(PojoBasket currentLocalBasket) {
        // Converts the basket's preparation fee to BigDecimal, giving zero when there is no
        // basket.
        return (currentLocalBasket != null) ? new BigDecimal(currentLocalBasket.getFeesPrep()) : BigDecimal.ZERO;
    }

    /**
     * EventBus calls this on the main thread. Progress is hidden first because any checkout event
     * ends the pending request.
     */
    public void onEventMainThread(MFCheckoutEvent event) {
        mDECheckoutStepTwoView.hideProgress();
        String errorMsg = null;
        // Navigation happens only when the success event carries at least one argument; otherwise
        // nothing else is done.
        if (event.getType().equals(MFCheckoutEvent.Type.mfCreateOrderSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            mDECheckoutStepTwoView.goToPaymentValidationView();
        } else if (event.getType().equals(MFCheckoutEvent.Type.mfCreateOrderFailed)) {
            // errorMsg stays null when the event has no exception, so the toast gets null.
            errorMsg = event.getException() != null ? event.getException().getLocalizedTitle(mContext) : errorMsg;
            mDECheckoutStepTwoView.diaplayErrorToast(errorMsg);
        } else if (event.getType().equals(MFCheckoutEvent.Type.mfAddPromoCodeToBasketSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            // Arguments are expected in the order promo code, new total, promotion, each as a
            // String.
            Object[] args = event.getArguments();
            String promoCode = ((String)args[0]);
            String newTotalAmount = ((String) args[1]);
            String promotion = ((String) args[2]);

            // Totals are compared as strings. For example, a stored "50.00" and a new "45.00"
            // count as a change and the code is applied locally; an equal total means no list
            // update, no view update and no tag, and only the keyboard is hidden.
            if(!newTotalAmount.equals(mCurrentBasket.getTotalAmount())) {
                mCheckoutManager.addPromoCodeToLocalList(promoCode);
                mDECheckoutStepTwoView.updatePomoCodeView(promoCode, promotion, newTotalAmount, false);
                // Mirrors the new total, promotion and code into the cart manager's local basket.
                MFCartManager.getInstance().updateLocalBasket(newTotalAmount, promotion, promoCode);

               TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.addcodepromo.toString(),
                       DriveTagCommanderConfig.Event_Action.codepromo.toString(), promoCode + " | " + promotion, null, null,
                       DriveTagCommanderConfig.SCREEN_NAME_TYPE.page18.toString(), null);
            }
            mDECheckoutStepTwoView.hideKeyBoard();

        } else if (event.getType().equals(MFCheckoutEvent.Type.mfRemovePromoCodeFromBasketSuccessed) && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] args = event.getArguments();
            String promoCode = ((String)args[0]);
            String newTotalAmount = ((String) args[1]);
            String promotion = ((String) args[2]);

            // Same string comparison as for adds. On a change, the view gets the removal flag true
            // and the cart's promo code is cleared to an empty string.
            if(!newTotalAmount.equals(mCurrentBasket.getTotalAmount())) {
                mCheckoutManager.RemovePromoCodeFromLocalList(promoCode);
                mDECheckoutStepTwoView.updatePomoCodeView(promoCode, promotion, newTotalAmount, true);
                MFCartManager.getInstance().updateLocalBasket(newTotalAmount, promotion, "");

                TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.removecodepromo.toString(),
                        DriveTagCommanderConfig.Event_Action.codepromo.toString(), promoCode + " | " + promotion, null, null,
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page18.toString(), null);
            }
        } else if (event.getType().equals(MFCheckoutEvent.Type.mfAddPromoCodeToBasketFailed)) {
            // The server's exception is passed to the same view error used for local validation
            // failures.
            mDECheckoutStepTwoView.diaplayAddCodePromoError(event.getException());
            mDECheckoutStepTwoView.hideKeyBoard();
        } else if (event.getType().equals(MFCheckoutEvent.Type.mfRemovePromoCodeFromBasketFailed)) {
            errorMsg = event.getException() != null ? event.getException().getLocalizedTitle(mContext) : errorMsg;
            mDECheckoutStepTwoView.diaplayErrorToast(errorMsg);
        }

    }
}
