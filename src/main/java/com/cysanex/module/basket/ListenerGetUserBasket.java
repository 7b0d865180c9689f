package com.cysanex.module.basket;

/**
 * Reports the user's basket or the error that stopped fetching it.
 */
public interface ListenerGetUserBasket {

    /**
     * used to notify a basket is been sync with success
     */
    void onGetUserSucess(PojoBasket mPojoBasket);

    void onGetUserFailure(ExceptionBasketSDK fecBasketModuleException);
}
