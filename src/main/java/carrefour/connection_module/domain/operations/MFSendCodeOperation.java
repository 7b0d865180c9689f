/*
 * Asks the loyalty service to send a card's code with a POST, flag false, to the send-code path.
 * The card is named in the body, not in the URL. The body keys typeMedia and id have the same
 * names as the fields of one channel in the channel answer. The answer is parsed once: a nested
 * error becomes a card-code failure, a parse failure becomes ServerNotResponding, and anything
 * else calls the success callback with no data.
 */
package carrefour.connection_module.domain.operations;

import carrefour.connection_module.domain.operations.intefaces.MFSendCodeOperationListener;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DESendCodePojo;
import carrefour.connection_module.utils.ConstantsUrl;
import carrefour.connection_module.utils.LogUtils;

import com.android.volley.Request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the loyalty (fid) service to send the code of a card through the chosen channel. An answer
 * holding an error is reported as a card code error.
 */
public class MFSendCodeOperation extends MFConnectJsonOperation {

    private MFSendCodeOperationListener mOperationListener;
    private String mCardNum;
    private String mTypeMedia;
    private String mId;

    public MFSendCodeOperation(String url, String cardNum, String typeMedia, String id, MFSendCodeOperationListener operationFinishListener, String userAgent) {
        super(Request.Method.POST, false, url, userAgent);
        this.mOperationListener = operationFinishListener;
        this.mCardNum = cardNum;
        this.mTypeMedia = typeMedia;
        this.mId = id;
        initRequest();
    }

    @Override
    protected String getUrl() {
        // Unlike the channel lookup, the URL holds no card number; the card travels in the body.
        return mUrl + ConstantsUrl.FID_SEND_CODE;
    }

    public MFSendCodeOperationListener getOperationListener() {
        return mOperationListener;
    }

    @Override
    protected void onError(MFConnectSDKException exception) {
        getOperationListener().onSendCodeError(exception);
    }

    @Override
    protected void onSuccess(Object response) {
        try {
            DESendCodePojo sendCodePojo = reader().readValue(response.toString(), DESendCodePojo.class);
            // Only the presence of the nested error object is tested, so its code and message do
            // not change the result.
            if (sendCodePojo.getDocumentPojo() != null && sendCodePojo.getDocumentPojo().getErrorPojo() != null) {
                fail(new MFConnectSDKException(MFConnectExceptionCode.LoyaltyCardCodeError));
                // The return stops the success callback from firing after this failure.
                return;
            }
            // Only the absence of an error is used; nothing else in the parsed answer is passed
            // on.
            getOperationListener().onSendCodeSuccess();
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.toString());
            // Malformed or unmappable JSON is reported as ServerNotResponding, with the cause
            // kept.
            fail(new MFConnectSDKException(MFConnectExceptionCode.ServerNotResponding, e));
        }
    }

    /**
     * Body: card number, media type and channel id.
     */
    @Override
    protected JSONObject getParams() throws MFConnectSDKException {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null value removes the key under org.json rules, so missing card, media type or id
            // values are simply absent from the body.
            jsonObject.put("cardNum", mCardNum);
            jsonObject.put("typeMedia", mTypeMedia);
            jsonObject.put("id", mId);
            return jsonObject;
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            // The original JSONException is logged but not attached to the thrown exception.
            throw new MFConnectSDKException(MFConnectExceptionCode.ParameterMissing);
        }
    }
}
