/*
 * Caches product data in a Realm database behind a process-wide singleton. init must run before
 * any query, because it builds the configuration that every later Realm open uses. Each init
 * raises a reference count that destroy lowers. Reads share one Realm instance and return detached
 * copies. Writes open a fresh Realm and mostly run as async transactions that report through
 * listener callbacks. Cached list results are keyed by request URL and expire after a set number
 * of minutes, 120 by default.
 */
package carrefour.module.mfproduct.model.dao;

import android.content.Context;
import android.util.Log;

import carrefour.module.mfproduct.model.dao.interfaces.IMFProductDAO;
import carrefour.module.mfproduct.model.dao.interfaces.MFProductUpdateProductWithDetailsListener;
import carrefour.module.mfproduct.model.dao.interfaces.MFSaveProductsListener;
import carrefour.module.mfproduct.model.dao.realm.MFProductModule;
import carrefour.module.mfproduct.model.dao.realm.ProductRealmMigration;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Allergen;
import carrefour.module.mfproduct.model.pojo.DetailProduct;
import carrefour.module.mfproduct.model.pojo.DiscountInfos;
import carrefour.module.mfproduct.model.pojo.FreeBlock;
import carrefour.module.mfproduct.model.pojo.Image;
import carrefour.module.mfproduct.model.pojo.Nutritional;
import carrefour.module.mfproduct.model.pojo.Pictos;
import carrefour.module.mfproduct.model.pojo.Prices;
import carrefour.module.mfproduct.model.pojo.ProductConfig;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import carrefour.module.mfproduct.model.pojo.Special;
import carrefour.module.mfproduct.model.pojo.Wine;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MFProductDAO implements IMFProductDAO {
    public static final String TAG = MFProductDAO.class.getSimpleName();
    /**
     * Singleton instance, created lazily by getInstance and replaceable through setDaoForTest.
     */
    private static MFProductDAO g_object = null;
    /**
     * Shared Realm used by all reads; getRealm reopens it whenever it is null or closed.
     */
    private Realm mRealm;
    private RealmConfiguration mRealmConfiguration;
    /**
     * Number of init calls not yet balanced by a destroy call.
     */
    private int referenceCounter;
    /**
     * Cache lifetime in minutes; when it is zero or negative, isLoadedFromRealm uses 120 minutes
     * instead.
     */
    private long mCacheValidityInMinutes = 0;

    public static synchronized MFProductDAO getInstance() {
        if (g_object == null) {
            g_object = new MFProductDAO();
        }
        return g_object;
    }

    /**
     * Only the first call stores the cache validity and builds the configuration, naming the file
     * after the package name plus ".realm". Later calls only raise the counter, so their context,
     * package name and validity are ignored.
     */
    public synchronized void init(Context pContext, String pPackageName, long cacheValidityInMinutes) {
        if (mRealmConfiguration == null) {
            mCacheValidityInMinutes = cacheValidityInMinutes;
            Realm.init(pContext);

            mRealmConfiguration = new RealmConfiguration.Builder()
                    .name(pPackageName + ".realm")
                    .schemaVersion(ProductRealmMigration.getInstance().getVersion())
                    .modules(MFProductModule.getInstance())
                    .migration(ProductRealmMigration.getInstance())
                    .deleteRealmIfMigrationNeeded()
                    .build();

        }
        // The counter also rises on the first call, so every init needs a matching destroy.
        referenceCounter++;
    }

    /**
     * Replaces the singleton that getInstance returns for every caller.
     */
    public void setDaoForTest(MFProductDAO dao) {
        g_object = dao;
    }
	
  
    /**
     * Only the shared read Realm is closed, and only when the counter reaches exactly zero. The
     * configuration is kept, so a later getRealm call opens a new instance.
     */
    public synchronized void destroy() {
        referenceCounter--;
        if (referenceCounter == 0) {
            if (mRealm != null) {
                mRealm.close();
            }
        }
    }
    
    /**
     * Tells whether the URL has a cached result that has not expired. The last matching row's
     * timeRequest plus the validity window sets the expiry. For example, a row stored at t ms with
     * a validity of 30 minutes is valid up to t + 1,800,000 ms. After that point the row is
     * deleted and the method returns false.
     */
    @Override
    public boolean isLoadedFromRealm(String url) {
        Realm realm = getRealm();
        // Counting first avoids calling last() on an empty result, which throws.
        if(realm.where(ProductsResult.class).equalTo("request", url).count() == 0){
            return false;
        } else {
            RealmResults<ProductsResult> productsResultRealmResults =
                    realm.where(ProductsResult.class).equalTo("request", url).findAll();
            Date cacheIsExpiredFrom;
            if (mCacheValidityInMinutes > 0){
                cacheIsExpiredFrom = new Date(productsResultRealmResults.last().getTimeRequest() +
                        TimeUnit.MINUTES.toMillis(mCacheValidityInMinutes));
            } else {
                cacheIsExpiredFrom = new Date(productsResultRealmResults.last().getTimeRequest() +
                        TimeUnit.MINUTES.toMillis(120));
            }
            Date now = new Date();
            // after() is strict, so a call at exactly the expiry instant still counts as valid.
            if (now.after(cacheIsExpiredFrom)){
                // The deletion runs as a synchronous transaction on the shared read Realm and
                // removes only the last matching row; earlier rows with the same URL stay.
                realm.beginTransaction();
                productsResultRealmResults.last().deleteFromRealm();
                realm.commitTransaction();
                return false;
            }
            return true;
        }
    }
    
    /**
     * The config is the single row with id 1 that saveProductsHostNameToDB writes. The method
     * returns a detached copy, so the caller can still use it after the Realm closes.
     */
    @Override
    public ProductConfig getProductConfig() {
        ProductConfig productConfig = getRealm().where(ProductConfig.class)
                .equalTo("id", 1L).findFirst();

        if (productConfig != null) {
            return getRealm().copyFromRealm(productConfig);
        } else {
            return null;
        }
    }
    
    /**
     * Returns a detached copy of the first cached result for the URL, or null; expiry is not
     * checked here but in isLoadedFromRealm.
     */
    @Override
    public ProductsResult getRootObjectFromUrl(String pUrl) {
        ProductsResult productsResult = getRealm().where(ProductsResult.class).equalTo("request", pUrl).findFirst();

        if (productsResult != null) {
            return getRealm().copyFromRealm(productsResult);
        } else {
            return null;
        }
    }

    /**
     * Matches on the ref field, even though the parameter is named id. Returns a detached copy or
     * null.
     */
    @Override
    public Products getProductDetailsWithId(String id) {
        Products productResult = null;
        productResult = getRealm().where(Products.class)
                .equalTo("ref", id)
                .findFirst();
        if (productResult == null)
            return null;
        else {
            Products result = getRealm().copyFromRealm(productResult);
            return result;
        }

    }
    
    /**
     * Realm instances are tied to the thread that opened them, so reads through this shared
     * instance must come from that thread.
     */
    public Realm getRealm() {
        /**
         * Check for the status of the Realm since it is possible that the current instance of
         * the realm has been closed even though it's not null
         */
        if (mRealm == null || (mRealm != null && mRealm.isClosed())) {
            mRealm = Realm.getInstance(getConfiguration());
        }
        return mRealm;
    }


    /**
     * Opens a new instance on every call, and the caller owns it; clearCache closes the one it
     * opens.
     */
    public Realm getRealmForWritingPurpose() {
        return Realm.getInstance(getConfiguration());
    }

    /**
     * Null until init has run.
     */
    private RealmConfiguration getConfiguration() {
        return mRealmConfiguration;
    }

    /**
     * The detail data is merged into the stored product on Realm's background thread. The listener
     * then gets the product ref on success, or on failure the Throwable wrapped in an Exception.
     * An async transaction needs a Looper on the calling thread, and the callbacks run there.
     */
    @Override
    public void updateProductToDB(final DetailProduct detailProduct, final MFProductUpdateProductWithDetailsListener listener) {
        getRealmForWritingPurpose().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                new UpdateProducts(detailProduct).execute(realm);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                new UpdateProductsCallBack(listener, detailProduct.getRef()).onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Exception e = new Exception(error);
                new UpdateProductsCallBack(listener, detailProduct.getRef()).onError(e);
            }
        });
    }

    /**
     * Stores the whole result graph with copyToRealmOrUpdate, so rows whose primary key already
     * exists are updated rather than duplicated. The event is handed back to the listener; when
     * the event is null, the callback only logs.
     */
    public void saveProductsToDB(
            final ProductsResult productsResult,
            final MFSaveProductsListener listener,
            final MFProductEvent event) {
        getRealmForWritingPurpose().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                new SaveProducts(productsResult).execute(realm);

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                new SaveProductsCallBack(listener, event).onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Exception e = new Exception(error);
                new SaveProductsCallBack(listener, event).onError(e);
            }
        });
    }

    /**
     * Passes a null event, so the save still runs but the listener is never called.
     */
    public void saveProductsToDB(
            final ProductsResult productsResult,
            final MFSaveProductsListener listener) {
        saveProductsToDB(productsResult, listener, null);
    }

    /**
     * Writes the host name into the config row with id 1, replacing any earlier value. Success and
     * failure are only logged, both at error level, and nothing reaches the caller.
     */
    public void saveProductsHostNameToDB(final String hostName) {
        getRealmForWritingPurpose().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ProductConfig productConfig = new ProductConfig();
                productConfig.setId(1L);
                productConfig.setHostName(hostName);
                realm.insertOrUpdate(productConfig);

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "saveProductsHostNameToDB --> onSuccess");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Log.e(TAG, error.getMessage());
            }
        });
    }

    @Override
    public RealmList<Products> getSimpleProductsWithEans(String eansString) {
        RealmList<Products> realmList = new RealmList<>();
        String[] arrayEans = eansString.split(",");
        if (arrayEans != null) {
            for (String ean : arrayEans) {
                Products productResult = getRealm().where(Products.class)
                        .equalTo("ean", ean)
                        .findFirst();

                if (productResult != null)
                    realmList.add(getRealm().copyFromRealm(productResult));
            }

            if (realmList.size() != arrayEans.length)
                realmList = null;
        } else
            realmList = null;

        return realmList;
    }

    @Override
    public RealmList<Products> getSimpleProductsWithRefs(String refsString) {
        RealmList<Products> realmList = new RealmList<>();
        String[] arrayRefs = refsString.split(",");
        if (arrayRefs != null) {
            for (String ref : arrayRefs) {
                Products productResult = getRealm().where(Products.class)
                        .equalTo("ref", ref)
                        .findFirst();

                if (productResult != null)
                    realmList.add(getRealm().copyFromRealm(productResult));
            }

            if (realmList.size() != arrayRefs.length)
                realmList = null;
        } else
            realmList = null;

        return realmList;
    }

    /**
     * Deletes every row of each listed model class, cached results and the config row included, in
     * one synchronous transaction on the calling thread. It then closes the Realm it opened.
     */
    @Override
    public void clearCache() {
        Realm realm = getRealmForWritingPurpose();
        realm.beginTransaction();
        realm.delete(Allergen.class);
        realm.delete(DiscountInfos.class);
        realm.delete(FreeBlock.class);
        realm.delete(Image.class);
        realm.delete(Nutritional.class);
        realm.delete(Pictos.class);
        realm.delete(Prices.class);
        realm.delete(Products.class);
        realm.delete(ProductsResult.class);
        realm.delete(Special.class);
        realm.delete(Wine.class);
        realm.delete(ProductConfig.class);
        realm.commitTransaction();
        realm.close();

    }
    
    /**
     * Adapts Realm's transaction callback to the update listener; the listener must not be null,
     * because both paths call it directly.
     */
    class UpdateProductsCallBack extends Realm.Transaction.Callback{

        MFProductUpdateProductWithDetailsListener listener;
        String productRef;

        public UpdateProductsCallBack(MFProductUpdateProductWithDetailsListener listener, String productRef) {
            this.listener = listener;
            this.productRef = productRef;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            listener.onUpdateProductWithDetailsSuccess(productRef);
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            listener.onUpdateProductWithDetailsFailure(e);
        }
    }
    
    /**
     * Transaction body that updateProductToDB runs on Realm's background instance.
     */
    class UpdateProducts implements Realm.Transaction{

        DetailProduct detailProduct;

        UpdateProducts(DetailProduct detailProduct) {
            this.detailProduct = detailProduct;
        }

        /**
         * Builds a new product filled with the details when the ref is unknown. An existing product
         * is merged only once; after it is flagged as updated with details, later details are
         * ignored and it is written back unchanged.
         */
        @Override
        public void execute(Realm realm) {
            Products dbProducts = realm.where(Products.class).equalTo("ref", detailProduct.getRef()).findFirst();
            if (dbProducts == null){
                dbProducts = new Products(detailProduct);
                detailProduct.updateProductWithDetails(dbProducts, realm);
            } else if (dbProducts != null && !dbProducts.isUpdatedWithDetails()){
                detailProduct.updateProductWithDetails(dbProducts, realm);
            }
            // Saving by primary key turns an unknown ref into an insert and a known one into an
            // update.
            realm.copyToRealmOrUpdate(dbProducts);
        }
    }
    
    /**
     * Both outcomes are logged; the listener is called only when an event was given, and it
     * receives that same event back.
     */
    class SaveProductsCallBack extends Realm.Transaction.Callback {

        private final MFSaveProductsListener listener;
        private final MFProductEvent event;

        public SaveProductsCallBack(MFSaveProductsListener listener, MFProductEvent event) {
            this.listener = listener;
            this.event = event;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Log.d(TAG, "SaveProductsCallBack ---> onSuccess");
            if (event != null) {
                listener.onSaveProductsSuccess(event);
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            Log.e(TAG, e.getMessage());
            if (event != null) {
                listener.onSaveProductsFailure(event, e);
            }
        }
    }

    /**
     * Transaction body that saveProductsToDB runs.
     */
    class SaveProducts implements Realm.Transaction {
        ProductsResult productsResult;

        SaveProducts(ProductsResult productsResult) {
            this.productsResult = productsResult;
        }

        @Override
        public void execute(Realm realm) {
            realm.copyToRealmOrUpdate(productsResult);
        }
    }

}
