/*
 * Allergen flags for a product, stored as a Realm object and mapped to and from JSON by Jackson.
 * Every field is a String, and the constructor sets each one to an empty string, so a value absent
 * from the incoming JSON stays empty rather than null. NON_NULL only skips nulls, so those empty
 * strings are still written out unless a setter stores null.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmObject;

/**
 * Serialized keys follow this order; a new property left out of the list is written after the
 * listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "allergenMask",
        "celeryFree",
        "eggFree",
        "glutenFree",
        "hydrogenatedOilsFree",
        "ogmFree",
        "parabenFree",
        "phenylalanineFree"
})
public class Allergen extends RealmObject {

    // Each field and its accessor pair carry the same JSON name, so renaming a field alone leaves
    // the JSON key unchanged.
    @JsonProperty("allergenMask")
    private String allergenMask;


    @JsonProperty("celeryFree")
    private String celeryFree;

    @JsonProperty("eggFree")
    private String eggFree;

    @JsonProperty("glutenFree")
    private String glutenFree;

    @JsonProperty("hydrogenatedOilsFree")
    private String hydrogenatedOilsFree;


    @JsonProperty("ogmFree")
    private String ogmFree;

    @JsonProperty("parabenFree")
    private String parabenFree;

    @JsonProperty("phenylalanineFree")
    private String phenylalanineFree;


    // Realm and Jackson both create instances through this no-argument constructor; it calls the
    // setters so that each field starts as an empty string.
    public Allergen() {
        setAllergenMask("");
        setCeleryFree("");
        setEggFree("");
        setGlutenFree("");
        setHydrogenatedOilsFree("");
        setOgmFree("");
        setParabenFree("");
        setPhenylalanineFree("");
    }

    // The annotated accessors let Jackson read and write through these methods rather than the
    // fields; values are taken as given, with no check on their content.
    @JsonProperty("allergenMask")
    public String getAllergenMask() {
        return allergenMask;
    }

    @JsonProperty("allergenMask")
    public void setAllergenMask(String allergenMask) {
        this.allergenMask = allergenMask;
    }

    @JsonProperty("celeryFree")
    public String getCeleryFree() {
        return celeryFree;
    }

    @JsonProperty("celeryFree")
    public void setCeleryFree(String celeryFree) {
        this.celeryFree = celeryFree;
    }

    @JsonProperty("eggFree")
    public String getEggFree() {
        return eggFree;
    }

    @JsonProperty("eggFree")
    public void setEggFree(String eggFree) {
        this.eggFree = eggFree;
    }

    @JsonProperty("glutenFree")
    public String getGlutenFree() {
        return glutenFree;
    }

    @JsonProperty("glutenFree")
    public void setGlutenFree(String glutenFree) {
        this.glutenFree = glutenFree;
    }

    @JsonProperty("hydrogenatedOilsFree")
    public String getHydrogenatedOilsFree() {
        return hydrogenatedOilsFree;
    }

    @JsonProperty("hydrogenatedOilsFree")
    public void setHydrogenatedOilsFree(String hydrogenatedOilsFree) {
        this.hydrogenatedOilsFree = hydrogenatedOilsFree;
    }

    @JsonProperty("ogmFree")
    public String getOgmFree() {
        return ogmFree;
    }

    @JsonProperty("ogmFree")
    public void setOgmFree(String ogmFree) {
        this.ogmFree = ogmFree;
    }

    @JsonProperty("parabenFree")
    public String getParabenFree() {
        return parabenFree;
    }

    @JsonProperty("parabenFree")
    public void setParabenFree(String parabenFree) {
        this.parabenFree = parabenFree;
    }

    @JsonProperty("phenylalanineFree")
    public String getPhenylalanineFree() {
        return phenylalanineFree;
    }

    @JsonProperty("phenylalanineFree")
    public void setPhenylalanineFree(String phenylalanineFree) {
        this.phenylalanineFree = phenylalanineFree;
    }


}
