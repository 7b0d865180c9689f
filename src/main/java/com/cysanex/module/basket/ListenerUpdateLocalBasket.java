/*
 * Callbacks for a local basket update: success, or failure with an ExceptionBasketSDK.
 */
package com.cysanex.module.basket;

interface ListenerUpdateLocalBasket {
    void onBasketUpdateLocalSuccess();


    void onBasketUpdateLocalError(ExceptionBasketSDK mExceotionBasketSdk);

}
