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

/**
 * Classe définissant les paramètres d'appel au webservices pour une liste de produits des promos
 */
public class MFPromoProductByPageOperation extends MFAbstractProductOperation {

    //Contient l'URL d'appel du webservice pour une liste de produits des promos
    private String mUrl;

    //Contient les informations d'exceptions retourné par le webservice
    private MFProductSDKException mfProductSDKException;

    //Contient l'interface listener de chargement des produits
    private MFProductLoadingListener mProductLoadingListener;

    private String mUserAgent;

    /**
     * Contructeur de la class
     *
     * @param productLoadingListener Interface listener de chargement des produits
     */
    public MFPromoProductByPageOperation(MFProductLoadingListener productLoadingListener, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        mUserAgent = userAgent;
    }

    /**
     * Method appelants la methode d'appel au webservice pour une liste de produits des promos en lui passant l'URL d'appel du webservice
     *
     * @param pUrl URL d'appel du webservice
     */
    public void createRequest(@NonNull String pUrl) {

        // The URL must be stored before initRequestFromServer, which reads mUrl.
        mUrl = pUrl;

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
     * Methode créant la requête d'appel au webservice, qui retourne au listener le résultat de la recherche ou l'exception rencontrée
     */
    @Override
    protected void initRequestFromServer() {
        //Headers
        final HashMap<String, String> headers = getJSONRequestHeaderMap();

        Jackson2Request<Document> signInPostRequest = new Jackson2Request<Document>(Request.Method.GET, mUrl, Document.class, new Response.Listener<Document>() {
            @Override
            public void onResponse(Document document) {

                // A null document is reported as a success with all arguments null, not as an
                // error.
                if (document == null) {
                    responseWithNoResults();
                } else {
                    ProductsResult productsResult = new ProductsResult();
                    productsResult.setRequest(mUrl);
                    productsResult.setProducts(document.getProducts());
                    // Only products and the page count are copied; totals, facets, sorts and the
                    // request time are left unset.
                    productsResult.setProductsTotalPages(document.getPages());

                    // The page count and host name are passed both inside the result and as
                    // separate arguments.
                    mProductLoadingListener.onPromoProductByPageLoadingSuccess(productsResult, document.getPages(), document.getHostName());
                }

            }
            //on ajoute l'objet qui va ecouter les erreurs
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mfProductSDKException = new MFProductSDKException(error.networkResponse != null ? error.networkResponse.statusCode : 0, error.getMessage());
                mProductLoadingListener.onPromoProductByPageLoadingError(mfProductSDKException);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;

            }
        };

        // A 2500 ms timeout with one retry at the same timeout.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1.0f));

        setRequest(signInPostRequest);
    }

    /**
     * Method appelé lorsqu'on ne trouve pas de résultat
     */
    private void responseWithNoResults(){
        mProductLoadingListener.onPromoProductByPageLoadingSuccess(null, null, null);
    }
}
