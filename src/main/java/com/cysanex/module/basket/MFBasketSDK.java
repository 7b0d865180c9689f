/*
 * Static entry point returning the shared ManagerBasket instance as an MFBasketAPI.
 */
package com.cysanex.module.basket;

import com.cysanex.module.basket.api.MFBasketAPI;

public class MFBasketSDK {

    public static MFBasketAPI getBasketAPI(){

        return ManagerBasket.getInstance();
    }
}
