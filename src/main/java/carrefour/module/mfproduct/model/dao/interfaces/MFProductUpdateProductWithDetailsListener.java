/*
 * Callback pair for a product detail update: success gets the product reference, failure gets the
 * exception.
 */
package carrefour.module.mfproduct.model.dao.interfaces;

/**
 * Class: MFProductUpdateProductWithDetailsListener.java
 *
 */

public interface MFProductUpdateProductWithDetailsListener {

	void onUpdateProductWithDetailsSuccess(String productRef);

	void onUpdateProductWithDetailsFailure(Exception e);

}
