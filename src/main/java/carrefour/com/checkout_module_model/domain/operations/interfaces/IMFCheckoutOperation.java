package carrefour.com.checkout_module_model.domain.operations.interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Interface representing operation for communication with MFCheckout backend.
 */
public interface IMFCheckoutOperation {
    /**
     * Method for getting the Request.
     * @return Request
     */
    Request getRequest();

    /**
     * Method for setting the request.
     * @param request request
     */
    void setRequest(Request request);

    /**
     * Method for getting the MFCheckoutException.
     * @return MFCheckoutException
     */
    MFCheckoutException getException();

    /**
     * Method for initializing the Request.
     */
    void initRequest();

    /**
     * Method for getting the error code from the VolleyError.
     * @param volleyError VolleyError
     * @return error code
     */
    int getVolleyErrorStatusCode(VolleyError volleyError);
}
