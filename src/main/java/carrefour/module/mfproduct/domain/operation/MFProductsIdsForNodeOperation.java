package carrefour.module.mfproduct.domain.operation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import carrefour.module.mfproduct.domain.operation.interfaces.MFProductLoadingListener;
import carrefour.module.mfproduct.model.exception.MFProductSDKException;
import carrefour.module.mfproduct.model.pojo.RootIdsForNode;
import carrefour.module.mfproduct.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * Classe définissant les paramètres d'appel au webservices pour pour récupèrer la liste d'identifiants de produits dans un rayon de recherche spécifique
 */
public class MFProductsIdsForNodeOperation extends MFAbstractProductOperation {

    //Contient l'URL d'appel du webservice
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
    public MFProductsIdsForNodeOperation(MFProductLoadingListener productLoadingListener, String userAgent) {
        mProductLoadingListener = productLoadingListener;
        mUserAgent = userAgent;
    }

    /**
     * Method appelants la methode d'appel au webservice pour pour récupèrer la liste d'identifiants de produits dans un rayon de recherche spécifique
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

        Jackson2Request<RootIdsForNode> signInPostRequest = new Jackson2Request<RootIdsForNode>(Request.Method.GET, mUrl, RootIdsForNode.class, new Response.Listener<RootIdsForNode>() {
            @Override
            public void onResponse(RootIdsForNode root) {

                if (root == null) {
                    mfProductSDKException = new MFProductSDKException(0, "pas de resultat");
                    mProductLoadingListener.onProductsIdsLoadingError(mfProductSDKException);
                } else {

                    // When the document carries no httpInfo, the default "00" is not 200 or 404
                    // and so goes down the error path.
                    String codeResponse = "00";
                    if(root.getDocument().getHttpInfo() != null)
                        codeResponse = root.getDocument().getHttpInfo().getStatus().getCode();

                    // Only 200 and 404 count as valid; 404 means no products and is reported as a
                    // success with null ids.
                    if(!TextUtils.isEmpty(codeResponse) && (codeResponse.equals("404") || codeResponse.equals("200"))) {
                        if (codeResponse.equals("404"))
                            responseWithNoResults();

                        else
                            mProductLoadingListener.onProductsIdsLoadingSuccess(root.getDocument().getProductIds());
                    }
                    else
                    {
                        // A non-numeric code makes parseInt throw NumberFormatException inside the
                        // callback; an empty code is mapped to 0.
                        mfProductSDKException = new MFProductSDKException(TextUtils.isEmpty(codeResponse) ? 0 : Integer.parseInt(codeResponse), "erreur technique");
                        mProductLoadingListener.onProductsIdsLoadingError(mfProductSDKException);
                    }

                }

            }
            //on ajoute l'objet qui va ecouter les erreurs
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mfProductSDKException = new MFProductSDKException(error.networkResponse != null ? error.networkResponse.statusCode : 0, error.getMessage());
                mProductLoadingListener.onProductsIdsLoadingError(mfProductSDKException);
            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                return headers;

            }
        };

        // A timeout value of 0 is passed here, unlike the 2500 ms used by the other operations.
        signInPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));

        setRequest(signInPostRequest);
    }

    /**
     * Method appelé lorsqu'on ne trouve pas de résultat
     */
    private void responseWithNoResults(){
        // A null list means no ids were found, not that the call failed.
        mProductLoadingListener.onProductsIdsLoadingSuccess(null);
    }
}
