/*
 * A value paired with its total, read from JSON and kept in Realm. The total is stored as text, so
 * any arithmetic needs the caller to parse it first.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

import java.io.Serializable;

public class Term extends RealmObject implements Serializable {

    @JsonProperty("value")
    private String value;
    @JsonProperty("total")
    private String total;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
