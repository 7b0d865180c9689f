/*
 * Asks the suggestion service for products matching typed text in a store by POSTing a JSON body
 * to the base URL plus "service/_suggest", with the reply decoded into ProductSuggestionListView.
 * The constructor stores its arguments and builds the request at once, so getRequest returns it
 * right after construction; nothing here sends it. The class is itself the Volley success and
 * error listener and forwards both outcomes to MFISuggestionProductOperationListener.
 */
package carrefour.module.mfproduct.domain.operation;

import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.interfaces.MFISuggestionProductOperationListener;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.PojoProductSuggestionRequest;
import carrefour.module.mfproduct.model.pojo.ProductSuggestionListView;
import carrefour.module.mfproduct.utils.Jackson2Request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class MFSuggestionProductOperation implements Response.Listener<ProductSuggestionListView>, Response.ErrorListener {

    private Request request;

    private MFISuggestionProductOperationListener mfiSuggestionProductOperationListener;

    private String url;

    private String storeRef;

    private String text;

    private String size;

    /**
     * Set only in onErrorResponse, so it stays null until an error has arrived.
     */
    private MFProductSDKException mException;

    public MFSuggestionProductOperation(String url, String storeRef, String text, String size
            , MFISuggestionProductOperationListener mfiSuggestionProductOperationListener) {

        this.mfiSuggestionProductOperationListener = mfiSuggestionProductOperationListener;
        this.url = url;
        this.storeRef = storeRef;
        this.text = text;
        this.size = size;
        initRequest();
    }

    public MFISuggestionProductOperationListener getMFISuggestionProductOperationListener() {
        return mfiSuggestionProductOperationListener;
    }

    public void initRequest() {

        // Plain concatenation, so the base URL must end with "/": "base/" gives
        // "base/service/_suggest", while "base" would give "baseservice/_suggest".
        String urlRequest = url + "service/_suggest";
        Class c = ProductSuggestionListView.class;
        final HashMap<String, String> requestHeader = getJSONRequestHeaderMap();
        Jackson2Request<ProductSuggestionListView> signInPostReq = new Jackson2Request<ProductSuggestionListView>(
                Request.Method.POST,
                urlRequest,
                c,
                this,
                this) {

            @Override
            public Map<String, String> getHeaders() {
                return requestHeader;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return getRequestBody(storeRef, text, size);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        // 25000 ms initial timeout, ten times the other operations, with Volley's default retries
        // and backoff.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.
                DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostReq);
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Accept", "application/json");
        requestHeader.put("Content-Type", "application/json");
        return requestHeader;
    }

    /**
     * If serialization fails, jsonInString stays null and an empty body is sent instead of
     * throwing; getBytes uses the platform default charset.
     */
    private byte[] getRequestBody(String storeRef, String text, String size) {
        final ObjectMapper mapper = new ObjectMapper();
        PojoProductSuggestionRequest productSuggestionRequest = new PojoProductSuggestionRequest();
        productSuggestionRequest.setmStoreRef(storeRef);
        productSuggestionRequest.setmSearchTXT(text);
        productSuggestionRequest.setmSize(size);
        String jsonInString = null;
        try {
            jsonInString = mapper.writeValueAsString(productSuggestionRequest);
        } catch (JsonProcessingException e) {
        }
        return TextUtils.isEmpty(jsonInString) ? new byte[0] : jsonInString.getBytes();

    }

    @Override
    public void onResponse(ProductSuggestionListView productSuggestionList) {
        // A null list is passed on as an error using getException, which is null unless an earlier
        // error set it.
        if (productSuggestionList != null) {
            getMFISuggestionProductOperationListener().onSearchStoreSuggestionSuccess(productSuggestionList);
        } else
            getMFISuggestionProductOperationListener().onSearchStoreSuggestionError(getException());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // error.toString() puts the error class name before its message, unlike the getMessage
        // used by the other operations.
        mException = new MFProductSDKException(getVolleyErrorStatusCode(error), error.toString());
        getMFISuggestionProductOperationListener().onSearchStoreSuggestionError(getException());
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public MFProductSDKException getException() {
        return mException;
    }

    /**
     * Returns 0 when the error carries no HTTP response, as on a timeout or lost connection.
     */
    public int getVolleyErrorStatusCode(VolleyError error) {
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

}
