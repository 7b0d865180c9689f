/*
 * Fetches the slots for a store and hands the result to a listener. The slots come from an open
 * endpoint or from a secured one that also takes a customer reference and a token. Each
 * constructor builds the URL, records the mode and header values, then creates a Volley GET
 * request that the caller obtains from getRequest. On a response, the JSON is parsed with Jackson
 * into SlotItem objects kept in mListSlot and filtered through MFSlotUtils. The result is
 * delivered as one slot in next-slot mode, or as the whole filtered list otherwise. Parse failures
 * and network failures go to the same error callback.
 */
package carrefour.slot_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.slot_module_model.domain.operations.interfaces.IMFSlotOperation;
import carrefour.slot_module_model.domain.operations.interfaces.MFSlotOperationListener;
import carrefour.slot_module_model.model.exceptions.MFSlotExceptionCode;
import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.slot_module_model.utils.MFSlotUtils;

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

/**
 * This class encapsulates a single request to the MFSlotInfo server and to
 * handle response
 * 
 *
 */
public class MFSlotOperation implements IMFSlotOperation, Response.Listener,
		Response.ErrorListener {
	private static final String TAG = MFSlotOperation.class.getName();
	private Request mRequest;
	private String mUrl;
	private MFSlotSDKException mException;
	/**
	 * Holds the unfiltered list from the last parsed response. It starts empty, and onResponse
	 * replaces it rather than adding to it.
	 */
	private List<SlotItem> mListSlot = new ArrayList<SlotItem>();
	/**
	 * When true, the listener gets only the first filtered slot, or a NotFound error. When false,
	 * it gets the filtered list.
	 */
	private boolean mIsNextSlotGotten;
	private MFSlotOperationListener mMFSlotOperationListener;
    private String mUserAgent;
    private String mToken;

    public MFSlotOperation(String pUrl, String storeRef, String service,
			MFSlotOperationListener pFinishInListener,
			boolean isNextSlotGotten, String pUserAgent) {
		mMFSlotOperationListener = pFinishInListener;
		// createUrl and the field assignments must come before initRequest, which reads mUrl and
		// builds the headers from mUserAgent once.
		createUrl(pUrl, storeRef, service);
		mIsNextSlotGotten = isNextSlotGotten;
		mUserAgent = pUserAgent;
		initRequest();
	}

    public MFSlotOperation(String pUrl, String customerRef, String token,
                           String storeRef, String service,
                           MFSlotOperationListener pFinishInListener,
                           boolean isNextSlotGotten, String pUserAgent) {
        mMFSlotOperationListener = pFinishInListener;
        createUrl(pUrl, storeRef, customerRef, service);
        mIsNextSlotGotten = isNextSlotGotten;
        mUserAgent = pUserAgent;
        // The token is set before initRequest because headers are captured there. This constructor
        // is the only one that sends a Token header.
        mToken = token;
        initRequest();
    }
	public boolean isNextSlotGotten() {
		return mIsNextSlotGotten;
	}

	public List<SlotItem> getListSlot() {
		return mListSlot;
	}

	public void setListSlot(List<SlotItem> pListSlot) {
		mListSlot = pListSlot;
	}

	/**
	 * @return a hashmap that encapsulates all headers required to make request
	 *         to the MFSlot.
	 */
	private HashMap<String, String> getJSONRequestHeaderMap() {
		// Accept is always sent. User-Agent and Token are added only when non-empty, so the
		// open-endpoint constructor sends no token.
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("Accept", "application/json");
        if (!TextUtils.isEmpty(mUserAgent)) {
            hashmap.put("User-Agent", mUserAgent);
        }
        if (!TextUtils.isEmpty(mToken)) {
            hashmap.put("Token", mToken);
        }
		return hashmap;
	}

	public MFSlotOperationListener getMfSlotInOperationFinishListener() {
		return mMFSlotOperationListener;
	}

	/**
	 * {url}service/slot?storeRef={storeRef}&service={serviceType}
	 * 
	 * @param pUrl
	 * @param storeRef
	 * @param pService
	 */
	public void createUrl(String pUrl, String storeRef, String pService) {
		// Values go in verbatim: base 'X/', store 'S1' and service 'V' give
		// 'X/service/slot?storeRef=S1&service=V'. The base must therefore end with a slash.
		mUrl = String.format("%1$sservice/slot?storeRef=%2$s&service=%3$s", pUrl,
				storeRef, pService);
	}

    public void createUrl(String pUrl, String storeRef, String customerRef, String pService) {
        mUrl = String.format("%1$sservice/slotsecured?storeRef=%2$s&customerRef=%3$s&service=%4$s", pUrl,
                storeRef, customerRef ,pService);
    }
	public String getUrl() {
		return mUrl;
	}

	@Override
	public Request getRequest() {
		return mRequest;
	}

	@Override
	public void setRequest(Request pRequest) {
		mRequest = pRequest;
	}

	@Override
	public void initRequest() {
		// The headers are computed once here and the same map is returned on every send, unlike
		// the booking operations, which rebuild theirs per call.
		final HashMap<String, String> hashmap = getJSONRequestHeaderMap();
		JsonObjectRequest signInPostReq = new JsonObjectRequest(
				Request.Method.GET, mUrl, null, this, this) {
			@Override
			public Map<String, String> getHeaders() {
				return hashmap;
			}
		};
		// A 2500 ms timeout per attempt, with Volley's default retry count and backoff.
		signInPostReq.setRetryPolicy(new DefaultRetryPolicy(
				2500,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		setRequest(signInPostReq);
	}

	@Override
	public MFSlotSDKException getException() {
		return mException;
	}

	@Override
	public int getVolleyErrorStatusCode(VolleyError pError) {
		if (pError.networkResponse != null) {
			return pError.networkResponse.statusCode;
		}
		return 0;
	}

	@Override
	public void onResponse(Object pResponse) {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);

		try {
			// The JSONObject delivered by Volley is turned back into text and reparsed with
			// Jackson so it can be bound to SlotItem, with unknown fields ignored.
			JsonNode actualObj = mapper.readTree(pResponse.toString());
			if (actualObj != null) {
				// If the body has no slotView key, node is null and traverse throws; the catch
				// below turns that into a fetch error with code 0.
				JsonNode node = actualObj.get("slotView");
				mListSlot = mapper.readValue(
						node.traverse(),
						TypeFactory.defaultInstance().constructCollectionType(
								List.class, SlotItem.class));
			}
		} catch (Exception e) {
			// After a parse failure only the error is reported.
			mException = new MFSlotSDKException(
					0, e.getMessage());
			getMfSlotInOperationFinishListener().onFetchSlotByStoreError(
					getException());
			return;
		}
		// In next-slot mode an empty list, or a list that filters to nothing, reports NotFound.
		if (isNextSlotGotten()) {
			if (getListSlot().size() > 0) {
				List<SlotItem> listSlotFilter = MFSlotUtils.filterListSlot(getListSlot());
				if (listSlotFilter != null && listSlotFilter.size() > 0) {
					// Only the first element of the filtered list is reported, so the order the
					// filter returns decides which slot counts as next.
					getMfSlotInOperationFinishListener()
							.onFetchSlotByStoreSuccess(listSlotFilter.get(0));

				} else {
					getMfSlotInOperationFinishListener()
							.onFetchSlotByStoreError(
									new MFSlotSDKException(
											MFSlotExceptionCode.NotFound));
				}
			} else {
				getMfSlotInOperationFinishListener()
						.onFetchSlotByStoreError(
								new MFSlotSDKException(
										MFSlotExceptionCode.NotFound));
			}
		} else {
            // In list mode the filtered result is passed on as returned, with no emptiness check.
            List<SlotItem> listSlotFilter = MFSlotUtils.filterListSlot(getListSlot());
			getMfSlotInOperationFinishListener().onFetchSlotByStoreSuccess(
					listSlotFilter);
		}

	}

	@Override
	public void onErrorResponse(VolleyError pError) {
		// Network errors carry the HTTP status, or 0 when no response arrived, and use the same
		// callback as parse failures.
		mException = new MFSlotSDKException(getVolleyErrorStatusCode(pError),
				pError.toString());
		getMfSlotInOperationFinishListener().onFetchSlotByStoreError(
				getException());
	}
}
