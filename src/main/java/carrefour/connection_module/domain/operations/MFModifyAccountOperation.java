/*
 * Sends the whole customer as a PUT, with the base-class flag set to true, to the user path
 * followed by the user id. The body is toJson of the customer. The answer body goes through
 * saveCustomer, and its result is handed to the listener's success callback. Errors from the base
 * class reach the listener's error callback unchanged.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.utils.ConstantsUrl;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 * Modifies the user account: PUTs the customer to the user path and stores the account the server sends
 * back.
 */
public class MFModifyAccountOperation extends MFConnectJsonOperation {

    private MFModifyAccountOperationListener mOperationListener;
    private String mUserId;
    private DECustomerPojo mCustomer;

    public MFModifyAccountOperation(String url, String userId, DECustomerPojo customer, MFModifyAccountOperationListener operationFinishListener, String userAgent) {
        super(Request.Method.PUT, true, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mUserId = userId;
        this.mCustomer = customer;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // Example: user id "42" gives mUrl, the user path, then "42".
        return mUrl + ConstantsUrl.SERVICE_USER + mUserId;
    }

    public MFModifyAccountOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onModifyAccountError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        // saveCustomer is evaluated before the listener is called, so the callback sees what
        // saveCustomer returned from this answer.
        getOperationListener().onModifyAccountSuccess(saveCustomer(response));
    }

    /**
     * Body: the customer; null fields are left out.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        return toJson(mCustomer);
    }
}
