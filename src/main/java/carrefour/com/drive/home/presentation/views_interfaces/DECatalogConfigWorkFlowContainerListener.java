package carrefour.com.drive.home.presentation.views_interfaces;

import com.cysanex.module.mfcatalog.CatalogItem;

/**
 * This interface represent listener of catalog config container.
 */
public interface DECatalogConfigWorkFlowContainerListener {
    /**
     * Method use to show home view.
     */
    void onCatalogClickedGoToHomeView();

    /**
     * This method is used to go to special products view.
     *
     * @param catalogItem product from catalog structure.
     * @param isFromMenu  use to indicate if montrer is clicked from menu of from footer.
     */
    void onCatalogClickedGoToSpecialProducts(CatalogItem catalogItem, boolean isFromMenu);

    /**
     * This method is used to go to products view.
     *
     * @param _depRef    The departement reference.
     * @param _label     The departement label.
     * @param isFromMenu : use to indicate if montrer is clicked from menu of from footer.
     */
    void onCatalogClickedGoToProductsView(String _depRef, String _label, boolean isFromMenu);

    /**
     * This method is used to load level three in family view.
     *
     * @param _depRef    The departement reference.
     * @param _famRef    The family reference.
     * @param _subFamRef The sub-family reference.
     * @param _label     The family label.
     * @param _code      The family code.
     * @param isFromMenu : use to indicate if montrer is clicked from menu of from footer.
     */
    void onCatalogClickedLoadLevelThree(String _depRef, String _famRef, String _subFamRef, String _label, String _code, boolean isFromMenu);

    /**
     * This method is used to load level two in family view.
     *
     * @param _depRef The departement reference.
     * @param _famRef The family reference.
     * @param _label  The family label.
     * @param _code   The family code.
     * @param isFromMenu : use to indicate if montrer is clicked from menu of from footer.
     */
    void onCatalogClickedLoadLevelTwo(String _depRef, String _famRef, String _label, String _code, boolean isFromMenu);

    /**
     * This method is used to redirect user to products not found view.
     */
    void onCatalogClickedGoToProductsNotFoundView();

    /**
     * This method is used to redirect user to product details view.
     *
     * @param _prdId The product id.
     */
    void onCatalogClickedGoToProductDetailsView(String _prdId);

    /**
     * This method is used to disable material menu search icon.
     */
    void disableMenuSearch();
    /**
     * Set product from the code bar.
     */
    void setEditTextWithBarcode(String codeBar);
}
