/*
 * Stand-in for the Accengage SDK's abstract webservice task com.ad4screen.sdk.common.tasks.Task:
 * only the members its subclasses override or call. The stand-in SDK runs no task queue and sends
 * no request.
 */
package com.ad4screen.sdk.common.tasks;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Task {
    private static final String NAME_KEY = "taskName";

    protected final Context mContext;

    public Task(Context context) {
        mContext = context;
    }

    /** Request settings of the real SDK; the stand-in has none to set. */
    protected void configureRequest() {
    }

    /** Connection settings of the real SDK; the stand-in opens no connection. */
    protected void configureConnection() {
    }

    protected abstract boolean prepare();

    protected abstract String getRequestType();

    protected abstract String getHttpMethod(String request);

    protected abstract String getRequestContent();

    protected abstract String getUrl();

    protected abstract void onSuccess(String response);

    protected abstract void onError(Throwable exception);

    public abstract Task merge(Task task);

    public abstract String getTaskName();

    public abstract Object fromJSON(String json) throws JSONException;

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(NAME_KEY, getTaskName());
        return json;
    }

    public Task parseJSON(String input) throws JSONException {
        return this;
    }
}
