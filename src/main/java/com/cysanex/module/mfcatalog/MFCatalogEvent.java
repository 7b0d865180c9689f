/*
 * Carries catalog outcomes over the EventBus: a Type says what happened, an optional
 * MFCatalogSDKException explains a failure, and setArguments attaches result items. Events posted
 * after a network save carry only a type, so getArguments returns null and subscribers read items
 * through the manager. Cache hits attach the level "1" items.
 */
package com.cysanex.module.mfcatalog;

import java.util.List;

public class MFCatalogEvent {
    public enum Type {
        mfCatalogLoadSucceed, mfCatalogLoadFailed, getCatalogItemsByLevelResults, getCatalogItemsByParentRefResults, getCatalogItemsByRefResults, noConnectivity;
    }

    private Type type;
    private MFCatalogSDKException exception;
    private String mRefMethodCaller;
    private List<CatalogItem> mCatalogItems;
    private boolean isFromCache;
    public MFCatalogEvent(Type _type, MFCatalogSDKException _exception) {
        type = _type;
        exception = _exception;
    }

    public Type getType() {
        return type;
    }
    public MFCatalogEvent(Type _type) {
        type = _type;
    }

    public void setArguments(List<CatalogItem> catalogItems, boolean isFromCache) {
        this.mCatalogItems = catalogItems;
        this.isFromCache = isFromCache;
    }

    public MFCatalogSDKException getException() {
        return exception;
    }

    /**
     * Returns whatever label a caller set; nothing in this class fills it.
     */
    public String getmRefMethodCaller() {
        return mRefMethodCaller;
    }

    public void setmRefMethodCaller(String mRefMethodCaller) {
        this.mRefMethodCaller = mRefMethodCaller;
    }

    public List<CatalogItem> getArguments() {
        return mCatalogItems;
    }

}
