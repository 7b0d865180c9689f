/*
 * A checked Exception tied to a PikitExceptionCode. Each code maps to an Android string resource,
 * and the message shown to the user comes from that code alone, not from any response body.
 */
package carrefour.com.pikit_android_module.model.exceptions;

import android.content.Context;

import carrefour.com.pikit_android_module.R;

public class PikitExceptionImpl extends Exception implements PikitException {

    public PikitExceptionImpl(PikitExceptionCode exceptionCode) {
        mExceptionCode = exceptionCode;
    }

    /**
     * The body also becomes the Throwable detail message, so getMessage returns it. The
     * one-argument constructor leaves that detail message null.
     */
    public PikitExceptionImpl(PikitExceptionCode exceptionCode, String errorResponeBody) {
        super(errorResponeBody);
        mExceptionCode = exceptionCode;
        mErrorResponseBody = errorResponeBody;
    }

    /**
     * This overloads Throwable's no-argument getLocalizedMessage and does not replace it. That
     * method still returns the detail message.
     */
    @Override
    public String getLocalizedMessage(Context context) {
        return mExceptionCode.getMessage(context);
    }

    public PikitExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    private PikitExceptionCode      mExceptionCode;
    private int                 mResponseCode;
    private int                 mStatusCode;
    private String              mErrorResponseBody;

    public int getresponseCode() {
        return mResponseCode;
    }

    /**
     * Several codes share one resource. BadHttpStatus and BadJSONResponse map to one string, while
     * ServerNotResponding, Server and Default map to another.
     */
    public enum PikitExceptionCode {
        InvalidAccessToken(R.string.fec_pikit_module_exception_authentication_failure),
        NoInternetConnexion(R.string.fec_pikit_module_login_no_connection),
        ServerNotResponding(R.string.fec_pikit_module_exception_server_not_response),
        BadHttpStatus(R.string.fec_pikit_module_exception_parameter_missing),
        BadJSONResponse(R.string.fec_pikit_module_exception_parameter_missing),
        Server(R.string.fec_pikit_module_exception_server_not_response),
        Default(R.string.fec_pikit_module_exception_server_not_response);

        private final int rValue;

        PikitExceptionCode(int rValue) {
            this.rValue = rValue;
        }

        /**
         * Needs a non-null Context. The text is resolved through that Context's resources and
         * current locale.
         */
        public String getMessage(Context context) {
            return context.getString(rValue);
        }
    }
}
