/*
 * Accessor pairs for nutrition details: String text and energy values, plus two RealmLists, one of
 * AllergetnItem entries and one of Nutritionals entries.
 */
package io.realm;

import carrefour.module.mfproduct.model.pojo.AllergetnItem;
import carrefour.module.mfproduct.model.pojo.Nutritionals;

public interface RNutritionalInfoRealmProxyInterface {
    public String realmGet$advices();
    public void realmSet$advices(String value);
    public String realmGet$compositions();
    public void realmSet$compositions(String value);
    /**
     * Energy values are Strings for both calories and joules, so they must be parsed before any
     * numeric use.
     */
    public String realmGet$energyCalories();
    public void realmSet$energyCalories(String value);
    public String realmGet$energyJoules();
    public void realmSet$energyJoules(String value);
    /**
     * The allergen and nutritional lists are to-many links, each returned and set as a whole
     * ordered RealmList.
     */
    public RealmList<AllergetnItem> realmGet$mAllergenes();
    public void realmSet$mAllergenes(RealmList<AllergetnItem> value);
    public RealmList<Nutritionals> realmGet$mNutritionalsList();
    public void realmSet$mNutritionalsList(RealmList<Nutritionals> value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
}
