/*
 * The call is a POST with no token, whose body holds the e-mail and context given to the
 * constructor. The listener hears only success or failure, since the server's answer is not passed
 * on.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFForgotPwdOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to send the user a link to set a new password.
 */
public class MFForgotPwdOperation extends MFConnectJsonOperation {

    private MFForgotPwdOperationListener mOperationListener;
    private String mEmail;
    private String mContext;

    public MFForgotPwdOperation(String url, String email, String userAgent, String context, MFForgotPwdOperationListener operationFinishListener) {
        // No token is sent, as the user is not signed in when asking for a new password.
        super(Request.Method.POST, false, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mEmail = email;
        this.mContext = context;
        initRequest();
    }

    @Override
    protected String getUrl() {
        return mUrl + ConstantsUrl.SERVICE_USER_RETRIEVE_PASSWORD;
    }

    public MFForgotPwdOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onRequestForgotPwdError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        // The answer's content is ignored.
        getOperationListener().onRequestForgotPwdSuccess();
    }

    /**
     * Body: the e-mail and the request context.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", mEmail);
            // JSONObject.put with a null value removes the key, so a null e-mail or context is
            // left out of the body rather than sent.
            jsonObject.put("context", mContext);
            return jsonObject;
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            // The throw reaches initRequest's catch, so the listener gets the error and no request
            // is built.
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
