package carrefour.module.mfproduct.domain.operation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.interfaces.MFProductLoadingListener;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.DetailProduct;
import carrefour.module.mfproduct.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * Class définissant les paramètres d'appel au webservices pour une page de détail d'un produit spécifique
 */
public class MFDetailOperation extends MFAbstractProductOperation {

    //Contient l'URL d'appel du webservice pour une page de détail d'un produit spécifique
    private String mUrl;

    //Contient les informations d'exceptions retourné par le webservice
    private MFProductSDKException mfProductSDKException;

    //Contient l'interface listener de chargement des produits
    private MFProductLoadingListener mProductLoadingListener;

    private String mUserAgent;

    /**
     * Constructeur de la class
     *
     * @param productLoadingListener Interface listener de chargement des produits
     */
    public MFDetailOperation(MFProductLoadingListener productLoadingListener, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        mUserAgent = userAgent;
    }

    /**
     * Method appelants la methode d'appel au webservice pour une page de détail d'un produit spécifique
     *
     * @param pUrl URL d'appel du webservice
     */
    public void createRequest(@NonNull String pUrl) {

        // The URL must be stored before initRequestFromServer, because the request is built from
        // mUrl.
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
        // An empty or null user agent is left out entirely rather than sent as an empty header.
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

        // Only builds the request and does not send it; the caller gets it through getRequest and
        // queues it.
        Jackson2Request<DetailProduct> signInPostRequest = new Jackson2Request<DetailProduct>(Request.Method.GET, mUrl, DetailProduct.class, new Response.Listener<DetailProduct>() {
            @Override
            public void onResponse(DetailProduct response) {

                // A null body is reported as an error with code 0, so the listener never receives
                // a null detail on success.
                if (response == null) {
                    mfProductSDKException = new MFProductSDKException(0, "pas de resultat");
                    mProductLoadingListener.onDetailProductLoadingError(mfProductSDKException);
                } else {
                    mProductLoadingListener.onDetailProductLoadingSuccess(response);
                }

            }
            //on ajoute l'objet qui va ecouter les erreurs
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Code 0 stands for a failure with no HTTP response, such as a timeout or a lost
                // connection.
                mfProductSDKException = new MFProductSDKException(error.networkResponse != null ? error.networkResponse.statusCode : 0, error.getMessage());
                mProductLoadingListener.onDetailProductLoadingError(mfProductSDKException);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                // The headers map is built once when the request is created, so a later change to
                // mUserAgent does not affect it.
                return headers;

            }
        };

        // A 2500 ms timeout with one retry and a backoff of 1.0, so the second attempt also waits
        // 2500 ms, about 5 s in all.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                2500,
                1,
                1.0f));

        setRequest(signInPostRequest);
    }
}
