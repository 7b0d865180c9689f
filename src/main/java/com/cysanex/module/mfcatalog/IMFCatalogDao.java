/*
 * Contract for the local catalog store. Queries return items by level, type, parent or reference,
 * scoped to the request hash they were saved under, plus master lookups and the root reference. It
 * also saves a fetched catalog with a completion listener and wipes everything.
 */
package com.cysanex.module.mfcatalog;

import java.util.List;

interface IMFCatalogDao {
    List<CatalogItem> getCatalogItemsByLevel(String level, String requestHash);

    List<CatalogItem> getCatalogItemsByLevel(String level, String type, String requestHash);

    List<CatalogItem> getCatalogItemsByParentRef(String parentRef, String requestHash);

    List<CatalogItem> getCatalogItemsByRef(String ref, String requestHash);

    List<String> getListOfChildsCategoryRef(String masterCatRef);

    MasterInfo getMasterInfos(String itemRef);

    String getMasterTitle(String itemRef);

    String getRootRef();

    void saveCatalog(CatalogPojo catalog, String requestHash, MFCatalogSavingListener listener);

    void cleanCatalog();
}
