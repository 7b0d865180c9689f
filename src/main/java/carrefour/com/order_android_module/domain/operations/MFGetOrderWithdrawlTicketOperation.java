/*
 * Fetches the withdrawal-ticket address of one order with a GET. The raw body goes to the
 * MFGetOrderConfirmListener's success method, and a failure, already wrapped by the base class,
 * goes to its error method.
 */
package carrefour.com.order_android_module.domain.operations;

import carrefour.com.order_android_module.domain.operations.interfaces.MFGetOrderConfirmListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

/**
 * GET of the address of an order's withdrawal ticket (service/customerOrders/{orderRef}/withdrawalTicket);
 * the body is a JSON string, passed on with its quotes.
 */
public class MFGetOrderWithdrawlTicketOperation extends MFOrderOperation<String> {

    public static final String URL_FORMAT = "service/customerOrders/%1$s/withdrawalTicket";

    private final String mOrderRef;
    private final MFGetOrderConfirmListener mListener;

    public MFGetOrderWithdrawlTicketOperation(String url, String orderRef, String token, MFGetOrderConfirmListener listener, String userAgent) {
        super(url, token, userAgent);
        mOrderRef = orderRef;
        mListener = listener;
        // Called last, since initRequest needs mOrderRef to be set.
        initRequest();
    }

    @Override
    public void initRequest() {
        // For orderRef "A1" the URL is mUrl + service/customerOrders/A1/withdrawalTicket; the null
        // body means the GET sends no content.
        StringRequest request = stringRequest(Request.Method.GET, mUrl + String.format(URL_FORMAT, mOrderRef), null);
        // One retry with Volley's default multiplier of 1: the first try waits up to 10 s and the
        // retry up to 20 s, so a silent server fails after about 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(request);
    }

    @Override
    public void onResponse(String response) {
        mListener.onGetOrderConfirmSuccess(response);
    }

    @Override
    protected void onFailure(MFOrderSDKException exception) {
        mListener.onGetOrderConfirmError(exception);
    }
}
