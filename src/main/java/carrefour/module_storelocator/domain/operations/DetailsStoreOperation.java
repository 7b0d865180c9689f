/*
 * Fetches the details of a single store by its reference with a GET request and converts the reply
 * into one SLStore passed to a listener. The constructor stores its inputs and calls initRequest
 * immediately, so getRequest already holds the request, or null, when construction ends; the
 * request is only built here, not sent. Volley then calls onErrorResponse, or onResponse, which
 * parses on a new thread. Both paths end by calling the listener's success or error method, and
 * the error object is also kept for getException.
 */
package carrefour.module_storelocator.domain.operations;

import android.text.TextUtils;

import carrefour.module_storelocator.domain.operations.interfaces.IDetailStoreOperationListener;
import carrefour.module_storelocator.domain.operations.interfaces.IStorelocatorModuleOperation;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.module_storelocator.model.pojo.detail.SourceDetailPojo;
import carrefour.module_storelocator.utils.SLTools;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Permet d'obtenir le details des magasins graçe à leur storeRef */
public class DetailsStoreOperation implements IStorelocatorModuleOperation, Response.Listener, Response.ErrorListener {
	/**
	 * Initial timeout in milliseconds; the retry policy's multiplier of 1 doubles it on a retry,
	 * to 10000 ms.
	 */
	public static final int TIMEOUT_MS = 5000;
	/**
	 * Holds a status only after an error that carried a network response; otherwise 0.
	 */
	private int volleyStatusCode;
	/**
	 * Null when no request was built because the store reference was empty or the body did not
	 * parse.
	 */
	private Request request;
	/**
	 * Null until a parse with code 200, which replaces it with the converted store rather than
	 * adding to it.
	 */
	private SLStore pojo;
	private StoreLocatoreSDKException storeLocatoreSDKException;
	private IDetailStoreOperationListener islSearchStoreComplexOperationListener;
	private String searchText;
	private String url;
    private String mUserAgent;

	/**
	 * initRequest comes last since it reads url, searchText and mUserAgent and may report a body
	 * parse error to the listener.
	 */
	public DetailsStoreOperation(String url, String searchText, IDetailStoreOperationListener islSearchStoreComplexOperationListener, String userAgent) {
		super();
		this.islSearchStoreComplexOperationListener = islSearchStoreComplexOperationListener;
		this.searchText = SLTools.encodeSearchText(searchText);
		this.url = url;
        mUserAgent = userAgent;
		initRequest();
	}

	public IDetailStoreOperationListener getISearchStoreComplexOperationListener() {
		return islSearchStoreComplexOperationListener;
	}

	public int getVolleyStatusCode() {
		return volleyStatusCode;
	}

	/**
	 * Reads networkResponse without checking it, so it is only called from the branch of
	 * onErrorResponse where it is not null.
	 */
	public void setVolleyStatusCode(VolleyError volleyError) {
		this.volleyStatusCode = volleyError.networkResponse.statusCode;
	}

	public SLStore getPojo() {
		return pojo;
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
			storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
			getISearchStoreComplexOperationListener().onDetailStoreError(getException());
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
			// url is joined with no separator and must end with one; a reference of "1234" ends
			// the URL with __sequence=StoreDetails&storeRef=1234.
			String urlRequest = url + "convertigo/projects/StoreLocator/.json?__sequence=StoreDetails"
					+ "&storeRef="
					+ searchText;
			JsonObjectRequest storeSuggestPostReq = new JsonObjectRequest(Request.Method.GET, urlRequest, job, this, this) {
				@Override
				public Map<String, String> getHeaders() {
					return HEADERS;
				}
			};
			// A 5000 ms timeout, Volley's default retry count and multiplier 1, so a retry allows
			// 10000 ms.
			storeSuggestPostReq.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));
			setRequest(storeSuggestPostReq);
		}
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

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// Failures without a network response, such as timeouts, carry no HTTP status and are
		// reported with code 0.
		if(volleyError.networkResponse != null) {
			setVolleyStatusCode(volleyError);
			storeLocatoreSDKException = new StoreLocatoreSDKException(getVolleyStatusCode(), volleyError.getMessage());
			getISearchStoreComplexOperationListener().onDetailStoreError(getException());
		}else {
			storeLocatoreSDKException = new StoreLocatoreSDKException(0, volleyError.getMessage());
			getISearchStoreComplexOperationListener().onDetailStoreError(getException());
		}
	}

	@Override
	public void onResponse(final Object obj){
        // parse runs on this new thread, so its listener callbacks do not run on the thread that
        // delivered the response.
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
            JsonNode rootNode = objectMapper.readTree(obj.toString());
            // A null root skips the status check and reports success with pojo still null.
            if (rootNode != null) {
                // code de statut renvoyé dans le document par le serveur convertigo
                JsonNode status = rootNode.get("document").get("HttpInfo").get("status").get("code");
                // A code sent as a JSON number makes textValue() null and Integer.valueOf throw,
                // and a missing node makes the get chain throw; both reach the catch as code 0.
                int code = Integer.valueOf(status.textValue());
                // Any other code skips parsing and calls onDetailStoreError with that code.
                if (code == 200) {
                    // The store sits directly under document._source, not in a hits array, and is
                    // mapped to SourceDetailPojo with unknown properties ignored before
                    // conversion.
                    JsonNode hit = rootNode.get("document").get("_source");
                    SourceDetailPojo pojoTemp = objectMapper.readValue(hit.traverse(), SourceDetailPojo.class);
                    pojo = SLTools.convertSourceDetailPojoInStore(pojoTemp);
                } else {
                    // Unlike the search operations, the message is just the code text, so 404
                    // gives "404".
                    storeLocatoreSDKException = new StoreLocatoreSDKException(code, status.textValue());
                    getISearchStoreComplexOperationListener().onDetailStoreError(getException());
                    return;
                }
            }
        } catch (Exception e) {
            storeLocatoreSDKException = new StoreLocatoreSDKException(0, e.getMessage());
            getISearchStoreComplexOperationListener().onDetailStoreError(getException());
            return;
        }
        // Reached only when no branch returned early, so pojo may still be null in the null-root
        // case.
        getISearchStoreComplexOperationListener().onDetailStoreSuccess(getPojo());
	}
}
