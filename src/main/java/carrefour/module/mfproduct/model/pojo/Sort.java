/*
 * One sort option read from JSON and storable in Realm, pairing a field with a name.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

import java.io.Serializable;

public class Sort extends RealmObject implements Serializable {

    @JsonProperty("field")
    private String field;

    /**
     * There is no setter, so Jackson fills this through the annotated field directly.
     */
    @JsonProperty("name")
    private String name;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getName() {
        return name;
    }

}
