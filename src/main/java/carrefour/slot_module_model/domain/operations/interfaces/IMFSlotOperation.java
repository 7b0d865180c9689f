/*
 * Contract for a slot network operation that holds a Volley Request, exposes an
 * MFSlotSDKException, and derives an int status code from a VolleyError.
 */
package carrefour.slot_module_model.domain.operations.interfaces;

import carrefour.slot_module_model.model.exceptions.MFSlotSDKException;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Interface for slot network operations
 */
public interface IMFSlotOperation {

    MFSlotSDKException getException();

    Request getRequest();

    void initRequest();

    void setRequest(Request request);

    int getVolleyErrorStatusCode(VolleyError volleyError);
}
