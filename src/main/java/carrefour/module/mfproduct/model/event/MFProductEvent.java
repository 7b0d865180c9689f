/*
 * Event object for product list, search, basket and suggestion outcomes. A Type is fixed at
 * construction, optionally with an MFProductSDKException. The other payloads are a RealmList of
 * products, a host name, an untyped Object array, an NShop and a ProductSuggestionListView. They
 * are filled through setters and stay null until then. Which payload is filled depends on the
 * sender, so readers must know which one to read, and get null for any that was not set.
 */
package carrefour.module.mfproduct.model.event;

import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.NShop;
import carrefour.module.mfproduct.model.pojo.ProductSuggestionListView;
import carrefour.module.mfproduct.model.pojo.Products;

import io.realm.RealmList;

import java.util.List;

public class MFProductEvent {

    public void setHostName(String hostName) {
        mHostName = hostName;
    }

    public String getHostName() {
        return mHostName;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        mfPRoductLoadSucceed, mfProductLoadFailed, mfPRoductIdsLoadSucceed, mfProductIdsLoadFailed, mfPromoProductByPageLoadSucceed, mfPromoProductByPageLoadFailed, mfSpecialProductByPageLoadSucceed, mfSpecialProductByPageLoadFailed, mfPromoProductLoadSucceed, mfPromoProductLoadFailed, mfPRoductSearchLoadSucceed, mfProductSearchLoadFailed, mfPRoductSelectionLoadSucceed, mfProductSelectionLoadFailed, mfPRoductSelectionNodeLoadSucceed, mfProductSelectionNodeLoadFailed, mfProductLoadProductFromListSucceed, mfProductLoadProductFromListFailure, mfProductLoadProductFromCommandSucceed, mfProductLoadProductFromCommandFailure, mfProductGetProductFromBasketSucceed, mfProductGetProductFromBasketFailure, mfProductSetProductFromBasketSucceed, mfProductSetProductFromBasketFailure, mfProductGetSimpleProductsWithEansSucceed, mfProductGetSimpleProductsWithEansFailure, mfProductNoConnectivity, mfProductSuggestionSuccess, mfGetBasketFailure
    }

    private Type type;
    private MFProductSDKException exception;
    /**
     * Holds the list given to setArguments as a RealmList, without copying it.
     */
    private RealmList<Products> mProductsItem;
    private String mHostName;
    private Object[] mObjects;
    private NShop mNShop;
    private ProductSuggestionListView mProductSuggestionListView;

    public MFProductEvent(Type _type) {
        super();
        type = _type;
    }

    /**
     * Only this constructor sets the exception; with the other one, getException returns null.
     */
    public MFProductEvent(Type _type, MFProductSDKException _exception) {
        super();
        type = _type;
        exception = _exception;
    }

    /**
     * The list must be a RealmList at runtime: the cast fails with ClassCastException for, say, an
     * ArrayList, while null passes and clears the field.
     */
    public void setArguments(List<Products> productsItem) {
        mProductsItem = (RealmList<Products>) productsItem;
    }

    /**
     * Stores the varargs array itself. A call with no arguments stores an empty array, and passing
     * an existing Object[] shares that array with the caller.
     */
    public void setObjects(Object... arguments) {
        mObjects = arguments;
    }

    public Object[] getObjects() {
        return mObjects;
    }

    public MFProductSDKException getException() {
        return exception;
    }

    public RealmList<Products> getArguments() {
        return mProductsItem;
    }

    public NShop getNewShop() {
        return mNShop;
    }

    public void setNewShop(NShop nShop) {
        this.mNShop = nShop;
    }

    public ProductSuggestionListView getmProductSuggestionListView() {
        return mProductSuggestionListView;
    }

    public void setmProductSuggestionListView(ProductSuggestionListView mProductSuggestionListView) {
        this.mProductSuggestionListView = mProductSuggestionListView;
    }
}
