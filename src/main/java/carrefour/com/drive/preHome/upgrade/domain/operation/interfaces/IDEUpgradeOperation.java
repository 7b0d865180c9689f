/*
 * Request-building operation: build the Volley request, read or replace it, and read the failure
 * recorded after a callback.
 */
package carrefour.com.drive.preHome.upgrade.domain.operation.interfaces;

import carrefour.com.drive.preHome.upgrade.model.exceptions.MFUpgradeSDKException;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface IDEUpgradeOperation {

    Request getRequest();

    void setRequest(Request request);

    void initRequest();

    MFUpgradeSDKException getException();

    int getVolleyErrorStatusCode(VolleyError volleyError);
}
