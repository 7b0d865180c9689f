/*
 * Callback contract for product loading. It has a success method and an error method for each kind
 * of result: product lists by event type, a single product's details, special and promo pages,
 * promo products, and the product ids of a node. Each error method receives the SDK exception in
 * place of the result.
 */
package carrefour.module.mfproduct.domain.operation.interfaces;

import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.DetailProduct;
import carrefour.module.mfproduct.model.pojo.ProductsResult;

import java.util.List;

public interface MFProductLoadingListener {


    /**
     * Besides the result, the success path carries the event type, the requested URL, an event
     * message and a flag named isCachedResult.
     */
    void onProductLoadingSuccess(ProductsResult productsResult, MFProductEvent.Type mType,
            String requestedUrl, String eventMsg, boolean isCachedResult);

    /**
     * The error path receives the same event type as the success path, so a listener can tell
     * which list request failed.
     */
    void onProductLoadingError(MFProductSDKException error, MFProductEvent.Type mType);

    void onDetailProductLoadingSuccess(DetailProduct detailProduct);

    void onDetailProductLoadingError(MFProductSDKException error);

    void onSpecialProductByPageLoadingSuccess(ProductsResult productsResult, String requestedUrl,
            String eventMsg);

    void onSpecialProductByPageLoadingError(MFProductSDKException error);

    void onPromoProductByPageLoadingSuccess(ProductsResult productsResult, String requestedUrl,
            String eventMsg);

    void onPromoProductByPageLoadingError(MFProductSDKException error);

    void onPromoProductLoadingSuccess(ProductsResult productsResult);

    void onPromoProductLoadingError(MFProductSDKException error);

    void onProductsIdsLoadingSuccess(List<String> productsIds);

    void onProductsIdsLoadingError(MFProductSDKException error);
}
