/*
 * Callback pair reporting how setting a substitute product ended: success passes the substitute's
 * type, wording and ID, and failure passes a PikitException.
 */
package carrefour.com.pikit_android_module.model.listeners;

import carrefour.com.pikit_android_module.model.exceptions.PikitException;

public interface PikitSubstituteProductListListener {

    void setSubstitutePikitProductSucceeded(String substituteType, String substituteWording,
                                            String substituteID);

    void setSubstitutePikitProductFailure(final PikitException exception);
}
