/*
 * Checks an address by POSTing it, flag false, to the address check path. The answer is read into
 * a QASAddressRoot and passed straight to the listener's success callback. A parse failure becomes
 * ServerNotResponding through fail, and base-class errors reach the error callback. Unlike the
 * loyalty operations, there is no check for an error object in the answer.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFCheckAddressOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEAddressPojo;
import carrefour.connection_module.model.pojo.QASAddressRoot;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Checks an address with the address check service and reports its answer.
 */
public class MFValidAddressOperation extends MFConnectJsonOperation {

    private MFCheckAddressOperationListener mOperationListener;
    private DEAddressPojo mAddress;

    /**
     * Here userAgent is the second argument and the listener comes last, an order that differs
     * from the other operations.
     */
    public MFValidAddressOperation(String url, String userAgent, DEAddressPojo address, MFCheckAddressOperationListener operationFinishListener) {
        super(Request.Method.POST, false, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mAddress = address;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // The address is not part of the URL; the check path is fixed.
        return mUrl + ConstantsUrl.SERVICE_USER_CHECK_ADDRESS;
    }

    public MFCheckAddressOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onCheckAddressError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        try {
            // If readValue throws, the success callback is never reached, because the argument is
            // built before the call.
            getOperationListener().onCheckAddressSuccess(reader().readValue(response.toString(), QASAddressRoot.class));
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            // A parse failure is logged and reported as ServerNotResponding, with the IOException
            // as cause.
            fail(new MFConnectSDKException(MFConnectExceptionCode.ServerNotResponding, e));
        }
    }

    /**
     * Body: the address; null fields are left out.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        // This is the same toJson body as the address modification, but it is sent with no address
        // reference in the URL.
        return toJson(mAddress);
    }
}
