/*
 * Signals a product quantity change. The product is attached through a setter after construction
 * and is null until then, and the type can be replaced later.
 */
package carrefour.com.drive.product.events;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;

public class DEProductModifiedEvent {

    public enum Type{MODIFY_PRODUCT_QUANTITY}
    private Type mType;

    private ProductDTO mProductDTO;

    public DEProductModifiedEvent(Type mType) {
        this.mType = mType;
    }

    public Type getmType() {
        return mType;
    }

    public void setmType(Type mType) {
        this.mType = mType;
    }

    public ProductDTO getmProductDTO() {
        return mProductDTO;
    }

    public void setmProductDTO(ProductDTO mProductDTO) {
        this.mProductDTO = mProductDTO;
    }
}
