/*
 * Result of persisting a fetched catalog: success, or the failure's exception.
 */
package com.cysanex.module.mfcatalog;

interface MFCatalogSavingListener {
    void onCatalogSavingSuccess();

    void onCatalogSavingError(Exception exception);
}
