/*
 * Contract for an operation that carries a Volley Request and a StoreLocatoreSDKException, both
 * readable and replaceable, plus an initRequest step.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import com.android.volley.Request;

public interface IStoreListOperation {

    Request getRequest();

    void setRequest(Request request);

    StoreLocatoreSDKException getException();

    void setException(StoreLocatoreSDKException exception);

    void initRequest();
}
