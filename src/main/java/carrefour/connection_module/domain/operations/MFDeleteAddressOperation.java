/*
 * The request is a DELETE to the address path followed by the reference, with no body. It sends
 * the stored access token, so it needs a signed-in user.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFDeleteAddressOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.utils.ConstantsUrl;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 * Deletes an address of the user by its reference.
 */
public class MFDeleteAddressOperation extends MFConnectJsonOperation {

    private MFDeleteAddressOperationListener mOperationListener;
    private String mAddressRef;

    public MFDeleteAddressOperation(String url, String addressRef, MFDeleteAddressOperationListener operationFinishListener, String userAgent) {
        super(Request.Method.DELETE, true, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mAddressRef = addressRef;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // For example, reference "A1" gives base URL + address path + "A1".
        return mUrl + ConstantsUrl.SERVICE_USER_ADDRESS + mAddressRef;
    }

    public MFDeleteAddressOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onDeleteAddressError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        // The server's answer is not read, and only the fact of success is passed on.
        getOperationListener().onDeleteAddressSuccess();
    }

    /**
     * No body.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        return null;
    }
}
