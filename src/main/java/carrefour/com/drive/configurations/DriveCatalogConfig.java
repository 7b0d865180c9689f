/*
 * Constants for the catalog: the database name, the root reference, the navigation request path,
 * the depth limit, fragment argument keys and the broadcast action and extras for the special
 * department.
 */
package carrefour.com.drive.configurations;

/**
 * Contient toutes les valeurs de configuration propre au module
 * Catalog.
 */
public class DriveCatalogConfig {

    // Constantes globales.
    public static final String DB_NAME =  "catalog";
    /**
     * Reference of the top catalog node.
     */
    public static final String DRIVE_ROOT_REF = "2";
    public static final String CATALOG_SPECIAL_DEPARTMENT = "SPE1";
    public static final String MENU_SPECIAL_DEPARTMENT = "isPromo=true";
    /**
     * Relative path with a query string that picks the GetAllNavigation sequence; it carries no
     * host, so callers must prefix one.
     */
    public static final String WEBSERVICE_NAME_GET_CATALOG = "convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation";

    /**
     * Deepest catalog level handled.
     */
    public static final int CATALOG_MAX_LEVEL = 3;

    public static final String ARGUMENT_CATEGORY_REF = "categoryRef";
    public static final String ARGUMENT_PARENT_REF = "parentRef";
    public static final String ARGUMENT_HEADER_TEXT = "headerText";
    public static final String ARGUMENT_HEADER_PARENT_TEXT = "headerParentText";
    public static final String ARGUMENT_HEADER_TITLE = "headerTitle";
    public static final String ARGUMENT_HEADER_URL_IMG_DEF = "headerurlImageDefaut";
    public static final String ARGUMENT_HEADER_URL_IMG_PARENT_DEF = "headerurlImageParentDefaut";
    public static final String ARGUMENT_SHOW_SEARCH_SCAN = "search_scan";

    /**
     * Broadcast action for the special department; the title, URI and params extras below travel
     * with it, under keys equal to their constant names.
     */
    public static final String CATALOG_SPECIAL_DEPARTMENT_RECEIVER_ACTION = "com.cysanex.action.SPECIAL_UNIVER";
    public static final String CATALOG_SPECIAL_DEPARTMENT_TITLE_EXTRA = "CATALOG_SPECIAL_DEPARTMENT_TITLE_EXTRA";
    public static final String CATALOG_SPECIAL_DEPARTMENT_URI_EXTRA = "CATALOG_SPECIAL_DEPARTMENT_URI_EXTRA";

    public static final String CATALOG_SPECIAL_DEPARTMENT_PARAMS_EXTRA = "CATALOG_SPECIAL_DEPARTMENT_PARAMS_EXTRA";
    public static final String HEADER_URL = "header_url";
}
