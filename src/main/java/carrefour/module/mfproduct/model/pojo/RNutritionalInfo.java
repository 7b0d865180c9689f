/*
 * Stores a product's nutritional data in a form Realm can persist, built either empty or by
 * copying a NutritionalInfo. Plain text fields are copied straight across. Allergen strings are
 * wrapped one by one into AllergetnItem objects, and Nutritionals entries are appended to a
 * RealmList, because these lists hold Realm objects rather than plain strings or java.util lists.
 */
package carrefour.module.mfproduct.model.pojo;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.List;

public class RNutritionalInfo extends RealmObject implements Serializable {
    private RealmList<AllergetnItem> mAllergenes;
    private RealmList<Nutritionals> mNutritionalsList;
    private String advices;

    private String compositions;

    private String subtitle;
    private String energyCalories;

    private String energyJoules;

    /**
     * Both lists start empty so the add-based setters below can append without a null check.
     */
    public RNutritionalInfo() {
        // Necessary for Realm
        this.mAllergenes = new RealmList<>();
        this.mNutritionalsList = new RealmList<>();
    }

    public RNutritionalInfo(NutritionalInfo nutritionalInfos) {
        this.mAllergenes = new RealmList<>();
        this.mNutritionalsList = new RealmList<>();

        setCompositions(nutritionalInfos.getCompositions());
        setAllergens(nutritionalInfos.getAllergens());
        setNutritionalsList(nutritionalInfos.getNutritionalsList());
        setSubtitle(nutritionalInfos.getSubtitle());
        setEnergyCalories(nutritionalInfos.getEnergyCalories());
        setEnergyJoules(nutritionalInfos.getEnergyJoules());
        setAdvices(nutritionalInfos.getAdvices());

    }

    /**
     * Appends rather than replaces, so calling it twice keeps both batches in the list. A null
     * argument throws NullPointerException from the loop.
     */
    public void setNutritionalsList(List<Nutritionals> nutritionalsList) {
        for (Nutritionals nutritionals : nutritionalsList) {
            mNutritionalsList.add(nutritionals);
        }
    }

    /**
     * Each string becomes its own AllergetnItem in input order, so a list of three allergens adds
     * three items after any already present. A null list throws NullPointerException, so the
     * copying constructor needs getAllergens to return a list.
     */
    public void setAllergens(List<String> allergens) {
        for (String values : allergens) {
            AllergetnItem allergetnItem = new AllergetnItem();
            allergetnItem.setValue(values);
            mAllergenes.add(allergetnItem);
        }
    }

    public String getCompositions() {
        return compositions;
    }

    public void setCompositions(String compositions) {
        this.compositions = compositions;
    }

    public RealmList<AllergetnItem> getAllergens() {
        return mAllergenes;
    }

    public RealmList<Nutritionals> getNutritionalsList() {
        return mNutritionalsList;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getEnergyCalories() {
        return energyCalories;
    }

    public void setEnergyCalories(String energyCalories) {
        this.energyCalories = energyCalories;
    }

    public String getEnergyJoules() {
        return energyJoules;
    }

    public void setEnergyJoules(String energyJoules) {
        this.energyJoules = energyJoules;
    }

    public String getAdvices() {
        return advices;
    }

    public void setAdvices(String advices) {
        this.advices = advices;
    }
}
