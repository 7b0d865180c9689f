/*
 * Lays out what the payment-choice screen's presenter must offer: fragment lifecycle hooks,
 * loyalty cagnote amount handling and card-code checks, a fetch of the available loyalty amount
 * and a payment start.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

public interface IDECheckoutPaymentChoicePresenter {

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


void updateAddCagnoteView(String amount, String label);

void updateEnableValidateView(String amount);

void onAddLoyaltyCagnote(String lipsCode, String labelAmount);

void onCancelLoyaltyCagnoteClicked(String amount);

void onModifyAddCagnoteTxtClicked(String amount);

void fetchLoyaltyAvailableAmount();

/**
 * Returns a boxed Boolean, so an implementation may return null as well as true or false; callers
 * that unbox it should allow for that.
 */
Boolean checkCardCodeFieled(String value, boolean clickValidateBtn);

void initiatPayment(String amount, boolean payByLoyaltyCard);

void addLoyaltyPersonalCode(String cardNumber);


}
