/*
 * Declares what the tabbed account view offers its presenter: access to its Activity, navigation
 * to the sign-in, account, basket, home, order and loyalty screens, and snackbar messages.
 */
package carrefour.com.drive.account.presentation.views_interfaces;

import android.app.Activity;

import carrefour.connection_module.model.pojo.DECustomerPojo;

import java.util.ArrayList;

public interface ITabDEAccountView {

    Activity getActivity();

    void initUI(DECustomerPojo deCustomerPojo);

    void goToAccountSigninView();

    void goToAccountView();

    void goToBasketActivity();

    void showBasketSnackBar();

    void goToFidCardRegistrationView(String loyalty_card);

    /**
     * Both flags are passed through, so the home screen can be told whether to show the limit
     * error and whether navigation started from the account view.
     */
    void goToHome(boolean showLimitRayonError, boolean fromAccountView);

    void goToLimitRayonDialogError(ArrayList<String> mListLimitRayons, boolean fromAccountView);

    void showSnackBar(String message);

    void showSnackBarSessionExpirer();

    void goToOrderListView();

    void gotToOrderDetailList(String orderId, String orderStatus);

    void updateBasketTotalAmount(String totalAmount);

}
