/*
 * View contract that the product presenter drives for the product list. It shows a first page with
 * its titles and result count, then merges later pages or changed rows through the two
 * updateProducts overloads. saveLastPosition and updatePosition keep the scroll place. Row-level
 * calls take a DEProductDTOViewHolder so that a quantity or favourite change updates only that
 * row. It also hands out the container listener used for the config workflow.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;

import java.util.List;

public interface IDEProductView
{
    void enabledRecyclerView(final boolean pIsEnabled);
    void enabledFilter(final boolean pIsEnabled);
    void diaplayInfoMsg(final String pMsg);
    void updateHeaderResultSize(final String pHeaderResultSize);
    void showProducts(List<ProductDTO> products,String productTitle, String pHeaderTitle,String headerResultSize);
    void showProgressBar();
    void hideProgressBar();
    /**
     * Range form: start and nbItems mark one contiguous block of products to refresh, while the
     * next overload takes a list of scattered indices instead.
     */
    void updateProducts(final List<ProductDTO> products,final int start, final int nbItems);
    void updateProducts(final List<ProductDTO> products,final List<Integer> itemsUpdated);
    void updateQuantityFromPicker(final int position, final int quantity, final DEProductDTOViewHolder pViewHolder);
    void notifyDataItemChanged(final int position);
    void setVisibilityHeaderBar(final boolean pIsVisibility);
    void setVisibilityChevronBack(final boolean pIsVisibility);
    void setHeaderTitle(final String pHeaderTitle);
    void setHeaderSearchTitle(final String pHeaderSearchTitle);
    void saveLastPosition();
    void updatePosition(final int position);
    void updateFavoriteProductStatus(final DEProductDTOViewHolder viewHolder, final boolean isChecked);
    void showSnackBar(final String message);
    void goToLogInView(int textResourceId, final String parentProductCategoryName, final String productTrackingId);
    DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener();
}
