/*
 * Declares the contract for one order network operation: building its Volley request, holding it,
 * exposing an SDK exception and reading a status code from a Volley error.
 */
package carrefour.com.order_android_module.domain.operations.interfaces;

import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface IMFOrdersOperation {

    void initRequest();

    Request getRequest();

    void setRequest(Request pRequest);

    MFOrderSDKException getException();

    int getVolleyErrorStatusCode(VolleyError pVolleyError);
}
