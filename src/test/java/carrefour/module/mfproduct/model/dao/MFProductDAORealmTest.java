/*
 * Checks the time-based cache of MFProductDAO. Each page of products is stored under its request
 * URL with the time it was fetched. The test replaces the singleton so the validity passed to init
 * is the one in force, then saves one fresh page and one backdated past that validity. It reads
 * both back and checks that only the fresh page counts as loaded. The save helper pumps the main
 * looper until the asynchronous save reports. The DAO is destroyed and reset at the end so later
 * tests get a new instance.
 */
package carrefour.module.mfproduct.model.dao;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import carrefour.module.mfproduct.model.dao.interfaces.MFSaveProductsListener;
import carrefour.module.mfproduct.model.event.MFProductEvent;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module.mfproduct.model.pojo.ProductsResult;
import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page of products saved by MFProductDAO is served from the cache while it is younger than the
 * validity given at init, and is dropped once it is older.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MFProductDAORealmTest {

    @Test
    public void cachedPageIsLoadedOnlyWithinItsValidity() throws Exception {
        // a DAO of its own, so the validity given here is the one in force
        MFProductDAO.getInstance().setDaoForTest(null);
        MFProductDAO dao = MFProductDAO.getInstance();
        // The validity is 60 here, and a page saved 61 minutes ago counts as expired below, so the
        // value is taken in minutes.
        dao.init(RuntimeEnvironment.getApplication(), "product-test", 60);
        long now = System.currentTimeMillis();
        save(dao, "http://product.test/service/catalog/12/products?page=1", now, "P1");
        // Backdated by 61 minutes, one minute past the validity.
        save(dao, "http://product.test/service/catalog/12/products?page=2", now - TimeUnit.MINUTES.toMillis(61), "P2");

        assertTrue(dao.isLoadedFromRealm("http://product.test/service/catalog/12/products?page=1"));
        ProductsResult page1 = dao.getRootObjectFromUrl("http://product.test/service/catalog/12/products?page=1");
        assertEquals("P1", page1.getProducts().get(0).getRef());
        // Products in a saved page can also be found by their own ref, not only through the page
        // URL.
        assertEquals("P1", dao.getProductDetailsWithId("P1").getRef());

        assertFalse(dao.isLoadedFromRealm("http://product.test/service/catalog/12/products?page=2"));
        // the expired page was deleted
        assertEquals(null, dao.getRootObjectFromUrl("http://product.test/service/catalog/12/products?page=2"));
        // A URL never saved is simply not loaded.
        assertFalse(dao.isLoadedFromRealm("http://product.test/service/catalog/12/products?page=3"));
        dao.destroy();
        // Resetting the singleton keeps this test's validity and Realm name out of later tests.
        dao.setDaoForTest(null);
    }

    private static void save(MFProductDAO dao, String url, long time, String productRef) throws Exception {
        ProductsResult result = new ProductsResult();
        result.setRequest(url);
        // The request time is set explicitly, which is what lets a page be backdated.
        result.setTimeRequest(time);
        Products product = new Products();
        product.setRef(productRef);
        RealmList<Products> products = new RealmList<>();
        products.add(product);
        result.setProducts(products);
        final List<Object> outcome = new ArrayList<>();
        dao.saveProductsToDB(result, new MFSaveProductsListener() {
            @Override
            public void onSaveProductsSuccess(MFProductEvent productEvent) {
                outcome.add("saved");
            }

            @Override
            public void onSaveProductsFailure(MFProductEvent productEvent, Exception e) {
                outcome.add(e);
            }
        }, new MFProductEvent(MFProductEvent.Type.mfPRoductLoadSucceed));
        // The save reports on the main looper, so the loop idles it for up to 10 s until either
        // callback fires.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A failure callback puts the exception here and fails the comparison.
        assertEquals("saved", outcome.isEmpty() ? null : outcome.get(0));
    }
}
