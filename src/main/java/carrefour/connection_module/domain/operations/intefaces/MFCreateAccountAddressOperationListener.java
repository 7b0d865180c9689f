package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;

/**
 *
 *
 * This class represents the MFCreateAccountAddressOperationListener interface,returned from our MFCreateAccountAddressOperation. It is a listener to
 * succeed/fail to create a user address.
 *
 *
 */
public interface MFCreateAccountAddressOperationListener {

    /**
     * a callback which is called when onCreateAccountAddressSuccess info completed.
     */
    void onCreateAccountAddressSuccess(DECustomerPojo mDEUserAccountPojo);

    /**
     * a callback which is called when onCreateAccountAddressSuccess info doesn't success.
     *
     * @param exception : error's description.
     */
    void onCreateAccountAddressError(MFConnectSDKException exception);
}
