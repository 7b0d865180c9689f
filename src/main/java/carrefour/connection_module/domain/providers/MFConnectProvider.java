package carrefour.connection_module.domain.providers;

import android.content.Context;

import carrefour.connection_module.domain.operations.MFAccountOperation;
import carrefour.connection_module.domain.operations.MFCreateAccountAddressOperation;
import carrefour.connection_module.domain.operations.MFCreateAccountFullOperation;
import carrefour.connection_module.domain.operations.MFCreateAccountOperation;
import carrefour.connection_module.domain.operations.MFCreateAccountStoreRefOperation;
import carrefour.connection_module.domain.operations.MFDeleteAddressOperation;
import carrefour.connection_module.domain.operations.MFForgotPwdOperation;
import carrefour.connection_module.domain.operations.MFGetPreferedChannelOperation;
import carrefour.connection_module.domain.operations.MFModifyAccountAddressOperation;
import carrefour.connection_module.domain.operations.MFModifyAccountOperation;
import carrefour.connection_module.domain.operations.MFModifyAccountPwdOperation;
import carrefour.connection_module.domain.operations.MFSendCodeOperation;
import carrefour.connection_module.domain.operations.MFSignInOperation;
import carrefour.connection_module.domain.operations.MFValidAddressOperation;
import carrefour.connection_module.domain.operations.intefaces.MFAccountOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFCheckAddressOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFCreateAccountAddressOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFDeleteAddressOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFForgotPwdOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFGetChannelOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountAddressOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountPwdOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFSendCodeOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFSignInOperationListener;
import carrefour.connection_module.domain.operations.intefaces.MFSignUpOperationListener;
import carrefour.connection_module.domain.providers.interfaces.IMFConnectProvider;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEPreferedChannelPojo;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.connection_module.model.pojo.MFSigninPojo;
import carrefour.connection_module.model.pojo.QASAddressRoot;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import com.cysanex.utils.ConnectivityUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

/**
 * This class represents the MFConnectProvider singleton, which contains all the methods that the SDK's user can call thanks to the
 * MFConnect object coming along with SDK consumption.
 */
public class MFConnectProvider implements
        IMFConnectProvider,
        MFDeleteAddressOperationListener,
        MFCheckAddressOperationListener,
        MFSignInOperationListener,
        MFForgotPwdOperationListener,
        MFSignUpOperationListener,
        MFAccountOperationListener,
        MFModifyAccountOperationListener,
        MFModifyAccountAddressOperationListener, MFCreateAccountAddressOperationListener, MFModifyAccountPwdOperationListener, MFGetChannelOperationListener, MFSendCodeOperationListener {

    /**
     * This is the single shared instance, created lazily in getInstance.
     */
    private static MFConnectProvider sInstance = null;

    private Context mContext;

    private String mUserAgent;

    private RequestQueue mRequestQueue;

    private RequestQueue mImageRequestQueue;

    private EventBus mEventBus;

    private static final String TAG = MFConnectProvider.class.getName();

    /**
     * The constructor is private so the provider is only obtained through getInstance.
     */
    private MFConnectProvider() {

    }

    /**
     * This method will check if the device has access to the internet or not.
     *
     * @return true if the device has already an access to internet and false otherwise.
     */
    protected Boolean checkConnectivity() {
        // This check runs before each request is built. When it fails, the operation's error
        // callback is invoked synchronously on the caller's thread, with NoInternetConnexion. No
        // request is queued.
        return ConnectivityUtils.isConnected(mContext);
    }

    /**
     * This method will initialise the connectivity module, this module have to be initialized,
     * before calling any method.
     *
     * @param context         The application context.
     * @param eventBus        The event bus
     * @param userAgent       The user agent
     * @param sharedPrefsName The shared preferences name.
     */
    public synchronized void init(Context context, EventBus eventBus, String sharedPrefsName, String userAgent) {
        // init must run before any operation or callback. mEventBus is dereferenced by every
        // listener method, and mContext is used for the connectivity check. The method is
        // synchronized so that two concurrent calls cannot each create a queue.
        mContext = context;
        mEventBus = eventBus;
        mUserAgent = userAgent;
        // When sharedPrefsName is null, the preferences manager is left as it was. Any earlier
        // initialisation therefore stays in effect.
        if (sharedPrefsName != null) {
            getSharedPreferencesManager(context, sharedPrefsName);
        }
        // With a null context neither queue is built. Later operations then fail in
        // askOperationExecution, although checkConnectivity also receives a null context first.
        if (context != null) {
            // The queues are created only once. A later init call with a different context keeps
            // the existing queues, while the context, event bus and user agent fields are
            // replaced.
            if (mRequestQueue == null)
                mRequestQueue = getRequestQueue(context.getApplicationContext());
            // This is a second, separate Volley queue built the same way. It runs its own
            // dispatcher threads, so image loads do not wait behind account requests.
            if (mImageRequestQueue == null)
                mImageRequestQueue = getRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * This method will init the shared preferences manager with the shared preferences name
     * "sharedPrefsName".
     *
     * @param sharedPrefsName The shared preferences name.
     * @return An instance of the shared preferences manager.
     */
    public SharedPreferencesManager getSharedPreferencesManager(Context context, String sharedPrefsName) {
        // Each call reinitialises the shared preferences manager with the given name. Calling init
        // again with another name therefore switches the storage used afterwards.
        return SharedPreferencesManager.init(context, sharedPrefsName);
    }

    /**
     * This method will init the Request Queue using the Volley library.
     *
     * @return An instance of the Request Queue.
     */
    public RequestQueue getRequestQueue(Context context) {
        // Each call creates a new queue, so callers should reuse the queues held by the provider.
        return Volley.newRequestQueue(context);
    }

    /**
     * This method will allow us to get a singleton instance of the MFConnectProvider object from everywhere.
     *
     * @return a singleton instance of the MFConnectProvider object.
     */
    public static synchronized MFConnectProvider getInstance() {
        // Lazy creation under the class lock means that every caller shares one provider, and so
        // shares one set of queues and one event bus.
        if (sInstance == null) {
            sInstance = new MFConnectProvider();
        }
        return sInstance;
    }

    /**
     * This method is the one used for request execution.
     *
     * @param request : One of the requests possible to use with the library.
     * @param tag     : The request tag.
     * @param <T>     : The type of the request's response.
     */
    public <T> void askOperationExecution(Request<T> request, String tag) {
        // The tag argument is not attached to the request here, so callers cannot cancel queued
        // operations by tag through this method.
        if (request != null) {
            // Every operation, including image-unrelated ones, goes through mRequestQueue. This
            // throws NullPointerException if init was never called with a non-null context,
            // because the queue is only created there. A null request, which an operation may
            // produce when it could not build one, is silently dropped and no listener callback
            // fires.
            mRequestQueue.add(request);
        }
    }

    /**
     * This operation will sign in the user with the "login" and the "password" provided. Then, this method will invoke the callback
     * onSigninSuccess(model) if the operation finished successfully. Otherwise,the callback onSigninError(errorDetails)
     * will be invoked with the "errorDetails" is returned.
     *
     * @param url      : The server's baseUrl.
     * @param login    : First parameter required by the request.
     * @param password : Second parameter required by the request.
     * @param context  : The request context.
     */
    public void login(String url, String login, String password, String context) {

        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The provider passes itself as the listener, so the operation's result comes back
            // through onSigninSuccess or onSigninError and is then turned into an event bus post.
            MFSignInOperation signInPostReq = new MFSignInOperation(url, login, password, mUserAgent, context, this);
            askOperationExecution(signInPostReq.getRequest(), "signIn");
        } else
            onSigninError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));

    }

    /**
     * Sends a request for changing the forgotten password of the given email.
     *
     * @param currentServerUrl the server's baseUrl
     * @param email            The user's email
     * @param context          The request context.
     */
    public void forgotPWD(String currentServerUrl, String email, String context) {

        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The result is reported through onRequestForgotPwdSuccess or onRequestForgotPwdError.
            MFForgotPwdOperation operation = new MFForgotPwdOperation(currentServerUrl, email, mUserAgent, context, this);
            askOperationExecution(operation.getRequest(), "forgotPWD");
        } else
            onRequestForgotPwdError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This operation will create a customer account with the given information in the signUp model,
     * then return the account's pojo when success or an exception otherwise.
     *
     * @param currentServerUrl the server's baseUrl
     * @param accountPojo      the user's details
     **/
    public void createAccountFull(String currentServerUrl, DEUserAccountPojo accountPojo) {

        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The three account creation variants differ only in the operation class they use. All
            // of them report through onSignUPSuccess and onSignUpError, so subscribers cannot tell
            // which variant produced the event.
            MFCreateAccountFullOperation operation = new MFCreateAccountFullOperation(currentServerUrl, mUserAgent, accountPojo, this);
            askOperationExecution(operation.getRequest(), "signUp");
        } else
            onSignUpError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This operation will create a customer account with the given information in the signUp model,
     * then return the account's pojo when success or an exception otherwise.
     *
     * @param currentServerUrl the server's baseUrl
     * @param accountPojo      the user's details
     **/
    public void createAccount(String currentServerUrl, DEUserAccountPojo accountPojo) {

        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            MFCreateAccountOperation operation = new MFCreateAccountOperation(currentServerUrl, mUserAgent, accountPojo, this);
            askOperationExecution(operation.getRequest(), "signUp");
        } else
            onSignUpError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This operation will create a customer account with the given information in the signUp model,
     * then return the account's pojo when success or an exception otherwise.
     *
     * @param currentServerUrl the server's baseUrl
     * @param accountPojo      the user's details
     **/
    public void createAccountStoreRef(String currentServerUrl, DEUserAccountPojo accountPojo) {

        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            MFCreateAccountStoreRefOperation operation = new MFCreateAccountStoreRefOperation(currentServerUrl, mUserAgent, accountPojo, this);
            askOperationExecution(operation.getRequest(), "signUp");
        } else
            onSignUpError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This operation will fetch the customer account of the given user,
     * then return the account's pojo when success or an exception otherwise.
     *
     * @param currentServerUrl the server's baseUrl
     * @param userId           User's identifier
     * @param storeRef         The store reference
     **/
    public void getUserAccount(String currentServerUrl, String userId, String storeRef) {

        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // Unlike most operations, the listener comes before the user agent and store reference
            // in this constructor's argument list.
            MFAccountOperation operation = new MFAccountOperation(currentServerUrl, userId, this, mUserAgent, storeRef);
            askOperationExecution(operation.getRequest(), "getUserAccount");
        } else
            onFetchAccountError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This method will update the user account with the given information in the Account model,
     * then return the account's pojo after the modification when success or an exception otherwise.
     *
     * @param currentServerUrl the baseUrl server.
     * @param userId           The user id.
     * @param customerPojo     The customer's details.
     */
    public void modifyUserAccount(String currentServerUrl, String userId, DECustomerPojo customerPojo) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            MFModifyAccountOperation operation = new MFModifyAccountOperation(currentServerUrl, userId, customerPojo, this, mUserAgent);
            askOperationExecution(operation.getRequest(), "modifyUserAccount");
        } else
            onModifyAccountError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This method will modify a specific user address.
     *
     * @param currentServerUrl the server baseUrl
     * @param userId           The user id.
     * @param address          The address to modify.
     */
    public void modifyUserAddress(String currentServerUrl, String userId, DEAddressPojo address) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The result is reported through the modify-address callbacks. Those callbacks post
            // the same event types as account modification.
            MFModifyAccountAddressOperation operation = new MFModifyAccountAddressOperation(currentServerUrl, userId, address, this, mUserAgent);
            askOperationExecution(operation.getRequest(), "modifyUserAddress");
        } else
            onModifyAccountAddressError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }


    /**
     * This method will create a user address.
     *
     * @param currentServerUrl the server baseUrl
     * @param userId           The user id.
     * @param address          The address to create.
     */
    public void createUserAddress(String currentServerUrl, String userId, DEAddressPojo address) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            MFCreateAccountAddressOperation operation = new MFCreateAccountAddressOperation(currentServerUrl, userId, address, this, mUserAgent);
            // Address creation uses the same request tag as address modification.
            askOperationExecution(operation.getRequest(), "modifyUserAddress");
        } else
            onCreateAccountAddressError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }


    /**
     * This method will modify the user password.
     *
     * @param currentServerUrl the server baseUrl
     * @param userId           The user id.
     * @param newPwd           The new password.
     * @param oldPwd           The old password.
     * @param context          The request context.
     */
    public void modifyUserPwd(String currentServerUrl, String userId, String newPwd, String oldPwd, String context) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // Both the new and the old password are sent in a single operation. The request
            // context is forwarded unchanged.
            MFModifyAccountPwdOperation operation = new MFModifyAccountPwdOperation(currentServerUrl, userId, newPwd, oldPwd, context, this, mUserAgent);
            askOperationExecution(operation.getRequest(), "modifyUserPwd");
        } else
            onModifyAccountPwdError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This method will delete a specific user address.
     *
     * @param currentServerUrl the server baseUrl
     * @param addressRef       The reference of the address to delete.
     */
    public void deleteAddress(String currentServerUrl, String addressRef) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // Deletion is keyed only by the address reference; no user id is sent.
            MFDeleteAddressOperation operation = new MFDeleteAddressOperation(currentServerUrl, addressRef, this, mUserAgent);
            askOperationExecution(operation.getRequest(), "deleteAddress");
        } else
            onDeleteAddressError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * This method will check a specific user address.
     *
     * @param currentServerUrl the server baseUrl
     * @param addressPojo      The address to check.
     */
    public void checkAddress(String currentServerUrl, DEAddressPojo addressPojo) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The address is validated without a user id. The result comes back as a
            // QASAddressRoot.
            MFValidAddressOperation operation = new MFValidAddressOperation(currentServerUrl, mUserAgent, addressPojo, this);
            askOperationExecution(operation.getRequest(), "checkAddress");
        } else
            onCheckAddressError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * The customer asks for a channel of retrieve of his card number.
     *
     * @param currentServerUrl the server baseUrl
     * @param cardNum          The card number.
     */
    public void retrievePreferedChannelForLostCodeDrive(String currentServerUrl, String cardNum) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The result arrives in onGetChannelSuccess as a DEPreferedChannelPojo. The caller
            // then uses it to choose the typeMedia and id passed to sendLoyaltyCodeDrive.
            MFGetPreferedChannelOperation operation = new MFGetPreferedChannelOperation(currentServerUrl, cardNum, this, mUserAgent);
            askOperationExecution(operation.getRequest(), "preferedChannel");
        } else
            onGetChannelError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }

    /**
     * To send a code of retrieving of the card number, the user sends a request specifying a channel.
     *
     * @param currentServerUrl the server baseUrl
     * @param cardNum          The card number.
     * @param typeMedia        The media type of the channel.
     * @param id               The channel identifier.
     */
    public void sendLoyaltyCodeDrive(String currentServerUrl, String cardNum, String typeMedia, String id) {
        //Check the connectivity before executing the request
        if (checkConnectivity()) {
            // The channel's media type and identifier select where the code is sent.
            MFSendCodeOperation operation = new MFSendCodeOperation(currentServerUrl, cardNum, typeMedia, id, this, mUserAgent);
            askOperationExecution(operation.getRequest(), "sendLoyaltyCode");
        } else
            onSendCodeError(new MFConnectSDKException(MFConnectExceptionCode.NoInternetConnexion));
    }


    @Override
    public void onSigninError(MFConnectSDKException exception) {
        // Failure events carry the exception produced either by the operation or by the
        // connectivity check. Subscribers receive both kinds in the same way.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfSignInFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onSigninSuccess(MFSigninPojo pojo) {
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfSignInSuccessed);
        // Only the token, creation date and user id are forwarded, in that order. Subscribers read
        // the arguments by position, so reordering them breaks consumers. This throws if the
        // operation reports success with a null pojo.
        event.setArguments(pojo.getAccessToken(), pojo.getCreatedOn(), pojo.getUserId());
        mEventBus.post(event);
    }

    @Override
    public void onRequestForgotPwdError(MFConnectSDKException exception) {
        // A failed forgotten-password request is posted with its exception attached.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfrequestPwdFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onRequestForgotPwdSuccess() {
        // The success path posts its own event type, with a null exception.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfRequestPwdSuccessed, null);
        mEventBus.post(event);
    }

    @Override
    public void onSignUpError(MFConnectSDKException exception) {
        // All three account creation variants post this same failure type.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfSignUpFailed, exception);
        mEventBus.post(event);

    }

    @Override
    public void onSignUPSuccess(DEUserAccountPojo createAccountPojo) {
        // Success events are built with a null exception, and the payload is attached afterwards
        // through setArguments.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfSignUpSuccessed, null);
        event.setArguments(createAccountPojo);
        mEventBus.post(event);
    }

    @Override
    public void onFetchAccountError(MFConnectSDKException exception) {
        // The failure type is distinct from the modification failures, so a failed fetch never
        // reaches modification subscribers.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfFetchAccountFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onFetchAccountSuccess(DECustomerPojo userAccountPojo) {
        // The fetched customer pojo becomes the event's only argument.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfFetchAccountSuccessed, null);
        event.setArguments(userAccountPojo);
        mEventBus.post(event);
    }

    @Override
    public void onModifyAccountError(MFConnectSDKException exception) {
        // Account, address-modify and address-create failures share this event type.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountModificationFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onModifyAccountSuccess(DECustomerPojo mDEUserAccountPojo) {
        // The updated customer pojo returned by the operation is attached as the argument.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountModificationSuccessed, null);
        event.setArguments(mDEUserAccountPojo);
        mEventBus.post(event);
    }

    @Override
    public void onModifyAccountAddressError(MFConnectSDKException exception) {
        // Address modification failures reuse the account modification event type, so a single
        // subscriber receives account, address-modify and address-create outcomes alike.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountModificationFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onModifyAccountAddressSuccess(DECustomerPojo mDEUserAccountPojo) {
        // This event is indistinguishable by type from a full account modification; only the
        // attached customer pojo differs.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountModificationSuccessed, null);
        event.setArguments(mDEUserAccountPojo);
        mEventBus.post(event);
    }

    @Override
    public void onCreateAccountAddressError(MFConnectSDKException exception) {
        // Address creation failures are also reported as a general account modification failure,
        // not as a distinct event type.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountModificationFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onCreateAccountAddressSuccess(DECustomerPojo mDEUserAccountPojo) {
        // Address creation success is reported with the account modification success type,
        // carrying the updated customer pojo.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountModificationSuccessed, null);
        event.setArguments(mDEUserAccountPojo);
        mEventBus.post(event);
    }

    @Override
    public void onModifyAccountPwdError(MFConnectSDKException exception) {
        // Password changes have their own failure type, separate from the other account
        // modification events.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountPwdModificationFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onModifyAccountPwdSuccess() {
        // No payload is attached; the event only signals that the password was changed.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfAccountPwdModificationSuccessed, null);
        mEventBus.post(event);
    }

    @Override
    public void onDeleteAddressError(MFConnectSDKException exception) {
        // The exception attached here may be the NoInternetConnexion one raised by deleteAddress
        // itself.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfDeleteAddressFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onDeleteAddressSuccess() {
        // No payload is attached. A subscriber that needs the removed reference must keep the
        // addressRef it passed to deleteAddress.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfDeleteAddressSuccess, null);
        mEventBus.post(event);
    }

    @Override
    public void onCheckAddressError(MFConnectSDKException exception) {
        // Both a network failure and a failed check arrive here as the same event type.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfCheckAddressFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onCheckAddressSuccess(QASAddressRoot qasAddressRoot) {
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfCheckAddressSuccess, null);
        // The raw address check result is forwarded without inspection. Any interpretation of the
        // checked address is left to the subscriber.
        event.setArguments(qasAddressRoot);
        mEventBus.post(event);
    }

    @Override
    public void onGetChannelError(MFConnectSDKException exception) {
        // Channel lookup failures, including missing connectivity, are posted with their
        // exception.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfFetchChannelFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onGetChannelSuccess(DEPreferedChannelPojo mDEUserAccountPojo) {
        // This uses the one-argument event constructor, unlike most success callbacks, which pass
        // null explicitly.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfFetchChannelSucces);
        event.setArguments(mDEUserAccountPojo);
        mEventBus.post(event);
    }

    @Override
    public void onSendCodeError(MFConnectSDKException exception) {
        // The exception is forwarded as received from the send-code operation or the connectivity
        // check.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfSendCodeFailed, exception);
        mEventBus.post(event);
    }

    @Override
    public void onSendCodeSuccess() {
        // No payload is attached; a successful send carries only its event type.
        MFConnectEvent event = new MFConnectEvent(MFConnectEvent.Type.mfSendCodeSucces);
        mEventBus.post(event);
    }

}
