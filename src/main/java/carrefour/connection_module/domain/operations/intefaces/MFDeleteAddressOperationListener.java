package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

/**
 *
 *
 * This class represents the MFDeleteAddressOperationListener interface,returned from our MFDeleteAddressOperation. It's a listener to
 * take onDeleteAddressSuccess/onDeleteAddressError success/error.
 *
 *
 */
public interface MFDeleteAddressOperationListener {
    /**
     * a callback which is called when onDeleteAddressSuccess info completed.
     */
    void onDeleteAddressSuccess();

    /**
     * a callback which is called when onDeleteAddressSuccess info doesn't success.
     *
     * @param exception : error's description.
     */
    void onDeleteAddressError(MFConnectSDKException exception);

}
