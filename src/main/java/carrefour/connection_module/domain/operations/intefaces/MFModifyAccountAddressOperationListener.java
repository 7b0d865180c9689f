package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;

/**
 *
 *
 * This class represents the MFModifyAccountAddressOperationListener interface,returned from our MFModifyAccountAddressOperation. It's a listener to
 * fetch account info when succeeding/failing.
 *
 *
 */
public interface MFModifyAccountAddressOperationListener {
    /**
     * a callback which is called when onModifyAccountAddressSuccess info completed.
     *
     * @param mDEUserAccountPojo : Account's pojo.
     */
    void onModifyAccountAddressSuccess(DECustomerPojo mDEUserAccountPojo);

    /**
     * a callback which is called when onModifyAccountAddressSuccess info doesn't success.
     *
     * @param exception : error's description.
     */
    void onModifyAccountAddressError(MFConnectSDKException exception);
}
