package carrefour.com.pikit_android_module.domain.operations;

import android.net.Uri;
import android.text.TextUtils;

import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.DeletePikitPairingEvent;
import carrefour.com.pikit_android_module.model.events.PikitAssociationStatusEvent;
import carrefour.com.pikit_android_module.model.events.PikitInfoEvent;
import carrefour.com.pikit_android_module.model.events.SetPikitPairingStatusEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitDeleteProductsData;
import carrefour.com.pikit_android_module.model.pojo.PikitInfoData;
import carrefour.com.pikit_android_module.model.pojo.PikitPairingInfo;
import carrefour.com.pikit_android_module.model.pojo.SetPikitStatusData;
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

public class PikitServicesOperation extends WebServiceOperation {

    /**
     * The type value is handed to getRequestParse, but parseResponse, success and failedWithError
     * all branch on mServiceType rather than on an int.
     */
    private enum ServiceType {

        fetchPikitPairingStatus(0), // 0
        setPikitPairingStatus(1),   // 1
        getPikitMediaFile(2),
        getPikitInfo(3),
        deletePikitPairing(4);

        public final int type;

        ServiceType(int type) {
            this.type = type;
        }
    }

    private static final String TAG = PikitServicesOperation.class.getSimpleName();
    private EventBus mEventBus;
    private String mUserAgent;
    private ServiceType mServiceType;
    /**
     * Results filled in by parseResponse and read later by success; they are not cleared between
     * calls.
     */
    private PikitPairingInfo mPikitPairingInfo;
    private String mResponseStatus;
    /**
     * Set by setPikitPairingStatus and deletePikitPairing, and reported in their success events
     * rather than any id from the answer.
     */
    private String mPikitId;
    private PikitInfoData mPikitInfoData;

    public PikitServicesOperation(EventBus eventBus, String userAgent) {
        mEventBus = eventBus;
        mUserAgent = userAgent;
    }

    //################# GET PIKIT PAIRING ##################

    public void fetchPikitPairingStatus(String driveLogin, String clientId, String accessToken) {

        // Parameter values are URL-encoded; clientId is sent under the driveId key.
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append("GetPairingStatus")
                .append("&driveLogin=" + Uri.encode(driveLogin))
                .append("&driveId=" + Uri.encode(clientId))
                .toString();
        // mServiceType must be set before the request is built, since every callback branches on
        // it.
        mServiceType = ServiceType.fetchPikitPairingStatus;
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), mServiceType.type);
        mRequest.setTag(PikitServicesManager.TAG);
    }


    //################# SET PIKIT PAIRING ##################

    public void setPikitPairingStatus(String driveLogin, String pikitId, String clientId,
                                      String pikitSN, String pikitHardwareversion, String accessToken) {

        // Stored now because success saves this id to preferences and posts it; the answer carries
        // only a status code.
        mPikitId = pikitId;

        // Url de base sans pikitSn et hardwareVersion
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append("SetPairing")
                .append("&pikitId=" + pikitId)
                .append("&driveLogin=" + Uri.encode(driveLogin))
                .append("&driveId=" + Uri.encode(clientId))
                .toString();

        // The serial number and hardware version are appended only when both are non-empty; if
        // either is empty, neither is sent and the URL ends at driveId.
        if(!TextUtils.isEmpty(pikitSN) && !TextUtils.isEmpty(pikitHardwareversion)) {
            url = new StringBuilder(url)
                    .append("&pikitSn=" + pikitSN)
                    .append("&hardwareVersion=" + pikitHardwareversion)
                    .toString(); }

        mServiceType = ServiceType.setPikitPairingStatus;
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), mServiceType.type);
        mRequest.setTag(PikitServicesManager.TAG);
    }

    //################# DELETE PIKIT PAIRING ##################
    public void deletePikitPairing(String pikitId, String clientId, String accessToken) {

        // Kept so a successful delete can report which Pikit was unpaired.
        mPikitId = pikitId;
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append("DeletePairing")
                .append("&pikitId=" + pikitId)
                .append("&driveId=" + clientId)
                .toString();

        mServiceType = ServiceType.deletePikitPairing;
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), mServiceType.type);
        mRequest.setTag(PikitServicesManager.TAG);
    }

        //################# GET PIKIT INFO ##################

        public void getPikitInfo(List<String> pikitIdList, String clientId, String accessToken) {
        String url = new StringBuilder(PikitPreferences.getPikitUrl())
                .append("GetPikitInfos")
                .append("&driveId=" + clientId)
                .toString();

        // Each id becomes its own repeated pikitIds parameter, so ids a and b give
        // "&pikitIds=a&pikitIds=b"; a null or empty list sends none.
        if (pikitIdList != null) {
            for (String pikitId : pikitIdList) {
                url = new StringBuilder(url)
                        .append("&pikitIds=" + pikitId)
                        .toString();
            }
        }

        mServiceType = ServiceType.getPikitInfo;
        mRequest = getRequestParse(url, getPikitRequestHeader(accessToken, mUserAgent), mServiceType.type);
        mRequest.setTag(PikitServicesManager.TAG);
        }


     //################# VOLLEY RESPONSE ##################

    // Parse la réponse selon le service appelé et garde le résultat pour success()
    @Override
    public void parseResponse(JSONObject response, final int type) throws JSONException {

        LogUtils.log(LogUtils.Type.d, TAG, response.toString());
        if (mServiceType == ServiceType.fetchPikitPairingStatus) {
            // A paired status stores the returned Pikit id in preferences; any unpaired answer
            // clears the stored id.
            mPikitPairingInfo = new PikitPairingInfo(response);
            if (mPikitPairingInfo != null && mPikitPairingInfo.isPaired()) {
                PikitPreferences.setPikitId(mPikitPairingInfo.getPikitId().toString());
            } else {
                PikitPreferences.setPikitId(null);
            }

        } else if (mServiceType == ServiceType.setPikitPairingStatus) {
            // Keeps only the status code found under document.httpInfo; success compares it to
            // "200".
            mResponseStatus = parseSetPikitStatusResponse(response);
        } else if (mServiceType == ServiceType.getPikitInfo) {
            ObjectMapper mapper = new ObjectMapper();
            // Unknown JSON fields are ignored so extra server fields do not fail the mapping.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                // If mapping fails, the error is logged and mPikitInfoData keeps its earlier value
                // (null on a new instance); success still posts it as a success.
                mPikitInfoData = mapper.readValue(response.toString(), PikitInfoData.class);
            } catch (IOException e) {
                if (e != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                }
            }
        } else if (mServiceType == ServiceType.deletePikitPairing) {
            mResponseStatus = parsePikitResponse(response);
        }
    }

    //######## SUCCESS RESPONSE #########

    // Publie sur l'EventBus le résultat obtenu dans parseResponse
    @Override
    public void success(JSONObject jsonAnswer) {

        LogUtils.log(LogUtils.Type.d, TAG, jsonAnswer.toString());
        if (mServiceType == ServiceType.fetchPikitPairingStatus) {
            // Success needs a non-empty status code other than "503"; being paired is not
            // required. For example, "503" or an empty code posts a failure with no exception,
            // while "200" or "404" posts success with the pairing info.
            if(mPikitPairingInfo != null && ! TextUtils.isEmpty(mPikitPairingInfo.getResponseStatusCode()) && !mPikitPairingInfo.getResponseStatusCode().equals("503")) {
                fetchPikitAssociationStatusSucceeded(mPikitPairingInfo);
            } else {
                fetchPikitAssociationStatusFailure(null);
            }

        } else if (mServiceType == ServiceType.setPikitPairingStatus) {
            // Only an exact "200" counts as success; then the requested id becomes the stored
            // Pikit id before the event is posted.
            if(!TextUtils.isEmpty(mResponseStatus) && mResponseStatus.equals("200")) {
                PikitPreferences.setPikitId(mPikitId);
                SetPikitPairingStatusEvent event = new SetPikitPairingStatusEvent(SetPikitPairingStatusEvent.Type.setPikitPairingSucceeded);
                event.setArguments(mPikitId);
                mEventBus.post(event);
            } else {
                onSetPikitPairingFailure(null);
            }
        }else if (mServiceType == ServiceType.getPikitInfo) {
            // Posted even when mapping left mPikitInfoData null, so receivers must handle a null
            // argument.
            PikitInfoEvent event = new PikitInfoEvent(PikitInfoEvent.Type.getPikitInfoSucceeded);
            event.setArguments(mPikitInfoData);
            mEventBus.post(event);
        } else if (mServiceType == ServiceType.deletePikitPairing) {
            // A "200" from DeletePairing clears the stored Pikit id before reporting success.
            if(!TextUtils.isEmpty(mResponseStatus) && mResponseStatus.equals("200")) {
                PikitPreferences.setPikitId(null);
                deletePikitPairingSucceeded(mPikitId);
            } else {
                deletePikitPairingFailure(null);
            }
        }
    }

    private void deletePikitPairingSucceeded(String pikitId) {
        DeletePikitPairingEvent event = new DeletePikitPairingEvent(DeletePikitPairingEvent.Type.deletePikitPairingSucceeded, null);
        event.setArguments(pikitId);
        mEventBus.post(event);
    }

    private void deletePikitPairingFailure(PikitException exception) {
        DeletePikitPairingEvent event = new DeletePikitPairingEvent(DeletePikitPairingEvent.Type.deletePikitPairingFailure, exception);
        mEventBus.post(event);
    }

    private void fetchPikitAssociationStatusFailure(PikitException e) {
        PikitAssociationStatusEvent pikitEvent = new PikitAssociationStatusEvent(PikitAssociationStatusEvent.Type.fetchPikitAssociationStatusFailure, e);
        mEventBus.post(pikitEvent);
    }

    private void fetchPikitAssociationStatusSucceeded(PikitPairingInfo pikitPairingInfo) {
        PikitAssociationStatusEvent pikitEvent = new PikitAssociationStatusEvent(PikitAssociationStatusEvent.Type.fetchPikitAssociationStatusSucceeded, null);
        pikitEvent.setArguments(pikitPairingInfo);
        mEventBus.post(pikitEvent);
    }

    //######## ERROR RESPONSE #########

    // Publie sur l'EventBus l'échec du service appelé
    @Override
    public void failedWithError(PikitException exception) {
        LogUtils.log(LogUtils.Type.e, TAG, exception.toString());
        // Fetch and delete failures post a null exception; set and info failures pass the
        // exception on.
        if (mServiceType == ServiceType.fetchPikitPairingStatus) {
            fetchPikitAssociationStatusFailure(null);
        } else if (mServiceType == ServiceType.setPikitPairingStatus) {
            onSetPikitPairingFailure(exception);
        }else if (mServiceType == ServiceType.getPikitInfo) {
            PikitInfoEvent infoEvent = new PikitInfoEvent(PikitInfoEvent.Type.getPikitInfoFailure, exception);
            mEventBus.post(infoEvent);
        } else if (mServiceType == ServiceType.deletePikitPairing) {
            deletePikitPairingFailure(null);
        }
    }

    private void onSetPikitPairingFailure(PikitException exception) {
        SetPikitPairingStatusEvent event = new SetPikitPairingStatusEvent(SetPikitPairingStatusEvent.Type.setPikitPairingFailure, exception);
        mEventBus.post(event);
    }

    /**
     * Reads response.document.httpInfo, turns it back into JSON text and maps it to
     * PikitDeleteProductsData, ignoring unknown fields. A missing document throws JSONException,
     * which is caught; that, a missing httpInfo or any mapping error all give null.
     */
    private String parsePikitResponse(JSONObject response) {
        String statusCode = null;
        PikitDeleteProductsData pikitDeleteProductsData = null;
        try {
            JSONObject documentObj = response.getJSONObject("document");
            if (documentObj != null && documentObj.has("httpInfo")) {
                String value = String.valueOf(documentObj.get("httpInfo"));
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                pikitDeleteProductsData = mapper.readValue(value, PikitDeleteProductsData.class);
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
        statusCode = (pikitDeleteProductsData != null) ? pikitDeleteProductsData.getStatusCode() : null;
        return statusCode;
    }

    /**
     * Same steps as parsePikitResponse, mapping httpInfo to SetPikitStatusData; any missing key or
     * mapping error gives a null status code, which success treats as failure.
     */
    private String parseSetPikitStatusResponse(JSONObject response) {
        String statusCode = null;
        SetPikitStatusData setPikitStatusData = null;
        try {
            JSONObject documentObj = response.getJSONObject("document");
            if (documentObj != null && documentObj.has("httpInfo")) {
                String value = String.valueOf(documentObj.get("httpInfo"));
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                setPikitStatusData = mapper.readValue(value, SetPikitStatusData.class);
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
        statusCode = (setPikitStatusData != null) ? setPikitStatusData.getStatusCode() : null;
        return statusCode;
    }
}
