package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.IMFOrdersOperation;
import carrefour.com.order_android_module.domain.operations.interfaces.MFModifyOrderSlotOperationListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * POST moving an order to another slot (service/customerOrders/{orderRef}/slot?storeRef=..), with
 * the body {"slotRef", "dateBegin", "dateEnd"}; the answer has no payload.
 */
public class MFModifyOrderSlotOperation implements IMFOrdersOperation, Response.Listener<String>, Response.ErrorListener {

    public static final String URL_FORMAT = "service/customerOrders/%1$s/slot?storeRef=%2$s";

    private final String mUrl;
    private final String mOrderRef;
    private final String mSlotRef;
    private final String mToken;
    private final String mDateBegin;
    private final String mDateEnd;
    private final String mUserAgent;
    private final String mStoreRef;
    private final MFModifyOrderSlotOperationListener mListener;
    private Request mRequest;
    private MFOrderSDKException mException;

    public MFModifyOrderSlotOperation(String url, String orderRef, String slotRef, String token, MFModifyOrderSlotOperationListener listener,
                                      String dateBegin, String dateEnd, String userAgent, String storeRef) {
        mUrl = url;
        mOrderRef = orderRef;
        mSlotRef = slotRef;
        mToken = token;
        mListener = listener;
        mDateBegin = dateBegin;
        mDateEnd = dateEnd;
        mUserAgent = userAgent;
        mStoreRef = storeRef;
        initRequest();
    }

    @Override
    public void initRequest() {
        final Map<String, String> headers = MFOrdersOperation.getHeaders(mToken, mUserAgent);
        StringRequest request = new StringRequest(Request.Method.POST, mUrl + String.format(URL_FORMAT, mOrderRef, mStoreRef), this, this) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public byte[] getBody() {
                try {
                    return new JSONObject().put("slotRef", mSlotRef).put("dateBegin", mDateBegin).put("dateEnd", mDateEnd)
                            .toString().getBytes(Charset.forName("UTF-8"));
                } catch (JSONException e) {
                    return new byte[0];
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
        setRequest(request);
    }

    @Override
    public Request getRequest() {
        return mRequest;
    }

    @Override
    public void setRequest(Request pRequest) {
        mRequest = pRequest;
    }

    @Override
    public MFOrderSDKException getException() {
        return mException;
    }

    @Override
    public int getVolleyErrorStatusCode(VolleyError pVolleyError) {
        return pVolleyError.networkResponse != null ? pVolleyError.networkResponse.statusCode : 0;
    }

    @Override
    public void onResponse(String response) {
        mListener.onModifyOrderSlotSuccess();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mException = new MFOrderSDKException(getVolleyErrorStatusCode(error), error.toString());
        mListener.onModifyOrderSlotFailure(getException());
    }
}
