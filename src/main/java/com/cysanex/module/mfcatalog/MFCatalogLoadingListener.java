/*
 * Network request callbacks: parsed catalog with its cache key, or failure.
 */
package com.cysanex.module.mfcatalog;

interface MFCatalogLoadingListener {
    void onCatalogLoadingSuccess(CatalogPojo catalogEntries, String requestParams);

    void onCatalogLoadingError(MFCatalogSDKException exception);
}
