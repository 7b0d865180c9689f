package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Serializable so it can also be passed in a Bundle or Intent; Realm-managed instances would need
 * copying out of Realm first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Crescendo extends RealmObject implements Serializable {

    @JsonProperty("bundle")
    private String bundle;
    /**
     * Kept as text, so any arithmetic on the discount needs parsing by the caller.
     */
    @JsonProperty("discountAmount")
    private String discountAmount;

    /**
     * No args constructor for use in serialization
     *
     */
    public Crescendo() {
    }

    /**
     *
     * @return The bundle
     */
    public String getBundle() {
        return bundle;
    }

    /**
     *
     * @param bundle
     *            The bundle
     */
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     *
     * @return The discount
     */
    public String getDiscountAmount() {
        return discountAmount;
    }

    /**
     *
     * @param discountAmount
     *             The discount
     */
    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

}
