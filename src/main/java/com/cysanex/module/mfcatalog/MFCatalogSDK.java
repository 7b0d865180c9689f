package com.cysanex.module.mfcatalog;

import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

/**
 * Static entry point; both methods create the manager singleton if it does not exist yet.
 */
public class MFCatalogSDK{

    /**
     * Return the current Instance of the MfCatalogManager.
     *
     * @return {@link MFCatalogManagerAPI} the current instance of the Catalog module.
     */
    public static MFCatalogManagerAPI getCatalogManager() {
        return MFCatalogManager.getInstance();
    }

    /**
     * Indicates if the Catalog start method was already called.
     *
     * @return hasStarted
     */
    public static boolean hasStarted() {

        // Also returns false after destroy, since destroy resets the flag and drops the instance.
        return MFCatalogManager.getInstance().hasStarted();
    }


}
