/*
 * Single shared manager for the customer's orders, which needs init first. init sets the server
 * host, prepares the preferences, the MFOrderDao database and MFOrderProvider, and registers on
 * the default EventBus. Requests go out through MFOrderProvider, and a successful fetch comes back
 * as an MFOrderEvent that onEvent keeps in memory and saves through MFOrderDao. A fetch within
 * CACHE_DURATION of the last update time stored in preferences is instead answered from the saved
 * lists, by posting a built event on the main thread. The lists are read lazily from MFOrderDao
 * and emptied by cleanUserOrders.
 */
package carrefour.com.order_android_module.domain.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import carrefour.com.order_android_module.domain.providers.MFOrderProvider;
import carrefour.com.order_android_module.model.dao.MFOrderDao;
import carrefour.com.order_android_module.model.dao.interfaces.MFSaveOrdersListener;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.ItemsPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;
import carrefour.com.order_android_module.model.storage.preferences.MFOrderSharedPreferencesManager;
import carrefour.com.order_android_module.utils.LogUtils;

import de.greenrobot.event.EventBus;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Entry point of the order module: fetches the customer's orders (split into current and old),
 * cancels an order, moves it to another slot and asks for its withdrawal ticket. Results come as
 * MFOrderEvent on the default EventBus. Fetched orders are kept in memory and saved through
 * MFOrderDao; a fetch that is not a refresh is answered from them while they are recent.
 */
public class MFOrderManager implements MFSaveOrdersListener {

    public static final String URL_ORDER_DRIVE = "https://order.example/convertigo/api/";
    private static final String TAG = MFOrderManager.class.getSimpleName();
    /**
     * How long saved orders answer a fetch that is not a refresh.
     */
    private static final long CACHE_DURATION = 5 * 60 * 1000;
    private static MFOrderManager sInstance;

    /**
     * Default host, replaced in init only by a value containing http.
     */
    private String mHost = URL_ORDER_DRIVE;
    /**
     * Null until first read. The getters fill these from MFOrderDao, and onEvent or
     * cleanUserOrders replace them.
     */
    private List<OrderViewPojo> mCurrentOrders;
    private List<OrderViewPojo> mOldOrders;
    /**
     * The last event built from saved data, kept so onEvent can tell it from a server response and
     * not save the same lists again.
     */
    private MFOrderEvent mCachedEvent;

    private MFOrderManager() {
    }

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized MFOrderManager getInstance() {
        if (sInstance == null) {
            sInstance = new MFOrderManager();
        }
        return sInstance;
    }

    public synchronized void init(Context context, String hostName, String prefsName, String dbName, String userAgent) {
        // An empty host, or one without http, keeps URL_ORDER_DRIVE.
        if (!TextUtils.isEmpty(hostName) && hostName.contains("http")) {
            mHost = hostName;
        }
        // The preferences and the DAO must be ready before any fetch, because fetchUserOrders
        // reads the last update time and the getters read saved orders.
        MFOrderSharedPreferencesManager.init(context, prefsName);
        MFOrderDao.getInstance().init(context, dbName);
        MFOrderProvider.getInstance().init(context, userAgent);
        // Registering only once keeps onEvent from running twice per event when init is called
        // again. Priority 100 delivers events here before subscribers of default priority on the
        // same thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Before the screens, so the lists are ready when they handle the same event.
            EventBus.getDefault().register(this, 100);
        }
    }

    public void onDestroy() {
        // Releases the DAO; the in-memory lists are kept.
        MFOrderDao.getInstance().destroy();
    }

    /**
     * @param isRefresh true asks the server whatever is saved
     */
    public void fetchUserOrders(String customerRef, int nbMonths, String token, boolean isRefresh, String storeRef) {
        // 0 means never set or reset by resetCachDate, and then the fetch always goes to the
        // server.
        long lastUpdate = MFOrderSharedPreferencesManager.getUserOrderLastUpdate();
        // For example, with a last update 3 minutes ago and isRefresh false, 180000 is below
        // 300000, so the saved orders answer. At 6 minutes the server is called.
        if (!isRefresh && lastUpdate > 0 && new Date().getTime() - lastUpdate < CACHE_DURATION) {
            final MFOrderEvent event = new MFOrderEvent(MFOrderEvent.Type.mfFetchOrdersSuccessed, null);
            // Arguments follow the order of a server result, current orders then old ones, so
            // receivers read both kinds of event alike.
            event.setArguments(getCurrentOrders(), getOldOrders());
            mCachedEvent = event;
            // Posted through the main looper, so subscribers receive it on the main thread after
            // this call has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            });
        } else {
            // The result comes back later as an MFOrderEvent, which onEvent picks up.
            MFOrderProvider.getInstance().fetchUserOrders(mHost, customerRef, nbMonths, token, storeRef);
        }
    }

    public List<OrderViewPojo> getCurrentOrders() {
        // Loaded from the DAO once, then the same list is returned until onEvent or
        // cleanUserOrders replaces it. While the DAO returns null, each call retries it and
        // returns a new empty list.
        if (mCurrentOrders == null) {
            mCurrentOrders = MFOrderDao.getInstance().getCurrentOrders();
        }
        return mCurrentOrders != null ? mCurrentOrders : new ArrayList<OrderViewPojo>();
    }

    public List<OrderViewPojo> getOldOrders() {
        if (mOldOrders == null) {
            mOldOrders = MFOrderDao.getInstance().getOldOrders();
        }
        return mOldOrders != null ? mOldOrders : new ArrayList<OrderViewPojo>();
    }

    public int getAllOrderSize() {
        // Either getter may read the DAO on its first use.
        return getCurrentOrders().size() + getOldOrders().size();
    }

    /**
     * The next fetch goes to the server.
     */
    public void resetCachDate() {
        MFOrderSharedPreferencesManager.setUserOrderLastUpdate(0);
    }

    public void cancelOrder(String orderRef, String token, String storeRef) {
        MFOrderProvider.getInstance().cancelOrder(mHost, orderRef, token, storeRef);
    }

    public void getOrderConfirm(String orderRef, String token) {
        MFOrderProvider.getInstance().getOrderConfirm(mHost, orderRef, token);
    }

    public void modifyOrderSlot(String orderRef, String slotRef, String token, String dateBegin, String dateEnd, String storeRef) {
        MFOrderProvider.getInstance().modifyOrderSlot(mHost, orderRef, slotRef, token, dateBegin, dateEnd, storeRef);
    }

    public void cleanUserOrders() {
        // Empty lists rather than null, so the getters return them instead of reloading from the
        // DAO.
        mCurrentOrders = new ArrayList<>();
        mOldOrders = new ArrayList<>();
        MFOrderDao.getInstance().clearOrders();
        MFOrderSharedPreferencesManager.clear();
    }

    /**
     * Orders fetched from the server (the provider's event, arguments: current then old orders):
     * kept in memory with their product refs, and saved.
     */
    @SuppressWarnings("unchecked")
    public void onEvent(MFOrderEvent event) {
        // Skips the event this manager posted from saved data, events of other types, and success
        // events without arguments. This leaves only fresh server results.
        if (event == mCachedEvent || event.getType() != MFOrderEvent.Type.mfFetchOrdersSuccessed || event.getArguments() == null) {
            return;
        }
        mCurrentOrders = (List<OrderViewPojo>) event.getArguments()[0];
        mOldOrders = (List<OrderViewPojo>) event.getArguments()[1];
        MFOrderDao.getInstance().sortLastOrders(mCurrentOrders);
        MFOrderDao.getInstance().sortOrdersItems(mOldOrders);
        OrdersPojo ordersPojo = new OrdersPojo();
        RealmList<OrderViewPojo> all = new RealmList<>();
        // Current orders then old ones go into one RealmList. Each order first receives its
        // comma-separated product refs.
        for (List<OrderViewPojo> orders : new List[]{mCurrentOrders, mOldOrders}) {
            for (OrderViewPojo order : orders) {
                order.setOrderListOfRefs(joinRefs(order));
                all.add(order);
            }
        }
        ordersPojo.setOrderView(all);
        // Saved orders are cleared before saving, so the database holds only the latest fetch. The
        // save reports back through onSaveOrdersSuccess or onSaveOrdersError.
        MFOrderDao.getInstance().clearOrders();
        MFOrderDao.getInstance().saveOrders(ordersPojo, this);
    }

    private static String joinRefs(OrderViewPojo order) {
        // Skips null items, items without a product and empty refs, and puts commas only between
        // refs. For example, refs A, empty and B give A,B, and an order without items gets an
        // empty string.
        StringBuilder refs = new StringBuilder();
        if (order.getItems() != null) {
            for (ItemsPojo item : order.getItems()) {
                if (item != null && item.getOrderProductPojo() != null && !TextUtils.isEmpty(item.getOrderProductPojo().getRef())) {
                    if (refs.length() > 0) {
                        refs.append(",");
                    }
                    refs.append(item.getOrderProductPojo().getRef());
                }
            }
        }
        return refs.toString();
    }

    @Override
    public void onSaveOrdersSuccess(OrdersPojo _orders) {
    }

    @Override
    public void onSaveOrdersError(MFOrderSDKException _exception) {
        // A failed save is only logged, and the in-memory lists still answer the getters.
        LogUtils.log(LogUtils.Type.e, TAG, "orders not saved");
    }
}
