/*
 * Event object for product-detail outcomes: it carries a Type, an optional MFProductSDKException,
 * a Products payload and a product reference. Only the two-argument constructor sets the
 * exception. The payload and the reference are set afterwards through setters, so each stays null
 * until set.
 */
package carrefour.module.mfproduct.model.event;

import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.Products;

public class MFDetailProductEvent {
    public Type getType() {
        return type;
    }

    private Type type;
    private MFProductSDKException exception;
    private Products mProductsItem;
    private String productRef;

    public MFDetailProductEvent(Type _type) {
        super();
        type = _type;
    }

    public MFDetailProductEvent(Type _type, MFProductSDKException _exception) {
        super();
        type = _type;
        exception = _exception;
    }

    /**
     * These are the outcome kinds stored in type; getType returns the one given at construction,
     * since there is no setter.
     */
    public enum Type {
        mfDetailPRoductLoadSuccessed, mfDetailProductLoadFailed, mfSaveProductSuccessed, mfSaveProductFailed, mfDetailProductNoConnectivity, getProductDetailsWithIdResult
    }

    public void setArguments(Products productsItem) {
        mProductsItem = productsItem;
    }

    public MFProductSDKException getException() {
        return exception;
    }

    public Products getArguments() {
        return mProductsItem;
    }

    public String getProductRef() {
        return productRef;
    }

    public void setProductRef(String productRef) {
        this.productRef = productRef;
    }
}
