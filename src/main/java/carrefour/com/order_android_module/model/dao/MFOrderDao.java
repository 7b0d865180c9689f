/*
 * Keeps orders in a local Realm database behind one shared DAO instance. init builds the Realm
 * configuration once and opens the Realm held in mRealm; the read and update methods reopen it
 * when destroy has closed it, query it, and hand back detached copies. saveOrders instead writes
 * on a new thread with its own Realm instance and reports success on the main thread. The lists
 * are filtered by status and ordered by two comparators that read dates through parseStringToDate,
 * and every Realm-backed method needs init to have built the configuration first.
 */
package carrefour.com.order_android_module.model.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import carrefour.com.order_android_module.model.dao.interfaces.IMFOrderDao;
import carrefour.com.order_android_module.model.dao.interfaces.MFSaveOrdersListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderExceptionCode;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrderItemPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;
import carrefour.com.order_android_module.model.storage.preferences.MFOrderSharedPreferencesManager;
import carrefour.com.order_android_module.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acces to Order table to make CRUD operations and
 * implements the model around that.
 */

public class MFOrderDao implements IMFOrderDao {

    private final static String TAG = MFOrderDao.class.getSimpleName();
    /**
     * Passed as the schema version; since the configuration deletes stored data when a migration
     * is needed, changing the model with a higher value wipes saved orders instead of migrating
     * them.
     */
    private static final int DB_MODEL_VERSION = 5;
    private static MFOrderDao sInstance;

    /**
     * Shared by the read and update methods; a Realm instance may only be used on the thread that
     * opened it, so these methods must run on that thread.
     */
    private Realm mRealm;
    private RealmConfiguration mRealmConfiguration;


    /**
     * To get the instance of DAO
     */
    public synchronized static MFOrderDao getInstance() {
        if (sInstance == null) {
            sInstance = new MFOrderDao();
        }
        return sInstance;
    }


    public synchronized void init(Context context, String databaseName) {
        // The configuration is built only on the first call, so a later call with another
        // databaseName keeps the first file and just reopens the Realm; "orders" gives the file
        // "orders.realm".
        if (mRealmConfiguration == null) {
            Realm.init(context);
            mRealmConfiguration = new RealmConfiguration.Builder()
                    .name(databaseName + ".realm")
                    .modules(new MFRealmOrderModule())
                    .schemaVersion(DB_MODEL_VERSION)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        initRealmIfNecessary();
    }

    private void initRealmIfNecessary() {
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getInstance(mRealmConfiguration);
        }
    }

    public void destroy() {
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }


    @Override
    public List<OrderViewPojo> getOrders() {
        initRealmIfNecessary();
        // findAll returns managed, live results; copyFromRealm detaches them so callers can keep
        // and edit the objects without a transaction or an open Realm.
        List<OrderViewPojo> orderPojoList = mRealm.where(OrderViewPojo.class).findAll();
        return orderPojoList != null ? mRealm.copyFromRealm(orderPojoList) : null;
    }

    @Override
    public List<OrderViewPojo> getOldOrders() {
        initRealmIfNecessary();
        // Finished orders, received or cancelled in any of three ways, sorted newest
        // lastUpdateDate first with undated orders last.
        List<OrderViewPojo> orderPojoList = mRealm.where(OrderViewPojo.class).equalTo("status", "RECEPTIONNEE").or().equalTo("status", "ANNULEE_FO").or().equalTo("status", "ANNULEE_BO").or().equalTo("status", "ANNULEE_MO").findAll();
        if (orderPojoList != null) {
            orderPojoList = mRealm.copyFromRealm(orderPojoList);
            sortOrdersItems(orderPojoList);
        }
        return orderPojoList;
    }

    @Override
    public List<OrderViewPojo> getCurrentOrders() {
        initRealmIfNecessary();
        // Orders still in progress, from validated to shipped, ordered earliest
        // pickingOrDeliveryStartDate first; an unparsable start date makes sortLastOrders throw
        // IllegalArgumentException out of this method.
        List<OrderViewPojo> orderPojoList = mRealm.where(OrderViewPojo.class).equalTo("status", "VALIDEE").or().equalTo("status", "EN_ATTENTE_DE_PREPARATION").or().equalTo("status", "EN_COURS_DE_PREPARATION").or().equalTo("status", "PREPAREE").or().equalTo("status", "EXPEDIEE").findAll();
        if (orderPojoList != null) {
            orderPojoList = mRealm.copyFromRealm(orderPojoList);
            sortLastOrders(orderPojoList);
        }
        return orderPojoList;
    }

    @Override
    public List<OrderViewPojo> getOrdersByAscDate() {
        initRealmIfNecessary();
        // Realm returns rows newest start first, but sortLastOrders reorders the copy to
        // ascending; Collections.sort is stable, so only rows with equal parsed dates keep the
        // query order.
        List<OrderViewPojo> orderPojoList = mRealm.where(OrderViewPojo.class).findAllSorted("pickingOrDeliveryStartDate", Sort.DESCENDING);
        if (orderPojoList != null) {
            orderPojoList = mRealm.copyFromRealm(orderPojoList);
            sortLastOrders(orderPojoList);
        }
        return orderPojoList;
    }

    @Override
    public void saveOrders(final OrdersPojo orderArray, MFSaveOrdersListener saveOrdersListener) {
        if (orderArray != null && orderArray.getOrderView().size() > 0) {

            // Recorded before the write starts, so the timestamp is set even when the save then
            // fails; a null or empty batch skips everything, including the listener.
            MFOrderSharedPreferencesManager.setUserOrderLastUpdate(new Date().getTime());
            final Handler mHandler = new Handler(Looper.getMainLooper());
            final MFSaveOrdersListener saveListener = saveOrdersListener;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The worker opens its own Realm because mRealm is confined to the thread that
                    // opened it; it relies on the configuration built by init.
                    Realm realm = Realm.getInstance(mRealmConfiguration);
                    try {
                        realm.beginTransaction();
                        realm.copyToRealm(orderArray);
                        realm.commitTransaction();
                        // Posted through a Handler on the main looper, so the success callback
                        // runs on the UI thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                saveListener.onSaveOrdersSuccess(orderArray);
                            }
                        });
                    } catch (Exception e) {
                        realm.cancelTransaction();
                        saveListener.onSaveOrdersError(new MFOrderSDKException(MFOrderExceptionCode.ParameterMissing));
                    } finally {
                        realm.close();
                    }
                }
            };

            Thread t = new Thread(runnable);
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        }
    }

    public void sortOrdersItems(List<OrderViewPojo> orderViewPojoList) {
        new ArrayList<>(orderViewPojoList);
        Collections.sort(orderViewPojoList, new Comparator<OrderViewPojo>() {
            @Override
            public int compare(OrderViewPojo order1, OrderViewPojo order2) {
                // Starts at 1 for the one remaining case, order1 undated and order2 dated, which
                // puts dated orders ahead of undated ones.
                int compare = 1;
                if (order1.getLastUpdateDate() == null && order2.getLastUpdateDate() == null) {
                    compare = 0;
                } else {
                    // order2 is compared against order1, reversing natural order so 20170601 sorts
                    // before 20170504.
                    if (order1.getLastUpdateDate() != null) {
                        if (order2.getLastUpdateDate() == null) {
                            compare = -1;
                        } else {
                            try {
                                // Equal dates give 0, and any date parse failure treats the
                                // pair as equal.
                                compare = parseStringToDate(order2.getLastUpdateDate()).compareTo(parseStringToDate(order1.getLastUpdateDate()));
                            } catch (ParseException e) {
                                LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                                compare = 0;
                            }
                        }
                    }
                }
                return compare;
            }

        });
    }
    public void sortLastOrders(List<OrderViewPojo> orderViewPojoList) {
        Collections.sort(orderViewPojoList, new Comparator<OrderViewPojo>() {
            @Override
            public int compare(OrderViewPojo order1, OrderViewPojo order2) {
                try {
                    // Ascending by start date, so 20170504T103000 comes before 20170601T080000; a
                    // parse failure is rethrown unchecked because compare cannot throw a checked
                    // exception.
                    return parseStringToDate(order1.getPickingOrDeliveryStartDate()).compareTo(parseStringToDate(order2.getPickingOrDeliveryStartDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread safe. Offsets like "+02:00"
     * become "+0200", then all colons and dashes drop, so "2017-05-04T10:30:00" turns into
     * "20170504T103000". Null input throws NullPointerException.
     */
    public static Date parseStringToDate(String stringDate) throws ParseException {
        DateFormat DATE_FORMATTER_TO_PARSE = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.FRANCE);
        // DateFormat.parse(String) stops once the pattern is matched, so characters after the
        // seconds, such as the converted offset, are left unread and do not shift the result.
        stringDate = stringDate.replaceAll("\\+0([0-9]){1}\\:00", "+0$100");
        stringDate = stringDate.replaceAll("[:-]", "");
        return DATE_FORMATTER_TO_PARSE.parse(stringDate);
    }

    @Override
    public void clearOrders() {
        initRealmIfNecessary();
        mRealm.beginTransaction();
        mRealm.where(OrderViewPojo.class).findAll().deleteAllFromRealm();
        mRealm.commitTransaction();
    }

    @Override
    public void updateOrderStatus(String mOrderId, String status) {
        // The lookup returns a detached copy, so the status is set on that copy and
        // copyToRealmOrUpdate writes it back over the stored order inside the transaction; an
        // unknown id changes nothing.
        OrderItemPojo orderItemPojo = geOrderById(mOrderId);
        if (orderItemPojo != null) {
            mRealm.beginTransaction();
            orderItemPojo.setStatus(status);
            mRealm.copyToRealmOrUpdate(orderItemPojo);
            mRealm.commitTransaction();
        }
    }

    @Override
    public OrderItemPojo geOrderById(String orderId) {
        initRealmIfNecessary();
        OrderItemPojo orderItemPojo = mRealm.where(OrderItemPojo.class).equalTo("orderNumber", orderId).findFirst();
        return orderItemPojo != null ? mRealm.copyFromRealm(orderItemPojo) : null;
    }

    @Override
    public void updateSlotOrder(String mOrderId, String dateBegin, String dateEnd) {
        // Same copy, edit and write-back steps as updateOrderStatus, replacing both slot bounds;
        // an unknown id is ignored.
        OrderItemPojo orderItemPojo = geOrderById(mOrderId);
        if (orderItemPojo != null) {
            mRealm.beginTransaction();
            orderItemPojo.setPickingOrDeliveryStartDate(dateBegin);
            orderItemPojo.setPickingOrDeliveryEndDate(dateEnd);
            mRealm.copyToRealmOrUpdate(orderItemPojo);
            mRealm.commitTransaction();
        }
    }
}
