package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

/**
 *
 * This class represents the MFForgotPwdOperationListener interface,returned from our MFForgotPwdOperation. It's a listener to
 * succeed/fail the operation,then
 * to get the result directly when it ends.
 *
 **/
public interface MFForgotPwdOperationListener {

    /**
     * This method is the one returned from our connection module when the operation succeeded.
     */
    void onRequestForgotPwdSuccess();

    /**
     * This method is the one returned from our connection module when the operation failed.
     *
     * @param exception : error's description.
     */
    void onRequestForgotPwdError(MFConnectSDKException exception);
}
