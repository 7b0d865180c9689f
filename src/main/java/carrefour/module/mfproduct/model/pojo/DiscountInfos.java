/*
 * Describes one discount on a product. It can be stored by Realm and is Serializable, and it is
 * bound from JSON by Jackson. The no-argument constructor sets every string to empty and crescendo
 * to an empty list, so keys missing from the response read as empty values rather than null. In
 * the shown code, DetailProduct reads only the label, and only to copy it onto Products.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "bundle",
        "dateBegin",
        "dateEnd",
        "discountAmount",
        "forcedPrice",
        "label",
        "type"
})

public class DiscountInfos extends RealmObject implements Serializable {

    @JsonProperty("bundle")
    private String bundle;
    // This key is not in the JsonPropertyOrder list, so Jackson writes it after the listed
    // properties.
    @JsonProperty("crescendo")
    private RealmList<Crescendo> crescendo;
    @JsonProperty("dateBegin")
    private String dateBegin;
    @JsonProperty("dateEnd")
    private String dateEnd;
    @JsonProperty("discountAmount")
    private String discountAmount;
    @JsonProperty("forcedPrice")
    private String forcedPrice;
    @JsonProperty("label")
    private String label;
    @JsonProperty("type")
    private String type;

    // Realm and Jackson both build instances through this no-argument constructor. The empty
    // defaults hold only for keys the JSON omits; an explicit JSON null still overwrites them.
    public DiscountInfos() {
        this.bundle = "";
        this.dateBegin = "";
        this.dateEnd = "";
        this.discountAmount = "";
        this.forcedPrice = "";
        this.label = "";
        this.type = "";
        this.crescendo = new RealmList<>();
    }

    @JsonProperty("bundle")
    public String getBundle() {
        return bundle;
    }

    @JsonProperty("bundle")
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    @JsonProperty("dateBegin")
    public String getDateBegin() {
        return dateBegin;
    }

    @JsonProperty("dateBegin")
    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    @JsonProperty("dateEnd")
    public String getDateEnd() {
        return dateEnd;
    }

    @JsonProperty("dateEnd")
    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    @JsonProperty("discountAmount")
    public String getDiscountAmount() {
        return discountAmount;
    }

    @JsonProperty("discountAmount")
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    @JsonProperty("forcedPrice")
    public String getForcedPrice() {
        return forcedPrice;
    }

    @JsonProperty("forcedPrice")
    public void setForcedPrice(String forcedPrice) {
        this.forcedPrice = forcedPrice;
    }

    // DetailProduct.updateProductWithDetails copies this value to Products.setDetailInfosLabel.
    @JsonProperty("label")
    public String getLabel() {

        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;

    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("crescendo")
    public RealmList<Crescendo> getCrescendo() {
        return crescendo;
    }

    @JsonProperty("crescendo")
    public void setCrescendo(RealmList<Crescendo> crescendo) {
        this.crescendo = crescendo;
    }
}
