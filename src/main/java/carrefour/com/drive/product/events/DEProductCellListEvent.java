/*
 * Mutable holder describing a favorite add or remove on a product cell. It is built with a type
 * and an optional SDK exception, then gets its product, favorite flag, position, department
 * position and view holder through setters. It accepts any RecyclerView.ViewHolder rather than one
 * specific holder class. Unset fields read back as null, false or 0.
 */
package carrefour.com.drive.product.events;

import android.support.v7.widget.RecyclerView;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEProductCellListEvent {

    public RecyclerView.ViewHolder getView() {
        return mViewHolder;
    }

    public void setView(RecyclerView.ViewHolder view) {
        mViewHolder = view;
    }

    public enum Type {
        addFavoriteProduct,
        removeFavoriteProduct
    }

    private Type mType;

    private ProductDTO mProductDTO;

    private RecyclerView.ViewHolder mViewHolder;

    private boolean mIsFavorite;

    private int mPosition;

    private MFConnectSDKException exception;

    private int mPositionDepartement;

    public DEProductCellListEvent(Type _type){
        mType = _type;
    }

    /**
     * Only this constructor sets the exception; the one-argument form leaves getException
     * returning null.
     */
    public DEProductCellListEvent(Type _type, MFConnectSDKException _exception) {
        mType = _type;
        exception = _exception;
    }

    /**
     * Unboxing a null Boolean here throws NullPointerException.
     */
    public void setFavorite(Boolean response){
        mIsFavorite = response;
    }

    public void setProductDTO(ProductDTO productDTO){
        mProductDTO = productDTO;
    }

    public MFConnectSDKException getException() {
        return exception;
    }

    public boolean getFavorite(){
        return mIsFavorite;
    }

    public ProductDTO getProductDTO(){
        return mProductDTO;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public Type getType(){
        return mType;
    }

    public int getPositionDepartement() {
        return mPositionDepartement;
    }

    public void setPositionDepartement(int mPositionDepartement) {
        this.mPositionDepartement = mPositionDepartement;
    }
}
