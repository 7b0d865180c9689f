/*
 * Moves an order to another slot with a POST that carries a small JSON body, then tells an
 * MFModifyOrderSlotOperationListener whether it worked. The constructor stores the slot data and
 * builds the request at once, so the body is fixed when the operation is created. Failures reach
 * onFailure through the base class.
 */
package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.MFModifyOrderSlotOperationListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * POST moving an order to another slot (service/customerOrders/{orderRef}/slot?storeRef=..), with
 * the body {"slotRef", "dateBegin", "dateEnd"}; the answer has no payload.
 */
public class MFModifyOrderSlotOperation extends MFOrderOperation<String> {

    public static final String URL_FORMAT = "service/customerOrders/%1$s/slot?storeRef=%2$s";

    private final String mOrderRef;
    private final String mSlotRef;
    private final String mDateBegin;
    private final String mDateEnd;
    private final String mStoreRef;
    private final MFModifyOrderSlotOperationListener mListener;

    public MFModifyOrderSlotOperation(String url, String orderRef, String slotRef, String token, MFModifyOrderSlotOperationListener listener,
                                      String dateBegin, String dateEnd, String userAgent, String storeRef) {
        super(url, token, userAgent);
        mOrderRef = orderRef;
        mSlotRef = slotRef;
        mListener = listener;
        mDateBegin = dateBegin;
        mDateEnd = dateEnd;
        mStoreRef = storeRef;
        // Must follow the assignments, because initRequest reads every field to build both the URL
        // and the body.
        initRequest();
    }

    @Override
    public void initRequest() {
        String body;
        try {
            // For example, slotRef "X", dateBegin "B" and dateEnd "E" give an object with those
            // three keys and values; org.json drops a key whose value is null instead of writing
            // null.
            body = new JSONObject().put("slotRef", mSlotRef).put("dateBegin", mDateBegin).put("dateEnd", mDateEnd).toString();
        } catch (JSONException e) {
            // Falls back to an empty body rather than aborting; stringRequest still labels it
            // application/json because the string is not null.
            body = "";
        }
        StringRequest request = stringRequest(Request.Method.POST, mUrl + String.format(URL_FORMAT, mOrderRef, mStoreRef), body);
        // Zero retries, so the slot change is sent at most once per operation.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(request);
    }

    @Override
    public void onResponse(String response) {
        mListener.onModifyOrderSlotSuccess();
    }

    @Override
    protected void onFailure(MFOrderSDKException exception) {
        mListener.onModifyOrderSlotFailure(exception);
    }
}
