package carrefour.com.drive.basket.events;

import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;

import com.cysanex.module.basket.PojoBasketItem;

/**
 * Generic Favorite Basket Cell Event class that will be used to send different types of Events about Cell elements
 */
public class DEFavBasketCellEvent {

    /**
     * enum type of Events that can be sent when interacting with the Basket Cell element
     */
    public enum Type {

        addFavoriteProductTobasket,
        removeFavoriteProductTobasket
    }

    // Type of the Event
    private Type mType;
    // Hole reference of the Basket Item Cell on which the Event was made
    private MFCartProductView mMFCartProductView;
    // Basket Item Data Transfer Object on which the Event was made
    private PojoBasketItem mProductDTO;
    // position of the basket Cell in the Basket view
    private int mPosition;
    // Exception that can be passed in case of an error
    private MFConnectSDKException mException;

    // set the Basket Item Cell View on which the Event was made
    public void setMFCartProductView(MFCartProductView _mView) {
        mMFCartProductView = _mView;
    }

    public MFCartProductView getMFCartProductView() {
        return mMFCartProductView;
    }

    //get the type of Event
    public Type getType() {
        return mType;
    }

    // constructor
    public DEFavBasketCellEvent(Type _type) {
        mType = _type;
    }

    // constructor with an exception in case the Event is an Error type
    public DEFavBasketCellEvent(Type _type, MFConnectSDKException _exception) {
        mType = _type;
        mException = _exception;
    }

    public MFConnectSDKException getException() {
        return mException;
    }

    // set the Basket Item Dto that the event is related to
    public void setProductDTO(PojoBasketItem productDTO) {
        this.mProductDTO = productDTO;
    }

    public PojoBasketItem getProductDTO() {
        return mProductDTO;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int _position) {
        this.mPosition = _position;
    }
}
