package carrefour.module_storelocator.domain.operations;

import carrefour.module_storelocator.domain.operations.interfaces.IStoreListOperation;
import carrefour.module_storelocator.domain.operations.interfaces.IStoreListOperationListener;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.search.SLHitStorePojo;
import carrefour.module_storelocator.utils.SLTools;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class Operation pour la recherche des magasins pour une liste de générée depuis la collection de store retourné par la recherche bottom bar
 */

public class StoreListOperation implements IStoreListOperation, Response.Listener, Response.ErrorListener {

    /*
        --------------
        Constants
        --------------
         */

    public static final int TIMEOUT_MS = 5000;

    //  Liste des attributs
    private Request request;
    /**
     * The set of store references sent in the body; a null or empty set means no request is built.
     */
    private HashSet<String> mStoreRefList;
    private String url;
    private List<SLStore> pojo = new ArrayList<>();
    private IStoreListOperationListener islStoreListOperionListener;

    /**
     * Error renvoyé par convertigo
     */
    private StoreLocatoreSDKException storeLocatoreSDKException;
    /**
     * Code erreur Volley
     */
    private int volleyStatusCode;

    /**
     * Constructeur de la class StoreListOperation pour une liste de StoreRef donné
     *
     * @param url                         Host convertigo
     * @param storeRefList                Liste des StoreRef recherchés
     * @param islStoreListOperionListener Listener spécifique
     */
    public StoreListOperation(String url, HashSet<String> storeRefList,
                              IStoreListOperationListener islStoreListOperionListener) {

        this.islStoreListOperionListener = islStoreListOperionListener;
        this.mStoreRefList = storeRefList;
        this.url = url;
        // Request is built here; with a null or empty set, getRequest returns null.
        initRequest();
    }

    /**
     * Permet de récupérer le listener spécifique afin de lui notifier l'arrivée d'une réponse
     *
     * @return Le listener de la recherche par liste de StoreRef
     */
    public IStoreListOperationListener getIslStoreListOperionListener() {
        return islStoreListOperionListener;
    }

    /**
     * Permet de récupérer le statut de l'erreur Volley
     *
     * @return Le status de l'erreur Volley
     */
    public int getVolleyStatusCode() {
        return volleyStatusCode;
    }

    /**
     * Set le status de l'erreur volley dans l'attribut volleyStatusCode
     *
     * @param statusCode Code erreur retourné en paramètre
     */
    public void setVolleyStatusCode(VolleyError statusCode) {
        this.volleyStatusCode = statusCode.networkResponse.statusCode;
    }

    /**
     * Permet de récupérer l'objet POJO du résultat de la recherche
     *
     * @return Liste d'objet pojo stores
     */
    public List<SLStore> getPojo() {
        return pojo;
    }

    /**
     * Méthode permettant de générer le body de la requête depuis une liste de StoreRef
     *
     * @param jsonBody Liste de StoreRef à placer dans le body
     * @return Objet JSONObject contenant le body de la requête
     */
    private JSONObject getJsonObjectPost(HashSet<String> jsonBody) {
        // The body has the form {"storeRefs": [ref1, ref2, ...]}, in the set's iteration order,
        // which a HashSet does not fix.
        JSONObject jsonObject = new JSONObject();

        JSONArray list = new JSONArray(jsonBody);
        try {
            jsonObject.put("storeRefs", list);
        } catch (Throwable t) {
        }

        return jsonObject;
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public void setException(StoreLocatoreSDKException exception) {
        this.storeLocatoreSDKException = exception;
    }

    @Override
    public StoreLocatoreSDKException getException() {
        return this.storeLocatoreSDKException;
    }

    @Override
    public void initRequest() {
        //  Génération des constantes
        final String urlRequest = url + "convertigo/api/storelocator/store/list/details";
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        final JSONObject jsonObject = getJsonObjectPost(mStoreRefList);

        //  Si aucune erreur lors du chargement du JSON
        if (jsonObject != null && mStoreRefList != null && !mStoreRefList.isEmpty()) {
            //  Définition de la requête
            final JsonObjectRequest storeSuggestListPostReq = new JsonObjectRequest(
                    Request.Method.POST, urlRequest, jsonObject, this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return hashmap;
                }
            };
            // Same retry policy as the other operations: 5000 ms per attempt plus the default
            // retries and backoff.
            storeSuggestListPostReq.setRetryPolicy(new DefaultRetryPolicy(
                    TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            this.setRequest(storeSuggestListPostReq);
        }
    }

    /**
     * Méthode permettant d'intialiser le header de la requête
     *
     * @return Une map contenant les valeurs permettant de spécifier le header
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("Accept", "application/json");
        return hashmap;
    }

    @Override
    public void onResponse(Object response) {
        // Parsing happens on a new thread; the listener is called from that thread.
        Thread thread = new Thread() {
            public void run() {
                parse(response);
            }
        };
        thread.start();
    }

    public void parse(Object response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            JsonNode actualObj = mapper.readTree(response.toString());
            if (actualObj != null) {
                //  On récupère le status de la réponse
                JsonNode status = actualObj.get("document").get("HttpInfo").get("status").get("code");
                //  On vérifie son code
                if (Integer.valueOf(status.textValue()) == 200) {
                    JsonNode node = actualObj.get("document").get("object").get("hits").get("hits");
                    List<SLHitStorePojo> pojoTemp = mapper.readValue(node.traverse(), TypeFactory.defaultInstance().constructCollectionType(List.class, SLHitStorePojo.class));
                    // Every hit is converted and added in response order; a non-200 status adds
                    // nothing but still ends in success.
                    for (SLHitStorePojo s : pojoTemp) {
                        SLStore store = SLTools.convertSLHitStorePojoInStore(s);
                        this.pojo.add(store);
                    }
                }
            }
        } catch (Exception e) {
            storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
            islStoreListOperionListener.onSearchStoreByStoreListRefError(getException());
            return;
        }
        // Success fires after parse when no exception was thrown, with whatever the list holds.
        islStoreListOperionListener.onSearchStoreByStoreListRefSuccess(getPojo());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //  Erreur avec code HTTP
        if (volleyError.networkResponse != null) {
            // Only reached when networkResponse is non-null, which setVolleyStatusCode needs.
            setVolleyStatusCode(volleyError);
            this.storeLocatoreSDKException = new StoreLocatoreSDKException(
                    getVolleyStatusCode(),
                    volleyError.getMessage()
            );
            getIslStoreListOperionListener().onSearchStoreByStoreListRefError(getException());
        }
        //  Erreur sans code HTTP ( e.g. erreur d'accès réseau )
        else {
            this.storeLocatoreSDKException = new StoreLocatoreSDKException(0, volleyError.getMessage());
            getIslStoreListOperionListener().onSearchStoreByStoreListRefError(getException());
        }
    }
}
