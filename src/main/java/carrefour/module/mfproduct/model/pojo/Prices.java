package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored prices; all values are strings and nulls are omitted when serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Prices extends RealmObject implements Serializable {

    @JsonProperty("ecoTaxPrice")
    private String ecoTaxPrice;
    @JsonProperty("salePrice")
    private String salePrice;
    @JsonProperty("stdPrice")
    private String stdPrice;
    @JsonProperty("stdLabelPrice")
    private String stdLabelPrice;
    @JsonProperty("promotionDateEnd")
    private String promotionDateEnd;
    @JsonProperty("promotionDateStart")
    private String promotionDateStart;

    /**
     * No-argument constructor needed by Realm and by Jackson when the JSON holds an object.
     */
    public Prices() {
    }

    /**
     * Used when the JSON holds a plain string instead of a prices object;
     * the string is ignored and every price defaults to zero.
     */
    @JsonCreator
    public Prices(String str) {
        // The four prices are set to "0.0" but both promotion dates stay null, so callers must
        // still handle missing dates.
        setEcoTaxPrice("0.0");
        setSalePrice("0.0");
        setStdPrice("0.0");
        setStdLabelPrice("0.0");
    }

    /**
     * @return The ecoTaxPrice
     */
    @JsonProperty("ecoTaxPrice")
    public String getEcoTaxPrice() {
        return ecoTaxPrice;
    }

    /**
     * @param ecoTaxPrice The ecoTaxPrice
     */
    @JsonProperty("ecoTaxPrice")
    public void setEcoTaxPrice(String ecoTaxPrice) {
        this.ecoTaxPrice = ecoTaxPrice;
    }

    /**
     * @return The salePrice
     */
    @JsonProperty("salePrice")
    public String getSalePrice() {
        // Returned as text; callers parsing it as a number must handle null and non-numeric
        // values.
        return salePrice;
    }

    /**
     * @param salePrice The salePrice
     */
    @JsonProperty("salePrice")
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * @return The stdPrice
     */
    @JsonProperty("stdPrice")
    public String getStdPrice() {
        return stdPrice;
    }

    /**
     * @param stdPrice The stdPrice
     */
    @JsonProperty("stdPrice")
    public void setStdPrice(String stdPrice) {
        this.stdPrice = stdPrice;
    }

    /**
     * @return The stdLabelPrice
     */
    @JsonProperty("stdLabelPrice")
    public String getStdLabelPrice() {
        return stdLabelPrice;
    }

    /**
     * @param stdLabelPrice The stdLabelPrice
     */
    @JsonProperty("stdLabelPrice")
    public void setStdLabelPrice(String stdLabelPrice) {
        this.stdLabelPrice = stdLabelPrice;
    }

    /**
     * @return The promotionDateEnd
     */
    @JsonProperty("promotionDateEnd")
    public String getPromotionDateEnd() {
        return promotionDateEnd;
    }

    /**
     * @param promotionDateEnd The promotionDateEnd
     */
    @JsonProperty("promotionDateEnd")
    public void setPromotionDateEnd(String promotionDateEnd) {
        this.promotionDateEnd = promotionDateEnd;
    }

    /**
     * @return The promotionDateStart
     */
    @JsonProperty("promotionDateStart")
    public String getPromotionDateStart() {
        return promotionDateStart;
    }

    /**
     * @param promotionDateStart The promotionDateStart
     */
    @JsonProperty("promotionDateStart")
    public void setPromotionDateStart(String promotionDateStart) {
        this.promotionDateStart = promotionDateStart;
    }

}
