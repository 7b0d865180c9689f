package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.MFSigninPojo;

/**
 *
 * This class represents the MFSignInOperationListener interface,returned from our MFSignInOperation. It's a listener to
 * succeed/fail the operation,then
 * to get the result directly when it ends.
 *
 **/
public interface MFSignInOperationListener {

    /**
     * This method is the one returned from our connection module when the sign in succeeded.
     *
     * @param pojo : the sign in pojo, holding the user id, the access token and the created date.
     */
    void onSigninSuccess(MFSigninPojo pojo);

    /**
     * This method is the one returned from our connection module when the sign in failed.
     *
     * @param exception : error's description.
     */
    void onSigninError(MFConnectSDKException exception);
}
