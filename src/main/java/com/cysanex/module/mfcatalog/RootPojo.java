/*
 * Adds no fields or behaviour of its own to CatalogPojo.
 */
package com.cysanex.module.mfcatalog;

/**
 * Root of a catalog answer handed to MFCatalogOperation.parse; same shape as CatalogPojo.
 */
class RootPojo extends CatalogPojo {

    public RootPojo() {
    }
}
