/*
 * Callbacks for changing an order's slot: failure carries an SDK exception, and success carries
 * nothing at all.
 */
package carrefour.com.order_android_module.domain.operations.interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

public interface MFModifyOrderSlotOperationListener {
    void onModifyOrderSlotFailure(MFOrderSDKException mfOrderSDKException);

    void onModifyOrderSlotSuccess();
}
