package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;

/**
 *
 *
 * This class represents the MFModifyAccountOperationListener interface,returned from our MFModifyAccountOperation. It's a listener to
 * fetch account info when succeeding/failing.
 *
 *
 */
public interface MFModifyAccountOperationListener {
    /**
     * a callback which is called when onModifyAccountSuccess info completed.
     *
     * @param mDEUserAccountPojo : Account's pojo.
     */
    void onModifyAccountSuccess(DECustomerPojo mDEUserAccountPojo);

    /**
     * a callback which is called when onModifyAccountSuccess info doesn't success.
     *
     * @param exception : error's description.
     */
    void onModifyAccountError(MFConnectSDKException exception);
}
