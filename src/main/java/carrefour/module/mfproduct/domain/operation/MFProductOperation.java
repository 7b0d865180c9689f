package carrefour.module.mfproduct.domain.operation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.interfaces.MFProductLoadingListener;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.Document;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.utils.OperationEventTypes;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Classe définissant les paramètres d'appel au webservices pour une liste de produits
 */

public class MFProductOperation extends MFAbstractProductOperation {

    //Contient l'URL d'appel du webservice pour une liste de produits
    private String mUrl;

    //Contient les paramètres envoyés dans le corps de la requête POST
    private JSONObject mRequestParams;

    //Contient les informations d'exceptions retourné par le webservice
    private MFProductSDKException mfProductSDKException;

    //Contient l'interface listener de chargement des produits
    private MFProductLoadingListener mProductLoadingListener;

    //Contient l'objet d'identification de l'opération à réaliser
    private OperationEventTypes mOperationEventTypes;

    private String mUserAgent;

    private boolean mIsFilterOrSortApplyed;

    /**
     * Contructeur de la class
     *
     * @param productLoadingListener Interface listener de chargement des produits
     */
    public MFProductOperation(MFProductLoadingListener productLoadingListener, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        this.mUserAgent = userAgent;
    }

    /**
     * Contructeur de la class
     *
     * @param productLoadingListener Interface listener de chargement des produits
     */
    public MFProductOperation(MFProductLoadingListener productLoadingListener, JSONObject requestParams, String userAgent, boolean isFilterOrSortApplyed) {
        // This constructor sets the POST body and the filter flag; with the other constructor
        // mRequestParams stays null and mIsFilterOrSortApplyed stays false.
        mProductLoadingListener = productLoadingListener;
        mRequestParams = requestParams;
        this.mUserAgent = userAgent;
        this.mIsFilterOrSortApplyed = isFilterOrSortApplyed;
    }

    /**
     * Method appelants la methode d'appel au webservice pour une liste de produits en lui passant les paramètres d'identification de l'opération
     *
     * @param pUrl                URL d'appel du webservice
     * @param operationEventTypes Objet contenant les informations d'identification de l'opération
     */
    public void createRequest(@NonNull String pUrl, OperationEventTypes operationEventTypes) {
        mUrl = pUrl;
        // Must be set before the response arrives, because both callbacks dereference
        // mOperationEventTypes and would fail on null.
        mOperationEventTypes = operationEventTypes;

        initRequestFromServer();
    }

    /**
     * Methode retournant le header de la requête avec le userAgent
     *
     * @return headers HashMap de type <String, String>
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {

        HashMap<String, String> headers = new HashMap<String, String>();

        headers.put("Accept", "application/json");
        if (!TextUtils.isEmpty(mUserAgent)) {
            headers.put("User-Agent", mUserAgent);
        }
        return headers;
    }

    /**
     * Methode créant la requête d'appel au webservice, qui retourne au listener le résultat de la rechereche ou l'exception rencontrée
     */
    @Override
    protected void initRequestFromServer() {
        //Headers
        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        // POST with mRequestParams as the JSON body; the response is parsed by hand below instead
        // of by a typed request.
        JsonObjectRequest signInPostReq = new JsonObjectRequest(Request.Method.POST, mUrl, mRequestParams, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Reads fields directly and ignores getters, setters and constructors, so the JSON
                // names must match the Document field names.
                final ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
                objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.NONE);
                objectMapper.setVisibility(PropertyAccessor.IS_GETTER, JsonAutoDetect.Visibility.NONE);
                objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.NONE);
                objectMapper.setVisibility(PropertyAccessor.CREATOR, JsonAutoDetect.Visibility.NONE);
                // A single value where a list is expected becomes a one-element list, and unknown
                // fields are skipped instead of failing the parse.
                objectMapper.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    Document document = objectMapper.readValue(response.toString(), Document.class);
                    ProductsResult productsResult = new ProductsResult();
                    productsResult.setRequest(mUrl);
                    productsResult.setProducts(document.getProducts());
                    productsResult.setProductsTotalPages(document.getPages());
                    productsResult.setProductsTotal(document.getTotal());
                    // Records when the result was received, so its age can be checked later.
                    productsResult.setTimeRequest(Calendar.getInstance().getTimeInMillis());
                    productsResult.setFacets(document.getFacets());
                    productsResult.setSorts(document.getSorts());

                    // The last argument is always false on success; only the no-result path passes
                    // the filter or sort flag.
                    mProductLoadingListener.onProductLoadingSuccess(productsResult, mOperationEventTypes.getSuccessType(), document.getPages(), document.getHostName(), false);
                } catch (IOException pE) {
                    // A body that cannot be mapped to Document is reported as a success with null
                    // data, not as an error.
                    responseWithNoResults();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Code 0 stands for a failure with no HTTP response.
                mfProductSDKException = new MFProductSDKException(error.networkResponse != null ? error.networkResponse.statusCode : 0, error.getMessage());
                mProductLoadingListener.onProductLoadingError(mfProductSDKException, mOperationEventTypes.getErrorType());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;

            }
        };

        // A 2500 ms timeout with one retry at the same timeout.
        signInPostReq.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1.0f));
        setRequest(signInPostReq);

    }

    /**
     * Method appelé lorsqu'on ne trouve pas de résultat
     */
    private void responseWithNoResults(){
        // Passes mIsFilterOrSortApplyed so the listener can tell an empty filtered result apart
        // from an empty plain one.
        mProductLoadingListener.onProductLoadingSuccess(null, mOperationEventTypes.getSuccessType(), null, null, mIsFilterOrSortApplyed);
    }
}
