/*
 * Lists what the order confirmation presenter drives on its screen: set-up from customer, store
 * and order, display of the confirmed order reference, and a fetch error.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

public interface IDEOrderConfirmationView {

/**
 * The first parameter is a DECustomerPojo despite its name mConnectManager.
 */
void initUI(DECustomerPojo mConnectManager, SLStore currentStore, DEBasketOrderPojo order);

void showOrderConfirm(String ref);

void diaplayFetchOrderError(MFOrderSDKException exception);
}
