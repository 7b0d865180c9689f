/*
 * Navigation between checkout steps: back to the basket, on to order confirmation with a Bundle,
 * or to a given step number with page scrolling on or off.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

public interface IDECheckoutWorkFlowListener {
void goToBasketActivity();

void goTOrderConfirmationActivity(Bundle bundle);

void goToWCWorkFlowStep(int currentStep, boolean isPageScrollActive, Bundle bundle);
}
