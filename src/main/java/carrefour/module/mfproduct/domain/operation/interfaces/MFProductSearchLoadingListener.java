/*
 * Callback contract for a product keyword search, which reports either a products result or an SDK
 * exception.
 */
package carrefour.module.mfproduct.domain.operation.interfaces;

import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.ProductsResult;

public interface MFProductSearchLoadingListener {
    void onProductSearchLoadingSuccess(ProductsResult productsResult);

    void onProductSearchLoadingError(MFProductSDKException error);
}
