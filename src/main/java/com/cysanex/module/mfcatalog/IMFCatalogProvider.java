/*
 * Contract for starting a catalog fetch from a host, with mode flags passed as strings plus header
 * JSON and an article format URL; the second overload adds an account-protection flag.
 */
package com.cysanex.module.mfcatalog;

interface IMFCatalogProvider {
    void fetchCatalog(String isSoloMode, String isBiaMode, String isSoloMobile, String isFormula, String host, String headerJson,String articleFormatUrl,String accountHeaderJson);
    void fetchCatalog(String isSoloMode, String isBiaMode, String isSoloMobile, String isFormula, String host, String headerJson,String articleFormatUrl,String accountHeaderJson,String isAccountProtected);
}
