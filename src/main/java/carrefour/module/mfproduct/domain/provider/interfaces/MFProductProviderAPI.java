/*
 * Operations a product provider exposes: loading a node's product list, whole or by page, keyword
 * search, a product's details, the product ids of a node, and a store suggestion search. Every
 * method returns void, so no result comes back to the caller from the call itself.
 */
package carrefour.module.mfproduct.domain.provider.interfaces;

import android.support.annotation.NonNull;

import carrefour.module.mfproduct.utils.OperationEventTypes;

import java.util.ArrayList;
import java.util.HashMap;

public interface MFProductProviderAPI {

    public void loadProducts(@NonNull String pNodeId, String pSort, String pFilter,
            String pEventMsg, boolean isCModel, OperationEventTypes eventType);


    public void loadProductsByPage(String pNodeId, OperationEventTypes eventType, String pageSize);

    /**
     * This paged overload also takes facet filters as a map from a key to a list of values, a sort
     * map, and whether to request category facets.
     */
    public void loadProductsByPage(String pNodeId, OperationEventTypes eventType , String pageSize,
            HashMap<String, ArrayList<String>> filter, HashMap<String, String> sort,
            boolean getCategoryFacets);

    public void searchProduct(String keyword, String pageSize, String pPage,
            OperationEventTypes eventType);

    /**
     * This search overload takes both string sort and filter arguments and map-based filter and
     * sort, along with the category facet flag.
     */
    public void searchProduct(String keyword, String pSort, String pFilter, OperationEventTypes eventType, String pages,
            HashMap<String, ArrayList<String>> filter, HashMap<String, String> sort,
            boolean getCategoryFacets);


    void loadDetailsProduct(@NonNull String ref);

    void loadProductsIdsForNode(@NonNull String nodeId);

    void searchProductSuggestion(String query, String storeId, String pageSize, String pPage);


}
