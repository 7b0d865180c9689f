/*
 * Builds a GET request for the loyalty channel path with the card number appended, then reads the
 * answer body twice with the shared reader: first as the error shape, then as the channel answer.
 * A nested error object is turned into a failure through fail, and a parse failure is turned into
 * one with a server-not-responding code. Only a clean answer reaches the listener's success
 * callback, and errors from the base class go straight to its error callback. The constructor sets
 * the listener and card number before initRequest, so anything initRequest reads through getUrl
 * already sees them.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFGetChannelOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEPreferedChannelErrorPojo;
import carrefour.connection_module.model.pojo.DEPreferedChannelPojo;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Asks the loyalty (fid) service through which channels the code of a card can be sent. An answer
 * holding an error document is reported as a card number error.
 */
public class MFGetPreferedChannelOperation extends MFConnectJsonOperation {

    private MFGetChannelOperationListener mOperationListener;
    private String mCardNum;

    public MFGetPreferedChannelOperation(String url, String cardNum, MFGetChannelOperationListener operationFinishListener, String userAgent) {
        super(Request.Method.GET, false, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mCardNum = cardNum;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // Example: card number "123" gives mUrl, then the channel path, then "123". Java turns a
        // null card number into the text "null".
        return mUrl + ConstantsUrl.FID_PREFERED_CHANNEL + mCardNum;
    }

    public MFGetChannelOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onGetChannelError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        ObjectMapper mapper = reader();
        try {
            // The same body is parsed twice. The channel answer is built only when this first read
            // finds no nested error.
            DEPreferedChannelErrorPojo errorPojo = mapper.readValue(response.toString(), DEPreferedChannelErrorPojo.class);
            // Both levels are null-checked, so an answer with no document, or with a document but
            // no error, counts as success.
            if (errorPojo.getDocumentPojo() != null && errorPojo.getDocumentPojo().getErrorPojo() != null) {
                fail(new MFConnectSDKException(MFConnectExceptionCode.LoyaltyCardNumberError));
                // Without this return the success callback would also fire after the failure.
                return;
            }
            getOperationListener().onGetChannelSuccess(mapper.readValue(response.toString(), DEPreferedChannelPojo.class));
        } catch (IOException e) {
            // An IOException from either read, whether malformed JSON or a mapping error, is
            // reported as ServerNotResponding and keeps the cause.
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            fail(new MFConnectSDKException(MFConnectExceptionCode.ServerNotResponding, e));
        }
    }

    /**
     * No body: the card number is in the URL.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        return null;
    }
}
