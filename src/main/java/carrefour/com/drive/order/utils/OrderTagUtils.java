/*
 * Builds the flat string map of order details sent as tag variables after an order is placed. The
 * map is filled from a DEBasketOrderPojo, the store name and the cart manager's
 * total-without-discount calculation. Two package helpers do part of the work: one turns the ISO
 * 8601 pickup end date into a locale-formatted date and time, and the other adds up item
 * quantities. Missing values become empty strings, so the map keeps the same set of keys for any
 * non-null order.
 */
package carrefour.com.drive.order.utils;

import android.text.TextUtils;

import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.checkout_module_model.model.pojos.ItemsOrderPojo;
import carrefour.com.drive.service.MFCartManager;

import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class OrderTagUtils {

    /**
     * Return all the criteria about an order for TAGC
     */
    public static HashMap<String, String>  getMapOrderTransationForTag (DEBasketOrderPojo orderTransaction, String storeName) {

        // Stays null when no order is given, so callers must handle a null map and not just an
        // empty one.
        HashMap<String, String> orderTransactionObject = null;

        if (orderTransaction != null) {
            orderTransactionObject = new HashMap<>();
            orderTransactionObject.put("order_ID", TextUtils.isEmpty(orderTransaction.getOrderNumber())?"" : orderTransaction.getOrderNumber());
            // -1 marks a missing item list, and the next line turns that case into "" rather than
            // "-1"; an empty list gives "0".
            int orderSize = orderTransaction.getItemsOrderPojo() != null ? orderTransaction.getItemsOrderPojo().size() : -1;
            String orerSizeString = orderTransaction.getItemsOrderPojo() != null && orderSize >= 0 ? String.valueOf(orderSize) : "";

            orderTransactionObject.put("order_quantityProducts", String.valueOf(orerSizeString));

            String totalAmount = TextUtils.isEmpty(orderTransaction.getTotalAmount()) ? "" : orderTransaction.getTotalAmount();

            // The discount total and the order total are passed as strings with the factor 1, and
            // only the first element of the returned array is kept as the base price.
            String basePriceWithDisc = String.valueOf(MFCartManager.getInstance().getTotalWithoutDiscount(1, String.valueOf(orderTransaction.getDiscountTotalAmount()),totalAmount)[0]);
            orderTransactionObject.put("order_basePrice", String.valueOf(basePriceWithDisc));
            orderTransactionObject.put("order_preparationFee", String.valueOf(orderTransaction.getTotalPreparedAmount()));
            orderTransactionObject.put("order_amount", totalAmount);
            // Orders paid on site are tagged "magasin" and all others "en Ligne"; the delivery
            // method below is fixed whatever the order contains.
            orderTransactionObject.put("order_paymentType", orderTransaction.getPaidOnSite() ? "magasin" : "en Ligne");
            orderTransactionObject.put("order_deliveryMethod", "Retrait en magasin");

            String collectionDate = "";
            // The date is parsed and formatted twice, once to test that it is not empty and once
            // to store it; a parse failure leaves "".
            if (!TextUtils.isEmpty(orderTransaction.getPickingOrDeliveryEndDate()) && !TextUtils.isEmpty(OrderTagUtils.getDateCollectionDateWithHour(orderTransaction.getPickingOrDeliveryEndDate())))
                collectionDate = OrderTagUtils.getDateCollectionDateWithHour(orderTransaction.getPickingOrDeliveryEndDate());

            orderTransactionObject.put("order_collectionDate", collectionDate);
            orderTransactionObject.put("order_collectionPlace", storeName);

            String loyaltyType = (orderTransaction.getLoyaltyCardType() != null && !TextUtils.isEmpty(orderTransaction.getLoyaltyCardType())) ? orderTransaction.getLoyaltyCardType()  : "";

            // The customer reference is tagged only when the loyalty card type is exactly
            // "PASS_MASTERCARD"; a null or empty type becomes "" and so never matches.
            orderTransactionObject.put("order_offerIDPASS", loyaltyType.equals("PASS_MASTERCARD")? orderTransaction.getCustomerRef() : "") ;
            orderTransactionObject.put("order_loyaltyPriceFID", String.valueOf(orderTransaction.getAmountPaidWithLoyaltyCard()));
            // The quantities are summed twice, once for the emptiness test and once for the value;
            // with a null item list the key gets "".
            orderTransactionObject.put("order_quantityTotal", (orderTransaction.getItemsOrderPojo() != null && !TextUtils.isEmpty(getTotalOrderQuantity(orderTransaction.getItemsOrderPojo())))?getTotalOrderQuantity(orderTransaction.getItemsOrderPojo()) : "");
        }

        return orderTransactionObject;
    }

    /**
     * DateFormat.getInstance() uses the default locale's short date and time style. A
     * ParseException is logged and the result is "", which callers treat as no date.
     */
    static String getDateCollectionDateWithHour(final String deliveryDate) {

        String deliveryDatepaesed = "";
        try {
            deliveryDatepaesed = DateFormat.getInstance().format(DateUtil.parseISO8601Date(deliveryDate));
        } catch (ParseException e) {
            LogUtils.log(LogUtils.Type.e, "TAG", "Unable to parse delivery Date");
        }
        return deliveryDatepaesed;
    }

    /**
     * Each item's quantity goes through Double.valueOf and is summed, then the total is truncated
     * toward zero: quantities 1.5 and 2 give 3.5, which is sent as "3". An empty list gives "0".
     */
    static String getTotalOrderQuantity (List<ItemsOrderPojo> items) {

        double quantityIerator= 0;

        for (ItemsOrderPojo item : items) {
            quantityIerator = quantityIerator + Double.valueOf(item.getQty());
        }
        return String.valueOf((int) quantityIerator);
    }
}
