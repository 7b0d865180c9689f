/*
 * General operation contract with the same shape as the store-list one: a get/set Volley Request,
 * a get/set StoreLocatoreSDKException and an initRequest hook.
 */
package carrefour.module_storelocator.domain.operations.interfaces;

import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import com.android.volley.Request;

public interface IStorelocatorModuleOperation {

    Request getRequest();

    void setRequest(Request request);

    StoreLocatoreSDKException getException();

    void setException(StoreLocatoreSDKException exception);

    void initRequest();

}
