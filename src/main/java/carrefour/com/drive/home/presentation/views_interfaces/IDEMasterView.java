package carrefour.com.drive.home.presentation.views_interfaces;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module.mfproduct.model.pojo.Suggest;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This interface will be implemented by any class that want to display view
 */

public interface IDEMasterView {
    /**
     * This method will reconize if the current view is listDepartementItem
     * @param isdepView set to true if current view is in Homeview
     */
    void setFromMenu(boolean isdepView);

    /**
     * This method will display departement view
     */
    void goToDepartmentsView();

    /**
     * This method use to rediret tp Montrer deview.
     */
    void goToHomeView();

    /**
     * Goes to the home view and redirects the catalog to the department with the given reference.
     */
    void goToHomeViewWithCatalogRedirection(String depReference);
    /**
     * This method use to rediret to products deview.
     */
    void goToSearchProductView(String text, boolean isfromMenu);

    /**
     * set ui
     */
    void initUI(DECustomerPojo customer, SLStore currentStore, SlotItem lastSlot);

    /**
     * init navigation menu
     */
    void initNavigationMenu(DECustomerPojo customer, SLStore currentStore, SlotItem lastSlot);
    /**
     * This method will redirect user to pikit config view
     */
    void goToPikitConfigView();
    /**
     * set up tollbar logo
     */
    void setUpToolBatMonCompteLogo(DECustomerPojo customer);
    /**
     * This method will redirect user to pikit shopping list view
     */
    void goToPikitSLView();


    /**
     * Displays the departments view used for search.
     */
    void goToSerachDepartmentsView();

    /**
     * This method will redirect user to Drive lists
     */
    void goToMyListsView(Bundle params);

    /**
     * This method will redirect user to Account view
     */
    void goToAccountView();

    /**
     * This method will redirect user to basket view
     */
    void goToBasketActivity();

    /**
     * Opens the second catalog level for the given department reference.
     */
    void goToCatalogLevelTwo(String depReference);

    /**
     * Loads the second catalog level for a family of a department; isFromMenu tells whether the
     * click came from the menu or from the footer.
     */
    void onCatalogClickedLoadLevelTwo(String depRef, String fanRef, String label, String code, boolean isFromMenu);
    /**
     * This method will redirect user to Drive orders lisf
     */
    void goToOrderListView();
    /**
     * This method will redirect user to products view
     */
    void onCatalogClickedGoToProductsView(String depRef, String fanRef, boolean isFromMenu);

    /**
     * This method will redirect user to specialCatalog view
     */
    void onCatalogClickedGoToSpecialProducts(CatalogItem catalogItem, boolean isFromMenu);


    /**
     * Displays the coachmark view.
     */
    void goToCoachmarkView();
    /**
     * This method will redirect user to Log in view
     */
    void goToLogInView(int code);

    /**
     * This method will redirect user to sign up view
     */
    void goToSignUpView(int code);

    /**
     * This method will display drawer menu
     */

    void displayDrwerMenu();

    /**
     * This method help to update top home view
     */
    void updateHomeView(DECustomerPojo customer);

    /**
     * This method will hide Drawer menu
     */

    void hideDrwerMenu();

    /**
     * This method will Enable search menu item in Toolbar it used to turn on and off
     * menu search in single searchproduct view
     */
    void setEnabledToolbar(boolean enabled);
    /**
     * This method will update navigation menu
     */
    void updateNavigationMenu(DECustomerPojo customer, SLStore currentStore, SlotItem lastSlot, boolean isVisibleDE, boolean isVisibleE);


    /**
     * This method will handle menu navigation clicks
     */
    void onHomeMenuNavigationHeaderClickedOn(boolean isUserUi);
    /**
     * This method will allow IM to display a message
     */
    void diaplayMsg(String str);
    /**
     * This method will allow IM to dipslay textview basket amount
     */
    void updateBasketTotalAmount(String basketPrice);
    /**
     * This method will allow IM to start basket anim
     */
    void startBasketAnimation();
    /**
     * This method will allow IM to diplose progress bar
     */
    void hideProgressBar();
    /**
     * This method will allow IM to dipslay progress bar
     */
    void showProgressBar();

    /**
     * This method will allow IM to diplose basket snackbar
     */
    void showBasketSnackBar();

    /**
     * This method will allow IM to activate/desable menu search
     */
    void disableMenuSearch();

    /**
     * Asks the user to confirm before logging out.
     */
    void showDialogLogoutConfirm();
    /**
     * This method will allow IM to show Session es Snack Bar
     */
    void showSnackBarSessionExpirer();

    /**
     * This method will allow IM to set context of app
     */
    AppCompatActivity getActivity();

    /**
     * This method will allow IM to display a SnackBar
     */
    void showSnackBar(String message);
    /**
     * This method will allow IM go to product details
     * @param productId product id
     * @param parentId  parent id
     */
    void goToProductDetails(String productId, String parentId, int viewCode);

    /**
     *
     * @param storeList        set slot properity
     * @param isSlot, if true if slot set true in flow else pick up.
     * @param isFirstDE, if true first DE shoping.
     */

    void goToLimitRayonDialogError(ArrayList<String> storeList, boolean isSlot, boolean isFirstDE);

    /**
     *
     * @param specialsId set specials product id.
     *
     */
    void goToSpecialProductsView(String specialsId, String entryPoinCode);

    /**
     * This method will allow IM to hide keyboard
     */
    void hideKeyBoard();

    /**
     * Attaches the listener on the search text field; pair it with removeTextEditSearchListener.
     */
    void initTextEditSearchListener();

    /**
     * Detaches the listener attached by initTextEditSearchListener.
     */
    void removeTextEditSearchListener();

    /**
     * Opens the store view; isDeliveryStoreSelected and the slot describe the current choice.
     */
    void goToStoreView(SLStore mStore, boolean isDeliveryStoreSelected, SlotItem slot);

    /**
     * Opens the slot view for the store, starting from the last slot if one is given.
     */
    void goToSlotView(SLStore mStore, SlotItem lastSlot);

    /**
     * Displays the promo products view.
     */
    void goToPromoProductsView();

    /**
     * Shows the search suggestions with the given arguments.
     */
    void loadSuggestionView(Bundle args, List<Suggest> suggests);

    /**
     * Puts the text into the search field.
     */
    void fillSearchText(String text, boolean isSearchTest);

    /**
     * Shows or hides the list, toolbar, basket, search and ABC parts of the navigation.
     */
    void setShowNavigation(boolean isDELitView, boolean isDEToolBar, boolean isVisibleBasket, boolean isSearchVisible, boolean isABCVisible);
}
