/*
 * Exception that carries a DEPreHomExceptionCode, whose string resources supply the localized
 * title and message shown in the UI. The optional error body also becomes the standard exception
 * message.
 */
package carrefour.com.drive.preHome.model.exceptions;

import android.content.Context;

public class DEPreHomException extends Exception {

    private DEPreHomExceptionCode mExceptionCode;

    private int mResponseCode;

    private String mErrorResponseBody;


    /**
     * With this constructor the inherited exception message and the error body both stay null.
     */
    public DEPreHomException(DEPreHomExceptionCode exceptionCode) {
        mExceptionCode = exceptionCode;
    }

    public DEPreHomException(DEPreHomExceptionCode exceptionCode, String errorResponeBody) {
        super(errorResponeBody);
        mExceptionCode = exceptionCode;
        mErrorResponseBody = errorResponeBody;
    }

    public String getLocalizedTitle(Context context) {
        return mExceptionCode.getTitle(context);
    }

    public String getLocalizedMessage(Context context) {
        return mExceptionCode.getMessage(context);
    }

    public int getErrorMessage() {
        return mExceptionCode.getErrorMessage();
    }

    public DEPreHomExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getresponseCode() {
        return mResponseCode;
    }
}
