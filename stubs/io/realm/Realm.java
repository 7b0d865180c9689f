// Stand-in for Realm (Realm is not served in a form that runs on the JVM): a working in-memory store.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.realm.log.RealmLog;

/**
 * One open instance of an in-memory store (see RealmStore): queries, transactions and copies in
 * and out. Stores live as long as the process; nothing is written to disk.
 */
public class Realm {
    private static Context applicationContext;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RealmAsyncTransaction");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;
    private boolean writing;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    static synchronized boolean isInitialised() {
        return applicationContext != null;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Returns a new instance on every call. The library gives a thread one cached,
        // reference-counted instance per configuration, and close releases it only after as many
        // closes as opens.
        return new Realm(configuration, RealmStore.open(configuration));
    }

    /*------------
     *| Queries |
     *------------*/

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        store.attachIfWriting();
        return new RealmQuery<>(store, clazz, null);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return store.schema;
    }

    /*-----------
     *| Writes |
     *-----------*/

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return store.create(clazz, false, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return store.create(clazz, true, primaryKeyValue);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        return store.copyIn(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object != null && RealmStore.model(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copyIn(object, true);
    }

    public void insertOrUpdate(RealmObject object) {
        checkIfValid();
        store.copyIn(object, true);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        store.deleteClass(clazz);
    }

    /*-----------------
     *| Copies out |
     *-----------------*/

    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        checkIfValid();
        return store.copyFromStore(realmObject, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(store.copyFromStore(object, done));
        }
        return copies;
    }

    /*-----------------
     *| Transactions |
     *-----------------*/

    public void beginTransaction() {
        checkIfValid();
        store.begin();
        writing = true;
    }

    public void commitTransaction() {
        checkIfValid();
        try {
            store.commit();
        } finally {
            writing = false;
        }
    }

    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
        writing = false;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (store.isWriting()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance, then calls back on the
     * looper of the calling thread (the main looper if it has none). The callbacks come even when
     * this instance was closed meanwhile.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // Falls back to the main looper. The library throws when callbacks are given on a thread
        // without a looper, and it also returns a task that can be cancelled.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                Realm bgRealm = Realm.getInstance(configuration);
                try {
                    bgRealm.beginTransaction();
                    transaction.execute(bgRealm);
                    bgRealm.commitTransaction();
                } catch (Throwable e) {
                    failure = e;
                    if (bgRealm.store.isWriting()) {
                        bgRealm.cancelTransaction();
                    }
                } finally {
                    bgRealm.close();
                }
                final Throwable error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            if (onSuccess != null) {
                                onSuccess.onSuccess();
                            }
                        } else if (onError != null) {
                            onError.onError(error);
                        } else {
                            RealmLog.error(error, "Async transaction failed");
                        }
                    }
                });
            }
        });
    }

    /*--------------
     *| Lifecycle |
     *--------------*/

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (writing && store.isWriting()) {
            // a transaction left open by this instance is rolled back, so other threads can write
            store.cancel();
        }
        writing = false;
        closed = true;
    }

    /**
     * Nothing ever adds a change listener to this stand-in, so there is none to remove.
     */
    public void removeAllChangeListeners() {
        checkIfValid();
    }

    /**
     * Checks only that the instance is not closed. The library also throws when an instance is
     * used from a thread other than the one that opened it.
     */
    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        /**
         * The callback of Realm's first async API. Only subclassed and called directly.
         */
        abstract class Callback {
            public void onSuccess() {
            }

            public void onError(Exception e) {
            }
        }

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
