/*
 * Declares a presenter for one shopping list's detail screen, set up by onCreateView with its view
 * and saved state; it loads products, handles clicks and removal, and sends the selected products
 * to checkout.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;

import java.util.List;

public interface IDEShoppingListDetailPresenter {

    void onCreateView(IDEShoppingListDetailView view, Bundle savedInstanceState);

    void onDestroyView();

    void onResume();

    void onPause();

    void onChildClick(int groupPosition, int childPosition, ProductDTO selectedProduct);

    void getProductForList();

    void removeSlItem();

    void onBtnAddToCheckoutClicked(final List<ProductDTO> mAllSelectedProduct, final String shoppingListRef);

    void traitementListeSelected();
}
