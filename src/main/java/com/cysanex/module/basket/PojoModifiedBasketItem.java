/*
 * Stores a per-product basket quantity and two flags in Realm, one row per product reference, with
 * no Jackson mapping of its own.
 */
package com.cysanex.module.basket;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PojoModifiedBasketItem extends RealmObject {

    /**
     * As the primary key, each productRef may appear in only one stored row; saving a second
     * object with the same reference must update the existing row or Realm rejects it.
     */
    @PrimaryKey
    private String productRef;

    private String quantity;

    /**
     * Primitives, so both flags read false until set.
     */
    private boolean isMaxQuantity;

    private boolean isAvailable;

    private String lastLocalQuantity;

    /**
     * Realm needs a public no-argument constructor to create instances when reading rows.
     */
    public PojoModifiedBasketItem() {

    }

    public String getProductRef () {
        return productRef;
    }
    public void setProductRef (String productRef) {
        this.productRef = productRef;
    }
    public String getQuantity () {
        return quantity;
    }
    public void setQuantity (String quantity) {
        this.quantity = quantity;
    }
    public boolean isMaxQuantity () {
        return isMaxQuantity;
    }
    public void setIsMaxQuantity (boolean isMaxQuantity) {
        this.isMaxQuantity = isMaxQuantity;
    }
    public boolean isAvailable () {
        return isAvailable;
    }
    public void setIsAvailable (boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
    public String getLastLocalQuantity () {
        return lastLocalQuantity;
    }
    public void setLastLocalQuantity (String lastLocalQuantity) {
        this.lastLocalQuantity = lastLocalQuantity;
    }
}
