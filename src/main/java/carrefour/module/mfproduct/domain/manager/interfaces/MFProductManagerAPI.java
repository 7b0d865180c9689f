/*
 * Declares the product manager's operations: void load and search methods keyed by a cache key,
 * reference or EAN; getters that return Products for a cache or detail key; and cache clearing
 * with a host name lookup. No load method returns data itself.
 */
package carrefour.module.mfproduct.domain.manager.interfaces;

import android.support.annotation.NonNull;

import carrefour.module.mfproduct.model.pojo.Products;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Interface de communication entre le manager et ses classes filles autres que les requests
 */
public interface MFProductManagerAPI
{
	Products getProductByRef(@NonNull String cacheKey);

	void loadDetailFromProduct(@NonNull String ref, @NonNull String userAgent);

	Products getDetailFromProduct(@NonNull String detailKey);

	void loadProductsForNodesByPage(@NonNull String cacheKey, int pNumPage, String ean, String codeMagasin);
	void loadProductsForPromoByPage(@NonNull String cacheKey, int pNumPage, String ean, String codeMagasin);
	/**
	 * Adds to the shorter overload the product ids, filters as a list of values per key, sort
	 * values, and a flag saying whether a filter or sort is applied.
	 */
	void loadProductsForPromoByPage(@NonNull String cacheKey, int pNumPage, String ean, String codeMagasin, String productIds, HashMap<String, ArrayList<String>> pLstFilters, HashMap<String, String> sortValue, boolean isFilterOrSortApplied);
	void loadSimpleProductsWithRefs(String ean, String userAgent);
	void loadSimpleProductsWithEans(String ean, String userAgent);
	void searchProductSuggestion(String ean, String userAgent);

	void loadProductsFromSearch(@NonNull String cacheKey, @NonNull boolean append, String ean, int page, String slotId);
	/**
	 * Takes the same extra product id, filter and sort arguments as the longer promo overload.
	 */
	void loadProductsFromSearch(@NonNull String cacheKey, @NonNull boolean append, String ean, int page, String slotId, String productIds, HashMap<String, ArrayList<String>> pLstFilters, HashMap<String, String> sortValue, boolean isFilterOrSortApplied);

	void clearCache();
	String getProductConfigHostName();
}
