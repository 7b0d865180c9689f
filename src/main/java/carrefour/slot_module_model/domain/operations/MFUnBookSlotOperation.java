/*
 * Releases the slot booked on a basket by sending a Volley PUT to the basket's unBookSlot address,
 * with the same header set and retry settings as booking. The constructor stores its inputs and
 * builds the request immediately, for the caller to fetch with getRequest. A response whose
 * slotBooked is "false" clears the flag on the given slot, tells the MFSlotManager singleton to
 * mark its stored slot as not booked, and then notifies the listener. Any other response, or a
 * network error, reaches the listener as an MFSlotSDKException.
 */
package carrefour.slot_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.domain.operations.interfaces.IMFSlotOperation;
import carrefour.slot_module_model.domain.operations.interfaces.MFUnBookSlotOprationListener;
import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;
import carrefour.slot_module_model.model.pojo.SlotBookPojo;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.slot_module_model.utils.Jackson2Request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MFUnBookSlotOperation implements IMFSlotOperation,
		Response.Listener<SlotBookPojo>, Response.ErrorListener {
	private static final String TAG = MFUnBookSlotOperation.class.getName();
	private Request mRequest;
	private String mUrl;
	private String mBasketRef;
	private MFUnBookSlotOprationListener mfBookSlotOprationListener;
	private MFSlotSDKException mException;
	private String mAccessToken;
	private SlotItem mSlot;
    private String mUserAgent;
	public MFUnBookSlotOperation(String pUrl, String bascketRef,
			String accessToken, SlotItem pSlot,
			MFUnBookSlotOprationListener pListener, String pUserAgent) {
		mBasketRef = bascketRef;
		mUrl = pUrl;
		mfBookSlotOprationListener = pListener;
		mAccessToken = accessToken;
		mSlot = pSlot;
		mUserAgent = pUserAgent;
		// Called last because it reads mUrl and mBasketRef.
		initRequest();
	}

	/**
	 * @return a hashmap that encapsulates all headers required to make request
	 *         to the MFSlot.
	 */
	private HashMap<String, String> getJSONRequestHeaderMap() {
		// Rebuilt on each getHeaders call, and User-Agent is omitted when the value is empty or
		// null.
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("Accept", "application/json");
		hashmap.put("Token", mAccessToken);
		hashmap.put("Content-Type",
				"application/json; charset=utf-8");
        if (!TextUtils.isEmpty(mUserAgent)) {
            hashmap.put("User-Agent", mUserAgent);
        }
		return hashmap;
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
		// The base is joined with no separator, so it must end with a slash: base 'X/' and basket
		// 'B1' give 'X/service/basket/B1/unBookSlot'.
		String urlRequest = mUrl
				+ "service/basket/" + mBasketRef + "/unBookSlot";
		Jackson2Request<SlotBookPojo> signInPutRequest = new Jackson2Request<SlotBookPojo>(
				Request.Method.PUT, urlRequest, SlotBookPojo.class, this, this) {
			@Override
			public Map<String, String> getHeaders() {
				return getJSONRequestHeaderMap();
			}
		};
		// 5000 ms per attempt, with Volley's default retry count and backoff.
		signInPutRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		setRequest(signInPutRequest);
	}

	public MFUnBookSlotOprationListener getMfBookSlotOprationFinishListener() {
		return mfBookSlotOprationListener;
	}

	@Override
	public MFSlotSDKException getException() {
		return mException;
	}

	@Override
	public int getVolleyErrorStatusCode(VolleyError pError) {
		// 0 when Volley got no HTTP response at all.
		if (pError.networkResponse != null) {
			return pError.networkResponse.statusCode;
		}
		return 0;
	}

	@Override
	public void onErrorResponse(VolleyError pError) {
		mException = new MFSlotSDKException(getVolleyErrorStatusCode(pError),
				pError.toString());
		getMfBookSlotOprationFinishListener().onUnBookSlotError(getException());
	}

	private JSONObject getParams() {
		return new JSONObject();
	}

	@Override
	public void onResponse(SlotBookPojo response) {
		// Success is reported only when the server answers slotBooked exactly "false"; any other
		// body is reported as an error.
		if (response.mslotBookData != null
				&& "false"
						.equals(response.mslotBookData.slotBooked)) {
			// A slot must be given to the constructor, since this path uses mSlot directly. Its
			// basket reference is kept as it was.
			mSlot.setBooked(false);
			// The stored slot is updated through updateStatus rather than replaced with mSlot.
			// This happens before the listener runs, so callbacks see the new state.
			MFSlotManager.getInstance().updateStatus(false);
			getMfBookSlotOprationFinishListener().onUnBookSlotSuccess(mSlot);
		} else {
			// Code 0 is shared with network errors that had no response, and only the message
			// differs.
			mException = new MFSlotSDKException(0,
					"Unexpected unbook slot response");
			getMfBookSlotOprationFinishListener().onUnBookSlotError(getException());
		}
	}

}
