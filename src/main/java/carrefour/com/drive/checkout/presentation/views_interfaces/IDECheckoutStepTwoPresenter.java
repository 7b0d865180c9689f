/*
 * Lays out the second checkout step's presenter: lifecycle hooks, adding and removing a promo code
 * on the current basket, creating the order for a payment mode, and updating the validate view.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

public interface IDECheckoutStepTwoPresenter {
/**
 * Fragment lifeCycle
 */
void onCreate(Bundle savedInstanceState);

void onStart();

void onDestroyView();

void onSaveInstanceState(Bundle outState);

void onResume();

void onPause();

void onStop();

void updateValuesFromBundle(Bundle savedInstanceState);


void addPromoCodeToCurrentBasket(String codePromo);

void createOrder(String paymentMode);

void removePromoCodeFromCurrentBasket(String promoCode);

/**
 * The three flags arrive together, so the presenter settles the validate view and divider state
 * from them in one call.
 */
void updateEnableValidateView(boolean hasEanCode, boolean hasPromoCode, boolean displayDivider);
}
