/*
 * One facet of a listing response, which Realm can store and Jackson can bind: type, field, name,
 * unit and a list of terms. The terms field has no default, unlike the lists in Document, so it is
 * null when the key is absent. Without a class-level NON_NULL rule, null fields are written out
 * when serialized.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class Facet extends RealmObject implements Serializable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("field")
    private String field;

    @JsonProperty("name")
    private String name;

    @JsonProperty("unit")
    private String unit;

    @JsonProperty("terms")
    private RealmList<Term> terms;

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Returns null when the response carried no terms key, so callers must check before iterating.
     */
    public RealmList<Term> getTerms() {
        return terms;
    }

    public void setTerms(final RealmList<Term> terms) {
        this.terms = terms;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public void setField(final String field) {
        this.field = field;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }
}
