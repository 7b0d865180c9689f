/*
 * Builds a JSON opt-in request (current date, the data and geoloc flags when set, and a source)
 * and sends it as a POST to the opt-in webservice URL, keeping the task storable as JSON.
 * prepare() fills requestContent, which getRequestContent() returns; it stays null until prepare,
 * parseJSON or merge sets it. toJSON and parseJSON round-trip requestContent and optinInfo under
 * the taskName key. merge folds flags from a saved task into this task's request.
 */
package com.ad4screen.sdk.service.modules.tracking;

import android.content.Context;

import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.common.persistence.adapters.Deserializer;
import com.ad4screen.sdk.common.persistence.adapters.Serializer;
import com.ad4screen.sdk.common.tasks.Task;
import com.ad4screen.sdk.common.DateUtil;
import com.ad4screen.sdk.config.Environment;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OptinTask extends Task {

	// Information needed to store for Json
	private final String taskName = "com.ad4screen.sdk.service.modules.tracking.OptinTask";
	/**
	 * Serialized request body; merge reads and rewrites it, so it must hold valid JSON text before
	 * merge is called.
	 */
	private String requestContent;
	private OptinInfo optinInfo;

    @Override
    public Object fromJSON(String json) throws JSONException {
        return parseJSON(json);
    }

	/**
	 * Create an OptinTask task to send Optin information to the plateform
	 * @param context Android context
	 * @param optinData OptIn status about data
	 * @param optinGeoloc OptIn status about Geoloc
	 * @param source Optin source
	 */
	public OptinTask(Context context, Boolean optinData, Boolean optinGeoloc, String source){
		super(context);
		optinInfo = new OptinInfo(null, optinData, optinGeoloc, source);
	}

	@Override
	protected boolean prepare() {
		Log.internal("OptinTask|Prepare task");

		configureRequest();
		configureConnection();
		// A request is built and true returned only when a shared id exists and the webservice is
		// enabled; every other path returns false.
		if(SharedIdStore.getSharedId() == null){
			Log.warn("OptinTask|No SharedId, no opt-in info will be sent");
		}else{
			if(!WebserviceRegistry.isEnabled(Environment.Webservice.OptinWebservice)){
				Log.debug("Service interruption on OptinTask");
			}else{
				JSONObject jsonRequest = new JSONObject();
				try {
					jsonRequest.put("date", DateUtil.getCurrentDate());
					// Null flags are left out rather than written as null, so merge can tell which
					// flags this request lacks.
					if(optinInfo.getOptinData() != null)
						jsonRequest.put("optinData", optinInfo.getOptinData());

					if(optinInfo.getOptinGeoloc() != null)
						jsonRequest.put("optinGeoloc", optinInfo.getOptinGeoloc());

					jsonRequest.put("source", optinInfo.getSource());

					requestContent = jsonRequest.toString();

					Log.internal("OptinTask|Request : " + requestContent);
					return true;
				} catch (Exception e) {
					Log.error("JSON exception", e);
				}
			}
		}
		return false;
	}

	@Override
	protected String getRequestType(){
		return Environment.Webservice.OptinWebservice.toString();
	}


	@Override
	protected String getHttpMethod(String request) {
		return "POST";
	}

	@Override
	protected String getRequestContent() {
		return requestContent;
	}

	@Override
	protected String getUrl() {
		return WebserviceRegistry.getUrl(Environment.Webservice.OptinWebservice);
	}

	@Override
	protected void onSuccess(String response){
		Log.internal("OptinTask|OptinTask succeed");
	}

	@Override
	protected void onError(Throwable exception){
		Log.error("OptinTask|Exception", exception);
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();

		JSONObject content = new JSONObject();
		content.put("content", requestContent);
		if(optinInfo != null) {
			content.put("optininfo", new Serializer().serialize(optinInfo));
		}
		json.put(taskName, content);

		return json;
	}

	@Override
	public Task parseJSON(String input) throws JSONException {
		super.parseJSON(input);

		// Reads the object stored under the same key toJSON writes; a missing key throws
		// JSONException.
		JSONObject json = new JSONObject(input).getJSONObject(taskName);

		if(!json.isNull("content")){
			requestContent = json.getString("content");
		}
		if(!json.isNull("optininfo")) {
			optinInfo = new Deserializer().deserialize(json.getJSONObject("optininfo").toString());
		} else {
			// Without saved info an empty OptinInfo is used, so optinInfo is not left null after
			// parsing.
			optinInfo = new OptinInfo();
		}

		return this;
	}

	// Copies opt-in values of the saved task that this request does not contain yet
	@Override
	public Task merge(Task task) {
		// Throws ClassCastException if the saved task is not an OptinTask.
		OptinTask savedTask = (OptinTask) task;

		try {
			JSONObject json1 = new JSONObject(savedTask.getRequestContent());
			JSONObject json2 = new JSONObject(getRequestContent());
			// Only the two flags are copied, and only when absent here, so this request's values
			// win. Example: saved {"optinData":true,"optinGeoloc":false} with current
			// {"optinData":false} gives {"optinData":false,"optinGeoloc":false}.
			for(Iterator<String> iterator = json1.keys(); iterator.hasNext(); ){
				String key = iterator.next();
				if(!json2.has(key)){
					if(key.equals("optinData"))
						json2.put(key, json1.getBoolean(key));
					else if(key.equals("optinGeoloc"))
						json2.put(key, json1.getBoolean(key));
				}
			}
			requestContent = json2.toString();

		} catch (JSONException e) {
			Log.error("JSONException", e);
		} catch(NullPointerException e) {
			Log.error("NullPointerException", e);
		}

		return this;
	}

    @Override
    public String getTaskName() {
        return taskName;
    }
}
