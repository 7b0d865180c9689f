package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.DEPreferedChannelPojo;

/**
 *
 *
 * This class represents the MFGetChannelOperationListener interface,returned from our MFGetPreferedChannelOperation. It is a listener to
 * succeed/fail to fetch the prefered channel.
 *
 *
 */
public interface MFGetChannelOperationListener {


    /**
     * a callback which is called when fetching the channel completed.
     */
    void onGetChannelSuccess(DEPreferedChannelPojo code);

    /**
     * a callback which is called when fetching the channel doesn't success.
     *
     * @param exception : error's description.
     */
    void onGetChannelError(MFConnectSDKException exception);
}
