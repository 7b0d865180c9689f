package carrefour.com.drive.home.presentation.views_interfaces;

import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * This interface represent listener of com config container.
 */
public interface DEComConfigWorkFlowContainerListener {
  /**
   * This method is used to go to a propos view.
   */
  void gotToAPropos(boolean isFromMenu);

    /**
     * This method is used to book slot and go to bookslot view depending if user is connected or not.
     */
    void onBookSlotClicked();


    /**
     * This method is used to go to login view.
     */
    void onConnectedBtnClicked();

    /**
     * This method is used to go from catalog view to filter detail view to filter section items.
     *
     * @param _requestCode      Request code used to identify this call.
     * @param _productAttribute Id of the product attribute.
     * @param _productSort      Id of the product sort.
     */
    void onFilterClickedGoToProductFilterActivity(int _requestCode, List<FacetDTO> _productAttribute, List<Sort> _productSort, boolean isFromSearch, boolean isFromMenu, IProductFilter productFilter);

    /**
     * This method is used to go to order detail view.
     *
     * @param orderId order identifier.
     */
    void onOrderClickedLoadDetail(String orderId, String currentOperation);

    /**
     * This method is used to go to product Details view.
     *
     * @param id       product id
     * @param familyId family id
     * @param viewCode code of the calling view.
     */
    void onProductClickedGoToProductDetails(String id, String familyId, int viewCode);

    /**
     * This method is used to see departement.
     */
    void onSeeDepartementBtnClicked();


    /**
     * This method is fired when product header is clicked.
     */
    void onProductHeaderClicked();

    /**
     * This method is used to load childs of the shopping list.
     *
     * @param _listId   list id
     * @param _itemView : current product view object.
     */
    void onShoppingClickedLoadChilds(String _listId, ShoppingListView _itemView);

}
