/*
 * Declares the storage operations for the Pikit shopping list: the list record itself, its
 * products looked up by EAN or id, product details, memo and audio entries, and substitute
 * products. Callers reach it through PikitDaoFactory.getPikitDAO, which returns one
 * PikitShoppingListDaoImplementation per factory.
 */
package carrefour.com.pikit_android_module.model.dao;

import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;
import carrefour.com.pikit_android_module.model.pojo.PikitShoppingListData;
import carrefour.com.pikit_android_module.model.pojo.PikitSubtituteProduct;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public interface PikitShoppingListDAO {
    abstract void                        deletePikitShoppingListData();
    /**
     * Declared to throw IOException and JSONException, which callers must catch or pass on.
     */
    abstract Boolean                     insertPikitShoppingListData(PikitShoppingListData _ShoppingListData) throws IOException, JSONException;
    abstract void                        updatePikitShoppingListDataLastModifiedDate();
    abstract PikitShoppingListData       getPikitShoppingListData();

    abstract PikitShoppingListData       getPikitShoppingListDataForTypes(Boolean forTypes);

    abstract List<PikitProduct>          getPikitShoppingListProducts(String _filter);
    abstract List<PikitProduct>          getPikitShoppingListProductsForTypes(String _filter, String[] types);


    /**
     * Also declares IOException and JSONException; pAtConnection is a flag passed through to the
     * implementation.
     */
    abstract void                        insertPikitProductDetailsListData(PikitProductDetailsListData _PikitProductDetailsListData, boolean pAtConnection) throws IOException, JSONException ;
    abstract void                        updateProduct(PikitProduct _Product);
    /**
     * Overload that names the product by EAN and applies a details object, instead of taking a
     * whole PikitProduct.
     */
    abstract void                        updateProduct(String EAN, PikitProductDetails _Details);
    abstract PikitProduct                getProduct(String EAN);
    abstract void                        deleteProductByEAN(String EAN);
    abstract void                        deleteProductById(String id);
    /**
     * Takes an EAN just as getProduct does; the interface leaves any difference between the two to
     * the implementation.
     */
    abstract PikitProduct                getProductByEAN(String EAN);
    abstract PikitSubtituteProduct       getPikitSubstituteProductByEAN(String EAN);
    abstract List<PikitProduct>          getPikitSLProductListWithoutMemosAndAudio(String _filter);
    abstract List<PikitProduct>          getPikitSLMemosAndAudio(String _filter);
    abstract void                        addAudio64BitFileToPikitProduct(String EAN, String audioUrl);
    /**
     * Unlike the single-EAN substitute read above, this list read declares IOException and
     * JSONException.
     */
    abstract List<PikitSubtituteProduct> getPikitSubstituteProductList(String ean) throws IOException, JSONException;
    abstract void                        updateSubstituteProductList(List<PikitSubtituteProduct> _imageUrlList);

}
