/*
 * Declares what a shopping-list detail screen must offer its presenter. This covers progress,
 * empty state, favourite status on a single RecyclerView row, the selection count and select-none,
 * remove alerts, max-quantity notices and the list name. It also exposes a workflow container
 * listener and a check for which fragment is current.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import android.support.v7.widget.RecyclerView;

import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;

import java.util.List;

public interface IDEShoppingListDetailView {

    void saveLastPosition();

    void setNbProductSelected();

    void showProgressBar();

    void hideProgressBar();

    void updateFavoriteProductStatus(RecyclerView.ViewHolder viewHolder, boolean isFavProduct);

    /**
     * Receives the grouped products, the flat product list, the selected item, a sum and the list
     * name in one call.
     */
    void displayProductList(List<DEExpandableListObject> debeans, List<ProductDTO> productDTOs, int selectedItem, int sum, String listName);

    void onChangeProductSate(String productRef, boolean isEnabled);

    void showRemoveAlert(String productRef);

    void unSelectAll();

    void unSelectedAllProduct();

    void showMsg(String msg);

    void updateDisplay();

    void showEmpty(boolean empty);

    void traitementClickSelectedProducts();

    void saveSelectedProdcutRef();

    void upDateSelectedProduct();

    void gotToCoachmarkActivity();

    void showPopup();

    void notifyProductWithMaxQuantity(String suggestedReplacementProductRef, String maxQuantity);

    DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener();

    boolean checkCurrentFragmentIsDetailsProductInstance();

    void setListName(String listName);
}
