/*
 * Keeps one shared checkout state for the app and forwards each checkout request to the
 * MFCheckoutProvider singleton, passing the server URL chosen in init. init must run before any
 * forwarding call: it picks sUrl, initializes the provider with the context and user agent, and
 * starts an empty promo code list. The current order, payment URL, transaction data and local
 * promo codes live in static fields, so every caller sees the same values until they are
 * overwritten or reset.
 */
package carrefour.com.checkout_module_model.domain.managers;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.checkout_module_model.domain.managers.interfaces.MFCheckoutManagerAPI;
import carrefour.com.checkout_module_model.domain.providers.MFCheckoutProvider;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;

import java.util.AbstractList;
import java.util.ArrayList;

public class MFCheckoutManager implements MFCheckoutManagerAPI {

    private static final String TAG = MFCheckoutManager.class.getName();

    private static MFCheckoutManager sInstance = null;
    /**
     * Stays null until init runs, so forwarding calls made before init pass a null URL to the
     * provider.
     */
    private static String sUrl = null;
    private static String sPaymentUrl = null;
    private static String sTransactionData = null;
    public static final String URL_ORDER_DRIVE = "https://orders.shop.example/convertigo/api";
    private static Context sContext = null;
    /**
     * Replaced with a new empty ArrayList by init and resetCurrentCodePromoList;
     * addPromoCodeToLocalList keeps it free of duplicates.
     */
    private static AbstractList<String> sCurrentCodePromoList = null;
    private static DEBasketOrderPojo sDEBasketOrderPojo = null;

    /**
     * Private constructor to avoid multiple object creations.
     */
    private MFCheckoutManager() {
    }

    /**
     * Get a singleton instance of {@link carrefour.com.checkout_module_model.domain.managers.MFCheckoutManager}.
     *
     * @return The object instance.
     */
    public synchronized static MFCheckoutManager getInstance() {
        // Created lazily; the method is synchronized on the class, so concurrent first calls get
        // the same instance.
        if (sInstance == null) {
            sInstance = new MFCheckoutManager();
        }
        return sInstance;
    }

    /**
     * This function initializes the manager. It must be called before using its functionalities.
     */
    public synchronized void init(final Context pContext,final String hostName , final String pUserAgent) {
        this.sContext = pContext;
        if (!TextUtils.isEmpty(hostName) && hostName.contains("http")) {
            sUrl = hostName;
        } else {
            sUrl = URL_ORDER_DRIVE;
        }
        // Calling init again also clears the local promo code list through the next line.
        MFCheckoutProvider.getInstance().init(sContext, pUserAgent);
        resetCurrentCodePromoList();
    }

    @Override
    public void getLoyaltyAvailableAmount(String url, String accessToken, String userId, String storeRef , String storeService) {
        // Unlike the other requests, this one uses the caller's url rather than sUrl.
        MFCheckoutProvider.getInstance().getLoyaltyAvailableAmount(url,accessToken, userId,storeRef,storeService);
    }

    @Override
    public void addPromoCodeToBasket(final String bsketRef, final String promoCode,final String token,final String storeRef) {
        MFCheckoutProvider.getInstance().addPromoCodeToBasket(sUrl,bsketRef, promoCode,token,storeRef);
    }

    @Override
    public void removePromoCodeFromBasket(final String bsketRef, final String promoCode,final String token,final String storeRef) {
        MFCheckoutProvider.getInstance().removePromoCodeFromBasket(sUrl,bsketRef,promoCode,token,storeRef);
    }

    @Override
    public void associateSlotToBasket(String pBSketRef, String pSlotId, String token) {
        MFCheckoutProvider.getInstance().associateSlotToBasket(sUrl,pBSketRef,pSlotId,token);
    }

    @Override
    public void validateOnSitePayment(String orderRef,String token,String storeRef) {
        MFCheckoutProvider.getInstance().validateOnSitePayment(sUrl,orderRef,token,storeRef);
    }

    @Override
    public void initiatePayment(String orderRef,double totaleLoyaltyToBookAmount,String token,boolean mIsTablet,String storeRef) {
        MFCheckoutProvider.getInstance().initiatePayment(sUrl,orderRef,totaleLoyaltyToBookAmount,token,mIsTablet,storeRef);
    }

    @Override
    public void validatePmePayment(String orderRef,double totaleLoyaltyAmount,String token,String storeRef) {
        MFCheckoutProvider.getInstance().validatePmePayment(sUrl,orderRef,totaleLoyaltyAmount,token,storeRef);
    }

    @Override
    public void createOrder(String basketRef, String mobilePhone, String pToken,Boolean savePhone,String storeRef) {
        // The Boolean is passed as text, so true gives "true" and a null savePhone gives "null".
        MFCheckoutProvider.getInstance().createOrder(sUrl,basketRef,mobilePhone,pToken,String.valueOf(savePhone),storeRef);

    }
    @Override
    public void updateOrderSmsNotification(String basketRef,String mobilePhone,String homePhone,boolean shouldSendSms,String pToken) {
        MFCheckoutProvider.getInstance().updateOrderSmsNotification(sUrl,basketRef,mobilePhone,homePhone,shouldSendSms,pToken);

    }

    @Override
    public String getCurrentServerUrl() {
        return sUrl;
    }

    @Override
    public void saveVolatileOrder(DEBasketOrderPojo order) {
        sDEBasketOrderPojo = order;
    }

    @Override
    public void resetCurrentCodePromoList() {
        sCurrentCodePromoList = new ArrayList<>();
    }

    @Override
    public DEBasketOrderPojo getCurrentOrder() {
        return sDEBasketOrderPojo;
    }

    @Override
    public void savePaymentParametrs (String paymentUrl ,String stransactiondata ){
        // The fields are static even though they are written through this; the values remain until
        // the next call, and neither resetCurrentOrder nor onDestroy clears them.
        this.sPaymentUrl = paymentUrl ;
        this.sTransactionData = stransactiondata;
    }

    @Override
    public String getPaymentUrl() {
        return sPaymentUrl;
    }

    @Override
    public String getTransactionData() {
        return sTransactionData;
    }

    @Override
    public void onDestroy() {
        // Only the provider is destroyed; the static URL, order, payment data and promo list in
        // this manager are left as they are.
        MFCheckoutProvider.getInstance().destroy();
    }

    @Override
    public boolean RemovePromoCodeFromLocalList(String promoCode) {
        boolean result = false;
        // Returns false for a null or empty code, a missing list, or a code that is not in the
        // list; because adding rejects duplicates, at most one entry matches and is removed.
        if (!TextUtils.isEmpty(promoCode) && sCurrentCodePromoList != null &&
                sCurrentCodePromoList.contains(promoCode)) {
            sCurrentCodePromoList.remove(promoCode);
            result = true;
        }
        return result;
    }

    @Override
    public boolean addPromoCodeToLocalList(String promoCode) {
        boolean result = false;
        // Creates the list here when init has not run yet.
        if (sCurrentCodePromoList == null) {
            resetCurrentCodePromoList();
        }
        // Accepts only a non-empty code that is not already stored; adding "ABC" twice returns
        // true, then false.
        if (!TextUtils.isEmpty(promoCode) &&
                !sCurrentCodePromoList.contains(promoCode)) {
            sCurrentCodePromoList.add(promoCode);
            result = true;
        }
        return result;
    }

    @Override
    public void resetCurrentOrder() {
        // Clears only the saved order; the promo list and payment parameters keep their values.
        sDEBasketOrderPojo = null;
    }
}
