/*
 * Sends a free-text store query as a GET request, converts the hits in the JSON reply into SLStore
 * objects and hands them to a listener. The constructor records its inputs and calls initRequest
 * immediately, so getRequest holds the built request, or null, once construction ends; sending it
 * is left to whoever reads getRequest. Volley answers through onErrorResponse, or through
 * onResponse, which parses on a fresh thread. Both paths finish by calling the listener's success
 * or error method, and the error object is kept so getException returns it too.
 */
package carrefour.module_storelocator.domain.operations;

import android.text.TextUtils;
import android.util.Log;

import carrefour.module_storelocator.domain.operations.interfaces.IComplexSearchOperationListener;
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

/** Permet de faire une recherche complexe de magasins qui est une recherche avec la nomenclature ElasticSearch */
public class ComplexSearchOperation implements IStorelocatorModuleOperation, Response.Listener, Response.ErrorListener {
	/**
	 * Initial request timeout in milliseconds; the multiplier of 1 passed to DefaultRetryPolicy
	 * doubles it for a retry, giving 10000 ms.
	 */
	public static final int TIMEOUT_MS = 5000;
	/**
	 * Set only from an error that carries a network response; otherwise it keeps its default of 0.
	 */
	private int volleyStatusCode;
	/**
	 * Null when initRequest built nothing, either because the encoded text was empty or because
	 * the body did not parse.
	 */
	private Request request;
	/**
	 * Filled by parse, which only appends, so a second parse on the same instance keeps the first
	 * results and adds the new ones.
	 */
	private List<SLStore> pojo = new ArrayList<>();
	private StoreLocatoreSDKException storeLocatoreSDKException;
	private IComplexSearchOperationListener islSearchStoreComplexOperationListener;
	private String size;
	private String searchText;
	private String url;
    private String mUserAgent;

	/**
	 * initRequest runs last because it needs url, size, searchText and mUserAgent set, and it can
	 * already report a body parse error to the listener.
	 */
	public ComplexSearchOperation(String url, String size, String searchText, IComplexSearchOperationListener islSearchStoreComplexOperationListener, String userAgent) {
		super();
		this.islSearchStoreComplexOperationListener = islSearchStoreComplexOperationListener;
		this.size = size;
		this.searchText = SLTools.encodeSearchText(searchText);
		this.url = url;
        mUserAgent = userAgent;
		initRequest();
	}

	public IComplexSearchOperationListener getISearchStoreComplexOperationListener() {
		return islSearchStoreComplexOperationListener;
	}

	public int getVolleyStatusCode() {
		return volleyStatusCode;
	}

	/**
	 * Dereferences networkResponse directly; onErrorResponse only calls it after checking that
	 * networkResponse is not null.
	 */
	public void setVolleyStatusCode(VolleyError volleyError) {
		this.volleyStatusCode = volleyError.networkResponse.statusCode;
	}

	/**
	 * Returns the list itself, so later appends are visible to whoever holds it.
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
			// Assigning the field directly has the same effect as setException.
			storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
			getISearchStoreComplexOperationListener().onSearchStoreComplexError(getException());
		}
		return job;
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
	public void initRequest() {
		final HashMap<String, String> HEADERS = getJSONRequestHeaderMap();
		// appel de service
		String jsonObject = "{}";
		JSONObject job = getJsonObjectPost(jsonObject);
		if(job != null && !searchText.equals("")){
			// The query comes before the size and url is joined with no separator, so url must end
			// with one; query "paris" and size "20" end the URL with
			// __sequence=ComplexSearch&query=paris&size=20.
			String urlRequest = url + "convertigo/projects/StoreLocator/.json?__sequence=ComplexSearch"
					+ "&query="
					+ searchText
					+ "&size="
					+ size;
			JsonObjectRequest storeSuggestPostReq = new JsonObjectRequest(Request.Method.GET, urlRequest, job, this, this) {
				@Override
				public Map<String, String> getHeaders() {
					return HEADERS;
				}
			};
			// Uses a 5000 ms timeout, Volley's default retry count and multiplier 1, so the retry
			// waits twice as long, 10000 ms.
			storeSuggestPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
			setRequest(storeSuggestPostReq);
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Errors such as timeouts bring no network response and therefore no status, so code 0 is
		// reported for them.
		if(volleyError.networkResponse != null) {
			setVolleyStatusCode(volleyError);
			// The status stored just above is read back here, so the exception and
			// getVolleyStatusCode agree.
			storeLocatoreSDKException = new StoreLocatoreSDKException(getVolleyStatusCode(), volleyError.getMessage());
			getISearchStoreComplexOperationListener().onSearchStoreComplexError(getException());
		}else {
			storeLocatoreSDKException = new StoreLocatoreSDKException(0, volleyError.getMessage());
			getISearchStoreComplexOperationListener().onSearchStoreComplexError(getException());
		}
	}

	@Override
	public void onResponse(final Object obj) {
        // Parsing happens off the delivering thread, so the listener callbacks made from parse run
        // on this new thread.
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
            // A null root skips every check and falls through to the success callback with the
            // list as it was.
            JsonNode rootNode = objectMapper.readTree(obj.toString());
            if (rootNode != null) {
                // code de statut renvoyé dans le document par le serveur convertigo
                JsonNode status = rootNode.get("document").get("HttpInfo").get("status").get("code");
                // A numeric JSON code gives a null textValue and Integer.valueOf throws, as does
                // any missing node along the get chain; both end in the catch with code 0.
                int code = Integer.valueOf(status.textValue());
                // Any code up to 200 reads hits, while codes above 200 are reported through the
                // error callback.
                if (code <= 200) {
                    JsonNode hit = rootNode.get("document").get("object").get("hits").get("hits");
                    // The hits array is mapped to SLHitStorePojo objects, ignoring unknown
                    // properties, and each is converted in order and appended.
                    List<SLHitStorePojo> pojoTemp = objectMapper.readValue(hit.traverse(), TypeFactory.defaultInstance().constructCollectionType(List.class, SLHitStorePojo.class));
                    for(SLHitStorePojo s : pojoTemp){
                        SLStore sSLStore = SLTools.convertSLHitStorePojoInStore(s);
                        pojo.add(sSLStore);
                    }
                    // Logs the whole list at debug level, so what appears is whatever the list's
                    // toString produces.
                    Log.d("POJO Complex : ", getPojo().toString());
                } else {
                    // The message repeats the code, for example "status 404" for 404.
                    storeLocatoreSDKException = new StoreLocatoreSDKException(code, "status " + code);
                    getISearchStoreComplexOperationListener().onSearchStoreComplexError(getException());
                    return;
                }
            }
        } catch (Exception e) {
            storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
            getISearchStoreComplexOperationListener().onSearchStoreComplexError(getException());
            return;
        }
        // Only reached when no branch returned early, the null-root case included.
        getISearchStoreComplexOperationListener().onSearchStoreComplexSuccess(getPojo());
	}
}
