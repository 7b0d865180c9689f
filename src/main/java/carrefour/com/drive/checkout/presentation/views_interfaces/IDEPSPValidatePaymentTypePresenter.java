/*
 * Contract implemented by DEPSPValidatePaymentTypePresenter: lifecycle hooks plus validateOrder,
 * which starts on-site payment validation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPSPValidatePaymentTypePresenter {

void onCreate(Bundle savedInstanceState);

void onStart();

void onDestroy();

void onSaveInstanceState(Bundle outState);

void onResume();

void onPause();

void onStop();

void updateValuesFromBundle(Bundle savedInstanceState);

void validateOrder();
}
