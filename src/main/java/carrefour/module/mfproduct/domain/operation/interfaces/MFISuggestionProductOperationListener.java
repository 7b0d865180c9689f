/*
 * Callback contract for a store suggestion search, which ends either in a product suggestion list
 * or in an SDK exception.
 */
package carrefour.module.mfproduct.domain.operation.interfaces;

import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.ProductSuggestionListView;

public interface MFISuggestionProductOperationListener {

    void onSearchStoreSuggestionSuccess(ProductSuggestionListView products);

    void onSearchStoreSuggestionError(MFProductSDKException mfProductSDKException);
}
