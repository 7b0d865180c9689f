/*
 * Callbacks for fetching a user's orders: failure carries an SDK exception, and success carries
 * the OrdersPojo, which MFOrderProvider then splits by status.
 */
package carrefour.com.order_android_module.domain.operations.interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;

public interface MFOrdersOperationListener {

    void onFetchUserOrdersError(MFOrderSDKException sdkException);

    void onFetchUserOrdersSuccess(OrdersPojo ordersPojo);
}
