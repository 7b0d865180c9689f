/*
 * Jackson-mapped list entry that pairs a product view with a quantity kept as a string. Null
 * fields are left out when serialized.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "productSimpleView",
        "qty"
})
public class Items implements Serializable{


    @JsonProperty("productSimpleView")
    private ProductSimpleView productSimpleView;
    @JsonProperty("qty")
    private String qty;


    @JsonProperty("productSimpleView")
    public ProductSimpleView getProductSimpleView() {
        return productSimpleView;
    }

    @JsonProperty("productSimpleView")
    public void setProductSimpleView(ProductSimpleView productSimpleView) {
        this.productSimpleView = productSimpleView;
    }

    @JsonProperty("qty")
    public String getQty() {
        // Parses the stored text as a double and truncates toward zero: "2.7" gives "2" and "-1.5"
        // gives "-1". A null qty throws NullPointerException, and non-numeric text throws
        // NumberFormatException. Jackson serializes through this annotated getter, so the written
        // value is the truncated one.
        Double d = new Double(qty);
        int tmpInt = d.intValue();
        return String.valueOf(tmpInt);
    }

    @JsonProperty("qty")
    public void setQty(String qty) {
        this.qty = qty;
    }
}
