/*
 * Presents the configuration success screen. The constructor builds a connection manager, onCreate
 * greets the current user by first name, and each resume hides the title bar. The other lifecycle
 * hooks and the validate click have empty bodies.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfSuccessPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfSuccessView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import de.greenrobot.event.EventBus;

public class DEPikitConfSuccessPresenter implements IDEPikitConfSuccessPresenter {

    /**
     * Constants
     */
    public static final String TAG = DEPikitConfSuccessPresenter.class.getSimpleName();

    /**
     * Main interface
     */
    private IDEPikitConfSuccessView mDEPikitConfSuccessView;
    private Context mContext;
    private MFConnectManagerAPI mConnectManager;

    /**
     * Constructors
     */
    public DEPikitConfSuccessPresenter(Context context, IDEPikitConfSuccessView view, EventBus bus) {
        mDEPikitConfSuccessView = view;
        mContext = context;
        // Built with the account host, shared-preferences name and user agent, so onCreate can
        // read the signed-in account's info from it.
        mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                context,
                bus,
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());
    }

    /**
     * Activity life cycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        String userName = mConnectManager.getCurrentUserAccountInfo().getFirstName();
        // An empty or null first name becomes a single space, so initUI always receives a
        // non-empty string.
        mDEPikitConfSuccessView.initUI(TextUtils.isEmpty(userName) ? " " : userName);

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Runs on every resume rather than once, so the title bar is hidden again each time the
        // screen returns to the foreground.
        mDEPikitConfSuccessView.hideTileBar();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
    }

    /**
     * Views click events
     */
    @Override
    public void onValidateBtnClicked() {

    }

}
