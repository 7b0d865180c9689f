package carrefour.com.drive.listes.presentation.views_interfaces;

/**
 * interface pour gerer le click du produit
 */
public interface TabDEProductDetailsWorkFlowContainerListener {
    /**
     * Category and product name identify the product whose details are opened.
     */
    void onProductClickedGoToProductDetails(String category, String productName);
}
