/*
 * An operation builds its request in initRequest and exposes it through getRequest for queueing;
 * after a failure it exposes the stored exception and the HTTP status.
 */
package carrefour.shopping_list_module.domain.operations.interfaces;

import carrefour.shopping_list_module.model.exceptions.MFShoppingListSDKException;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/**
 * Wraps one Volley request; the provider queues the request returned by getRequest.
 */
public interface IMFShoppingListOperation {

    void initRequest();

    Request getRequest();

    void setRequest(Request request);

    MFShoppingListSDKException getException();

    int getVolleyErrorStatusCode(VolleyError error);
}
