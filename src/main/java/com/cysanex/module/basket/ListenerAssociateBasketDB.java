/*
 * Callbacks for basket association: a cleared flag and a message on success, or an
 * ExceptionBasketSDK on failure.
 */
package com.cysanex.module.basket;

public interface ListenerAssociateBasketDB {
    void onBasketAssociateSuccess(boolean isBasketClear, String message);

    void onBasketAssociateFailure(ExceptionBasketSDK fecBasketModuleException);

}
