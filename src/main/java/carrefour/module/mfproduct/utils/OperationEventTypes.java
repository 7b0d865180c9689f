/*
 * Pairs the event type to report when an operation succeeds with the one to report when it fails;
 * both are set in the constructor and the shown code only reads them afterwards.
 */
package carrefour.module.mfproduct.utils;

import carrefour.module.mfproduct.model.event.MFProductEvent;

public class OperationEventTypes {

    private MFProductEvent.Type mSuccessType;
    private MFProductEvent.Type mErrorType;

    public OperationEventTypes(MFProductEvent.Type pSuccessType, MFProductEvent.Type pErrorType) {
        mSuccessType = pSuccessType;
        mErrorType = pErrorType;
    }
    public MFProductEvent.Type getErrorType() {
        return mErrorType;
    }

    public MFProductEvent.Type getSuccessType() {
        return mSuccessType;
    }
}
