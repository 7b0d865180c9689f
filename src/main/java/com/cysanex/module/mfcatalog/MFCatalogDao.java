/*
 * Process-wide Realm store for the downloaded catalog tree, scoped by a request hash so catalogs
 * from different requests are kept apart. init builds the Realm configuration once and counts
 * callers; destroy closes the shared read Realm and drops the singleton when the count returns to
 * zero. Read queries use a lazily opened shared Realm and return detached copies sorted by order.
 * saveCatalog and cleanCatalog post to the main thread, open a separate Realm and run an
 * asynchronous transaction that replaces or wipes stored items and cache stamps. hasValidCache
 * treats a save time as fresh for twelve hours.
 */
package com.cysanex.module.mfcatalog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

class MFCatalogDao implements IMFCatalogDao {
    private static String TAG = MFCatalogDao.class.getName();

    /**
     * Counts init calls not yet matched by destroy; the shared Realm is closed only when it drops
     * back to zero.
     */
    private int referenceCounter;
    /**
     * Shared Realm for all read queries, opened on demand by getRealm; Realm instances are bound
     * to the thread that opened them, so reads must stay on that thread.
     */
    private Realm mRealm;
    /**
     * Null until the first init; getRealm uses that null to decide whether to run init again.
     */
    private RealmConfiguration mRealmConfiguration;
    private static MFCatalogDao sInstance;

    public static boolean isSaving = false;
    private Context mContext;
    private String mRealmName;
    /**
     * An image URI containing this text anywhere is treated as absolute and left unprefixed.
     */
    private static final String HTTP_PREFIXE = "http";

    /**
     * Lazy singleton; destroy can reset it to null, after which the next call creates a new
     * instance that needs init again.
     */
    public static synchronized MFCatalogDao getInstance() {
        if (sInstance == null) {
            sInstance = new MFCatalogDao();
        }
        return sInstance;
    }

    /**
     * Keeps the context and realm name so getRealm can rerun init later. The configuration (file
     * "<realmName>.realm", schema version 3, the catalog migration) is built only on the first
     * call, while every call increments the reference count.
     */
    public synchronized void init(Context context, String realmName) {
        mContext = context;
        mRealmName = realmName;
        if (mRealmConfiguration == null) {
            Realm.init(context);
            mRealmConfiguration = new RealmConfiguration.Builder().name(realmName + ".realm")
                    .modules(MFRealmModule.getInstance())
                    .schemaVersion(3)
                    .migration(CatalogRealmMigration.getInstance())
                    .build();
        }
        referenceCounter++;
    }

    public synchronized void destroy() {
        referenceCounter--;
        // Releases only when the count reaches exactly zero and a read Realm was opened; if none
        // was ever opened, the singleton is kept.
        if(referenceCounter==0
                && mRealm != null){
            mRealm.removeAllChangeListeners();
            mRealm.close();
            mRealm=null;
            sInstance=null;
        }
    }

    @Override
    public List<CatalogItem> getCatalogItemsByLevel(String level, String requestHash) {
        Realm realm = getRealm();
        RealmResults<CatalogItem> result = realm.where(CatalogItem.class)
                .equalTo("level", level)
                .equalTo("requestParams", requestHash)
                .findAll();
        List<CatalogItem> catalog = result;

        if (catalog != null) {
            catalog = result.sort("order", Sort.ASCENDING);
            catalog = realm.copyFromRealm(catalog);
        }

        return catalog;
    }

    @Override
    public List<CatalogItem> getCatalogItemsByLevel(String level, String type, String requestHash) {
        Realm realm = getRealm();
        RealmResults<CatalogItem> result;

        if(TextUtils.isEmpty(type)){
            result = realm.where(CatalogItem.class)
                    .equalTo("level", level)
                    .equalTo("requestParams", requestHash)
                    .findAll();

        }else{
            result = realm.where(CatalogItem.class)
                    .equalTo("level", level)
                    .equalTo("type", type)
                    .equalTo("requestParams", requestHash)
                    .findAll();
        }

        List<CatalogItem> catalog = result;

        if(catalog != null){
            catalog = result.sort("order", Sort.ASCENDING);
            catalog = realm.copyFromRealm(catalog);
        }

        return catalog;
    }

    @Override
    public List<CatalogItem> getCatalogItemsByParentRef(String parentRef, String requestHash) {
        Realm realm = getRealm();
        RealmResults<CatalogItem> result =  realm.where(CatalogItem.class)
                .equalTo("parentRef", parentRef)
                .equalTo("requestParams", requestHash)
                .findAll();

        List<CatalogItem> catalog = result;

        if(catalog != null){
            catalog = result.sort("order", Sort.ASCENDING);
            catalog = realm.copyFromRealm(catalog);
        }

        return catalog;
    }

    @Override
    public List<CatalogItem> getCatalogItemsByRef(String ref, String requestHash) {
        Realm realm = getRealm();

        RealmResults<CatalogItem> result = realm.where(CatalogItem.class)
                .equalTo("ref", ref)
                .equalTo("requestParams", requestHash)
                .findAll();

        List<CatalogItem> catalog = result;

        if (catalog != null) {
            catalog = result.sort("order", Sort.ASCENDING);
            catalog = realm.copyFromRealm(catalog);
        }

        return catalog;
    }

    @Override
    public List<String> getListOfChildsCategoryRef(String ref) {
        List<String> referenceList = new ArrayList<>();
        CatalogItem catalogItem = getRealm().where(CatalogItem.class)
                .equalTo("ref",ref)
                .findFirst();

        if(catalogItem != null){
            getNextCategoryRef(referenceList, catalogItem);
        }

        return referenceList;
    }

    @Override
    public String getMasterTitle(String ref) {
        CatalogItem catalogItem = getRealm().where(CatalogItem.class)
                .equalTo("ref",ref)
                .findFirst();
        return catalogItem != null ? catalogItem.getMasterTitle() : "";
    }

    @Override
    public MasterInfo getMasterInfos(String masterRef) {
        CatalogItem catalogItem = getRealm().where(CatalogItem.class)
                .equalTo("ref",masterRef)
                .findFirst();
        return catalogItem != null ? new MasterInfo(catalogItem.getMasterTitle(),catalogItem.getMasterOrder()) : null;
    }

    @Override
    public String getRootRef() {
        CatalogItem catalogItem = getRealm().where(CatalogItem.class)
                .contains("parentRef", CatalogItem.ROOT_PARENT_REF)
                .findFirst();
        return catalogItem != null ? catalogItem.getRef() : "";
    }

    /**
     * Recursive walk; an item with an empty ref is not added, but its children are still visited.
     */
    private void getNextCategoryRef(List<String> referenceList,CatalogItem catalogItem){
        if(!TextUtils.isEmpty(catalogItem.getRef())){
            referenceList.add(catalogItem.getRef());
        }
        if( catalogItem.getCatalogItems() != null){
            for (CatalogItem nextCatalogItem : catalogItem.getCatalogItems()
                    ) {
                getNextCategoryRef(referenceList,nextCatalogItem);
            }
        }
    }

    /**
     * True only when a stamp exists for this hash and its save time plus 12 hours is still ahead,
     * e.g. a save at 08:00 is valid until just before 20:00.
     */
    public boolean hasValidCache(String requestHash) {
        Realm realm = getRealm();
        CatalogCache catalogCache = realm.where(CatalogCache.class)
                .equalTo("requestParams", requestHash)
                .findFirst();

        if (catalogCache == null) return false;

        Date cacheDate = DateUtils.addHours(catalogCache.getDate(), 12); // add 12 hours in order to get catalog cache valid for 12 hours
        Date currentDate = Calendar.getInstance().getTime();

        return cacheDate.after(currentDate);
    }

    /**
     * When no configuration exists, this calls init, which also increments the reference count.
     * The shared Realm is then opened if it is missing or closed.
     */
    private Realm getRealm() {
        if (getConfiguration() == null)
            init(mContext,mRealmName);
        if ((mRealm == null && getConfiguration() != null) ||
                (mRealm != null && mRealm.isClosed() && getConfiguration() != null))
            mRealm = Realm.getInstance(getConfiguration());
        return mRealm;
    }

    /**
     * Saves the catalog tree in the Realm database, unless a save is already in progress.
     * @param catalog navigation tree
     * @param requestHash request parameters the saved items are stored under
     */

    @Override
    public void saveCatalog(final CatalogPojo catalog, final String requestHash, final MFCatalogSavingListener listener) {
        // When a save is flagged as in progress, this returns at once and the listener is never
        // called.
        if (isSaving) {
            return;
        }

        SaveCatalog(catalog, requestHash, listener);

    }

    /**
     * Posts to the main thread because executeTransactionAsync needs a Looper thread to deliver
     * its callbacks; the write itself runs on Realm's background thread with its own instance.
     */
    void SaveCatalog(final CatalogPojo catalog, final String requestHash, final MFCatalogSavingListener listener){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A separate instance from the shared read Realm, opened on the main thread.
                Realm rM = getRealmForWritingPurpose();
                rM.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // delete old data
                        RealmResults<CatalogItem> results = realm.where(CatalogItem.class).equalTo("requestParams",requestHash).findAll();
                        // Deletes earlier items for this hash only, so catalogs saved under other
                        // hashes stay.
                        results.deleteAllFromRealm();

                        // save data in DB
                        CatalogItem rootNavigationItem = catalog.getRootNavigationItem(requestHash);

                        String host = catalog.getHostName();
                        // First walks the tree in memory to set level, parent, master fields,
                        // image URIs and the hash on every descendant. The root's own master title
                        // and order 0 seed the walk, and copyToRealm then stores the root together
                        // with its linked children.
                        addNavigationItemToDB(rootNavigationItem, realm, host, requestHash, rootNavigationItem.getMasterTitle(), 0);

                        realm.copyToRealm(rootNavigationItem);

                        // delete old cache
                        RealmResults<CatalogCache> catalogCache = realm.where(CatalogCache.class).equalTo("requestParams",requestHash).findAll();
                        // Old stamps for this hash are removed before the new one is created,
                        // leaving exactly one stamp per hash with the current time.
                        catalogCache.deleteAllFromRealm();

                        // save current cache
                        CatalogCache newCache = realm.createObject(CatalogCache.class);
                        newCache.setRequestParams(requestHash);
                        newCache.setDate(Calendar.getInstance().getTime());

                        realm.copyToRealm(newCache);
                    }}, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        // Both callbacks arrive on the main thread, where the transaction was
                        // started.
                        listener.onCatalogSavingSuccess();
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        // The Throwable is wrapped because the listener accepts an Exception.
                        Exception e = new Exception(error);
                        listener.onCatalogSavingError(e);

                    }
                });
                rM.close();
            }
        });

    }

    private void addNavigationItemToDB(CatalogItem navitationItem, Realm realm,String baseUrl,
                                       String requestHash, String masterTitle, int masterOrder) {
        // level here is the children's level, e.g. a root at "0" gives its children "1". When it
        // equals 2 this item is at level 1 and becomes the master whose short description and
        // order pass to all its descendants. A non-numeric level throws and fails the transaction,
        // which reaches onError.
        int level = Integer.valueOf(navitationItem.getLevel());
        level++;

        if (level == 2) { // master, therefore master = this reference
            masterTitle = navitationItem.getShortDescription();
            masterOrder = navitationItem.getOrder();
        }

        for (CatalogItem navitationItemChild : navitationItem.getCatalogItems()) {
            navitationItemChild.setLevel(""+level);

            navitationItemChild.setParentRef(navitationItem.getRef());
            navitationItemChild.setMasterTitle(masterTitle);
            navitationItemChild.setMasterOrder(masterOrder);

            // A URI without "http" gets the host prepended with no separator added, e.g.
            // "/img/a.png" with host "H" becomes "H/img/a.png".
            if(baseUrl!= null
                    && navitationItemChild.getImages()!=null
                    && !TextUtils.isEmpty(navitationItemChild.getImages().getUri())
                    && !navitationItemChild.getImages().getUri().contains(HTTP_PREFIXE)){

                navitationItemChild.getImages().setUri(baseUrl+navitationItemChild.getImages().getUri());
            }
            else if(navitationItemChild.getImages() != null && !TextUtils.isEmpty(navitationItemChild.getImages().getUri())){
                navitationItemChild.getImages().setUri(navitationItemChild.getImages().getUri());
            }

            // A child with zero children is flagged as having products.
            navitationItemChild.setHasProducts(navitationItemChild.getCatalogItems().size() == 0);
            navitationItemChild.setRequestParams(requestHash);
            // Recursion depth equals the tree depth, and master values pass unchanged below level
            // 2.
            addNavigationItemToDB(navitationItemChild, realm, baseUrl, requestHash, masterTitle, masterOrder);
        }

    }

    /**
     * Posts to the main thread like SaveCatalog, then deletes every catalog item, cache stamp and
     * image under all request hashes. Failures are only logged, and no caller is notified when it
     * finishes.
     */
    void CleanCatalog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Realm rM = getRealmForWritingPurpose();
                rM.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<CatalogItem> results = realm.where(CatalogItem.class).findAll();
                        results.deleteAllFromRealm();

                        RealmResults<CatalogCache> catalogCache = realm.where(CatalogCache.class).findAll();
                        catalogCache.deleteAllFromRealm();

                        RealmResults<Images> imagesRealmResults = realm.where(Images.class).findAll();
                        imagesRealmResults.deleteAllFromRealm();
                    }
                }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        Log.e(TAG,"CleanCatalog Exception "+error);
                    }
                });
                rM.close();
            }
        });

    }

    @Override
    public void cleanCatalog() {
        CleanCatalog();
    }


    /**
     * Each call opens a new reference that the caller must close, as SaveCatalog and CleanCatalog
     * do.
     */
    public Realm getRealmForWritingPurpose() {
        return Realm.getInstance(getConfiguration());
    }

    private RealmConfiguration getConfiguration() {
        return mRealmConfiguration;
    }

}
