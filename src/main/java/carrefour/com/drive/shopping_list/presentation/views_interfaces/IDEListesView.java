/*
 * Declares what a lists screen must offer its presenter: routes to the other list, device and
 * basket screens, and getters and setters for which option is checked or configured. It also
 * covers updating the basket total, the title and the snack bars, and changing the segmented
 * control's visibility and checked button.
 */
package carrefour.com.drive.shopping_list.presentation.views_interfaces;

import android.os.Bundle;

import java.util.ArrayList;

public interface IDEListesView {

    /*routes*/
    void goToMesFav();

    void goToPikitConfigView();

    void goToMesListes();

    void goToFrequentSalesList();

    void setUpLists();

    void goToPikitSRView();

    void goToPikitSettingsView();

    void goToPikitMoreInfosView();

    void goToPairConfigView();

    void goToBasketActivity();

    void goToPikitShoppingList();

    void checkPikitShoppingList();

    void setPikitIsConfigure(boolean pikitIsConfigure);

    boolean getPikitIsConfigure();

    boolean getIfPikitChecked();

    boolean getIfShoppingListChecked();

    void setUpView(Bundle savedInstanceState);

    void checkFrequantSaleList();

    void checkMesListes();

    void goToHomeActivity();

    void updateBasketTotalAmount(String txtBuy);

    void showSnackBar(String unPropertyMS);

    void showBasketSnackBar();

    void onPauseSegmentedFragment();

    void showSnackBarSessionExpirer();

    void setSgmentedViewVisibility(boolean visibility);

    void setCheckedRadioButtonId(int id);

    /**
     * Receives the affected department names and a flag telling whether the whole shopping list
     * was taken.
     */
    void goToLimitRayonDialogError(ArrayList<String> departments, boolean isTakeAllShoppingList);

    void updateTitle(String detail_liste_msg);

    void diaplayMsg(String msg);
}
