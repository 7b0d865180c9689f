/*
 * Sends an edited address as a PUT, with the base-class flag set to true, to the user address path
 * followed by the address reference. The body comes from toJson on the stored address. On success
 * the raw answer goes through saveCustomer, and its return value is what the listener's success
 * callback receives. Errors from the base class go to the listener's error callback unchanged.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFModifyAccountAddressOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.utils.ConstantsUrl;

import com.android.volley.Request;

import org.json.JSONObject;

/**
 * Modifies an address of the user: PUTs the address to the address path followed by its reference and
 * stores the account the server sends back.
 */
public class MFModifyAccountAddressOperation extends MFConnectJsonOperation {

    private MFModifyAccountAddressOperationListener mOperationListener;
    private String mAddressRef;
    private DEAddressPojo mAddress;

    public MFModifyAccountAddressOperation(String url, String addressRef, DEAddressPojo address, MFModifyAccountAddressOperationListener operationFinishListener, String userAgent) {
        super(Request.Method.PUT, true, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mAddressRef = addressRef;
        this.mAddress = address;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // Example: reference "A1" gives mUrl, the address path, then "A1". The reference is the
        // only part of the URL that names the address.
        return mUrl + ConstantsUrl.SERVICE_USER_ADDRESS + mAddressRef;
    }

    public MFModifyAccountAddressOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onModifyAccountAddressError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        // saveCustomer is evaluated first as the argument, so its work is done before the listener
        // runs.
        getOperationListener().onModifyAccountAddressSuccess(saveCustomer(response));
    }

    /**
     * Body: the address; null fields are left out.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        return toJson(mAddress);
    }
}
