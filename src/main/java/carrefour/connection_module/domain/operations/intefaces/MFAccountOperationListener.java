package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;

/**
 *
 *
 * This class represents the MFAccountOperationListener interface,returned from our MFAccountOperation. It's a listener to
 * fetch onFetchAccountSuccess/onFetchAccountError success/error.
 *
 *
 */
public interface MFAccountOperationListener {
    /**
     * a callback which is called when onFetchAccountSuccess info completed.
     *
     * @param pojo : Account's pojo.
     */
    void onFetchAccountSuccess(DECustomerPojo pojo);

    /**
     * a callback which is called when fetching data doesn't success.
     *
     * @param exception : error's description.
     */
    void onFetchAccountError(MFConnectSDKException exception);
}
