package carrefour.module_storelocator.domain.operations;

import android.location.Location;
import android.text.TextUtils;

import carrefour.module_storelocator.domain.operations.interfaces.IGpsSearchOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.IStorelocatorModuleOperation;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe GpsSearchOperation gérant la recherche des store à une localisation donnée
 * Une localisation donnée peut être simulée ou basée sur la localisation GPS
 */
public class GpsSearchOperation implements IStorelocatorModuleOperation, Response.Listener, Response.ErrorListener {

    /*
        --------------
        Constants
        --------------
         */

    //  Distance maximum du 1er magasin lorsque l'on cherche à définir le magasin le plus proche.
    private static String DISTANCE_MAX_NEAREST_STORE = "100";
    /**
     * Socket timeout per attempt for the request built in initRequest; Volley retries it
     * DEFAULT_MAX_RETRIES times, growing the timeout by DEFAULT_BACKOFF_MULT each time.
     */
    public static final int TIMEOUT_MS = 5000;

    //  Liste des attributs
    private Request request;
    private Location location;
    private String size;
    private String url;
    /**
     * Results accumulate here from the parse thread; nothing clears the list, so calling parse
     * twice on the same operation appends a second set.
     */
    private List<SLStore> pojo = new ArrayList<>();
    private IGpsSearchOperationListener islGpsStoreSearchOperationListener;
    //true si on recherche le nearest Store, false sinon
    private boolean nearestStore = false;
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
     * Constructeur de la classe GpsSearchOperation permettant de démarrer une recherche à partir d'une localisation
     *
     * @param url                               Host convertigo
     * @param size                              Size des retours que l'on souhaite
     * @param location                          origine de la recherche Gps
     * @param nearestStore                      recherche du nearest store
     * @param islGpsStoreSearchOperationListener Listener spécifique
     * @param userAgent                         User-Agent du client HTTP
     */
    public GpsSearchOperation(String url, String size, Location location, boolean nearestStore, IGpsSearchOperationListener islGpsStoreSearchOperationListener,
                              String userAgent) {

        this.islGpsStoreSearchOperationListener = islGpsStoreSearchOperationListener;

        this.location = location;
        this.size = size;
        this.url = url;
        this.nearestStore = nearestStore;
        this.mUserAgent = userAgent;
        // The request is built inside the constructor, so location and size must already be set;
        // if the JSON body fails to parse, request stays null and getRequest returns null.
        initRequest();
    }


    /**
     * Permet de récupérer le listener spécifique afin de lui notifier l'arrivée d'une réponse
     *
     * @return Le listener de la recherche Gps
     */
    public IGpsSearchOperationListener getIGpsStoreSearchOperationListener() {
        return this.islGpsStoreSearchOperationListener;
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
        // Only valid when networkResponse is non-null; onErrorResponse checks that before calling
        // this.
        this.volleyStatusCode = statusCode.networkResponse.statusCode;
    }

    /**
     * Permet de récupérer l'objet POJO du résultat de la recherche
     *
     * @return Liste des stores trouvés
     */
    public List<SLStore> getPojo() {
        return pojo;
    }

    /**
     * Méthode permettant d'intialiser le header de la requête
     *
     * @return Une map contenant les valeurs permettant de spécifier le header
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        HashMap<String, String> hashmap = new HashMap<>();
        // Headers are built once and captured by the request, so a later change to mUserAgent does
        // not reach a request that already exists.
        hashmap.put("Accept", "application/json");

        // si un User-Agent a été fourni par l'application:
        if (!TextUtils.isEmpty(mUserAgent)) {
            hashmap.put("User-Agent", mUserAgent);
        }
        return hashmap;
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
            // This error path runs during construction, so the listener is called before the
            // caller has the operation in hand.
            storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
            getIGpsStoreSearchOperationListener().onSearchStoreGpsError(getException());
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
        // A constant empty object: the JSON parse cannot fail here, so jsonObject is always
        // non-null in practice.
        final String jsonBody = "{}";

        //  Préparation du POST
        JSONObject jsonObject = getJsonObjectPost(jsonBody);

        //  Si aucune erreur lors du chargement du JSON
        if (jsonObject != null) {
            // The host url is expected to end with a slash, since the path is appended directly
            // with no separator.
            String urlRequest = this.url;

            //dans le cas d'une recherche du nearestStore, on fait en sorte de limiter la recherche du magasin à une distance max
            if(nearestStore)
                urlRequest += "convertigo/projects/StoreLocator/.json?__sequence=GPSSearch&distance=" + DISTANCE_MAX_NEAREST_STORE + "km&size=" + size + "&lat=" + this.location.getLatitude() + "&lon=" + this.location.getLongitude();
            else
                urlRequest += "convertigo/projects/StoreLocator/.json?__sequence=GPSSearch&distance=20km&size=" + size + "&lat=" + this.location.getLatitude() + "&lon=" + this.location.getLongitude();

            //  Définition de la requête
            final JsonObjectRequest storeSuggestPostReq = new JsonObjectRequest(
                    Request.Method.GET, urlRequest, jsonObject, this, this) {

                @Override
                public Map<String, String> getHeaders() {
                    return hashmap;
                }
            };
            // Example: 5000 ms on the first try, then a larger timeout on each retry according to
            // the backoff multiplier.
            storeSuggestPostReq.setRetryPolicy(new DefaultRetryPolicy(
                    TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            this.setRequest(storeSuggestPostReq);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //  Erreur avec code HTTP
        if (volleyError.networkResponse != null) {
            // Status code first, so the exception carries the HTTP code; any error without
            // networkResponse is reported with code 0.
            setVolleyStatusCode(volleyError);
            this.storeLocatoreSDKException = new StoreLocatoreSDKException(
                    getVolleyStatusCode(),
                    volleyError.getMessage()
            );
            getIGpsStoreSearchOperationListener().onSearchStoreGpsError(getException());
        }
        //  Erreur sans code HTTP ( e.g. erreur d'accès réseau )
        else {
            this.storeLocatoreSDKException = new StoreLocatoreSDKException(0, volleyError.getMessage());
            getIGpsStoreSearchOperationListener().onSearchStoreGpsError(getException());
        }
    }

    @Override
    public void onResponse(Object response) {
        // Parsing runs on a new thread, so both listener callbacks from parse arrive off the
        // thread that delivered the response.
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
            // Any missing node in the get chain below throws a NullPointerException, which the
            // catch turns into an error with code 0.
            JsonNode actualObj = mapper.readTree(response.toString());
            if (actualObj != null) {
                //  On récupère le status de la réponse
                JsonNode status = actualObj.get("document").get("HttpInfo").get("status").get("code");
                //  On vérifie son code
                if (Integer.valueOf(status.textValue()) == 200) {
                    JsonNode node = actualObj.get("document").get("object").get("hits").get("hits");
                    List<SLHitStorePojo> pojoTemp = mapper.readValue(node.traverse(), TypeFactory.defaultInstance().constructCollectionType(List.class, SLHitStorePojo.class));
                    //si on cherche à définir le nearestStore, on prend comme référence le premier store de la liste
                    if (nearestStore) {
                        // With nearestStore only the first hit is kept; an empty hits list throws
                        // IndexOutOfBounds and ends in the catch.
                        SLHitStorePojo s = pojoTemp.get(0);
                        SLStore store = SLTools.convertSLHitStorePojoInStore(s);
                        this.pojo.add(store);
                    } else {
                        for (SLHitStorePojo s : pojoTemp) {
                            SLStore store = SLTools.convertSLHitStorePojoInStore(s);
                            this.pojo.add(store);
                        }
                    }
                }
            }
        } catch (Exception e) {
            storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
            getIGpsStoreSearchOperationListener().onSearchStoreGpsError(getException());
        }
        // Success is always sent, even after an error or a non-200 status, so a listener may
        // receive an error followed by a success with an empty or partial list.
        getIGpsStoreSearchOperationListener().onSearchStoreGpsSuccess(getPojo(), this.location);

    }
}
