package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEUserAccountPojo;

/**
 *
 *
 * This class represents the MFSignUpOperationListener interface,returned from the account creation operations. It is a listener to
 * succeed/fail to create a user account.
 *
 *
 */
public interface MFSignUpOperationListener {
    /**
     * a callback which is called when onSignUPSuccess info completed.
     */
    void onSignUPSuccess(DEUserAccountPojo accountPojo);


    /**
     * a callback which is called when onSignUpError info doesn't success.
     *
     * @param exception : error's description.
     */
    void onSignUpError(MFConnectSDKException exception);

}
