/*
 * Declares the order storage operations used by services: reading all orders, current or old ones,
 * or by date; saving a batch with a listener; clearing; looking one up by id; and changing an
 * order's status or its start and end dates.
 */
package carrefour.com.order_android_module.model.dao.interfaces;

import carrefour.com.order_android_module.model.pojos.OrderItemPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;

import java.util.List;

/**
 * Dao interface implemented to be used by the services.
 */

public interface IMFOrderDao {

    void clearOrders();

    OrderItemPojo geOrderById(String mOrderId);

    List<OrderViewPojo> getCurrentOrders();

    List<OrderViewPojo> getOldOrders();

    List<OrderViewPojo> getOrders();

    List<OrderViewPojo> getOrdersByAscDate();

    void saveOrders(OrdersPojo mOrderArray, MFSaveOrdersListener mSaveOrdersListener);

    void updateOrderStatus(String mOrderId, String status);

    void updateSlotOrder(String mOrderId, String deliveryStartDate, String deliveryEndDate);

}
