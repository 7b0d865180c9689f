/*
 * Builds a GET request for a drive's shopping list, turns the JSON reply into a
 * PikitShoppingListData, and reports the outcome on the EventBus passed to the constructor.
 * fetchPikitProductList only prepares mRequest; nothing here sends it. parseResponse parses the
 * reply and writes the result through the DAO. success then posts whatever parseResponse left in
 * mPikitShoppingListData, so it depends on parseResponse having run first for the same reply.
 * failedWithError posts a failure event that carries the exception.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.dao.PikitDaoFactory;
import carrefour.com.pikit_android_module.model.events.PikitProductListEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitShoppingListData;
import carrefour.com.pikit_android_module.model.pojo.PikitShoppingListRoot;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.android.volley.Request;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PikitShoppingListOperation extends WebServiceOperation {
    private static final String TAG = PikitShoppingListOperation.class.getSimpleName();

    /**
     * Holds the parsed result between parseResponse and success. It is null until a reply has been
     * parsed, and null again after a parse that caught an exception.
     */
    private PikitShoppingListData mPikitShoppingListData;
    private EventBus                mEventBus;
    private String          mUserAgent;
    /**
     * Holds the boolean returned by the DAO insert in the latest parseResponse.
     */
    private Boolean                 mShouldUpdateData;

    public PikitShoppingListOperation(EventBus eventBus, String userAgent) {
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    public void fetchPikitProductList(String driveLogin, String driveId, String accessToken) {
        // driveId and driveLogin are URL-encoded.
        String request = PikitPreferences.getPikitUrl().concat("GetList&driveId="+Uri.encode(driveId)+"&driveLogin="+Uri.encode(driveLogin));
        // Sends the headers built from the access token and user agent with a GET. The Volley tag
        // is the same one the delete operation uses, so both can be cancelled together by tag.
        mRequest = getRequestParse(request, getPikitRequestHeader(accessToken,mUserAgent), Request.Method.GET);
        mRequest.setTag(PikitServicesManager.TAG);
    }

    @Override
    public void parseResponse(JSONObject jsonObject, int responseCode) throws JSONException, IOException {
        LogUtils.log(LogUtils.Type.d, TAG, jsonObject.toString());

        // Only a non-empty body is parsed and inserted. The parse result is inserted as returned,
        // even when it is null.
        if ((jsonObject.toString() != null) && (!TextUtils.isEmpty(jsonObject.toString()))) {
            mPikitShoppingListData = parsePikitShoopingList(jsonObject.toString());
            mShouldUpdateData = PikitDaoFactory.getInstance().getPikitDAO().insertPikitShoppingListData(mPikitShoppingListData);
        }
    }

    @Override
    public void success(JSONObject jsonObject) {
        LogUtils.log(LogUtils.Type.d, TAG, jsonObject.toString());
        // Success carries the parsed data plus a true flag. The failure event from failedWithError
        // carries the exception and no data.
        PikitProductListEvent event = new PikitProductListEvent(PikitProductListEvent.Type.fetchPikitProductListSucceeded, null);
        event.setArguments(mPikitShoppingListData, true);
        mEventBus.post(event);
    }

    @Override
    public void failedWithError(PikitException e) {
        LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        PikitProductListEvent event = new PikitProductListEvent(PikitProductListEvent.Type.fetchPikitProductListFailure, e);
        mEventBus.post(event);
    }


    // Returns an empty list data when the response has none, and null when parsing fails.
    private PikitShoppingListData parsePikitShoopingList(String jsonObject) {
        PikitShoppingListData pikitShoppingListData = null;
        PikitShoppingListRoot pikitShoppingListRoot = null;
        ObjectMapper mapper = new ObjectMapper();
        // Ignoring unknown properties lets the reply carry fields that PikitShoppingListRoot does
        // not map.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            pikitShoppingListRoot = mapper.readValue(jsonObject, PikitShoppingListRoot.class);
            if (pikitShoppingListRoot != null)
                pikitShoppingListData = pikitShoppingListRoot.pikitShoppingListData;
            // After mapping, the product list is filled from the raw list object by the data
            // object's own extraction. A JSONException from that step ends in the last catch.
            if (pikitShoppingListData != null) {
                pikitShoppingListData.setPikitProductList(pikitShoppingListData.extractProductListFromJsonObject(pikitShoppingListData.getPikitProductListObject()));
            }
            // A reply without list data yields an empty PikitShoppingListData rather than null.
            // Null is returned only when one of the catches below ran.
            if (pikitShoppingListData != null) {
                return       pikitShoppingListData;
            }else{
                return new PikitShoppingListData();
            }
        } catch (JsonParseException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        } catch (JsonMappingException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        } catch (IOException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        } catch (JSONException e) {
            if (e != null)
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        }
        return null;
    }

}
