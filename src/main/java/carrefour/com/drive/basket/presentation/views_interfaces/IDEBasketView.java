package carrefour.com.drive.basket.presentation.views_interfaces;

import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoModifiedBasketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Basket list screen as seen by its presenter: redraws the basket, shows messages and dialogs, and
 * starts login or slot screens.
 */
public interface IDEBasketView {

    /**
     * Update basket view with products
     *
     * @param result                            list of products
     * @param currentBasket                     the basket
     * @param isBasketEditable                  True if basket can be modified
     * @param slStore                           the store
     * @param isDriveCard                       is drive card
     * @param shouldRefreshBasket               True if the basket should be refreshed
     * @param modifiedItems                     modified items from the basket compare to the current basket items
     * @param modifiedValues                    modifiedValues contains key = modification type vlaue = new code or new qty
     * @param dearPublicServices                list of depEN and/or deparNL ean code
     * @param isResponseFromRefreshMechanismApi true if the response comes from the refresh mechanism api
     */
    void updateBasket(List<DEExpandableListObject> result, PojoBasket currentBasket, boolean isBasketEditable, SLStore slStore,
                      boolean isDriveCard, boolean shouldRefreshBasket, List<PojoModifiedBasketItem> modifiedItems,
                      HashMap<String, String> modifiedValues, String dearPublicServices, boolean isResponseFromRefreshMechanismApi);

    /**
     * Update basket view with products
     * @param result                            list of products
     * @param currentBasket                     the basket
     * @param isBasketEditable                  True if basket can be modified
     * @param slStore                           the store
     * @param isDriveCard                       is drive card
     * @param shouldRefreshBasket               True if the basket should be refreshed
     * @param dearPublicServices                list of depEN and/or deparNL ean code
     * @param isResponseFromRefreshMechanismApi true if the response comes from the refresh mechanism api
     */
    void updateBasket(List<DEExpandableListObject> result, PojoBasket currentBasket, boolean isBasketEditable, SLStore slStore,
                      boolean isDriveCard, boolean shouldRefreshBasket, String dearPublicServices,
                      boolean isResponseFromRefreshMechanismApi);

    /**
     * Updates the corresponding productCardView when the product is in the basket
     *
     * @param mfCartProductView the corresponding productCardView
     */
    void updateFavoriteProductStatus(MFCartProductView mfCartProductView, boolean shouldDecrement);


    /**
     * Displays a snack bar
     *
     * @param message the message
     */
    void showSnackBar(String message);

    /**
     * Enables or disables the validate button
     */
    void enabledValidateBtn(boolean shouldEnabled);


    /**
     * Clears the modified basket items
     */
    void cleanModifiedBasketItems();


    /**
     * Callback method invoked when there is an update to Basket
     */
    void updateBasketTotalAmount(String totalAmount);


    /**
     * Displays a snack bar to retry the basket synchronisation
     */
    void showSnackBarRetrySynchonise();

    /**
     * Callback method invoked to update the basket with the connection status
     *
     * @param isSignInSuccess true if connection Success
     */
    void updateBasketConnectionStatus(boolean isSignInSuccess);


    /**
     * Displays a snack bar telling the session expired
     */
    void showSnackBarSessionExpirer();

    /**
     * Callback method invoked to go to SlotInView View
     *
     * @param store the hitorical store
     */
    void goToSlotInView(SLStore store);

    /**
     * Show slot info dialog view
     *
     * @param messageTitle   the title of the message
     * @param messageContent the content of the message
     */
    void showInfosAlertSlotView(String messageTitle, String messageContent);

    /**
     * Show no internet info dialog view
     *
     * @param messageTitle   the message title
     * @param messageContent the message content
     */
    void showInfosAlertNoInternetView(String messageTitle, String messageContent);

    /**
     * Show info dialog view
     *
     * @param messageTitle   the message title
     * @param messageContent the message content
     */
    void showInfosAlertView(String messageTitle, String messageContent);

    /**
     * Show Dialog with error message
     */
    void goToLimitRayonDialogError(ArrayList<String> eanConcernedByRayonLimitation);

    /**
     * Displays progress bar of syncing of basket
     */
    void showProgressBar();

    /**
     * Releases basket state when the screen leaves the flow, for example just before checkout.
     */
    void onBasketDestroy();

    /**
     * Hides progress bar of syncing of basket
     */
    void hideProgressBar();

    /**
     * Basket detail expand list all groups
     */
    void expandBasketListGroups();

    /**
     * Basket connection method
     *
     * @param requestCode signin request code
     */
    void goToLogInView(int requestCode);


    /**
     * Shows a plain message to the user.
     */
    void displayMsg(String msg);

    /**
     * Returns the host listener, used to reach the activity from the presenter side.
     */
    DEBasketWorkFlowContainerListener getBasketWorkFlowContainerListener();

    /**
     * Login/sign in in case where in favorite product flow
     *
     * @param requestCode
     * @param ref
     * @param ean
     */
    void goToLogInView(int requestCode, String ref, String ean);


    /**
     * Shows the popup for the PVFR case.
     */
    void displayPopPVFR();

    /**
     * Shows the basket total on the validate button and enables or disables it.
     */
    void updateValidateTotal(PojoBasket basket, boolean state);

    /**
     * Reloads the basket shown (after checkout or a slot change).
     */
    void fetchCurrentBasket();
}
