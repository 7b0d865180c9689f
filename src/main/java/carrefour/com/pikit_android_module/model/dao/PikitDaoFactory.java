/*
 * Lazily builds one process-wide factory, which in turn lazily builds one shopping-list DAO bound
 * to the application context. getInstance returns null until initSingleton has run with a non-null
 * Context; both static methods lock the class, and getPikitDAO locks the instance.
 */
package carrefour.com.pikit_android_module.model.dao;

import android.content.Context;

import carrefour.com.pikit_android_module.utils.LogUtils;

public class PikitDaoFactory {

    private static final String TAG = PikitDaoFactory.class.getSimpleName();
    protected Context mContext;
    protected PikitShoppingListDAO mPikitShoppingListDAO;

    private static PikitDaoFactory sInstance = null;

    public static synchronized PikitDaoFactory initSingleton(Context _context) {
        LogUtils.log(LogUtils.Type.d, TAG, "initSingleton");

        // Later calls keep the first instance and ignore their context; a null context while no
        // instance exists leaves sInstance null, and null is returned.
        if ( sInstance == null && _context != null ) {

            // Storing the application context instead of the passed one keeps the long-lived
            // singleton from holding an Activity.
            Context appContext = _context.getApplicationContext();

            // init the singleton
            PikitDaoFactory.sInstance = new PikitDaoFactory(appContext);

        }
        return PikitDaoFactory.sInstance;
    }

    public static synchronized PikitDaoFactory getInstance() {

        return PikitDaoFactory.sInstance;
    }

    private PikitDaoFactory(Context _context) {
        this.mContext = _context;
    }

    public synchronized PikitShoppingListDAO getPikitDAO() {

        // Created on the first call only; every later call returns this same DAO.
        if ( this.mPikitShoppingListDAO == null ) {

            this.mPikitShoppingListDAO = new PikitShoppingListDaoImplementation(mContext);

        }

        return this.mPikitShoppingListDAO;
    }
}
