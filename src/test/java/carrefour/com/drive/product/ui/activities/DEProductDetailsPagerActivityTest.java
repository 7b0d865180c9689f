package carrefour.com.drive.product.ui.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.stub.AppTestBase;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J9: the zoom pager shows the high definition images of the product the details screen loaded.
 */
public class DEProductDetailsPagerActivityTest extends AppTestBase {

    @Test
    public void showsTheZoomImagesOfTheProduct() {
        SLStore store = new SLStore();
        store.setRef("1001");
        store.setName("Drive Lyon");
        store.setFormat("HYPER");
        store.setServices("DRIVE");
        store.setStoreAddressCity("Lyon");
        store.setStoreAddressPostalCode("69000");
        new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99").saveStore(store);
        MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1001", 45L, "drive-test");
        MFProductManager.getInstance().loadDetailFromProduct("P001", "1A");
        // the details are stored by an asynchronous transaction
        for (int i = 0; i < 20 && MFProductManager.getInstance().getDetailFromProduct("P001") == null; i++) {
            settle();
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DEProductDetailsPagerActivity.class).putExtra("product_ID", "P001");
        DEProductDetailsPagerActivity activity = Robolectric.buildActivity(DEProductDetailsPagerActivity.class, intent).setup().get();
        settle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.product_details_pager_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        activity.findViewById(R.id.product_details_pager_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
