/*
 * Signs the user in by POSTing login and password, flag false, to the token path. The answer is
 * parsed into a sign-in object, passed with the login and password to
 * SharedPreferencesManager.saveUserSignInData, and then handed to the listener. Storage always
 * happens before the success callback, so the callback can read the new token back. If parsing
 * fails, fail reports ServerNotResponding and nothing is stored.
 */
package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.MFSignInOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.MFSigninPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in: POSTs login and password to the token service, stores the token, the user id, the
 * login and the credentials, then reports the answer.
 */
public class MFSignInOperation extends MFConnectJsonOperation {

    private MFSignInOperationListener mOperationListener;
    private String mLogin;
    private String mPassword;
    private String mContext;

    /**
     * Unlike the other operations, userAgent comes fourth, before context and the listener, so
     * positional calls must follow this order.
     */
    public MFSignInOperation(String url, String login, String password, String userAgent, String context, MFSignInOperationListener operationFinishListener) {
        super(Request.Method.POST, false, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mLogin = login;
        this.mPassword = password;
        this.mContext = context;
        initRequest();
    }

    @Override
    protected String getUrl() {
        return mUrl + ConstantsUrl.SERVICE_TOKEN_GENERATE;
    }

    public MFSignInOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onSigninError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        MFSigninPojo signinPojo;
        try {
            signinPojo = reader().readValue(response.toString(), MFSigninPojo.class);
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            fail(new MFConnectSDKException(MFConnectExceptionCode.ServerNotResponding, e));
            // Returning here keeps the stored session untouched when the answer cannot be read.
            return;
        }
        // The plain password is passed along so it can be stored as credentials for a later sign
        // in.
        SharedPreferencesManager.saveUserSignInData(signinPojo, mLogin, mPassword);
        getOperationListener().onSigninSuccess(signinPojo);
    }

    /**
     * Body: login and password; the request context only when given.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null login or password drops its key, as org.json's put removes keys whose value
            // is null.
            jsonObject.put("login", mLogin);
            jsonObject.put("password", mPassword);
            // TextUtils.isEmpty is true for both null and "", so in either case the body has no
            // context key at all.
            if (!TextUtils.isEmpty(mContext)) {
                jsonObject.put("context", mContext);
            }
            return jsonObject;
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
