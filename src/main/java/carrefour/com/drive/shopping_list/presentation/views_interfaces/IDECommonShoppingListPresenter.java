/*
 * Declares a presenter tied to the view's lifecycle. onCreateView hands it the view, context and
 * saved state, and onPause gives it a Bundle to write into. The rest take product clicks,
 * select-all actions, item removal and adding the selected products to checkout.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import java.util.List;

public interface IDECommonShoppingListPresenter {

    void onCreateView(IDECommonShoppingListView view, Context context, Bundle savedInstanceState);

    void onDestroyView();

    void onResume();

    void onPause(Bundle outBundle);

    void onChildClick(int groupPosition, int childPosition, ProductDTO selectedProduct);

    void onAllSelectedProductsClicked(boolean isGroupItem);

    void onHeaderSelectedAllClicked(boolean isGroupItem);

    void removeSlItem(PojoSLProductItem selectedSLProductItem);

    /**
     * Receives the selected products and the ref of the shopping list they come from.
     */
    void onBtnAddToCheckoutClicked(final List<ProductDTO> mAllSelectedProduct, final String shoppingListRef);

}
