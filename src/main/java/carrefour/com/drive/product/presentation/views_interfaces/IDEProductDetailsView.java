/*
 * View contract that the product details presenter drives. It shows a ProductDTO and refreshes its
 * favourite, basket and quantity state. It reports outcomes through snack bars, a progress bar, a
 * login redirect or popping the current fragment.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;

public interface IDEProductDetailsView {

    void showProductInfos(ProductDTO product);

    void updateUI(ProductDTO product, Boolean isFavorite, Boolean isInShoppingCart, String productQuantity);

    void showSnackBarAddProductToList();

    void popBackCurrentFragment();

    void showSnackBar(String message);

    /**
     * Takes a string resource id for the login prompt, plus the category name and tracking id of
     * the product in question.
     */
    void goToLogInView(int textResourceId,String parentProductCategoryName,String productTrackingId);

    void updateFavoriteProductStatus(boolean isChecked);

    void showSLSelection(ProductDTO productDTO);

    void showProgressBar();

    void hideProgressBar();

    void setDetailBakset(boolean thereisshopingcart);

    void setQuantity(ProductDTO product);

    void setFavoriteImage(boolean thereisshopingcart);
}
