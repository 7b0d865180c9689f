/*
 * Fills the success popin with the signed-in user's first name. The constructor builds a dedicated
 * connection manager with a fixed app id, account host, the default event bus, a
 * shared-preferences name and the app user agent. initName reads the current account's first name
 * through that manager and passes it to the view.
 */
package carrefour.com.drive.listes.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEPikitMainPresenter;
import carrefour.com.drive.listes.ui.custom_views.interfaces.ITabDEPikitConfigSuccessPopin;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitConfSuccessPresenter;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;

import de.greenrobot.event.EventBus;

/**
 * A presenter for TabDEPikitConfigSuccessPopin which implements a basic behaviour.
 * All methods defined here can be overwritten in more specific implementations.
 */
public class TabDEPikitConfigSuccessPopinPresenter implements ITabDEPikitMainPresenter {


    public static final String TAG = DEPikitConfSuccessPresenter.class.getSimpleName();

    private Context mContext;

    private MFConnectManagerAPI mConnectManager;

    private ITabDEPikitConfigSuccessPopin mView;

    public TabDEPikitConfigSuccessPopinPresenter(Context context, ITabDEPikitConfigSuccessPopin view) {

        this.mView = view;
        this.mContext = context;

        // Each presenter instance creates its own manager, so the account info comes from whatever
        // the "connection_sharedprefs" store holds at that moment.
        this.mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                context,
                EventBus.getDefault(),
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void initName() {
        String name = mConnectManager.getCurrentUserAccountInfo().getFirstName();
        // A null or empty first name is replaced by a single space, so the view always gets
        // non-empty text.
        mView.setName(TextUtils.isEmpty(name) ? " " : name);
    }

}
