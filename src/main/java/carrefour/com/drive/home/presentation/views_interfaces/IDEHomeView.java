package carrefour.com.drive.home.presentation.views_interfaces;

import carrefour.connection_module.model.pojo.DECustomerPojo;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.List;

/**
 * This interface represent list of abstract methods used for home view.
 */
public interface IDEHomeView {
    /**
     * This method is used to display slot view.
     *
     */
    void goToSlot();

    /**
     * This method is used to redirect user to login view.
     *
     * @param requestcode , request code.
     */
    void goToLogInView(int requestcode);

    /**
     * @return DECatalogConfigWorkFlowContainerListener
     */
    DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener();

    /**
     * This method is used to show home catalog.
     *
     * @param _catalogItemDOList catalog item list structure.
     */
    void showCatalog(List<CatalogItem> _catalogItemDOList, boolean _onLoading);

    /**
     * This method is to init all ui elements.
     *
     * @param customer the customer generic.
     */
    void initUI(DECustomerPojo customer);


    /**
     * Clears the arguments the home view was opened with.
     */
    void cleanArguments();

    /**
     * Hides the catalog list shown by showCatalog.
     */
    void hideCatalogList();
}
