package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

/**
 *
 *
 * This class represents the MFModifyAccountPwdOperationListener interface,returned from our MFModifyAccountPwdOperation. It's a listener to
 * succeed/fail to modify the account password.
 *
 *
 */
public interface MFModifyAccountPwdOperationListener {

    /**
     * a callback which is called when the password modification completed.
     */
    void onModifyAccountPwdSuccess();

    /**
     * a callback which is called when the password modification doesn't success.
     *
     * @param exception : error's description.
     */
    void onModifyAccountPwdError(MFConnectSDKException exception);
}
