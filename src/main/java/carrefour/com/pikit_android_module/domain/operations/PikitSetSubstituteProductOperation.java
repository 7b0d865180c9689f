/*
 * Sends a substitute product choice to the web service and reports the outcome as an event on an
 * EventBus. setSubstituteProduct keeps the item id and substitute EAN, puts every value into the
 * URL as query parameters, and has the WebServiceOperation base build mRequest through postRequest
 * with access-token and user-agent headers. parseResponse pulls the status code out of the
 * answer's document.httpInfo into mResponseCode. success then posts a success event carrying that
 * code with the EAN and item id, and failedWithError posts a failure event carrying the exception.
 */
package carrefour.com.pikit_android_module.domain.operations;

import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitSetSubstituteProductEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitSetSubstituteProductData;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.com.pikit_android_module.utils.LogUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PikitSetSubstituteProductOperation extends WebServiceOperation {

    private EventBus mEventBus;
    private String mUserAgent;
    private static final String TAG = PikitSetSubstituteProductOperation.class.getSimpleName();
    private String mResponseCode;
    private String mSubstituteEan;
    private String mProductId;

    public PikitSetSubstituteProductOperation(EventBus event, String userAgent) {
        mEventBus = event;
        mUserAgent = userAgent;
    }

    // Envoie le produit de substitution (EAN) pour l'article productId
    public void setSubstituteProduct(String productId, String substituteEan, String accessToken, String clientId, String substitutionOrigin) {

        // Stored because the success event reports them back; the answer itself carries only a
        // status code.
        mProductId = productId;
        mSubstituteEan = substituteEan;
        // Appel Webservice
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append("SetSubstitute")
                .append("&itemId=" + productId)
                .append("&ean=" + substituteEan)
                .append("&driveId=" + clientId)
                .append("&substitutionOrigin=" + substitutionOrigin)
                .toString();
        // The second argument is null; all parameters travel in the URL built above.
        mRequest = postRequest(url, null, getPikitRequestHeader(accessToken, mUserAgent));
        mRequest.setTag(PikitServicesManager.TAG);
    }

    // Récupère le code de retour contenu dans la réponse du Webservice
    @Override
    public void parseResponse(JSONObject response, int type) throws JSONException {
        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        // Parsing runs only when the answer has a document key; otherwise mResponseCode keeps its
        // earlier value, which is null on a new instance.
        if( response.toString() != null && !TextUtils.isEmpty(response.toString()) && response.has("document")) {
            mResponseCode = parsePikitSetSubstituteProduct(response);
        }
    }

    // Publie le succès sur l'EventBus
    //Envoie les bons arguments
    @Override
    public void success(JSONObject jsonAnswer) {
        LogUtils.log(LogUtils.Type.d, TAG, jsonAnswer.toString());
        // The success event is posted whatever the code is, even null or not "200", so receivers
        // must check the code themselves.
        PikitSetSubstituteProductEvent event = new PikitSetSubstituteProductEvent(PikitSetSubstituteProductEvent.Type.setSubstitutePikitProductSucceeded, null);
        event.setArguments(mResponseCode, mSubstituteEan, mProductId);
        mEventBus.post(event);

    }

    // Publie l'échec sur l'EventBus
    @Override
    public void failedWithError(PikitException message) {
        LogUtils.log(LogUtils.Type.e, TAG, message.toString());
        PikitSetSubstituteProductEvent event = new PikitSetSubstituteProductEvent(PikitSetSubstituteProductEvent.Type.setSubstitutePikitProductFailure, message);
        mEventBus.post(event);
    }

    /**
     * Reads response.document.httpInfo, turns it back into JSON text and maps it to
     * PikitSetSubstituteProductData, ignoring unknown fields. A missing document, a missing
     * httpInfo or a mapping error only gets logged, and the method returns null.
     */
    private String parsePikitSetSubstituteProduct(JSONObject response) {
        String statusCode = null;
        PikitSetSubstituteProductData pikitSetSubstituteProductData = null;
        try {
            JSONObject documentObj = response.getJSONObject("document");
            if (documentObj != null && documentObj.has("httpInfo")) {
                // String.valueOf yields the JSON text of httpInfo, which Jackson then parses on
                // its own.
                String value = String.valueOf(documentObj.get("httpInfo"));
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                pikitSetSubstituteProductData = mapper.readValue(value, PikitSetSubstituteProductData.class);
            }
        } catch (JsonParseException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            }
        } catch (JsonMappingException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            }
        } catch (IOException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            }
        } catch (JSONException e) {
            if (e != null) {
                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
            }
        }
        statusCode = (pikitSetSubstituteProductData != null) ? pikitSetSubstituteProductData.getStatusCode() : null;
        return statusCode;
    }
}
