/*
 * Callbacks for fetching an order confirmation: failure carries an SDK exception, and success
 * carries a url string.
 */
package carrefour.com.order_android_module.domain.operations.interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

public interface MFGetOrderConfirmListener {

    void onGetOrderConfirmError(MFOrderSDKException pMFOrederSDKException);

    void onGetOrderConfirmSuccess(String url);
}
