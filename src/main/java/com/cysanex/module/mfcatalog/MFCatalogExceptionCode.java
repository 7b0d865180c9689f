/*
 * Maps each catalog failure kind to a pair of Android string resource ids, a title and a message,
 * and resolves them to text against a Context. MFCatalogSDKException holds one of these constants
 * and delegates its localized title and message to getTitle and getMessage.
 */
package com.cysanex.module.mfcatalog;

import android.content.Context;

import carrefour.com.drive.R;

/**
 * Catalog SDK Exception codes enum.
 *
 */
enum MFCatalogExceptionCode {
    NoInternetConnexion(R.string.fec_catalog_module_login_no_connection, R.string.fec_catalog_module_exception_no_internet_connection_msg),
    AuthenticationFailure(R.string.fec_catalog_module_exception_authentication_failure, R.string.fec_catalog_module_exception_authentication_failure_msg),
    ServerNotResponding(R.string.fec_catalog_module_exception_server_not_response, R.string.fec_catalog_module_exception_server_not_response_msg),
    ParameterMissing(R.string.fec_catalog_module_exception_parameter_missing, R.string.fec_catalog_module_exception_parameter_missing_msg),
    DaoSavingFailure(R.string.fec_catalog_module_exception_saving_failure, R.string.fec_catalog_module_exception_saving_failure_msg);

    private int mResTitle;
    private int mResMessage;

    MFCatalogExceptionCode(int resTitle, int resMessage) {
        this.mResTitle = resTitle;
        this.mResMessage = resMessage;
    }

    /**
     * Returns null when the id is 0 or -1, or when resolution throws anything but a
     * NullPointerException. A NullPointerException from getString falls back to the
     * server-not-responding string through getResources.
     */
    public String getTitle(Context context) {
        String title = null;
        if (mResTitle != -1 && mResTitle != 0) {
            try {
                try {
                    title = context.getString(mResTitle);
                } catch (NullPointerException e) {
                    title = context.getResources().getString(R.string.fec_catalog_module_exception_server_not_response);
                }
            } catch (Throwable e) { }
        }
        return title;
    }

    /**
     * Changes the id on the shared enum constant, so every exception holding this code sees the
     * new title.
     */
    public void setTitle(int title) {
        this.mResTitle = title;
    }

    public String getMessage(Context context) {
        String message = null;
        if (mResMessage != -1 && mResMessage != 0) {
            try {
                try {
                    message = context.getString(mResMessage);
                } catch (NullPointerException e) {
                    message = context.getResources().getString(R.string.fec_catalog_module_exception_server_not_response);
                }
            } catch (Throwable e) { }
        }
        return message;
    }

    /**
     * Returns the raw message resource id, not resolved text.
     */
    public int getErrorMessage() {
        return mResMessage;
    }

    public void setMessage(int message) {
        this.mResMessage = message;
    }

}
