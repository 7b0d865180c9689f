/*
 * Defines string keys for the shopping-list feature: a shared-preferences name, list name and
 * extra keys, flags naming where a list is initialised from, and selection-state values. Code
 * matches these by exact string, so the value, not the constant name, is what is stored and
 * compared.
 */
package carrefour.com.drive.configurations;

public class DriveShoppingListConfig {

    public static final String SHAREDPREFS_NAME = "shoppinglist_prefs";
    public static final String SHOPPINGLIST_NAME = "shoppinglist_name";
    public static final String SHOPPINGLIST_EXTRA = "shoppinglist_extra";
    // initialise by Shopping list / Pikit ref or frequent sales
    public static final String INIT_WITH_SHOPPING_LIST = "initWithShoppingList";
    public static final String INIT_WITH_FREQUENT_SALES = "initWithFrequentSales";
    public static final String INIT_WITH_PIKIT = "initWithPikit";
    /**
     * LESS and MORE are upper-case tokens, unlike the lower-case selection values below such as
     * all and unselect_all.
     */
    public static final String LESS = "LESS";
    public static final String MORE = "MORE";
    public static final String SELECTED_ALL_PRODUCT = "all";
    public static final String SELECTED_PRODUCT = "selected";
    public static final String UNSELECTED_ALL_PRODUCT = "unselect_all";
    public static final String UNSELECTED_PRODUCT = "unselected";
    public static final String PIKIT_IS_CONFIGURE = "pikitIsConfigure";
    public static final String BOOLEAN_IS_MES_LISTSES = "IS_MESLISTES";
    public static final String PIKIT_DATA_FILTER ="PikitSLDataFilter";
    public static final String ARGUMENT_SHOPPING_LIST_RES = "shopping_list_res";
    public static final String PIKIT_IS_DELETE = "pikit_is_delete";

}
