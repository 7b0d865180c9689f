/*
 * Pairs each pre-home error with a title and a message string resource id, resolved through a
 * Context on demand. Both setters change the enum constant itself, which every user of that code
 * shares, so a change shows up in all later lookups.
 */
package carrefour.com.drive.preHome.model.exceptions;

import android.content.Context;

import carrefour.com.drive.R;

/**
 * Enum containing possible codes for Pre Home Exceptions shown in the UI.
 */
public enum DEPreHomExceptionCode {
    NoGeocoderAvailable(R.string.prehome_no_geocoder_available_error_title, R.string.prehome_adress_empty_available_error_msg),
    GeocodeAdressEmpty(R.string.prehome_adress_empty_available_error_title, R.string.prehome_adress_empty_available_error_msg);

    private int mResTitle;
    private int mResMessage;

    DEPreHomExceptionCode(int resTitle, int resMessage) {
        mResTitle = resTitle;
        mResMessage = resMessage;
    }

    public String getTitle(Context context) {
        String Title = null;
        // An id of 0 or -1 skips the lookup and returns null.
        if (mResTitle != -1 && mResTitle != 0) {
            try {
                Title = context.getString(mResTitle);
            } catch (NullPointerException e) {
                Title = context.getString(R.string.prehome_no_geocoder_available_error_title);
            }
        }
        return Title;
    }

    public void setTitle(int Title) {
        mResTitle = Title;
    }

    public String getMessage(Context context) {
        String Message = null;
        if (mResMessage != -1 && mResMessage != 0) {
            try {
                Message = context.getString(mResMessage);
            } catch (NullPointerException e) {
                // This fallback also uses the title resource, not a message resource.
                Message = context.getResources().getString(R.string.prehome_no_geocoder_available_error_title);
            }
        }

        return Message;
    }

    public int getErrorMessage() {
        return mResMessage;
    }

    public void setMessage(int Message) {
        mResMessage = Message;
    }
}
