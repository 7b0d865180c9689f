/*
 * Groups the nutrition details of a product: advice and composition text, a list of allergen
 * strings, a list of Nutritionals rows, a subtitle, and energy values in calories and in joules.
 * Jackson fills the fields from the JSON keys named in their field annotations, reading the
 * Nutritionals list from the key "nutritionals" even though the field and accessors say
 * nutritionalsList. The class is not a RealmObject and carries no NON_NULL rule, so it is only
 * Serializable.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NutritionalInfo implements Serializable {

    @JsonProperty("advices")
    private String advices;
    @JsonProperty("compositions")
    private String compositions;
    /**
     * Both lists start empty, so when the JSON has no such key, the getter returns an empty list
     * rather than null.
     */
    @JsonProperty("allergens")
    private List<String> allergens = new ArrayList<String>();
    @JsonProperty("nutritionals")
    private List<Nutritionals> nutritionalsList = new ArrayList<Nutritionals>();
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("energyCalories")
    private String energyCalories;
    @JsonProperty("energyJoules")
    private String energyJoules;


    /**
     * @return The compositions
     */
    public String getCompositions() {
        return compositions;
    }

    /**
     * @param compositions The compositions
     */
    public void setCompositions(String compositions) {
        this.compositions = compositions;
    }


    /**
     * @return The allergens
     */
    public List<String> getAllergens() {
        return allergens;
    }

    /**
     * @param allergens The Allergens
     */
    public void setAllergens(List<String> allergens) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up here, and passing null makes getAllergens return null.
        this.allergens = allergens;
    }

    /**
     * @return The nutritionals
     */
    public List<Nutritionals> getNutritionalsList() {
        return nutritionalsList;
    }

    /**
     * @param nutritionals The nutritionals
     */
    public void setNutritionalsList(List<Nutritionals> nutritionals) {
        // Replaces the whole list by reference in the same way, and a null argument leaves
        // getNutritionalsList returning null.
        this.nutritionalsList = nutritionals;
    }

    /**
     * @return The subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @param subtitle The subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @return The energyCalories
     */
    public String getEnergyCalories() {
        return energyCalories;
    }

    /**
     * @param energyCalories The energyCalories
     */
    public void setEnergyCalories(String energyCalories) {
        this.energyCalories = energyCalories;
    }

    /**
     * @return The energyJoules
     */
    public String getEnergyJoules() {
        return energyJoules;
    }

    /**
     * @param energyJoules The energyJoules
     */
    public void setEnergyJoules(String energyJoules) {
        this.energyJoules = energyJoules;
    }

    /**
     * @return The advices
     */
    public String getAdvices() {
        return advices;
    }

    /**
     * @param advices The advices
     */
    public void setAdvices(String advices) {
        this.advices = advices;
    }
}
