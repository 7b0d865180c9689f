/*
 * Callbacks the pre-home presenter uses to switch the loading state, deliver a resolved address,
 * report geocoder errors, navigate home and ask the user to change device settings.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

public interface IDEPreHomeView {

    void updateUI(Boolean isAddressRequested);

    void goToHome();

    void showResultGeolocalisation(String addressOutput);

    void displayAddressOutput(String addressOutput);

    void buildAlertMessageNoSettingsConfigured();

    void displayGeoCoderError(String message);

    void buildAlertMessageNoLocationService();
}
