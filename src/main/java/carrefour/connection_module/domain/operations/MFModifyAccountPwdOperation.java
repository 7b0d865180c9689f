/*
 * Changes the password with a PUT, flag set to true, to the user path, the user id and the
 * password suffix. The body is built by hand from the old password, the new password and the
 * context. Success carries no data, because the answer body is never read. If the JSON cannot be
 * built, getParams throws ParameterMissing instead of sending a partial body.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountPwdOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the password of the user: PUTs the old and the new password to the user password path.
 */
public class MFModifyAccountPwdOperation extends MFConnectJsonOperation {

    private MFModifyAccountPwdOperationListener mOperationListener;
    private String mUserId;
    private String mNewPwd;
    private String mOldPwd;
    private String mContext;

    /**
     * Note the argument order: the new password comes before the old one, which is easy to swap by
     * mistake.
     */
    public MFModifyAccountPwdOperation(String url, String userId, String newPwd, String oldPwd, String context, MFModifyAccountPwdOperationListener operationFinishListener, String userAgent) {
        super(Request.Method.PUT, true, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mUserId = userId;
        this.mNewPwd = newPwd;
        this.mOldPwd = oldPwd;
        this.mContext = context;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // Example: id "42" gives mUrl, the user path, "42", then the password suffix, so the id
        // sits between the two constants.
        return mUrl + ConstantsUrl.SERVICE_USER + mUserId + ConstantsUrl.PASSWORD;
    }

    public MFModifyAccountPwdOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onModifyAccountPwdError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        // Any successful HTTP answer counts as a changed password, whatever its body holds.
        getOperationListener().onModifyAccountPwdSuccess();
    }

    /**
     * Body: old password, new password and request context.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, put with a null value removes the key. A null old password, new
            // password or context is therefore left out of the body, not sent as null.
            jsonObject.put("oldPassword", mOldPwd);
            jsonObject.put("newPassword", mNewPwd);
            jsonObject.put("context", mContext);
            return jsonObject;
        } catch (JSONException e) {
            // The JSONException is only logged. The thrown exception carries only the code, not
            // the original cause.
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
