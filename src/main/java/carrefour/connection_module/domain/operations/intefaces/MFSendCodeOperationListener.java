package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

/**
 *
 *
 * This class represents the MFSendCodeOperationListener interface,returned from our MFSendCodeOperation. It is a listener to
 * succeed/fail to send a code.
 *
 *
 */
public interface MFSendCodeOperationListener {


    /**
     * a callback which is called when sending the code completed.
     */
    void onSendCodeSuccess();

    /**
     * a callback which is called when sending the code doesn't success.
     *
     * @param exception : error's description.
     */
    void onSendCodeError(MFConnectSDKException exception);
}
