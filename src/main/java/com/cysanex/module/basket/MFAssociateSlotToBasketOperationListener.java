/*
 * Receives the outcome of a slot association: the returned basket, or an exception plus an
 * association flag.
 */
package com.cysanex.module.basket;

public interface MFAssociateSlotToBasketOperationListener {

    void onAssociateSlotToBasketSuccess(PojoBasket pojoBasketSign);
    void onAssociateSlotToBasketError(ExceptionBasketSDK exception,boolean isAssociated);
}
