/*
 * Builds Android Bundles of user, store and order attributes under fixed string keys, and reports
 * cart additions through the A4S SDK. Each string-bundle builder adds a key only when its value is
 * non-empty, so all-empty input gives an empty Bundle. The order builder round-trips the delivery
 * date through DateUtil's ISO-8601 without-zone parse and format, falling back to the raw text
 * when parsing fails. getEventCart wraps one Item in a Cart. handleEventFirstCartAddIfNeccessary
 * uses getEventCart to track an add-to-cart only while MFCartManager reports no user basket.
 */
package carrefour.com.drive.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.service.MFCartManager;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.analytics.Cart;
import com.ad4screen.sdk.analytics.Item;
import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import java.text.ParseException;

/**
 * Collection of useful static attributes and methods related to push notification
 * managing.
 *
 */
public class PushNotifUtils {

    /**
     * Log tag used when a delivery date fails to parse.
     */
    private static final String TAG = PushNotifUtils.class.getSimpleName();

    /* Public Number attribute keys. */

    public static final String PN_ORDER_QUANTITY_KEY = "order_quantity";
    public static final String PN_NEW_USER_KEY = "new_user";

    /* Public String attribute key. */
    public static final String PN_USER_ID_KEY = "user_id";
    public static final String PN_STORE_REF_KEY = "store_ref";
    public static final String PN_STORE_SERVICE_KEY = "store_service";
    public static final String PN_STORE_FORMAT_KEY = "store_format";
    public static final String PN_USER_LOYALTY_CARD_KEY = "user_loyalty_card";
    public static final String PN_ORDER_ID_KEY = "order_id";
    public static final String PN_ORDER_DELIVERY_DATE_KEY = "order_delivery_date";
    public static final String SIGNUP_BEGIN_EVENT_KEY = "signup_begin";
    /**
     * Numeric ids paired with the event name constants next to them.
     */
    public static final long SIGNUP_BEGIN_EVENT_KEY_ID = 1000L;
    public static final String SIGNUP_END_EVENT_KEY = "signup_end";
    public static final long SIGNUP_END_EVENT_KEY_ID = 1001L;

    public static final String ORDER_CONFIRMATION_EVENT_KEY = "order_confirmation";
    public static final long ORDER_CONFIRMATION_EVENT_KEY_ID = 2000L;


    /**
     * Currency code handleEventFirstCartAddIfNeccessary passes for every tracked item.
     */
    public static final String CURRENCY = "EUR";

    /**
     * TextUtils.isEmpty treats null as empty, so a null or "" userId returns a Bundle with no
     * keys.
     */
    public static Bundle getUserProfileIdBundle(String userId) {
        Bundle extra = new Bundle();
        if (!TextUtils.isEmpty(userId)) {
            extra.putString(PN_USER_ID_KEY, userId);
        }
        return extra;
    }

    /**
     * Each key is checked on its own: storeRef "A" with null service and format gives a Bundle
     * holding only store_ref.
     */
    public static Bundle getUserProfileStoreBundle(String storeRef, String storeService, String storeFormat) {
        Bundle extra = new Bundle();
        if (!TextUtils.isEmpty(storeRef)) {
            extra.putString(PN_STORE_REF_KEY, storeRef);
        }
        if (!TextUtils.isEmpty(storeService)) {
            extra.putString(PN_STORE_SERVICE_KEY, storeService);
        }
        if (!TextUtils.isEmpty(storeFormat)) {
            extra.putString(PN_STORE_FORMAT_KEY, storeFormat);
        }
        return extra;
    }

    /**
     * The user id is stored as a String under the new_user key.
     */
    public static Bundle getNewUserIdBundle(String userId) {
        Bundle extra = new Bundle();
        if (!TextUtils.isEmpty(userId)) {
            extra.putString(PN_NEW_USER_KEY, userId);
        }
        return extra;
    }

    /**
     * Order id and delivery date are added independently; either may be missing from the result.
     */
    public static Bundle getOrderConfirmationdBundle(String orderId, String date) {
        Bundle extra = new Bundle();
        if (!TextUtils.isEmpty(orderId)) {
            extra.putString(PN_ORDER_ID_KEY, orderId);
        }
        if (!TextUtils.isEmpty(date)) {
            try {
                // Parsing then re-formatting normalises the input to the form DateUtil's ISO-8601
                // without-zone formatter produces.
                String formatDate = DateUtil.getISO8601DateWithoutZoneString(DateUtil.parseISO8601DateWithoutZone(date));
                extra.putString(PN_ORDER_DELIVERY_DATE_KEY, formatDate);
            } catch (ParseException pe) {
                if (pe != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, pe.getMessage());
                }
                // On a parse failure the unparsed text is stored, so the date key is still present
                // whenever date is non-empty.
                extra.putString(PN_ORDER_DELIVERY_DATE_KEY, date);
            }
        }
        return extra;
    }

    public static Bundle getUserProfileLoyaltyCardBundle(String userId) {
        Bundle extra = new Bundle();
        if (!TextUtils.isEmpty(userId)) {
            extra.putString(PN_USER_LOYALTY_CARD_KEY, userId);
        }
        return extra;
    }

    /**
     * The quantity is stored unconditionally, including zero or negative values.
     */
    public static Bundle getOrderQtyBundle(int qty) {
        Bundle extra = new Bundle();
        extra.putInt(PN_ORDER_QUANTITY_KEY, qty);
        return extra;
    }


    /**
     * Builds an A4S cart holding the given article; an empty basket id is replaced by "CartId".
     */
    public static Cart getEventCart(String basketId, String articleID, String label, String category, String currency, double amount, int quantity) {
        // The currency is passed through as given, without checking it.
        Item item = new Item(articleID, label, category, currency, amount, quantity);
        if (TextUtils.isEmpty(basketId)) {
            basketId = "CartId";
        }
        return new Cart(basketId, item);
    }

    /**
     * Does nothing when ctx is null or the cart manager reports a user basket. Otherwise the
     * current basket id is used, and an empty one becomes "CartId" in getEventCart.
     */
    public static void handleEventFirstCartAddIfNeccessary(Context ctx, String articleID, String label, String category, double amount, int quantity) {
        if (ctx != null && !MFCartManager.getInstance().hasUserBasket()) {
            A4S.get(ctx).trackAddToCart(getEventCart(MFCartManager.getInstance().getCurrentBasketId(), articleID, label, category, PushNotifUtils.CURRENCY, amount, quantity));
        }
    }
}
