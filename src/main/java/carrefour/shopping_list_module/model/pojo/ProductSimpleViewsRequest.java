/*
 * Request body that holds ProductSimpleView entries under the JSON key "products". The list stays
 * null until set.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProductSimpleViewsRequest {

    @JsonProperty("products")
    private List<ProductSimpleView> mProducts;

    public List<ProductSimpleView> getmProducts() {
        return mProducts;
    }

    public void setmProducts(List<ProductSimpleView> mProducts) {
        this.mProducts = mProducts;
    }


}
