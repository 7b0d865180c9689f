/*
 * Books a slot against a basket over HTTP and reports the outcome to a listener. The constructor
 * stores the basket reference, token, slot and user agent, then builds a Volley PUT request at
 * once, which the caller fetches through getRequest. Volley then calls onResponse or
 * onErrorResponse. A confirmed booking marks the slot, saves it through the MFSlotManager
 * singleton and only then notifies the listener. Every failure is wrapped in an MFSlotSDKException
 * that getException also returns.
 */
package carrefour.slot_module_model.domain.operations;

import android.text.TextUtils;

import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.domain.operations.interfaces.IMFSlotOperation;
import carrefour.slot_module_model.domain.operations.interfaces.MFBookSlotOprationListener;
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

/**
 * This class to requests book slot to server
 * 
 *
 */
public class MFBookSlotOpration implements IMFSlotOperation,
		Response.Listener<SlotBookPojo>, Response.ErrorListener {
	private static final String TAG = MFBookSlotOpration.class.getName();
	private Request mRequest;
	private String mUrl;
	private String mBasketRef;
	private MFBookSlotOprationListener mfBookSlotOprationListener;
	private MFSlotSDKException mException;
	private String mAccessToken;
	private SlotItem mSlot;
    private String mUserAgent;
	public MFBookSlotOpration(String pUrl, String bascketRef, String accessToken, SlotItem pSlot, MFBookSlotOprationListener pListener, String userAgent) {
		mBasketRef = bascketRef;
		mUrl = pUrl;
		mfBookSlotOprationListener = pListener;
		mAccessToken = accessToken;
		mSlot = pSlot;
		mUserAgent = userAgent;
		// Must stay last, because initRequest reads mUrl and mBasketRef to build the address, so
		// those fields have to be set first.
		initRequest();
	}

	/**
	 * @return a hashmap that encapsulates all headers required to make request
	 *         to the MFSlot.
	 */
	private HashMap<String, String> getJSONRequestHeaderMap() {
		// Built anew on every getHeaders call, so the token and user agent are read at send time.
		// The User-Agent header is left out when the value is null or empty.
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
		// The base is joined with no separator, so pUrl must end with a slash: a base of 'X/' and
		// basket 'B1' give 'X/service/basket/B1/bookSlot'.
		String urlRequest = mUrl
				+ "service/basket/" + mBasketRef + "/bookSlot";
		Jackson2Request<SlotBookPojo> signInPutRequest = new Jackson2Request<SlotBookPojo>(
				Request.Method.PUT, urlRequest, SlotBookPojo.class, this, this) {
			@Override
			public Map<String, String> getHeaders() {
				return getJSONRequestHeaderMap();
			}
		};
		// Each attempt waits up to 5000 ms, with Volley's default retry count and backoff
		// multiplier.
		signInPutRequest.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		setRequest(signInPutRequest);
	}

	public MFBookSlotOprationListener getMfBookSlotOprationFinishListener() {
		return mfBookSlotOprationListener;
	}

	@Override
	public MFSlotSDKException getException() {
		return mException;
	}

	@Override
	public int getVolleyErrorStatusCode(VolleyError pError) {
		// With no HTTP response, as on a timeout or lost connection, the code is 0.
		if (pError.networkResponse != null) {
			return pError.networkResponse.statusCode;
		}
		return 0;
	}

	@Override
	public void onErrorResponse(VolleyError pError) {
		mException = new MFSlotSDKException(getVolleyErrorStatusCode(pError),
				pError.toString());
		getMfBookSlotOprationFinishListener().onBookSlotError(getException());
	}

	private JSONObject getParams() {
		return new JSONObject();
	}

	@Override
	public void onResponse(SlotBookPojo response) {
		// Success is reported only when the server answers with slotBooked exactly "true" and a
		// slot was given; any other body is reported to the listener as a booking error.
		if (response.mslotBookData != null
				&& "true"
						.equals(response.mslotBookData.slotBooked)
				&& mSlot != null) {
			// The basket reference is stamped on the slot before it is saved. Saving comes before
			// the success callback, so the manager already holds the booked slot when the listener
			// runs.
			mSlot.setBasketRef(mBasketRef);
			mSlot.setBooked(true);
			MFSlotManager.getInstance().saveSlot(mSlot);
			getMfBookSlotOprationFinishListener().onBookSlotSuccess(mSlot);
		} else {
			// Code 0 matches the code of a network error with no response, so only the message
			// tells the two apart.
			mException = new MFSlotSDKException(0, "Slot was not booked");
			getMfBookSlotOprationFinishListener().onBookSlotError(getException());
		}
	}

}
