/*
 * Callbacks for an order cancellation: failure carries an SDK exception, success carries nothing.
 */
package carrefour.com.order_android_module.domain.operations.interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

public interface MFCancelOrderListener {

    void onCancelOrderError(MFOrderSDKException sdkException);

    void onCancelOrderSuccess();
}
