package carrefour.com.order_android_module.model.dao.interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;

/**
 * To Listen to MFSaveOrders Success and Error Events
 */
public interface MFSaveOrdersListener {
	
	/**
	 * Called on the main thread after a successful save.
	 */
	void onSaveOrdersSuccess(OrdersPojo _orders);
	
	/**
	 * Called on the saving thread when the write fails.
	 */
	void onSaveOrdersError(MFOrderSDKException _exception);

}
