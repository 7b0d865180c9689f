/*
 * Checks the tag map that OrderTagUtils.getMapOrderTransationForTag builds from a
 * DEBasketOrderPojo and a collection place. The paid-on-site flag chooses the payment type
 * wording. The order number and place are copied through unchanged. The base price is the total
 * less the discount. The collection date is formatted from the order's slot end.
 */
package carrefour.com.drive.order.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.DateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.HashMap;

import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;

import static org.junit.Assert.assertEquals;

/** The tags sent for a confirmed order (as the order confirmation screen sends them). */
@RunWith(RobolectricTestRunner.class)
public class OrderTagUtilsTest {

    /**
     * Builds an order with fixed amounts so that only the paid-on-site flag differs between the
     * two cases; the total is set as a string and the discount as a double.
     */
    private static DEBasketOrderPojo order(boolean paidOnSite) {
        DEBasketOrderPojo order = new DEBasketOrderPojo();
        order.setOrderNumber("100045");
        order.setTotalAmount("42.50");
        order.setDiscountTotalAmount(2.5);
        order.setPaidOnSite(paidOnSite);
        return order;
    }

    @Test
    public void paymentTypeAndBasePriceFollowTheOrder() throws Exception {
        HashMap<String, String> inStore = OrderTagUtils.getMapOrderTransationForTag(order(true), "Drive Lyon");
        assertEquals("magasin", inStore.get("order_paymentType"));
        assertEquals("100045", inStore.get("order_ID"));
        assertEquals("Drive Lyon", inStore.get("order_collectionPlace"));
        // 42.50 less the 2.50 discount
        assertEquals("40.0", inStore.get("order_basePrice"));

        // With the flag false the payment type switches to the online wording; only that key is
        // checked for this order.
        assertEquals("en Ligne", OrderTagUtils.getMapOrderTransationForTag(order(false), "Drive Lyon").get("order_paymentType"));

        // the order as the order service sends it: its slot's end in ISO 8601's basic form
        DEBasketOrderPojo sent = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue("{\"orderNumber\":\"100046\",\"totalAmount\":\"42.50\",\"paidOnSite\":true,\"pickingOrDeliveryEndDate\":\"20261215T120000+0100\"}", DEBasketOrderPojo.class);
        // The expected text goes through the platform's default DateFormat, so the check holds in
        // whatever locale and time zone the test runs in. The basic-form offset in the JSON must
        // parse to the same instant as this extended-form string.
        assertEquals(DateFormat.getInstance().format(Date.from(OffsetDateTime.parse("2026-12-15T12:00:00+01:00").toInstant())),
                OrderTagUtils.getMapOrderTransationForTag(sent, "Drive Lyon").get("order_collectionDate"));
    }
}
