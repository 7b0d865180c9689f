package carrefour.module_storelocator.domain.operations;

import android.text.TextUtils;

import carrefour.module_storelocator.domain.operations.interfaces.IMatchCurrentSearchListener;
import carrefour.module_storelocator.domain.operations.interfaces.IStorelocatorModuleOperation;
import carrefour.module_storelocator.domain.operations.interfaces.ISuggestionStoreOperationListener;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.suggest.SLOptionStorePojo;
import carrefour.module_storelocator.model.pojo.suggest.SLSuggestStorePojo;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe SuggestionStoreOperation permettant de récupérer la liste des villes correspondant au searchText dans le SearchView entrée par l'utilisateur
 */
public class SuggestionStoreOperation implements IStorelocatorModuleOperation, Response.Listener, Response.ErrorListener {

    /*
    --------------
    Constants
    --------------
     */
    public static final int TIMEOUT_MS = 5000;

    //  Liste des attributs
    private Request request;
    private String size;
    private String searchText;
    private String url;
    private List<SLStore> pojo = new ArrayList<>();
    private ISuggestionStoreOperationListener islStoreSuggestionOperationFinishListener;
    /**
     * Asked on each response whether this operation's search text is still the current one; stale
     * responses are dropped without any callback.
     */
    private IMatchCurrentSearchListener iMatchCurrentSearchListener;
    // l'User-Agent de l'application appelante
    private String mUserAgent;

    /**
     * Error renvoyé par convertigo
     */
    private StoreLocatoreSDKException storeLocatoreSDKException;

    /**
     * Code erreur Volley
     */
    private int volleyStatusCode;


    /**
     * Constructeur de la classe SuggestionStoreOperation permettant de démarrer une recherche à partir d'un searchText
     *
     * @param url                                       Host convertigo
     * @param size                                      Size des retours que l'on souhaite
     * @param searchText                                Mots clés entrés par l'utilisateur
     * @param islStoreSuggestionOperationFinishListener Listener spécifique
     * @param iMatchCurrentSearchListener               Listener permettant de vérifier en temps réels si la rechercher en cours concorde avec la recherche demandée
     * @param userAgent                                 User-Agent du client HTTP
     */
    public SuggestionStoreOperation(String url, String size, String searchText,
                                    ISuggestionStoreOperationListener islStoreSuggestionOperationFinishListener,
                                    IMatchCurrentSearchListener iMatchCurrentSearchListener,
                                    String userAgent) {

        this.islStoreSuggestionOperationFinishListener = islStoreSuggestionOperationFinishListener;
        this.iMatchCurrentSearchListener = iMatchCurrentSearchListener;

        this.size = size;
        // The text is stored encoded; the URL and the match check in onResponse both use the
        // encoded form, not the user's raw input.
        this.searchText = SLTools.encodeSearchText(searchText);
        this.url = url;
        this.mUserAgent = userAgent;
        // No request is built when the encoded text equals the empty string, so getRequest then
        // returns null.
        initRequest();
    }


    /**
     * Permet de récupérer le listener spécifique afin de lui notifier l'arrivée d'une réponse
     *
     * @return ISuggestionStoreOperationListener de l'opération de suggestion de stores
     */
    public ISuggestionStoreOperationListener getIslStoreSuggestionOperationFinishListener() {
        return this.islStoreSuggestionOperationFinishListener;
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
     * @return Liste d'objet suggest stores
     */
    public List<SLStore> getPojo() {
        return pojo;
    }

    /**
     * Méthode permettant de générer le body de la requête depuis une chaîne de caractères
     *
     * @param jsonBody Body à transformer en JSONObject
     * @return Objet JSONObject contenant le body de la requête
     */
    private JSONObject getJsonObjectPost(String jsonBody) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonBody);
        } catch (JSONException e) {
            setException(new StoreLocatoreSDKException(0, e.getMessage()));
            getIslStoreSuggestionOperationFinishListener().onSearchStoreSuggestionError(getException());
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
        final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
        // Constant empty object; the GET carries it as the body only because the request
        // constructor takes one.
        final String jsonBody = "{}";

        //  Préparation du POST
        JSONObject jsonObject = getJsonObjectPost(jsonBody);

        //  Si aucune erreur lors du chargement du JSON
        if (jsonObject != null && !searchText.equals("")) {
            //  Définition de la requête
            final String urlRequest = this.url + "convertigo/projects/StoreLocator/.json?__sequence=StoreSuggestCity&size=" + size + "&entry=" + searchText;

            final JsonObjectRequest storeSuggestPostReq = new JsonObjectRequest(
                    Request.Method.GET, urlRequest, jsonObject, this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return hashmap;
                }
            };
            storeSuggestPostReq.setRetryPolicy(new DefaultRetryPolicy(
                    TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            this.setRequest(storeSuggestPostReq);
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

        // si un User-Agent a été fourni par l'application:
        if (!TextUtils.isEmpty(this.mUserAgent)) {
            hashmap.put("User-Agent", mUserAgent);
        }
        return hashmap;
    }

    @Override
    public void onResponse(Object response) {
        //  Vérification que la recherche en cours est bien celle demandée par l'utilisateur
        if (iMatchCurrentSearchListener.onCheckMatchCurrentSearch(searchText)) {
            Thread thread = new Thread() {
                public void run() {
                    parse(response);
                }
            };
            thread.start();
        }
    }

    public void parse(Object response) {
        ObjectMapper mapper = new ObjectMapper();
        // Stays empty if the status is not 200 or the suggestion node is not an array; that empty
        // value is then passed to the success callback.
        String lastSearch = "";
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            JsonNode actualObj = mapper.readTree(response.toString());
            if (actualObj != null) {
                //  On récupère le status de la réponse
                JsonNode status = actualObj.get("document").get("HttpInfo").get("status").get("code");
                //  On vérifie son code
                if (Integer.valueOf(status.textValue()) == 200) {
                    JsonNode node = actualObj.get("document").get("object").get("store-suggest");
                    // This typed read is not used further; it still throws if store-suggest is
                    // missing, which sends control to the catch.
                    List<SLSuggestStorePojo> pojo1 = mapper.readValue(node.traverse(), TypeFactory.defaultInstance().constructCollectionType(List.class, SLSuggestStorePojo.class));
                    if (node.isArray()) {
                        List<SLOptionStorePojo> pojoOption = new ArrayList<>();
                        // Each pass replaces pojoOption and lastSearch, so only the options and
                        // text of the last suggestion entry are kept. Example: with entries A then
                        // B, only B's options are returned and lastSearch is B's text.
                        for (JsonNode objNode : node) {
                            lastSearch = objNode.get("text").textValue();
                            JsonNode nodeoption = objNode.get("options");
                            // An entry without options makes nodeoption null, and traverse then
                            // throws into the catch.
                            pojoOption = mapper.readValue(nodeoption.traverse(), TypeFactory.defaultInstance().constructCollectionType(List.class, SLOptionStorePojo.class));
                        }
                        for (SLOptionStorePojo s : pojoOption) {
                            SLStore store = SLTools.parseSLSuggestStorePojoInStore(s);
                            this.pojo.add(store);
                        }
                    }
                }
            }
        } catch (Exception e) {
            storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
            getIslStoreSuggestionOperationFinishListener().onSearchStoreSuggestionError(getException());
            return;
        }
        // Success is sent when no exception was thrown, and it carries lastSearch so the caller
        // can match results to the search.
        getIslStoreSuggestionOperationFinishListener().onSearchStoreSuggestionSuccess(getPojo(), lastSearch);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //  Erreur avec code HTTP
        if (volleyError.networkResponse != null) {
            // Only reached when networkResponse is non-null, so reading its status code cannot hit
            // a null.
            setVolleyStatusCode(volleyError);
            this.storeLocatoreSDKException = new StoreLocatoreSDKException(
                    getVolleyStatusCode(),
                    volleyError.getMessage()
            );
            getIslStoreSuggestionOperationFinishListener().onSearchStoreSuggestionError(getException());
        }
        //  Erreur sans code HTTP ( e.g. erreur d'accès réseau )
        else {
            this.storeLocatoreSDKException = new StoreLocatoreSDKException(0, volleyError.getMessage());
            getIslStoreSuggestionOperationFinishListener().onSearchStoreSuggestionError(getException());
        }
    }
}
