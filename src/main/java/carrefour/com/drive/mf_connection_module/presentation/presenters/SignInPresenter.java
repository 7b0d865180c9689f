/*
 * Drives the sign-in screen: it validates email and password, calls the connection manager's
 * login, and on success fetches the account info before navigating into the app. Subscription to
 * the default EventBus follows onResume and onPause, so server results are handled only while the
 * screen is resumed, and the cart manager follows the same lifecycle. A sign-in success stores the
 * token, creation date and user id, starts the account fetch and updates the push profile. Either
 * account fetch outcome then leads to navigation, and mIsFromBasket decides whether the user cart
 * is fetched first.
 */
package carrefour.com.drive.mf_connection_module.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignInPresenter;
import carrefour.com.drive.mf_connection_module.presentation.views_interfaces.ISignInView;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import android.util.Patterns;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.ad4screen.sdk.A4S;

import de.greenrobot.event.EventBus;

/**
 * Presenter class managing all UI logic for the sign in page.
 */
public class SignInPresenter implements ISignInPresenter {
    private Context mContext;
    private ISignInView mView;
    private MFConnectManagerAPI mSigninManager;
    private final StoreLocatorManager mStoreLocatorManager;
    /**
     * Filled from arguments 0, 1 and 2 of a sign-in success event and passed to the view on
     * navigation; they stay null until such an event arrives.
     */
    private String mAccessToken, mCreatedOn, mUserId;
    /**
     * When true, onGetUserAccountInfo skips fetching the user cart before navigating.
     */
    private boolean mIsFromBasket = false;

    /**
     * The base constructor for the SignInPresenter class.
     * @param context: The activity Context.
     * @param view: The sign in view interface control the UI and displays data.
     * @param eventBus: An event bus to implement the observable of the application.
     */
    public SignInPresenter(Context context, ISignInView view, EventBus eventBus){
        mView = view;
        mSigninManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context,eventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mContext = context;
        // Used after a successful sign-in to supply the current store reference for the account
        // fetch.
        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(),"99", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreateView() {}

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        MFCartManager.getInstance().onResume();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        MFCartManager.getInstance().onPause();
    }

    @Override
    public void onDestroy() {}

    @Override
    public void signIn(String login, String password) {
        // Validation runs with shouldDisplayError false, so invalid fields get no error message
        // here; the method just returns without calling login.
        boolean signInChecked = isInputFieldsChecked(login, password, false, true);
        if (signInChecked) {
            mView.showProgress();
            // The credentials are read again from the view instead of being taken from the
            // parameters.
            mSigninManager.login(mView.getMailValue(), mView.getPwdValue(), "");
        }
    }

    @Override
    public void setCalledFromBasket(boolean isFromBasket) {
        this.mIsFromBasket = isFromBasket;
    }

    @Override
    public void updateValidateBtnStatus(String login, String password, boolean shouldResetPreviousStatus){
        // The button is enabled only when both fields are valid; no error message is shown while
        // typing.
        mView.enableValidateBtn(isInputFieldsChecked(login, password, false, shouldResetPreviousStatus));
    }

    @Override
    public boolean checkPwd(String password, boolean shouldDisplayError, boolean shouldResetPreviousStatus){
        if(shouldResetPreviousStatus){
            mView.resetPasswordError();
        }
        Boolean passwordChecked = true;
        // Fails when the password is empty or its trimmed length is under 6. For example " abc12 "
        // trims to "abc12", 5 characters, and fails, while "abc123" passes.
        if (TextUtils.isEmpty(password) || (!TextUtils.isEmpty(password) && password.trim().length() < 6)) {
            passwordChecked = false;
            if(shouldDisplayError) {
                onPasswordError(mContext.getString(R.string.sign_in_pwd_error_txt));
            }
        } else{
            // A valid password always clears its error, even when shouldResetPreviousStatus is
            // false.
            mView.resetPasswordError();
        }
        return passwordChecked;
    }

    @Override
    public boolean checkLogin(String login, boolean shouldDisplayError, boolean shouldResetPreviousStatus){
        if(shouldResetPreviousStatus) {
            mView.resetEmailError();
        }
        Boolean isEmailChecked = true;
        // Empty input and a malformed address share the same error message.
        if (TextUtils.isEmpty(login) || !Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            isEmailChecked = false;
            if(shouldDisplayError) {
                onEmailError(mContext.getString(R.string.sign_in_login_error_txt));
            }
        } else{
            mView.resetEmailError();
        }
        return isEmailChecked;
    }

    private void onEmailError(String message) {
        mView.setEmailError(message);
        // Hiding progress here stops the spinner when validation fails.
        mView.hideProgress();
    }

    private void onPasswordError(String message) {
        mView.setPasswordError(message);
        mView.hideProgress();
    }

    private boolean isInputFieldsChecked(String login, String password, boolean shouldDisplayError, boolean shouldResetPreviousStatus) {
        // Both checks run before the results are combined, so each field's error state is updated
        // in the same pass.
        Boolean loginChecked = checkLogin(login, shouldDisplayError, shouldResetPreviousStatus);
        Boolean pwdChecked = checkPwd(password, shouldDisplayError, shouldResetPreviousStatus);
        return loginChecked && pwdChecked;
    }

    //Wrap all server responces from Connection Manager
    public void onEventMainThread(MFConnectEvent connectEvent) {
        // Progress is hidden for every event before the type is examined.
        mView.hideProgress();
        // A success event needs at least three arguments; one with fewer matches none of the
        // branches and only hides the progress.
        if (connectEvent.getmType().equals(MFConnectEvent.Type.mfSignInSuccessed)
                && connectEvent.getArguments() != null
                && connectEvent.getArguments().length > 2) {
            Object[] args = connectEvent.getArguments();
            // The first three arguments are cast to String in the order token, creation date, user
            // id.
            mAccessToken = (String) args[0];
            mCreatedOn = (String) args[1];
            mUserId = (String) args[2];
            onSigninSucess();
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.Connexion.toString(), DriveTagCommanderConfig.Event_Action.OK.toString(), null,
                    null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page1.toString(), null);
        } else if (connectEvent.getmType().equals(MFConnectEvent.Type.mfSignInFailed)) {
            // The exception is read again for the tag title, so failure events must carry one.
            mView.diaplaySignInError(connectEvent.getException());
            TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.Connexion.toString(), DriveTagCommanderConfig.Event_Action.KO.toString(),
                    connectEvent.getException().getLocalizedTitle(mContext), null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page1.toString(), null);
        } else if (connectEvent.getmType().equals(MFConnectEvent.Type.mfFetchAccountSuccessed)
                || connectEvent.getmType().equals(MFConnectEvent.Type.mfFetchAccountFailed)
                ) {
            // A failed account fetch navigates just like a successful one, so the fetch result
            // never blocks entry into the app.
            onGetUserAccountInfo();
        }
    }

    private void onSigninSucess() {
        mView.showProgress();
        // Shows the progress again, since it was hidden at the top of the event handler, to cover
        // the account fetch; getStore() must return a store.
        mSigninManager.fetchCurrentUserAccountInfo(true, mStoreLocatorManager.getStore().getRef());
        //Update push notifications settigs to match MF user account
        A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileIdBundle(mUserId));
    }

    private void onSigninError() {
        mView.setEmailError(mContext.getString(R.string.sign_in_login_error_txt));
        mView.setPasswordError(mContext.getString(R.string.sign_in_pwd_error_txt));
    }

    private void onGetUserAccountInfo(){
        // The user cart is not fetched here when sign in was opened from the basket screen
        if (!mIsFromBasket) {
            MFCartManager.getInstance().fetchUserCart(false, false);
        }
        // Passes the values stored from the last sign-in success event.
        mView.navigateToApplication(mAccessToken, mCreatedOn, mUserId);
    }
}
