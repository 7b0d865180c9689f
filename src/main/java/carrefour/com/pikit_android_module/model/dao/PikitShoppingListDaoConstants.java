/*
 * Defines the SQLite schema for a per-user shopping list, its products, its substitute products
 * and a join table that links products to substitutes. It also builds the ContentValues rows
 * written to those tables. The CREATE TABLE strings and the row builders share the same column
 * constants, so renaming a constant changes both the schema and every row built with it. Each
 * builder returns null when its required input is null or empty, so callers must check the result
 * before inserting or updating. Product rows come from two builders: one for a list product, which
 * must have an id, and one for a product details object, which must have an EAN and carries no id.
 */
package carrefour.com.pikit_android_module.model.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsPrices;
import carrefour.com.pikit_android_module.model.pojo.PikitShoppingListData;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Holds only static constants and protected static builders; the builders can be called only from
 * this package or from subclasses.
 */
public class PikitShoppingListDaoConstants {
	
	
	// Database Version
	public static final int DATABASE_VERSION = 1;
	// Database Name
	public static final String DATABASE_NAME = "pikit_shopping_list_db";
	// Table Names
	public static final String TABLE_PIKIT_SHOPPING_LIST = "pikit_shopping_list";
	public static final String TABLE_PIKIT_PRODUCT = "pikit_product";
	public static final String TABLE_PIKIT_SUBSTITUTE_PRODUCT = "pikit_substitute_product";
	/**
	 * Name of the join table that pairs a product id with the EAN of one of its substitutes; see
	 * CREATE_PIKIT_PRODUCTS_SUBSTITUTES.
	 */
	public static final String TABLE_PIKIT_PRODUCTS_SUBSTITUTES = "pikit_products_substitues";

	// Common column names
	public static final String COLUMN_PIKIT_PRODUCT_ID_NAME = "pikit_product_id";
	public static final String COLUMN_PIKIT_PRODUCT_EAN_NAME = "pikit_product_ean";
	public static final String COLUMN_PIKIT_PRODUCT_LABEL_NAME = "pikit_product_name";
	public static final String COLUMN_PIKIT_PRODUCT_TYPE_NAME = "pikit_product_type";
	public static final String COLUMN_PIKIT_PRODUCT_AUDIO_ID_NAME = "pikit_product_audio_id";
	public static final String COLUMN_PIKIT_PRODUCT_AUDIO_TEXT_NAME = "pikit_product_audio_text";
	public static final String COLUMN_PIKIT_PRODUCT_SORTING_ORDER_NAME = "pikit_product_sorting_order";
	public static final String COLUMN_PIKIT_PRODUCT_QUANTITY_NAME = "pikit_product_quantity";
	/**
	 * Stores the whole substitute list as one string value in the product row;
	 * createPikitProductContentValues writes it either as it is or as JSON.
	 */
	public static final String COLUMN_PIKIT_PRODUCT_SUBSTITUES_NAME = "pikit_product_substitutes";
	/**
	 * Only the product table has this audio column; the substitute product table has none.
	 */
	public static final String COLUMN_PIKIT_PRODUCT_AUDIO_64_BIT_FILE_NAME = "audio_file";

	public static final String COLUMN_PIKIT_PRODUCT_BRAND_NAME = "brand";
	public static final String COLUMN_PIKIT_PRODUCT_CATEGORY_NAME = "category";
	public static final String COLUMN_PIKIT_PRODUCT_PACKAGING_NAME = "packaging";
	public static final String COLUMN_PIKIT_PRODUCT_LIST_IMG_URL_NAME = "listImagUrl";
	public static final String COLUMN_PIKIT_PRODUCT_MAX_SELLING_NAME = "maxSelling";
	public static final String COLUMN_PIKIT_PRODUCT_IS_CARREFOUR_BRAND_NAME = "isCarrefourBrand";
	public static final String COLUMN_PIKIT_PRODUCT_IS_NEW_NAME = "isNew";
	public static final String COLUMN_PIKIT_PRODUCT_IS_PROMO_NAME = "isPromo";
	public static final String COLUMN_PIKIT_PRODUCT_PRICE_PER_UNIT_NAME = "pricePerUnit";
	public static final String COLUMN_PIKIT_PRODUCT_PRICE_NAME = "price";
	public static final String COLUMN_PIKIT_PRODUCT_REFERENCE_NAME = "reference";
	/**
	 * Only the substitute product table has this column, and
	 * createPikitSubstituteShortProductContentValues writes it.
	 */
	public static final String COLUMN_PIKIT_PRODUCT_IS_SELELCTED_NAME = "is_selected";
	
	
	/**
	 * Product-table column for the owning shopping list; the foreign key in
	 * CREATE_PIKIT_PRODUCT_NAME ties it to COLUMN_USERID_NAME. SQLite enforces that key only when
	 * foreign-key support is on for the connection.
	 */
	public static final String COLUMN_SL_USER_ID_NAME = "pikit_product_user_id";
	public static final String COLUMN_USERID_NAME = "pikit_user_id";
	public static final String COLUMN_ITEMS_COUNT_NAME = "pikit_items_count";
	public static final String COLUMN_LAST_UPDATE_DATE = "pikit_last_update_date";
	
	/**
	 * Holds the same string as COLUMN_PIKIT_PRODUCT_EAN_NAME, so the join table's substitute
	 * column is named pikit_product_ean, like the key column of the substitute product table.
	 */
	public static final String COLUMN_PIKIT_PRODUCT_SUBSTITITE_EAN_NAME = "pikit_product_ean";
	
	
	
	
	// Creating pikitShoppingTable
	public static final String CREATE_PIKIT_SHOPPING_TABLE = "CREATE TABLE " + TABLE_PIKIT_SHOPPING_LIST + "("
			+ COLUMN_USERID_NAME + " TEXT PRIMARY KEY," 
			+ COLUMN_ITEMS_COUNT_NAME + " TEXT,"
			+ COLUMN_LAST_UPDATE_DATE + " TEXT "
			+ ")";
	
	
	
	/**
	 * Builds a shopping list row from the user id, item count and last modified date, or returns
	 * null for a null list. The user id is the primary key, so a plain insert of a second row for
	 * the same user fails on the key constraint.
	 */
	protected static ContentValues createPikitShoppingListDataContentValues(PikitShoppingListData shoppingListData){
		
		ContentValues values = null;

		if(shoppingListData != null){
			
			values = new ContentValues();

			values.put(COLUMN_USERID_NAME, shoppingListData.getUserId());
			values.put(COLUMN_ITEMS_COUNT_NAME, shoppingListData.getNbItems());
			values.put(COLUMN_LAST_UPDATE_DATE, shoppingListData.getLastModified());
		}
		
		return values;
	}
	

	// Creating the pikitProductTable
	public static final String CREATE_PIKIT_PRODUCT_NAME = "CREATE TABLE " + TABLE_PIKIT_PRODUCT + "("
			+ COLUMN_PIKIT_PRODUCT_ID_NAME + " TEXT PRIMARY KEY," 
			+ COLUMN_PIKIT_PRODUCT_EAN_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_LABEL_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_TYPE_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_AUDIO_ID_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_AUDIO_TEXT_NAME +" TEXT,"
			+ COLUMN_PIKIT_PRODUCT_SORTING_ORDER_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_QUANTITY_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_SUBSTITUES_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_BRAND_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_CATEGORY_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_PACKAGING_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_LIST_IMG_URL_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_MAX_SELLING_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_CARREFOUR_BRAND_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_NEW_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_PROMO_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_PRICE_PER_UNIT_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_PRICE_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_REFERENCE_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_AUDIO_64_BIT_FILE_NAME + " TEXT,"
			+ COLUMN_SL_USER_ID_NAME + " TEXT,FOREIGN KEY("+COLUMN_SL_USER_ID_NAME+") REFERENCES "+TABLE_PIKIT_SHOPPING_LIST+"("+COLUMN_USERID_NAME+") "
			+ ")";
	
	
	
	
	/**
	 * Returns a row that holds only the audio column. The product is checked for null but none of
	 * its fields are read, and a null encoded value is put as a null column value.
	 */
	protected static ContentValues addAudio64BitFileToPikitProductContentValues(PikitProduct product, String encoded64BitFile ){
		ContentValues values = null;
		
		if(product!= null){
			values = new ContentValues();
			values.put(COLUMN_PIKIT_PRODUCT_AUDIO_64_BIT_FILE_NAME, encoded64BitFile);

		}
		return values;
		
		
	}
	
	/**
	 * Maps a list product to a full product-table row, with the caller's sort order stored as
	 * given. The reference column is not set here; only createPikitProductDetailsContentValues
	 * writes it.
	 */
	protected static ContentValues createPikitProductContentValues(PikitProduct pikitProduct, int sorteOrder,ObjectMapper objectMapper){

		ContentValues values = null;

		// The id is the product table's primary key, so a null or empty id gives null rather than
		// a row without a key.
		if(pikitProduct != null && !TextUtils.isEmpty(pikitProduct.getId())){
			values = new ContentValues();
			values.put(COLUMN_PIKIT_PRODUCT_SORTING_ORDER_NAME, sorteOrder);
			
			
			
			values.put(COLUMN_PIKIT_PRODUCT_EAN_NAME, pikitProduct.getEan());
			values.put(COLUMN_PIKIT_PRODUCT_LABEL_NAME, pikitProduct.getProductName());
			values.put(COLUMN_PIKIT_PRODUCT_TYPE_NAME, pikitProduct.getType());
			values.put(COLUMN_PIKIT_PRODUCT_AUDIO_ID_NAME, pikitProduct.getAudioId());
			
			
			values.put(COLUMN_PIKIT_PRODUCT_ID_NAME, pikitProduct.getId());
			values.put(COLUMN_SL_USER_ID_NAME, pikitProduct.getShoppingListUserId());
			values.put(COLUMN_PIKIT_PRODUCT_QUANTITY_NAME,pikitProduct.getQuantity());
			// Falls back to the wording when the audio text is null or empty. For example, audio
			// text "" and wording "Milk 1L" store "Milk 1L".
			values.put(COLUMN_PIKIT_PRODUCT_AUDIO_TEXT_NAME,!TextUtils.isEmpty(pikitProduct.getAudioText()) ? pikitProduct.getAudioText() : pikitProduct.getWording());
			
			
			
			// Substitutes
			if(pikitProduct.getPikitSubtituteProductList() != null && objectMapper != null){
				try {
					
					// A value that is already a String is stored unchanged. Sending it through
					// writeValueAsString would store it as a quoted JSON string literal instead.
					if(! (pikitProduct.getPikitSubtituteProductList() instanceof String)){
						// If Jackson throws JsonProcessingException, the empty catch below leaves
						// only the substitutes column out, and every other column is still filled.
						String pikitProductListString = objectMapper.writeValueAsString(pikitProduct.getPikitSubtituteProductList());
						values.put(COLUMN_PIKIT_PRODUCT_SUBSTITUES_NAME, pikitProductListString);
					}
					else{
						values.put(COLUMN_PIKIT_PRODUCT_SUBSTITUES_NAME, ((String)pikitProduct.getPikitSubtituteProductList()));
					}
					
				} catch (JsonProcessingException e) {
				}
			}			
			
			values.put(COLUMN_PIKIT_PRODUCT_BRAND_NAME, pikitProduct.getBrand());
			values.put(COLUMN_PIKIT_PRODUCT_CATEGORY_NAME, pikitProduct.getCategoryName());
			values.put(COLUMN_PIKIT_PRODUCT_PACKAGING_NAME, pikitProduct.getPackaging());
			
			values.put(COLUMN_PIKIT_PRODUCT_LIST_IMG_URL_NAME, pikitProduct.getListPictureURL());
			values.put(COLUMN_PIKIT_PRODUCT_MAX_SELLING_NAME, pikitProduct.getMaxSellingQty());
			
			
			values.put(COLUMN_PIKIT_PRODUCT_IS_CARREFOUR_BRAND_NAME, pikitProduct.getIsCarrefourBrand());
			values.put(COLUMN_PIKIT_PRODUCT_IS_NEW_NAME, pikitProduct.getIsNew());
			
			values.put(COLUMN_PIKIT_PRODUCT_IS_PROMO_NAME, pikitProduct.getIsPromo());
			values.put(COLUMN_PIKIT_PRODUCT_PRICE_NAME, pikitProduct.getPrice());
			
			values.put(COLUMN_PIKIT_PRODUCT_PRICE_PER_UNIT_NAME, pikitProduct.getPricePerUnit());
			values.put(COLUMN_PIKIT_PRODUCT_AUDIO_64_BIT_FILE_NAME, pikitProduct.getAudio64BitFile());
		}
		
		return values;
	}
	
	
	/**
	 * Maps catalogue details to product-table columns, but includes no product id, user id, sort
	 * order or quantity. The result is null unless the EAN is non-empty.
	 */
	protected static ContentValues createPikitProductDetailsContentValues(PikitProductDetails productDetails,String productDetailsImageBaseUrl){

		ContentValues values = null;

		if(productDetails != null && !TextUtils.isEmpty(productDetails.getEan())){
			
			values = new ContentValues();
			
			// The label goes in only when a short description exists, so an empty description
			// leaves the column out of the row instead of writing an empty label.
			if(!TextUtils.isEmpty(productDetails.getShortDesc())){
				values.put(COLUMN_PIKIT_PRODUCT_LABEL_NAME, productDetails.getShortDesc());				
			}
			if(!TextUtils.isEmpty(productDetails.getEan())){
				values.put(COLUMN_PIKIT_PRODUCT_EAN_NAME, productDetails.getEan());				
			}
						
			values.put(COLUMN_PIKIT_PRODUCT_BRAND_NAME, productDetails.getBrand());
			values.put(COLUMN_PIKIT_PRODUCT_CATEGORY_NAME, productDetails.getCategoryName());
			values.put(COLUMN_PIKIT_PRODUCT_PACKAGING_NAME, productDetails.getPackaging());
			
			// A null or non-numeric max selling quantity is left out of the row; a value like "3"
			// is stored as 3.0 in an INTEGER column.
			if(!TextUtils.isEmpty(productDetails.getMaxSellingQty())){
				try {
					values.put(COLUMN_PIKIT_PRODUCT_MAX_SELLING_NAME, Double.parseDouble(productDetails.getMaxSellingQty()));
				} catch (NumberFormatException e) {
				}
			}
			
			// Boolean.parseBoolean is true only for "true" in any letter case. Null, "1" or "yes"
			// all give false, and the flag is stored as 0 or 1.
			values.put(COLUMN_PIKIT_PRODUCT_IS_CARREFOUR_BRAND_NAME, Boolean.parseBoolean(productDetails.getIsCarrefourBrand()));
			values.put(COLUMN_PIKIT_PRODUCT_IS_NEW_NAME, Boolean.parseBoolean(productDetails.getIsNew()));
			
			values.put(COLUMN_PIKIT_PRODUCT_IS_PROMO_NAME, Boolean.parseBoolean(productDetails.getIsPromo()));
			values.put(COLUMN_PIKIT_PRODUCT_REFERENCE_NAME, productDetails.getReference());
		
			
			if(!TextUtils.isEmpty(productDetails.getPictureURL()) && productDetails.getPictureURL().contains("http")){
				values.put(COLUMN_PIKIT_PRODUCT_LIST_IMG_URL_NAME, productDetails.getPictureURL());			
			}
			else{
				values.put(COLUMN_PIKIT_PRODUCT_LIST_IMG_URL_NAME, productDetailsImageBaseUrl + productDetails.getListPictureURL());			
			}
			
			PikitProductDetailsPrices pikitProductDetailsPrices = productDetails.getPrice();

			// Without a price object, both price columns are left out of the row rather than
			// written as null.
			if(pikitProductDetailsPrices != null){
				values.put(COLUMN_PIKIT_PRODUCT_PRICE_NAME, pikitProductDetailsPrices.getPrice());
				values.put(COLUMN_PIKIT_PRODUCT_PRICE_PER_UNIT_NAME, pikitProductDetailsPrices.getPricePerUnit());				
			}
		}
		return values;

	}

	// Creating the pikitSubstituteProductTable
	public static final String CREATE_PIKIT_SUBSTITUTE_PRODUCT_NAME = "CREATE TABLE " + TABLE_PIKIT_SUBSTITUTE_PRODUCT + "("
			+ COLUMN_PIKIT_PRODUCT_EAN_NAME + " TEXT PRIMARY KEY," 
			+ COLUMN_PIKIT_PRODUCT_LABEL_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_TYPE_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_AUDIO_ID_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_AUDIO_TEXT_NAME +" TEXT,"
			+ COLUMN_PIKIT_PRODUCT_SORTING_ORDER_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_QUANTITY_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_BRAND_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_CATEGORY_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_PACKAGING_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_LIST_IMG_URL_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_MAX_SELLING_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_CARREFOUR_BRAND_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_NEW_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_PROMO_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_IS_SELELCTED_NAME + " INTEGER,"
			+ COLUMN_PIKIT_PRODUCT_PRICE_PER_UNIT_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_PRICE_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_REFERENCE_NAME + " TEXT "
			+ ")";
	
	/**
	 * Builds a short substitute row with only the label, EAN, selected flag and optionally the
	 * sort order. The EAN is the substitute table's primary key, but unlike the other builders,
	 * only a null substitute gives null here.
	 */
	protected static ContentValues createPikitSubstituteShortProductContentValues(PikitSubtituteProduct pikitSubtituteProduct, int sorteOrder){
		
		ContentValues values = null;

		if(pikitSubtituteProduct != null){
			
			values = new ContentValues();

			values.put(COLUMN_PIKIT_PRODUCT_LABEL_NAME, pikitSubtituteProduct.getProductName());
			values.put(COLUMN_PIKIT_PRODUCT_EAN_NAME, pikitSubtituteProduct.getEan());
			values.put(COLUMN_PIKIT_PRODUCT_IS_SELELCTED_NAME, pikitSubtituteProduct.getSelected());
			// A negative sort order, such as -1, leaves the column out of the row, so any stored
			// order is kept when the row is used for an update.
			if(sorteOrder >=0){
				values.put(COLUMN_PIKIT_PRODUCT_SORTING_ORDER_NAME, sorteOrder);
			}
			
		}
		
		return values;
	}
	
	
	
	
	// Many to many relationship between a pikitListProduct and pikitListSubstituteProduct
	public static final String CREATE_PIKIT_PRODUCTS_SUBSTITUTES = "CREATE TABLE " + TABLE_PIKIT_PRODUCTS_SUBSTITUTES + "("
			+ COLUMN_PIKIT_PRODUCT_ID_NAME + " TEXT,"
			+ COLUMN_PIKIT_PRODUCT_SUBSTITITE_EAN_NAME + " TEXT,"
			+ " PRIMARY KEY ("+ COLUMN_PIKIT_PRODUCT_ID_NAME + "," +COLUMN_PIKIT_PRODUCT_SUBSTITITE_EAN_NAME+ ") "
			+ ")";
	
	/**
	 * Builds one join-table pair and returns null unless both the product id and the substitute
	 * EAN are non-empty. The composite primary key makes a second insert of the same pair fail.
	 */
	protected static ContentValues createPikitProductSubstituteContentValues(String pikitProduicId,String pikitSubtituteProductEan){
		
		ContentValues values = null;

		if(!TextUtils.isEmpty(pikitProduicId) && !TextUtils.isEmpty(pikitSubtituteProductEan)){
			values = new ContentValues();

			values.put(COLUMN_PIKIT_PRODUCT_ID_NAME, pikitProduicId);
			values.put(COLUMN_PIKIT_PRODUCT_SUBSTITITE_EAN_NAME, pikitSubtituteProductEan);
		}
		return values;
	}
	
	

}
