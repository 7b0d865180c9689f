/*
 * Reports modified basket items: on success the basket, the changed item ids, the event type and
 * an exception; on error, an exception.
 */
package com.cysanex.module.basket;

import java.util.List;

public interface ListenerModifiedBasketItems {
    void onModifiedBasketItemsSuccess(PojoBasket listProductItems, List<PojoModifiedBasketItem> listIDItems, MFBasketEvent.Type type, ExceptionBasketSDK exceptionFec);

    void onModifiedBasketItemsError(Exception e);
}
