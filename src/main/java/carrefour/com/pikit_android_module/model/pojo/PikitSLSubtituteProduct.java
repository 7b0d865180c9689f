/*
 * Describes one substitute offered for a shopping list entry, as read by Jackson: type, selected,
 * id, ean, the "wording" text as productName, and nested "details". It is Serializable so it can
 * travel with PikitSLProduct.
 */
package carrefour.com.pikit_android_module.model.pojo;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * This class contains the details for pikit product.
 */
public class PikitSLSubtituteProduct implements Serializable{



    @JsonProperty("type")
    protected String type;
    /**
     * Raw selection flag kept as text; read it through isSelected rather than comparing it
     * directly.
     */
    @JsonProperty("selected")
    private String selected;
    @JsonProperty("id")
    protected String id;
    @JsonProperty("ean")
    protected String ean;

    @JsonProperty("wording")
    protected String productName;

    @JsonProperty("details")
    private PikitProductDetails pikitProductDetails;

    public String getSelected() {
        return selected;
    }

    public String getEan() {
        return ean;
    }



    public String getProductName() {
        return productName;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public PikitProductDetails getPikitProductDetails() {
        return pikitProductDetails;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }



    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPikitProductDetails(PikitProductDetails pikitProductDetails) {
        this.pikitProductDetails = pikitProductDetails;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    /**
     * Gives true only for the exact string "true". Null, empty, "True" and "1" all give false, and
     * the isEmpty check comes first so equals is never called on null.
     */
    public Boolean isSelected() {
        return !TextUtils.isEmpty(selected) && selected.equals("true");
    }
}
