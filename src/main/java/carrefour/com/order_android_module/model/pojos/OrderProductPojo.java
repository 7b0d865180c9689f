/*
 * Realm-persisted product reference holding an ean and a ref string, which Jackson fills from the
 * "ean" and "ref" keys through the annotated setters and fields.
 */
package carrefour.com.order_android_module.model.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

/**
 * Pojo class
 */
public class OrderProductPojo extends RealmObject {
    public String getEan() {
        return ean;
    }

    public String getRef() {
        return ref;
    }

    @JsonProperty("ean")
    public void setEan(String ean) {
        this.ean = ean;
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("ean")
    private String ean;
    @JsonProperty("ref")
    private String ref;



}
