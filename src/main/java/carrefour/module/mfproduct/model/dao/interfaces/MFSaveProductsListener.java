/*
 * Callback pair for saving products; both outcomes carry an MFProductEvent, and failure also
 * carries the exception.
 */
package carrefour.module.mfproduct.model.dao.interfaces;

import carrefour.module.mfproduct.model.event.MFProductEvent;

/**
 * Class: MFSaveProductsListener.java
 *
 */

public interface MFSaveProductsListener {

	void onSaveProductsSuccess(MFProductEvent productEvent);

	void onSaveProductsFailure(MFProductEvent productEvent, Exception e);

}
