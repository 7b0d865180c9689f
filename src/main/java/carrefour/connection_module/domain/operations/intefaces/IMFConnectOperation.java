package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * This interface represents a connection operation, which sets up a Volley request and reports
 * its result through a listener.
 */
public interface IMFConnectOperation {

    /**
     * Initialize the Request sent.
     */
    void initRequest();

    /**
     * Set a Request sent.
     * @param request Request to set.
     */
    void setRequest(Request request);

    /**
     * Get request sent.
     * @return The request sent.
     */
    Request getRequest();

    /**
     * Get the volley error status code.
     * @param error The volley error.
     * @return The error status code.
     */
    int getVolleyErrorStatusCode(VolleyError error);

    /**
     * Get the mobile connect exception if an errors occurs.
     * @return The mobile connect exception.
     */
    MFConnectSDKException getException();

}
