/*
 * Carries the outcome of adding or removing a product from favorites in a product cell. The caller
 * picks the type at construction, optionally with the SDK exception, then fills in the product,
 * the favorite flag, the view holder and the two positions through setters before passing the
 * object on. Nothing is validated, and any field never set keeps its default of null, false or 0.
 */
package carrefour.com.drive.product.events;

import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public class DEFavProductCellListEvent {

    public DEProductDTOViewHolder getView() {
        return mViewHolder;
    }

    public void setView(DEProductDTOViewHolder view) {
        mViewHolder = view;
    }

    public enum Type {
        addFavoriteProduct,
        removeFavoriteProduct
    }

    private Type mType;

    private ProductDTO mProductDTO;

    private DEProductDTOViewHolder mViewHolder;

    private boolean mIsFavorite;

    private int mPosition;

    /**
     * Set only by the two-argument constructor, so it is null for events built with the type
     * alone.
     */
    private MFConnectSDKException exception;

    private int mPositionDepartement;

    public DEFavProductCellListEvent(Type _type){
        mType = _type;
    }

    public DEFavProductCellListEvent(Type _type, MFConnectSDKException _exception) {
        mType = _type;
        exception = _exception;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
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
