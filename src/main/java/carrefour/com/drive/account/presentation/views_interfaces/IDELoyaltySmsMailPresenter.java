/*
 * Declares the presenter for the loyalty code step: lifecycle hooks plus receiving a code and
 * validating the entered one.
 */
package carrefour.com.drive.account.presentation.views_interfaces;

import android.os.Bundle;

public interface IDELoyaltySmsMailPresenter {

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void receiveCode(String code);

    void validateCode(String validatedCode);
}
