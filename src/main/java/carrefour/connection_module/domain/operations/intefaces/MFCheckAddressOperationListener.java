package carrefour.connection_module.domain.operations.intefaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.connection_module.model.pojo.QASAddressRoot;

/**
 *
 *
 * This class represents the MFCheckAddressOperationListener interface. It's a listener to
 * take onCheckAddressSuccess/onCheckAddressError success/error.
 *
 *
 */
public interface MFCheckAddressOperationListener {
    /**
     * a callback which is called when the address check completed.
     *
     * @param root : the checked address result.
     */
    void onCheckAddressSuccess(QASAddressRoot root);

    /**
     * a callback which is called when the address check doesn't success.
     *
     * @param exception : error's description.
     */
    void onCheckAddressError(MFConnectSDKException exception);
}
