/*
 * Presenter for the Pikit terms-of-use screen. It builds a connection manager from the app
 * configuration, disables the validate control when the screen is created and sets the title bar
 * text each time the screen resumes. Its other lifecycle callbacks, bundle restore and validate
 * click do nothing.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitCGUPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitCGUView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import de.greenrobot.event.EventBus;

public class DEPikitCGUPresenter implements IDEPikitCGUPresenter {

    public static final String TAG = DEPikitCGUPresenter.class.getSimpleName();

    private IDEPikitCGUView mDEPikitCGUView;
    private MFConnectManagerAPI mConnectManager;
    private Context mContext;

    /**
     * The connection manager is built with the app id, the account host, the event bus, the
     * shared-preferences name and the user agent, but nothing else in this class reads it.
     */
    public DEPikitCGUPresenter(Context context, IDEPikitCGUView DEPikitCGUView, EventBus eventBus) {
        this.mDEPikitCGUView = DEPikitCGUView;
        this.mContext = context;
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, eventBus,
                "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
        // The validate control starts disabled, and nothing in this presenter enables it again.
        mDEPikitCGUView.enableValidateView(false);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // The title is set again on every resume, not only on create.
        mDEPikitCGUView.setTileBar(mContext.getString(R.string.pikit_cgu_txt));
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
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

    @Override
    public void onValidateBtnClicked() {

    }
}
