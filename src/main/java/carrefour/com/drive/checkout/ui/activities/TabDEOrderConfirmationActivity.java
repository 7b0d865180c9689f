/*
 * Order confirmation screen opened at step 6 by TabDECheckoutMainActivity, inheriting all
 * behaviour from DEOrderConfirmationActivity.
 */
package carrefour.com.drive.checkout.ui.activities;

public class TabDEOrderConfirmationActivity extends DEOrderConfirmationActivity {

}
