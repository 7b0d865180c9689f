/*
 * Contract of the catalog module. init binds it to a context, host URL, realmName and event bus,
 * fetchCatalog loads the tree, and the getters query the stored nodes by level, parent ref or ref.
 * destroy and cleanCatalog end its use.
 */
package com.cysanex.module.mfcatalog.api;

import android.content.Context;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MasterInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Public calls of the catalog module, reached through MFCatalogSDK.getCatalogManager().
 */
public interface MFCatalogManagerAPI {

    /**
     * Variant that also takes a User-Agent value; the overload below takes none.
     */
    void init(Context context, String hostUrl, String realmName, EventBus eventBus, String userAgent);

    void init(Context context, String hostUrl, String realmName, EventBus eventBus);

    void destroy();

    void fetchCatalog(String serviceName, String appName, String clientId, String storeRef, String categoryType, String service, String storeFormat, boolean forcedFromWebservice);

    /**
     * Same as the overload above, with an extra imgSize argument at the end.
     */
    void fetchCatalog(String serviceName, String appName, String clientId, String storeRef, String categoryType, String service, String storeFormat, boolean forcedFromWebservice, String imgSize);

    List<CatalogItem> getCatalogItemsByLevel(String level, String type);

    List<CatalogItem> getCatalogItemsByParentRef(String parentRef);

    List<CatalogItem> getCatalogItemsByRef(String ref);

    String getMasterTitle(String ref);

    MasterInfo getMasterInfos(String ref);

    String getRootRef();

    void cleanCatalog();

    List<String> getListOfChildsCategoryRef(String ref);
}
