/*
 * Collects the product module's constants: promotion type codes, relative paths of remote sequence
 * services, a database name, keys for filter and sort arguments, keys for single-product and
 * list-product fields, and the two shopping-combo entry kinds. Each is a compile-time constant, so
 * each caller inlines its value at build time. Some constants share one string, for example
 * PRODUCT_LOYALTY_PRICE and ARGUMENT_PRODUCT_LOYALTY_PRICE_FD, so writing with one and reading
 * with the other reaches the same entry.
 */
package carrefour.com.drive.configurations;

public class DriveProductConfig {

	/**
	 * The CRESCENDO codes extend RD and RI with a suffix, so a prefix test such as
	 * startsWith(TYPE_RD) is also true for TYPE_RD_CRESCENDO; use equals to tell them apart.
	 */
	public static final String TYPE_NEW = "NEW";
	public static final String TYPE_PROMO = "PROMO";
	public static final String TYPE_RD = "RD";
	public static final String TYPE_RD_CRESCENDO = "RD_CRESCENDO";
	public static final String TYPE_RI = "RI";
	public static final String TYPE_RI_CRESCENDO = "RI_CRESCENDO";
	public static final String TYPE_TA = "TA";
	
	// sequences
	public static final String WEBSERVICE_NAME_GET_PRODUCT_DETAILS = "convertigo/projects/CommonModule/.json?__sequence=GetProductDetails";
	/**
	 * Unlike the other paths, this one carries no __sequence query and ends with a slash, so
	 * whatever text is appended becomes the last path segment.
	 */
	public static final String WEBSERVICE_NAME_GET_PRODUCT_DETAILS_VERSION_2 = "convertigo/api/service/products/";
	/**
	 * Sequence paths are relative and name the sequence in the __sequence query parameter. They
	 * start without a slash, so plain concatenation needs a base address that ends in one.
	 */
	public static final String WEBSERVICE_NAME_GET_SIMPLE_PRODUCTS_WITH_REFS = "convertigo/projects/CommonModule/.json?__sequence=GetSimpleProductsWithRefs";

	/**
	 * The constant name says EANS, but the sequence called is GetSimpleProducts, a different
	 * sequence from GetSimpleProductsWithRefs above.
	 */
	public static final String WEBSERVICE_NAME_GET_SIMPLE_PRODUCTS_WITH_EANS = "convertigo/projects/CommonModule/.json?__sequence=GetSimpleProducts";
	public static final String WEBSERVICE_NAME_GET_PRODUCT_DEPARTEMENT = "convertigo/projects/CommonModule/.json?__sequence=GetProductsForNode";
	/**
	 * Paged loading calls its own sequence, GetProductsForNodeByPage, rather than adding a
	 * parameter to GetProductsForNode.
	 */
	public static final String WEBSERVICE_NAME_GET_PRODUCT_DEPARTEMENT_BY_PAGE = "convertigo/projects/CommonModule/.json?__sequence=GetProductsForNodeByPage";
	public static final String WEBSERVICE_NAME_GET_PRODUCTS_IDS_DEPARTEMENT = "convertigo/projects/CommonModule/.json?__sequence=GetProductsIdsForNode";
    public static final String WEBSERVICE_NAME_GET_PRODUCT_SEARCH = "convertigo/projects/CommonModule/.json?__sequence=Search";

	// ALL DB
	public static final String DB_NAME = "product";
    // arguments
    public static final String ARGUMENT_SEARCH_KEYWORD = "searchKeyword";
    /**
     * Argument keys share no single pattern: several filter keys begin with filterFilter, sort
     * keys begin with filterSort or sortFilter, and combo_header and combo_list are snake case.
     */
    public static final String ARGUMENT_SEARCH_HEADER = "searchHeader";
    public static final String ARGUMENT_LIMIT_RAYON =  "limitRayon";
    public static final String ARGUMENT_FILTER_PRODUCT_FILTER = "filterFilterProductFilter";
    /**
     * The stored key is filterFilterR1DepartmentRef, which names a department reference, whatever
     * the constant name says.
     */
    public static final String ARGUMENT_FILTER_R1_SORT_REFS = "filterFilterR1DepartmentRef";
    public static final String ARGUMENT_FILTER_PRODUCT_SORT = "sortFilterProductFilter";
    public static final String ARGUMENT_CATEGORY_REF = "categoryRef";
    public static final String ARGUMENT_HEADER_TEXT = "headerText";
    public static final String ARGUMENT_FILTER_SORT_NAME = "filterSortName";
    public static final String ARGUMENT_FILTER_SORT_FIELD =  "filterSortField";
    public static final String ARGUMENT_FILTER_SORT_TYPE =  "filterSortType";
    public static final String ARGUMENT_FILTER_DEPARTMENT_BREADCRUMB = "filterFilterDepartmentBreadCrumb";
    public static final String ARGUMENT_FILTER_DISCOUNT_DEPARTMENT = "filterFilterDiscountDepartment";
	public static final String ARGUMENT_FILTER_COMBO_HEADER = "combo_header";
    public static final String ARGUMENT_FILTER_DEPARTMENT_REF = "filterFilterDepartmentRef";
    /**
     * This value repeats the constant name in upper case instead of following the filterFilter
     * pattern of its neighbours.
     */
    public static final String ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH = "ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH";
    public static final String ARGUMENT_FILTER_DEPARTMENT_IS_DISCOUNT = "filterFilterDepartmentIsDiscount";
    public static final String ARGUMENT_FILTER_HEIGHT_SIZE = "filterHeightSize";
    public static final String ARGUMENT_FILTER_PRODUCT_FACET =  "facetFilterProductFilter";
	public static final String ARGUMENT_FILTER_COMBO_LIST =  "combo_list";

    /**
     * Filter-type codes run from 0 (sort) to 4 (department discount) with no gaps and no repeats.
     * They can therefore index a five-slot array or act as distinct switch cases.
     */
    public static final int TYPE_SORT = 0;
    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_DISCOUNT = 3;
    public static final int TYPE_DEPARTMENT_DISCOUNT = 4;
    /**
     * The filtered-brand list key and the brand key differ: ARGUMENT_FILTER_BRAND_NAMES is
     * product_brand, which shares the product_ prefix of the product field keys.
     */
    public static final String ARGUMENT_FILTER_FILTERED_R1_DEPARTMENT_REFS = "filterFilteredDepartmentRefs";
    public static final String ARGUMENT_SORT_LIST =  "sort_list";
    public static final String ARGUMENT_FILTER_FILTERED_BRAND_NAMES = "filterFilteredBrandNames";
    public static final String ARGUMENT_FILTER_BRAND_NAMES =  "product_brand";


    // GET COMBO PRODUCTS SEQUENCE
    public static final String ARGUMENT_PRODUCT_REF = "product_ID";
    /**
     * Single-product keys are product_ plus the field name. The LIST_ keys further down add list_
     * in front of the same string, for example product_price becomes list_product_price.
     */
    public static final String ARGUMENT_PRODUCT__BASE_PRICE = "product_basePrice";
    public static final String ARGUMENT_PRODUCT_PRICE = "product_price";
    public static final String ARGUMENT_PRODUCT_SPECIAL_TYPE = "product_special_type";
    public static final String ARGUMENT_PRODUCT_SPECIAL_HEADER = "product_special_header";
	public static final String ARGUMENT_PRODUCT_SPECIAL_FILTER_PARAMS = "product_special_filter_params";
    public static final String ARGUMENT_PRODUCT_NAME = "product_name";
    public static final String ARGUMENT_PRODUCT_EAN = "product_EAN";
    public static final String ARGUMENT_PRODUCT__BRAND_QTY = "product_quantity";
    public static final String ARGUMENT_PRODUCT_PROMO_TYPE =  "product_promo_type";
    public static final String ARGUMENT_PRODUCT_AVAILIBILITY = "product_availability";
    public static final String ARGUMENT_PRODUCT_LOYALTY_PRICE_FD = "product_loyaltyPriceFID";
    /**
     * Holds the same string as ARGUMENT_PRODUCT_LOYALTY_PRICE_FD, so both constants address one
     * entry.
     */
    public static final String PRODUCT_LOYALTY_PRICE = "product_loyaltyPriceFID";
    public static final String LIST_PRODUCT_LOYALTY_PRICE = "list_product_loyaltyPriceFID";
    public static final String PRODUCT_PROMOTION_NAME = "product_promotionsName";
    public static final String PRODUCT_PROMOTION_DATE = "product_promotionsDate";
    public static final String LIST_PRODUCT_PROMOTION_NAME = "list_product_promotionsName";
    public static final String LIST_PRODUCT_PROMOTION_DATE = "list_product_promotionsDate";
    public static final String ARGUMENT_PRODUCT_CURRENT_POSITION =  "product_position";
    /**
     * This key is camel case productType, and its list form LIST_ARGUMENT_PRODUCT_TYPE is
     * list_productType.
     */
    public static final String ARGUMENT_PRODUCT_TYPE = "productType";

    // GET PRODUCT SEARCH SUGGESTION SEQUENCE
	public static final String PRODUCT_SEARCH_SUGGESTIONS_SIZE = "5";
    /**
     * Key for the suggestion result list. The suggestion size just above is kept as the string 5,
     * so numeric use needs parsing.
     */
    public static final String ARGUMENT_RESULTAT_PRODUCT_SUGGESTION = "listProductSuggestion";

    /**
     * List keys mirror the single-product keys with a list_ prefix.
     * LIST_ARGUMENT_PRODUCT_LOYALTY_PRICE_FD holds the same string as LIST_PRODUCT_LOYALTY_PRICE.
     */
    public static final String LIST_ARGUMENT_PRODUCT_TYPE = "list_productType";
    public static final String LIST_ARGUMENT_PRODUCT_NAME = "list_product_name";
    public static final String LIST_ARGUMENT_PRODUCT_EAN = "list_product_EAN";
    public static final String LIST_ARGUMENT_PRODUCT__BRAND_QTY = "list_product_quantity";
    public static final String LIST_ARGUMENT_PRODUCT_AVAILIBILITY = "list_product_availability";
    public static final String LIST_ARGUMENT_PRODUCT_LOYALTY_PRICE_FD = "list_product_loyaltyPriceFID";
    public static final String LIST_ARGUMENT_PRODUCT__BASE_PRICE = "list_product_basePrice";
    public static final String LIST_ARGUMENT_PRODUCT_PRICE = "list_product_price";

	// GET PRODUCT DETAILS SEQUENCE
    public static final String ARGUMENT_PRODUCT = "product";
    public static final String ARGUMENT_PRODUCT_CURRENT_MAX_QUANTITY = "productCurrentMaxQuantity";

	// SHOPPING COMBO
    public static final String COMBO_BOX = "combo";
    /**
     * The two combo entry kinds are lower-case words compared as plain strings, so a value such as
     * Combo matches neither.
     */
    public static final String CHECK_BOX = "checkbox";
}
