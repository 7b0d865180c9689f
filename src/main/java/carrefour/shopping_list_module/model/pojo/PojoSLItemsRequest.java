/*
 * Request body that holds product items under the JSON key "products". The list stays null until
 * setmProducts is called.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PojoSLItemsRequest {


    @JsonProperty("products")
    private List<PojoSLProductItem> mProducts;

    public PojoSLItemsRequest() {

    }

    public List<PojoSLProductItem> getmProducts() {
        return mProducts;
    }

    public void setmProducts(List<PojoSLProductItem> mProducts) {
        this.mProducts = mProducts;
    }
}
