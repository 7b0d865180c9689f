/*
 * Jackson-mapped price block holding six values as raw strings: three prices, an eco-tax amount
 * and a promotion start and end. Nothing is parsed or checked, so callers convert the text before
 * doing arithmetic or comparing dates. Null fields are left out on output, and the rest are
 * written in the fixed property order.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ecoTaxPrice",
        "salePrice",
        "stdLabelPrice",
        "stdPrice",
        "promotionDateEnd",
        "promotionDateStart"
})
public class Price {

    // Amounts are kept exactly as received; a missing key leaves the field null, not zero.
    @JsonProperty("ecoTaxPrice")
    private String ecoTaxPrice;
    @JsonProperty("salePrice")
    private String salePrice;
    @JsonProperty("stdLabelPrice")
    private String stdLabelPrice;
    @JsonProperty("stdPrice")
    private String stdPrice;
    // Promotion dates are stored as unparsed text; their format is not checked here.
    @JsonProperty("promotionDateEnd")
    private String promotionDateEnd;
    @JsonProperty("promotionDateStart")
    private String promotionDateStart;

    // Getter and setter carry the same key as the field, so reading and writing use "ecoTaxPrice".
    @JsonProperty("ecoTaxPrice")
    public String getEcoTaxPrice() {
        return ecoTaxPrice;
    }

    @JsonProperty("ecoTaxPrice")
    public void setEcoTaxPrice(String ecoTaxPrice) {
        this.ecoTaxPrice = ecoTaxPrice;
    }

    @JsonProperty("salePrice")
    public String getSalePrice() {
        return salePrice;
    }

    @JsonProperty("salePrice")
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    @JsonProperty("stdLabelPrice")
    public String getStdLabelPrice() {
        return stdLabelPrice;
    }

    @JsonProperty("stdLabelPrice")
    public void setStdLabelPrice(String stdLabelPrice) {
        this.stdLabelPrice = stdLabelPrice;
    }

    @JsonProperty("stdPrice")
    public String getStdPrice() {
        return stdPrice;
    }

    @JsonProperty("stdPrice")
    public void setStdPrice(String stdPrice) {
        this.stdPrice = stdPrice;
    }

    // Returns null when the JSON had no promotionDateEnd.
    @JsonProperty("promotionDateEnd")
    public String getPromotionDateEnd() {
        return promotionDateEnd;
    }

    @JsonProperty("promotionDateEnd")
    public void setPromotionDateEnd(String promotionDateEnd) {
        this.promotionDateEnd = promotionDateEnd;
    }

    @JsonProperty("promotionDateStart")
    public String getPromotionDateStart() {
        return promotionDateStart;
    }

    @JsonProperty("promotionDateStart")
    public void setPromotionDateStart(String promotionDateStart) {
        this.promotionDateStart = promotionDateStart;
    }

}
