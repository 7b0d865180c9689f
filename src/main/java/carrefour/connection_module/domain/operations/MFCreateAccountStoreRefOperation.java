/*
 * The account to create is serialized into the POST body in getParams, and that body is kept. On
 * success, the customer part of what was sent, not the server's answer, is saved to preferences.
 * The listener then gets the same account object, with its loyalty card marked validated when a
 * loyalty code was given.
 */
package carrefour.connection_module.domain.operations;

import android.text.TextUtils;

import carrefour.connection_module.domain.operations.intefaces.MFSignUpOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs up a user for a store: POSTs the account to the create path followed by the store reference; no
 * token header is sent.
 */
public class MFCreateAccountStoreRefOperation extends MFConnectJsonOperation {

    private MFSignUpOperationListener mOperationListener;
    private DEUserAccountPojo mDEUserAccountPojo;
    private JSONObject mDECreateAccountJson;

    public MFCreateAccountStoreRefOperation(String url, String userAgent, DEUserAccountPojo deUserAccountPojo, MFSignUpOperationListener operationFinishListener) {
        super(Request.Method.POST, false, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mDEUserAccountPojo = deUserAccountPojo;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // The store reference goes straight after the create path, for example base URL + path +
        // "123".
        return mUrl + ConstantsUrl.CREATE_ACCOUNT_STORE_REF + mDEUserAccountPojo.getStoreRef();
    }

    public MFSignUpOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onSignUpError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        try {
            // A customer with a non-empty loyalty code has that card marked validated before the
            // account is handed back.
            if (mDEUserAccountPojo.getCustomer() != null)
                if (!TextUtils.isEmpty(mDEUserAccountPojo.getCustomer().getLoyaltyCode())) {
                    mDEUserAccountPojo.getCustomer().setLoyaltyCardCodeValidate(true);
                }
            // mDECreateAccountJson was filled by getParams while the request was being built. If
            // it has no "customer" object, the error is only logged.
            SharedPreferencesManager.saveUserSignUpDataOnBackground(mDECreateAccountJson.getJSONObject("customer").toString());
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        }
        // The listener is told of success even when saving the customer failed.
        getOperationListener().onSignUPSuccess(mDEUserAccountPojo);
    }

    /**
     * Body: the account (credentials, customer and store reference); kept to save its customer part.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        mDECreateAccountJson = toJson(mDEUserAccountPojo);
        return mDECreateAccountJson;
    }
}
