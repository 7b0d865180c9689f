/*
 * Callbacks for saving a basket, one of which also passes the operation, a message and a Realm
 * instance.
 */
package com.cysanex.module.basket;

import io.realm.Realm;

interface ListenerSavingBasket {
    void onBasketSavingSuccess();


    void onBasketSavingError(Exception exceptionFec);

    void onBasketUpdateDeleteSavingSuccess(OperationBasket operation,String message,Realm mRealm);

}
