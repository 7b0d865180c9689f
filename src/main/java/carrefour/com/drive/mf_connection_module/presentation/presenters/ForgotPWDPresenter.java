/*
 * Presenter for the forgot-password screen: it checks the entered email, asks the connection
 * manager to send the reset request, and reacts to MFConnectEvent results on the main thread.
 * onCreate subscribes the presenter to the default EventBus and onDestroyed unsubscribes it, so
 * results are handled only between those two calls. The last submitted email is kept in a field so
 * the result message can quote it.
 */
package carrefour.com.drive.mf_connection_module.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IForgotPWDPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.IForgotPWDView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import android.util.Patterns;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;

import de.greenrobot.event.EventBus;

public class ForgotPWDPresenter implements IForgotPWDPresenter {
    private IForgotPWDView mForgotPWDView;
    private MFConnectManagerAPI mConnectionManager;
    private String mEmail = "";
    private Context mContext;

    public ForgotPWDPresenter(Context context, IForgotPWDView view, EventBus eventBus){
        mForgotPWDView = view;
        mConnectionManager = new MFConnectManager("drive",DriveAppConfig.getFoodEcoAccountHostName() , context, eventBus,  "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mContext = context;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyed() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void sendForgotPwdRequest(String email) {
        // Stored before validation, so the result message quotes the latest submitted address.
        this.mEmail = email;
        if(isFeiledChecked(email)) {
            mConnectionManager.forgotPWD(email, "");
        }
    }

    /**
     * Clears the previous email error first, then flags an empty address or one that fails
     * Patterns.EMAIL_ADDRESS; returns true only when the address passes both tests.
     */
    private boolean isFeiledChecked(String email) {
        Boolean loginChecked = true;

        mForgotPWDView.resetEmailError();

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            loginChecked = false;
            mForgotPWDView.setEmailError(mContext.getString(R.string.sign_in_login_error_txt));
        }

        return loginChecked;
    }

    //Events from mf-module
    public void onEventMainThread(MFConnectEvent connectEvent) {
        // The success and failure types both display the same text, built from two string
        // resources around the stored email.
        if (connectEvent.getmType().equals(MFConnectEvent.Type.mfRequestPwdSuccessed)) {
            mForgotPWDView.showForgotPwdRequestStatus(mContext.getString(R.string.forgot_pwd_requested_txt) + " "+ mEmail + " " + mContext.getString(R.string.forgot_pwd_requested_txt_suite));
        } else if (connectEvent.getmType().equals(MFConnectEvent.Type.mfrequestPwdFailed)) {
            mForgotPWDView.showForgotPwdRequestStatus(mContext.getString(R.string.forgot_pwd_requested_txt) + " "+ mEmail + " " + mContext.getString(R.string.forgot_pwd_requested_txt_suite));
        }
        // Runs for every MFConnectEvent received, whatever its type, so the dialog is dismissed
        // and the success tag is sent after any event.
        mForgotPWDView.dismissDialog();
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.account.toString(), DriveTagCommanderConfig.Event_Action.resetpass.toString(),
                DriveTagCommanderConfig.Event_Label.success.toString(), null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page1.toString(), null);
    }
}
