/*
 * Declares the product data-access contract: product lookups by EAN list, reference list or id, a
 * result fetched for a URL body, a Realm-origin check, a detail update, cache clearing and config
 * retrieval.
 */
package carrefour.module.mfproduct.model.dao.interfaces;

import carrefour.module.mfproduct.model.pojo.DetailProduct;
import carrefour.module.mfproduct.model.pojo.ProductConfig;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.ProductsResult;

import java.util.List;

/**
 * Product DAO Interface for adding managing functions like fetch data, synch
 * data
 *
 */
public interface IMFProductDAO {

    List<Products> getSimpleProductsWithEans(final String commands);

    ProductsResult getRootObjectFromUrl(String bodyUrl);

    boolean isLoadedFromRealm(String bodyUrl);

    List<Products> getSimpleProductsWithRefs(String commands);

    Products getProductDetailsWithId(String id);

    /**
     * Returns nothing; the outcome reaches the caller only through the listener.
     */
    void updateProductToDB(DetailProduct detailProduct,
                           MFProductUpdateProductWithDetailsListener listener);

    void clearCache();

    ProductConfig getProductConfig();
}
