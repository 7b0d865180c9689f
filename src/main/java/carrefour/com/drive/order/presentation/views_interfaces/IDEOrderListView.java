/*
 * Callbacks that an order list screen exposes: it shows current or past orders with their stores,
 * reports fetch errors for orders and stores, drives a progress indicator and a slot picker, and
 * opens order details, the store screen or an order confirmation.
 */
package carrefour.com.drive.order.presentation.views_interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.HashMap;
import java.util.List;

public interface IDEOrderListView {

        void gotToStore();

        void showError(String message);

        void diaplayFetchOrderError(MFOrderSDKException MFOrderSDKException);

        void diaplayFetchOrderStoreError(StoreLocatoreSDKException exception);

        /**
         * The store map is keyed by string; the list adapter in this document looks a store up by
         * each order's store reference.
         */
        void displayCurrentOrders(List<OrderViewPojo> listCorder, HashMap<String, SLStore> listStore);

        void displayOldOrders(List<OrderViewPojo> listCorder, HashMap<String, SLStore> listStore);

        void gotToOrderDetailList(String orderId, String orderStatus);

        /**
         * The boolean tells which of the two order lists the progress belongs to.
         */
        void showProgress(boolean isCurrentorders);

        boolean isInProgress();
        void hideProgress();

        boolean isCurrentOrdersChecked();
        void showOrderConfirm(String orderId);
        /**
         * Takes one map from integer keys to strings and one map from string keys to lists of
         * slots.
         */
        void initSlotPicker(HashMap<Integer, String> mapJOfMonths, HashMap<String, List<SlotItem>> map);

        void preselectedRadioButtonCurrentOrder();
        void updateSlot();



}
