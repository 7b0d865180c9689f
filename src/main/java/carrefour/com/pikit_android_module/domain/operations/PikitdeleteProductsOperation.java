/*
 * Asks the server to delete items from a drive's list with a reason code, then posts a
 * PikitDeleteProductsdEvent on the injected EventBus. Both delete methods build a POST whose query
 * has one itemIds parameter per item, and store it in mRequest. parseResponse pulls the status
 * code out of document.httpInfo into mResponseCode. success posts a success event only when that
 * code is "200" and otherwise goes through failedWithError, so each success call ends in one
 * posted event.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitDeleteProductsdEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.exceptions.PikitExceptionImpl;
import carrefour.com.pikit_android_module.model.pojo.PikitDeleteProductsData;
import carrefour.com.pikit_android_module.model.pojo.PikitProduct;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PikitdeleteProductsOperation extends WebServiceOperation {
    private static final String TAG = PikitCGUOperation.class.getSimpleName();

    private EventBus mEventBus;
    /**
     * Set only by parseResponse, and only when the reply has a document key; otherwise it keeps
     * any earlier value. It is null on a new instance.
     */
    private String mResponseCode;
    /**
     * Carried by the success event. Only deleteProductIdList sets it, so after deleteProductList
     * it holds whatever an earlier call left, or null.
     */
    private List<String> mPikitProductIdList;
    private String          mUserAgent;


    public PikitdeleteProductsOperation(EventBus eventBus, String userAgent) {
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    public void deleteProductList(List<PikitProduct> pikitProductList, String storeCode, String reasonCode, String accessToken) {
        // reasonCode and storeCode go into the query as given, with storeCode filling the driveId
        // parameter.
        String request = PikitPreferences.getPikitUrl().concat("DeleteItems&reasonCode="+reasonCode+"&driveId="+storeCode);

        String productids = request;
        // For example, products with ids 7 and 9 append &itemIds=7&itemIds=9, and an empty list
        // sends no itemIds parameter at all.
        for (PikitProduct pikitProduct : pikitProductList) {
            productids +=  "&itemIds="+pikitProduct.getId();
        }

        // The POST has a null body, so all data travels in the URL. The tag groups it with the
        // other Pikit requests.
        mRequest = postRequest(productids, null, getPikitRequestHeader(accessToken,mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    public void deleteProductIdList(List<String> pikitProductIdList, String storeCode, String reasonCode, String accessToken) {
        String request = PikitPreferences.getPikitUrl().concat("DeleteItems&reasonCode="+reasonCode+"&driveId="+storeCode);
        mPikitProductIdList = pikitProductIdList;
        String productids = request;
        for (String pikitProductId : pikitProductIdList) {
            productids +=  "&itemIds="+pikitProductId;
        }

        mRequest = postRequest(productids, null, getPikitRequestHeader(accessToken,mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    @Override
    public void parseResponse(JSONObject jsonObject, int responseCode) throws JSONException {
        LogUtils.log(LogUtils.Type.d, TAG, jsonObject.toString());

        // The document check stops getJSONObject below from throwing on a missing key. A reply
        // without that key leaves mResponseCode untouched.
        if ((jsonObject.toString() != null) && (!TextUtils.isEmpty(jsonObject.toString())) && jsonObject.has("document")) {
            mResponseCode = parsePikitDeleteProducts(jsonObject);
        }
    }

    @Override
    public void success(JSONObject jsonObject) {
        LogUtils.log(LogUtils.Type.d, TAG, jsonObject.toString());
        // isEmpty also treats null as empty, so a missing or non-200 code is reported as
        // ServerNotResponding through failedWithError.
        if(!TextUtils.isEmpty(mResponseCode) && mResponseCode.equals("200")) {
            PikitDeleteProductsdEvent event = new PikitDeleteProductsdEvent(PikitDeleteProductsdEvent.Type.deletePikitProductsdSucceeded, null);
            event.setArguments(mResponseCode,mPikitProductIdList);
            mEventBus.post(event);
        }else{
            failedWithError(new PikitExceptionImpl(PikitExceptionImpl.PikitExceptionCode.ServerNotResponding));
        }
    }

    @Override
    public void failedWithError(PikitException e) {
        LogUtils.log(LogUtils.Type.e, TAG, e.toString());
        PikitDeleteProductsdEvent event = new PikitDeleteProductsdEvent(PikitDeleteProductsdEvent.Type.deletePikitProductsFailure, e);
        mEventBus.post(event);
    }


    // Reads the status code from document.httpInfo; null when missing or unparsable.
    private String parsePikitDeleteProducts(JSONObject jsonObject) {
        PikitDeleteProductsData pikitDeleteProductsData = null;
        String stringResponse;
            JSONObject documentObj;
        try{
            // Throws JSONException if document is not an object; the last catch turns that into a
            // null result.
            documentObj = jsonObject.getJSONObject("document");
            if(documentObj !=null && documentObj.has("httpInfo")){
                // Turns httpInfo back into JSON text so Jackson can map it. For example, an
                // httpInfo whose status code is 200 yields "200".
                stringResponse = String.valueOf(documentObj.get("httpInfo"));
                ObjectMapper mapper = new ObjectMapper();
                // Ignoring unknown properties means extra fields in httpInfo do not fail the
                // mapping.
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                pikitDeleteProductsData = mapper.readValue(stringResponse, PikitDeleteProductsData.class);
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
        return pikitDeleteProductsData != null ? pikitDeleteProductsData.getStatusCode() : null;
    }

}
