/*
 * Builds a GET request that searches stores by postal code, then turns the server's JSON reply
 * into SLStore objects and reports them to a listener. The constructor stores its inputs and calls
 * initRequest at once, so getRequest returns the built request, or null, right after construction;
 * nothing here sends it, it is only handed out. Volley then calls onErrorResponse, or onResponse,
 * which parses on a new thread. Each path ends in a success or error callback on the listener, and
 * the error passed along is also kept for getException.
 */
package carrefour.module_storelocator.domain.operations;

import android.text.TextUtils;

import carrefour.module_storelocator.domain.operations.interfaces.ISearchStoreByCodePostalOperationListener;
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

/** Permet de faire une recherche de magasins par code postal */
public class CodePostalSearchOperation implements IStorelocatorModuleOperation, Response.Listener, Response.ErrorListener {
	/**
	 * Initial timeout in milliseconds; with the backoff multiplier of 1 set in initRequest, Volley
	 * doubles it on a retry, so the retry waits 10000 ms.
	 */
	public static final int TIMEOUT_MS = 5000;
	/**
	 * HTTP status of the last failed reply that carried one; it stays 0 when no network response
	 * came back.
	 */
	private int volleyStatusCode;
	/**
	 * Request built by initRequest, or null when building was skipped because the search text was
	 * empty or the body failed to parse.
	 */
	private Request request;
	/**
	 * Collects the converted stores; parse appends without clearing, so parsing a second reply on
	 * the same instance adds to the earlier results.
	 */
	private List<SLStore> pojo = new ArrayList<>();
	private StoreLocatoreSDKException storeLocatoreSDKException;
	private ISearchStoreByCodePostalOperationListener islSearchStoreByCodePostalOperationListener;
	private String size;
	/**
	 * Search text after SLTools.encodeSearchText, pasted as is into the URL query.
	 */
	private String searchText;
	private String url;
    private String mUserAgent;

	/**
	 * Every field is assigned before initRequest because it reads url, size, searchText and
	 * mUserAgent, and it may call the listener if the body fails to parse.
	 */
	public CodePostalSearchOperation(String url, String size, String searchText, ISearchStoreByCodePostalOperationListener islSearchStoreByCodePostalOperationListener, String userAgent) {
		super();
		this.islSearchStoreByCodePostalOperationListener = islSearchStoreByCodePostalOperationListener;
		this.size = size;
		this.searchText = SLTools.encodeSearchText(searchText);
		this.url = url;
        mUserAgent = userAgent;
		initRequest();
	}

	public ISearchStoreByCodePostalOperationListener getISearchStoreByCodePostalOperationListener() {
		return islSearchStoreByCodePostalOperationListener;
	}

	public int getVolleyStatusCode() {
		return volleyStatusCode;
	}

	/**
	 * Reads networkResponse without a null check, which is why onErrorResponse calls it only in
	 * the branch where networkResponse is present.
	 */
	public void setVolleyStatusCode(VolleyError volleyError) {
		this.volleyStatusCode = volleyError.networkResponse.statusCode;
	}

	/**
	 * Returns the live list, not a copy; it stays empty until a parse with code 200 appends to it.
	 */
	public List<SLStore> getPojo() {
		return pojo;
	}

    /**
     * header JSon pour la requête
     *
     * @return la map des headers
     */
    private HashMap<String, String> getJSONRequestHeaderMap() {
        final HashMap<String, String> HEADERS = new HashMap<String, String>();
        HEADERS.put("Accept", "application/json");
        if (!TextUtils.isEmpty(mUserAgent)) {
            HEADERS.put("User-Agent", mUserAgent);
        }
        return HEADERS;
    }
	
	/**
	 * Retourne le body de la requête
	 *
	 * @return JSONObject du body de la requete
	 */
	private JSONObject getJsonObjectPost(final String jsonObject) {
		JSONObject job = null;
		try {
			job = new JSONObject(jsonObject);
		} catch (JSONException e) {
			setException(new StoreLocatoreSDKException(0, e.getMessage()));
			getISearchStoreByCodePostalOperationListener().onSearchStoreByCodePostalError(getException());
		}
		return job;
	}

	@Override 
	public void initRequest() {
		final HashMap<String, String> HEADERS = getJSONRequestHeaderMap();
		// appel de service
		String jsonObject = "{}";
		JSONObject job = getJsonObjectPost(jsonObject);
		if(job != null &&  !searchText.equals("")){
			// Nothing is inserted between url and the fixed path, so url must end with a
			// separator; with size "10" and postal code "75001" the query ends in
			// __sequence=PostalCodeSearch&size=10&postalCode=75001.
			String urlRequest = url + "convertigo/projects/StoreLocator/.json?__sequence=PostalCodeSearch"
					+ "&size="
					+ size
					+ "&postalCode="
					+ searchText;
			// The anonymous subclass returns the header map built above, and this operation serves
			// as both the success and the error listener.
			JsonObjectRequest storeSuggestPostReq = new JsonObjectRequest(Request.Method.GET, urlRequest,job , this, this) {
				@Override
				public Map<String, String> getHeaders() {
					return HEADERS;
				}
			};
			// Timeout 5000 ms, Volley's default retry count and multiplier 1, so each retry's
			// timeout is double the previous one (5000 then 10000 ms).
			storeSuggestPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
			setRequest(storeSuggestPostReq);
		}
	}

	@Override
	public Request getRequest() {
		return request;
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
		return storeLocatoreSDKException;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// An error without a network response, such as a timeout, has no HTTP status, so that
		// branch reports code 0 instead.
		if(volleyError.networkResponse != null) {
			setVolleyStatusCode(volleyError);
			setException(new StoreLocatoreSDKException(volleyError.networkResponse.statusCode, volleyError.getMessage()));
			getISearchStoreByCodePostalOperationListener().onSearchStoreByCodePostalError(getException());
		}else {
			setException(new StoreLocatoreSDKException(0, volleyError.getMessage()));
			getISearchStoreByCodePostalOperationListener().onSearchStoreByCodePostalError(getException());
		}
	}



	@Override
	public void onResponse(final Object obj) {
        // le parsing est fait dans un thread séparé
        Thread parseThread = new Thread() {
            @Override
            public void run() {
                parse(obj);
            }
        };
        parseThread.start();
	}

    public void parse(Object obj){
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // readTree parses the reply's text form; if it yields null, the status check is
            // skipped and success is reported with the list unchanged.
            JsonNode rootNode = objectMapper.readTree(obj.toString());
            if (rootNode != null) {
                // code de statut renvoyé dans le document par le serveur convertigo
                JsonNode status = rootNode.get("document").get("HttpInfo").get("status").get("code");
                // textValue() is null when the code is a JSON number rather than a string, and
                // Integer.valueOf then throws; like a missing node along the get chain, this lands
                // in the catch and reports code 0.
                int code = Integer.valueOf(status.textValue());
                // A status other than 200 is reported through the error callback.
                if (code == 200) {
                    // hits.hits is read as a JSON array of SLHitStorePojo, with unknown properties
                    // ignored by the mapper setting above; each hit is converted and appended in
                    // reply order.
                    JsonNode hit = rootNode.get("document").get("object").get("hits").get("hits");
                    List<SLHitStorePojo> pojoTemp = objectMapper.readValue(hit.traverse(), TypeFactory.defaultInstance().constructCollectionType(List.class, SLHitStorePojo.class));
                    for (SLHitStorePojo s : pojoTemp) {
                        SLStore sSLStore = SLTools.convertSLHitStorePojoInStore(s);
                        pojo.add(sSLStore);
                    }
                } else {
                    // The message is built from the code alone, so code 404 gives "status 404".
                    setException(new StoreLocatoreSDKException(code, "status " + code));
                    getISearchStoreByCodePostalOperationListener().onSearchStoreByCodePostalError(getException());
                    return;
                }
            }
        } catch (Exception e) {
            setException(new StoreLocatoreSDKException(0, e.getMessage()));
            getISearchStoreByCodePostalOperationListener().onSearchStoreByCodePostalError(getException());
            return;
        }
		// Reached only when no error path returned, which includes the null-root case.
		getISearchStoreByCodePostalOperationListener().onSearchStoreByCodePostalSuccess(getPojo());
	}
}
