/*
 * View contract that the update-page presenter drives: it first configures the screen (forced
 * update, description text, whether a connection is required), then navigates to another screen or
 * shows a Play Store dialog.
 */
package carrefour.com.drive.preHome.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEPageUpdateView {
    void initUI(boolean isForceUpdate, String descriptionTxt, boolean connexionRequired);

    void goToStoreLocatorView(final Bundle pBundleStore);
    void goToMyNextOrderRecover(String idMix, boolean swwitzhToWeb);

    void goToHomeView();

    void goToPreHomeView();

    void showAlertDialogPlayStore(String txt);

}
