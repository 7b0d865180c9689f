/*
 * Lists the store locator error kinds. Each one carries a fixed English title and a French user
 * message, both set by the String constructor. The int resource ids start at 0 and only change
 * through setTitle or setMessage. The Context-based getters resolve those ids to Android strings
 * and return null while an id is still 0.
 */
package carrefour.module_storelocator.model.exceptions;

import android.content.Context;

import carrefour.module_storelocator.R;

public enum StoreLocatoreExceptionCode {

    NoInternetConnexion("No network", "Une erreur est survenue. Veuillez r\u00e9essayer ult\u00e9rieurement."),

    AuthenticationFailure("Authentication failure", "Une erreur est survenue. Veuillez r\u00e9essayer ult\u00e9rieurement."),

    ServerNotResponding("Server not responding", "Serveur momentan\u00e9ment indisponible."),

    ParameterMissing("Parameter messing", "Une erreur est survenue. Veuillez r\u00e9essayer ult\u00e9rieurement.");

    private int mResTitle;
    private int mResMessage;
    private String mTitle;
    private String mMessage;

    private StoreLocatoreExceptionCode(int resTitle, int resMessage) {
        this.mResTitle = resTitle;
        this.mResMessage = resMessage;
    }

    private StoreLocatoreExceptionCode(String resTitle, String resMessage) {
        this.mTitle = resTitle;
        this.mMessage = resMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle(Context context) {
        String title = null;
        // Ids 0 and -1 both mean no resource, so the method returns null without touching the
        // context.
        if (mResTitle != -1 && mResTitle != 0) {
            // The outer catch swallows any other failure, including one thrown by the fallback
            // lookup, and leaves the title null.
            try {
                try {
                    title = context.getString(mResTitle);

                } catch (NullPointerException e) {
                    // fall back to the generic server error title
                    title = context.getResources().getString(
                            R.string.connection_module_exception_server_not_response);

                }
            } catch (Throwable e) {
            }
        }
        return title;
    }

    public void setTitle(int title) {
        this.mResTitle = title;
    }

    public String getMessage(Context context) {
        String message = null;
        // Same resolution as getTitle(Context): null for id 0 or -1, the generic message on a
        // NullPointerException, and null on any other failure.
        if ((mResMessage != -1) && (mResMessage != 0))
            try {
                try {
                    message = context.getString(mResMessage);
                } catch (NullPointerException e) {
                    // fall back to the generic server error message
                    message = context.getResources().getString(
                            R.string.connection_module_exception_server_not_response_msg);
                }
            } catch (Throwable e) {
            }

        return message;
    }

    public int getErrorMessage() {
        return mResMessage;
    }

    public void setMessage(int message) {
        this.mResMessage = message;
    }
}
