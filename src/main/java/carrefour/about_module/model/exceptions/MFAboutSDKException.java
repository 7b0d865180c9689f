package carrefour.about_module.model.exceptions;

import android.content.Context;

/**

 * Base MFAboutSDK exception class. It include an exception code declared in the
 * {@link MFAboutExceptionCode} enum.<br/><br/>
 *
 * It also include the request related response code of the http layer.
 *
 */
public class MFAboutSDKException extends Exception {

    private MFAboutExceptionCode mExceptionCode;
    private String mErrorResponseBody;
    private int mResponseCode;
    private int mStatusCode;

    /**
     * The response code and status code stay 0 unless a constructor sets them.
     */
    public MFAboutSDKException(MFAboutExceptionCode pExceptionCode, Throwable pCause) {
        super(pCause);
        this.mExceptionCode = pExceptionCode;
    }

    public MFAboutSDKException(MFAboutExceptionCode pExceptionCode) {
        this.mExceptionCode = pExceptionCode;
    }

    public MFAboutSDKException(MFAboutExceptionCode pExceptionCode, int pResponseCode) {
        this.mExceptionCode = pExceptionCode;
        this.mResponseCode = pResponseCode;
    }

    /**
     * Only this constructor sets the status code and error body, and neither has a getter here.
     */
    public MFAboutSDKException(MFAboutExceptionCode pExceptionCode, Throwable pCause, int pStatusCode, String pErrorResponeBody) {
    	super(pCause);
    	this.mExceptionCode = pExceptionCode;
    	this.mStatusCode = pStatusCode;
    	this.mErrorResponseBody = pErrorResponeBody;
    }

    /**
     * The exception code is derived from the HTTP status, so it is never null on this path.
     */
    public MFAboutSDKException(int pNetworkCode, int pResponseCode) {
        this.mResponseCode = pResponseCode;
        setExceptionCodeFromNetworkStatus(pNetworkCode);
    }

    public MFAboutSDKException(int pNetworkCode, String pErrorMsg) {
        super(pErrorMsg);
        setExceptionCodeFromNetworkStatus(pNetworkCode);
    }

    /**
     * From the Java HTTP error code, this function convert it to a {@link MFAboutExceptionCode}.
     * @param httpErrorCode the HTTP status code
     */
    private void setExceptionCodeFromNetworkStatus(int httpErrorCode) {
        // 401 and 403 map to AuthenticationFailure, 404 to NotFound, and every other status,
        // including 2xx, to ServerNotResponding.
        switch (httpErrorCode) {
            case 401:
            case 403:
                // Bad authentication error
                mExceptionCode = MFAboutExceptionCode.AuthenticationFailure;
                break;

            case 500:
            case 503:
                // Server not responding error
                mExceptionCode = MFAboutExceptionCode.ServerNotResponding;
                break;

            case 404:
                // Error 404 => data not found
                mExceptionCode = MFAboutExceptionCode.NotFound;
                break;

            default:
                mExceptionCode = MFAboutExceptionCode.ServerNotResponding;
                break;
        }
    }

    /**
     * Throws NullPointerException if the exception was built with a null code.
     */
    public String getLocalizedTitle(Context pContext) {
        return this.mExceptionCode.getTitle(pContext);
    }

    public String getLocalizedMessage(Context pContext) {
        return this.mExceptionCode.getMessage(pContext);
    }

    public int getErrorMessage(){
        return  this.mExceptionCode.getErrorMessage();
    }

    public MFAboutExceptionCode getExceptionCode() {
        return mExceptionCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

}
