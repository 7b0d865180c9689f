/*
 * Fetches one page of special products with a GET request that Jackson2Request decodes straight
 * into Document, then reports the products, page count and host name through the listener's
 * special-product callbacks. createRequest stores the URL and builds the request, which setRequest
 * hands to the base class without sending it. Headers match the search operation: Accept JSON plus
 * an optional User-Agent.
 */
package carrefour.module.mfproduct.domain.operation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.interfaces.MFProductLoadingListener;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.Document;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class MFSpecialProductByPageOperation extends MFAbstractProductOperation {

    private String mUrl;

    private MFProductLoadingListener mProductLoadingListener;

    private String mUserAgent;

    private MFProductSDKException mfProductSDKException;

    public MFSpecialProductByPageOperation(MFProductLoadingListener productLoadingListener, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        mUserAgent = userAgent;
    }
    /**
     * The parameter shadows the field, which is why the assignment needs this.
     */
    public void createRequest(@NonNull String mUrl) {
        this.mUrl = mUrl;
        initRequestFromServer();
    }

    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Accept", "application/json");
        if (!TextUtils.isEmpty(mUserAgent)) {
            requestHeader.put("User-Agent", mUserAgent);
        }
        return requestHeader;
    }

    @Override
    protected void initRequestFromServer() {
        // Built once and captured by the anonymous request's getHeaders.
        final HashMap<String, String> requestHeader = getJSONRequestHeaderMap();

        Jackson2Request<Document> signInPostRequest = new Jackson2Request<Document>(Request.Method.GET, mUrl, Document.class,

                new Response.Listener<Document>() {

                    @Override
                    public void onResponse(Document document) {
                        // A null decoded Document is reported as success with every argument null,
                        // not as an error.
                        if (document == null) {
                            responseWithNoResults();
                        } else {
                            // Unlike the search operation, this result carries only the request
                            // URL, products and page count, with no timestamp, total, facets or
                            // sorts.
                            ProductsResult productsResult = new ProductsResult();
                            productsResult.setRequest(mUrl);
                            productsResult.setProducts(document.getProducts());
                            productsResult.setProductsTotalPages(document.getPages());
                            mProductLoadingListener.onSpecialProductByPageLoadingSuccess(productsResult, document.getPages(), document.getHostName());
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Status code is 0 when the error has no HTTP response, as on a timeout.
                        mfProductSDKException = new MFProductSDKException(error.networkResponse != null ? error.networkResponse.statusCode : 0, error.getMessage());
                        mProductLoadingListener.onSpecialProductByPageLoadingError(mfProductSDKException);
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                return requestHeader;
            }

        };
        // 2500 ms initial timeout with Volley's default retries and backoff.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(2500, DefaultRetryPolicy.
                DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setRequest(signInPostRequest);
    }

    private void responseWithNoResults() {
        mProductLoadingListener.onSpecialProductByPageLoadingSuccess(null, null, null);
    }

}
