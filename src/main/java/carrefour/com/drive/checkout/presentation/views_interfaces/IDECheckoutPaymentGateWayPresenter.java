/*
 * Gives the payment gateway screen's presenter its fragment lifecycle hooks, including
 * onDestroyView rather than onDestroy, plus one navigation call to order confirmation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

public interface IDECheckoutPaymentGateWayPresenter {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onDestroyView();

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onPause();

    void onStop();

    void updateValuesFromBundle(Bundle savedInstanceState);


    void goToOrderConfirmationView();
}
