/*
 * Routes each Realm operation for the four catalog model types (Images, CatalogCache, CatalogItem,
 * CatalogRedirect) to the matching static method on that type's proxy class. Every method picks
 * its target by testing the model class against these four in a fixed order, and throws the
 * exception from getMissingProxyClassException for any other class. Where an object is passed
 * instead of a class, a RealmObjectProxy instance is mapped to its superclass, so managed proxies
 * and plain model objects reach the same branch. The only state is the immutable MODEL_CLASSES set
 * and, inside newInstance, the per-thread object context that is filled before a proxy is built
 * and cleared afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.cysanex.module.mfcatalog.CatalogCache;
import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.CatalogRedirect;
import com.cysanex.module.mfcatalog.Images;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module covers exactly the four classes registered in MODEL_CLASSES, and each dispatch chain
 * below has one branch per class.
 */
@RealmModule
class MFRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once in the static block below. Adding a model type means adding it here and adding a
     * branch to every dispatch chain in this class.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(Images.class);
        modelClasses.add(CatalogCache.class);
        modelClasses.add(CatalogItem.class);
        modelClasses.add(CatalogRedirect.class);
        // Wrapping the HashSet makes add or remove on the returned set throw
        // UnsupportedOperationException. This lets getModelClasses hand out the same instance to
        // every caller.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        // checkClass runs before the class comparisons, so its own checks apply before any proxy
        // is chosen.
        checkClass(clazz);

        if (clazz.equals(Images.class)) {
            return ImagesRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CatalogCache.class)) {
            return CatalogCacheRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CatalogItem.class)) {
            return CatalogItemRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(CatalogRedirect.class)) {
            return CatalogRedirectRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            // Reached only when clazz is none of the four model types. The exception is built by
            // the base mediator and thrown here, so the method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Passes allowExtraColumns through unchanged and returns whatever ColumnInfo the chosen proxy
     * builds from the shared Realm.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns) {
        checkClass(clazz);

        if (clazz.equals(Images.class)) {
            return ImagesRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CatalogCache.class)) {
            return CatalogCacheRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CatalogItem.class)) {
            return CatalogItemRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else if (clazz.equals(CatalogRedirect.class)) {
            return CatalogRedirectRealmProxy.validateTable(sharedRealm, allowExtraColumns);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the proxy's field-name list as is; no copy is made at this level.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Images.class)) {
            return ImagesRealmProxy.getFieldNames();
        } else if (clazz.equals(CatalogCache.class)) {
            return CatalogCacheRealmProxy.getFieldNames();
        } else if (clazz.equals(CatalogItem.class)) {
            return CatalogItemRealmProxy.getFieldNames();
        } else if (clazz.equals(CatalogRedirect.class)) {
            return CatalogRedirectRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Table names come only from the proxy classes, so this mediator holds no naming logic of its
     * own.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Images.class)) {
            return ImagesRealmProxy.getTableName();
        } else if (clazz.equals(CatalogCache.class)) {
            return CatalogCacheRealmProxy.getTableName();
        } else if (clazz.equals(CatalogItem.class)) {
            return CatalogItemRealmProxy.getTableName();
        } else if (clazz.equals(CatalogRedirect.class)) {
            return CatalogRedirectRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is obtained per call rather than stored in a field, so the object fetched
        // here is the one the rest of this method fills and clears.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before any proxy is constructed, so realm, row, column info,
            // the default-value flag and the excluded fields are all in place while the
            // constructor below runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass comes after the context is set. A failing check still passes through the
            // finally block, so the context is cleared even then.
            checkClass(clazz);

            if (clazz.equals(Images.class)) {
                return clazz.cast(new ImagesRealmProxy());
            } else if (clazz.equals(CatalogCache.class)) {
                return clazz.cast(new CatalogCacheRealmProxy());
            } else if (clazz.equals(CatalogItem.class)) {
                return clazz.cast(new CatalogItemRealmProxy());
            } else if (clazz.equals(CatalogRedirect.class)) {
                return clazz.cast(new CatalogRedirectRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path, including the missing-proxy exception. Without it, this
            // row's context would stay on the thread and be seen by a later, unrelated instance
            // creation.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Unlike the class-based methods, this one takes no class argument and makes no checkClass
     * call. The type comes from obj itself, and the cache map goes to the proxy unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original model class
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // For a managed CatalogItem proxy, getSuperclass() yields CatalogItem, so that object
        // lands in the same branch as a plain CatalogItem.
        if (clazz.equals(Images.class)) {
            return clazz.cast(ImagesRealmProxy.copyOrUpdate(realm, (Images) obj, update, cache));
        } else if (clazz.equals(CatalogCache.class)) {
            return clazz.cast(CatalogCacheRealmProxy.copyOrUpdate(realm, (CatalogCache) obj, update, cache));
        } else if (clazz.equals(CatalogItem.class)) {
            return clazz.cast(CatalogItemRealmProxy.copyOrUpdate(realm, (CatalogItem) obj, update, cache));
        } else if (clazz.equals(CatalogRedirect.class)) {
            return clazz.cast(CatalogRedirectRealmProxy.copyOrUpdate(realm, (CatalogRedirect) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same class resolution as copyOrUpdate, but the cache maps objects to Long values and nothing
     * is returned.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        if (clazz.equals(Images.class)) {
            ImagesRealmProxy.insert(realm, (Images) object, cache);
        } else if (clazz.equals(CatalogCache.class)) {
            CatalogCacheRealmProxy.insert(realm, (CatalogCache) object, cache);
        } else if (clazz.equals(CatalogItem.class)) {
            CatalogItemRealmProxy.insert(realm, (CatalogItem) object, cache);
        } else if (clazz.equals(CatalogRedirect.class)) {
            CatalogRedirectRealmProxy.insert(realm, (CatalogRedirect) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache is shared by the first insert and the bulk insert below it. Its initial
        // capacity is the collection size.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection falls through with no call to any proxy and no exception.
        if (iterator.hasNext()) {
            // This cast is correct because object is either
            // generated by RealmProxy or the original model class
            @SuppressWarnings("unchecked") RealmModel object = iterator.next();
            // Only the first element's class is inspected. The remaining elements are handed,
            // through the same iterator, to that type's proxy, so the whole collection is treated
            // as the first element's type.
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(Images.class)) {
                ImagesRealmProxy.insert(realm, (Images) object, cache);
            } else if (clazz.equals(CatalogCache.class)) {
                CatalogCacheRealmProxy.insert(realm, (CatalogCache) object, cache);
            } else if (clazz.equals(CatalogItem.class)) {
                CatalogItemRealmProxy.insert(realm, (CatalogItem) object, cache);
            } else if (clazz.equals(CatalogRedirect.class)) {
                CatalogRedirectRealmProxy.insert(realm, (CatalogRedirect) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a single element, the iterator is already exhausted and the bulk call is
            // skipped. With three CatalogItem objects, the first goes to the single-object insert
            // and the other two go to the iterator overload.
            if (iterator.hasNext()) {
                if (clazz.equals(Images.class)) {
                    // The iterator has already advanced past the first element, so the bulk method
                    // sees only the rest and never repeats the first insert.
                    ImagesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CatalogCache.class)) {
                    CatalogCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CatalogItem.class)) {
                    CatalogItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CatalogRedirect.class)) {
                    CatalogRedirectRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Mirrors the single-object insert, but sends the object to each proxy's insertOrUpdate
     * instead of insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        if (clazz.equals(Images.class)) {
            ImagesRealmProxy.insertOrUpdate(realm, (Images) obj, cache);
        } else if (clazz.equals(CatalogCache.class)) {
            CatalogCacheRealmProxy.insertOrUpdate(realm, (CatalogCache) obj, cache);
        } else if (clazz.equals(CatalogItem.class)) {
            CatalogItemRealmProxy.insertOrUpdate(realm, (CatalogItem) obj, cache);
        } else if (clazz.equals(CatalogRedirect.class)) {
            CatalogRedirectRealmProxy.insertOrUpdate(realm, (CatalogRedirect) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // As in the collection insert, one cache is sized to the collection and shared by both
        // calls.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection does nothing.
        if (iterator.hasNext()) {
            // This cast is correct because object is either
            // generated by RealmProxy or the original model class
            @SuppressWarnings("unchecked") RealmModel object = iterator.next();
            // The first element fixes the proxy type for the whole collection.
            @SuppressWarnings("unchecked") final Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(Images.class)) {
                ImagesRealmProxy.insertOrUpdate(realm, (Images) object, cache);
            } else if (clazz.equals(CatalogCache.class)) {
                CatalogCacheRealmProxy.insertOrUpdate(realm, (CatalogCache) object, cache);
            } else if (clazz.equals(CatalogItem.class)) {
                CatalogItemRealmProxy.insertOrUpdate(realm, (CatalogItem) object, cache);
            } else if (clazz.equals(CatalogRedirect.class)) {
                CatalogRedirectRealmProxy.insertOrUpdate(realm, (CatalogRedirect) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The bulk update runs only when elements remain after the first; a one-element
            // collection stops after the single-object call.
            if (iterator.hasNext()) {
                if (clazz.equals(Images.class)) {
                    ImagesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CatalogCache.class)) {
                    CatalogCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CatalogItem.class)) {
                    CatalogItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CatalogRedirect.class)) {
                    CatalogRedirectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * The update flag and the JSONObject go to the proxy as given. Any JSONException raised there
     * reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // The result is cast back to clazz. Because the branch was chosen by equality with that
        // same class, the cast matches the proxy's declared model type.
        if (clazz.equals(Images.class)) {
            return clazz.cast(ImagesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CatalogCache.class)) {
            return clazz.cast(CatalogCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CatalogItem.class)) {
            return clazz.cast(CatalogItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CatalogRedirect.class)) {
            return clazz.cast(CatalogRedirectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The JsonReader is passed on without being read here, so its position on entry is the
     * position the proxy starts parsing from. An IOException from the proxy propagates to the
     * caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(Images.class)) {
            return clazz.cast(ImagesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CatalogCache.class)) {
            return clazz.cast(CatalogCacheRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CatalogItem.class)) {
            return clazz.cast(CatalogItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CatalogRedirect.class)) {
            return clazz.cast(CatalogRedirectRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Unlike copyOrUpdate, there is no instanceof test here. The superclass is always taken, so
     * realmObject is expected to be a managed proxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The superclass of the managed proxy is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Images.class)) {
            // Each copy starts at depth 0, counted against the caller's maxDepth. The cache of
            // copies already made is shared with the proxy.
            return clazz.cast(ImagesRealmProxy.createDetachedCopy((Images) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CatalogCache.class)) {
            return clazz.cast(CatalogCacheRealmProxy.createDetachedCopy((CatalogCache) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CatalogItem.class)) {
            return clazz.cast(CatalogItemRealmProxy.createDetachedCopy((CatalogItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CatalogRedirect.class)) {
            return clazz.cast(CatalogRedirectRealmProxy.createDetachedCopy((CatalogRedirect) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns the constant true; nothing in this class changes it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
