/*
 * Checks that MFOrderDao stores a list of orders in its Realm database and reads them back split
 * by status, under Robolectric. The first test sets up the preferences manager and the DAO
 * singleton, empties the DAO, then saves five orders through the asynchronous saveOrders call. It
 * pumps the main looper until the listener reports, because the result is only delivered there. It
 * then reads current, old and all orders, and clears them again. The second test calls
 * sortOrdersItems directly on a plain list, with no database involved.
 */
package carrefour.com.order_android_module.model.dao;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.order_android_module.model.dao.interfaces.MFSaveOrdersListener;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.com.order_android_module.model.pojos.OrdersPojo;
import carrefour.com.order_android_module.model.storage.preferences.MFOrderSharedPreferencesManager;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders saved by MFOrderDao come back split by status: current ones by start date, old ones
 * newest update first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MFOrderDaoRealmTest {

    @Test
    public void savedOrdersComeBackAsCurrentAndOld() throws Exception {
        // The preferences file and the Realm name are used only by this test.
        MFOrderSharedPreferencesManager.init(RuntimeEnvironment.getApplication(), "orders-test-prefs");
        MFOrderDao dao = MFOrderDao.getInstance();
        dao.init(RuntimeEnvironment.getApplication(), "orders-test");
        // as MFOrderManager does before each save
        dao.clearOrders();
        // Two orders have in-progress statuses, and two are finished or cancelled and carry a last
        // update. The fifth has a status in neither group, so it should show up only in getOrders.
        RealmList<OrderViewPojo> list = new RealmList<>();
        list.add(order("1", "PREPAREE", "20170506T10:00:00+02:00", null));
        list.add(order("2", "VALIDEE", "20170504T10:00:00+02:00", null));
        list.add(order("3", "RECEPTIONNEE", "20170401T10:00:00+02:00", "20170402T10:00:00+02:00"));
        list.add(order("4", "ANNULEE_FO", "20170301T10:00:00+02:00", "20170410T10:00:00+02:00"));
        list.add(order("5", "UNKNOWN", "20170301T10:00:00+02:00", null));
        OrdersPojo orders = new OrdersPojo();
        orders.setOrderView(list);

        // Holds whichever callback fires first. It is final so the anonymous listener can add to
        // it.
        final List<Object> outcome = new ArrayList<>();
        dao.saveOrders(orders, new MFSaveOrdersListener() {
            @Override
            public void onSaveOrdersSuccess(OrdersPojo _orders) {
                outcome.add("saved");
            }

            @Override
            public void onSaveOrdersError(MFOrderSDKException _exception) {
                outcome.add(_exception);
            }
        });
        // The save completes on the main looper, so the loop idles that looper every 10 ms until a
        // callback arrives or 10 s pass. On timeout outcome stays empty, and the assertion below
        // fails on null instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Passes only if the success callback fired. An exception from onSaveOrdersError would be
        // compared against "saved" and fail.
        assertEquals("saved", outcome.isEmpty() ? null : outcome.get(0));

        // Current orders come in ascending start date. Order 2 starts two days before order 1, so
        // it comes first.
        List<OrderViewPojo> current = dao.getCurrentOrders();
        assertEquals(2, current.size());
        assertEquals("2", current.get(0).getOrderNumber());
        assertEquals("1", current.get(1).getOrderNumber());
        // Old orders come newest last update first. Order 4 started earlier than order 3 but was
        // updated later, so order 4 leads.
        List<OrderViewPojo> old = dao.getOldOrders();
        assertEquals(2, old.size());
        assertEquals("4", old.get(0).getOrderNumber());
        assertEquals("3", old.get(1).getOrderNumber());
        // All five orders are stored, including the unknown-status one that neither list returns.
        assertEquals(5, dao.getOrders().size());

        // Clearing at the end leaves the shared singleton empty for other tests.
        dao.clearOrders();
        assertEquals(0, dao.getOrders().size());
    }

    /** Old orders updated at the same time keep the server's order (MFOrderManager sorts them on every fetch). */
    @Test
    public void ordersUpdatedTogetherKeepTheirPlace() {
        // Orders 3 and 4 share a last update, and order 5 was updated a day later.
        List<OrderViewPojo> old = new ArrayList<>();
        old.add(order("3", "RECEPTIONNEE", "20170401T10:00:00+02:00", "20170402T10:00:00+02:00"));
        old.add(order("4", "RECEPTIONNEE", "20170401T11:00:00+02:00", "20170402T10:00:00+02:00"));
        old.add(order("5", "RECEPTIONNEE", "20170401T11:00:00+02:00", "20170403T10:00:00+02:00"));
        MFOrderDao.getInstance().sortOrdersItems(old);
        // Order 5 leads as the newest update. Orders 3 and 4 tie and keep their input order, so
        // equal dates do not reorder items.
        assertEquals("5", old.get(0).getOrderNumber());
        assertEquals("3", old.get(1).getOrderNumber());
        assertEquals("4", old.get(2).getOrderNumber());
    }

    /**
     * Builds an unsaved order with only the four fields the sort and the status split read.
     */
    private static OrderViewPojo order(String number, String status, String start, String lastUpdate) {
        OrderViewPojo order = new OrderViewPojo();
        order.setOrderNumber(number);
        order.setStatus(status);
        order.setPickingOrDeliveryStartDate(start);
        order.setLastUpdateDate(lastUpdate);
        return order;
    }
}
