/*
 * A plain Jackson bean for one product. Null fields are left out when it is written, and the fixed
 * property order writes productRef before ean.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * The product of a list entry, known by its reference and EAN.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "productRef",
        "ean"
})
public class ProductSimpleView implements Serializable {

    @JsonProperty("productRef")
    private String productRef;
    @JsonProperty("ean")
    private String ean;

    // Jackson needs this no-argument constructor to create the bean before it calls the setters.
    public ProductSimpleView() {
    }

    @JsonProperty("productRef")
    public String getProductRef() {
        return productRef;
    }

    @JsonProperty("productRef")
    public void setProductRef(String productRef) {
        this.productRef = productRef;
    }

    @JsonProperty("ean")
    public String getEan() {
        return ean;
    }

    @JsonProperty("ean")
    public void setEan(String ean) {
        this.ean = ean;
    }
}
