/*
 * Receives the outcomes of basket operations: product updates, validation, basket not found, item
 * deletion and item update. Each success carries the resulting data and each failure an
 * ExceptionBasketSDK. The update and delete item operations call these methods only when this
 * listener is non-null, and they pass getOperation() to the success methods.
 */
package com.cysanex.module.basket;

public interface ListenerBasket {

    void onUpdateAllProductsSuccess(PojoBasketStatusView mPojoBasketStatusView);

    void onUpdateAllProductsFailure(ExceptionBasketSDK mExceptionBasketSDK,PojoBasket mPojoBasketServer);

    void onBasketNotFound();

    void onValidateBasketSuccess(PojoBasketStatusView pojoBasketStatusView);

    void onValidateBasketFailure(ExceptionBasketSDK fecBasketModuleException, PojoBasket pojoBasket);

    void onDeleteBasketItemsSuccess(PojoUpdateBasketItems response, OperationBasket mOperationBasket);

    void onDeleteBasketItemsFailure(ExceptionBasketSDK fecBasketModuleException);

    /**
     * hasCategoryError is true when a category limit error was met for a sent item.
     */
    void onUpdateBasketSuccess(PojoUpdateBasketItems response, OperationBasket mOperationBasket, boolean hasCategoryError);

    void onUpdateBasketFailure(ExceptionBasketSDK fecBasketModuleException);

}
