/*
 * JSON-mapped product entry with a product reference, two substitute values and a quantity, all
 * kept as strings. Field-level annotations set the JSON keys regardless of the getter names.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PojoSLProductItem {

    @JsonProperty("productRef")
    private String mProductRef;
    @JsonProperty("substituteNational")
    private String mSubstituteNational;
    @JsonProperty("substituteCrf")
    private String mSubstituteCrf;
    @JsonProperty("qty")
    private String mQuantity;


    /**
     * Argument order is substituteCrf, substituteNational, quantity, which differs from the field
     * order. mProductRef is left null until setmProductRef is called.
     */
    public PojoSLProductItem(String substituteCrf, String substituteNational, String quantity) {
        this.mQuantity = quantity;
        this.mSubstituteCrf = substituteCrf;
        this.mSubstituteNational = substituteNational;
    }

    public String getmProductRef() {
        return mProductRef;
    }

    public String getmQuantity() {
        return mQuantity;
    }

    public String getmSubstituteCrf() {
        return mSubstituteCrf;
    }

    public String getmSubstituteNational() {
        return mSubstituteNational;
    }

    public void setmProductRef(String mProductRef) {
        this.mProductRef = mProductRef;
    }

    public void setmQuantity(String mQuantity) {
        this.mQuantity = mQuantity;
    }

    public void setmSubstituteCrf(String mSubstituteCrf) {
        this.mSubstituteCrf = mSubstituteCrf;
    }

    public void setmSubstituteNational(String mSubstituteNational) {
        this.mSubstituteNational = mSubstituteNational;
    }
}
