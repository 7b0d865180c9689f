package carrefour.com.drive.listes.ui.fragments.order;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.model.dao.SLStore;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J20: an old order's products, as the tablet account screen opens them, put back in the basket. */
public class TabDEOrderContentFragmentTest extends HomeTestBase {

    @Test
    public void anOldOrdersProductsGoBackToTheBasket() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        SLStore store = saveStore("1001", "Lyon", "69000");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.logOut();
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog",
                EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "",
                store.getRef(), "SVE", store.getServices(), store.getFormat(), false);
        MFOrderManager orders = MFOrderManager.getInstance();
        orders.init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs", "order_module_db",
                DriveAppConfig.getAppUserAgent());
        orders.cleanUserOrders();
        orders.fetchUserOrders(connect.getUserId(), 6, connect.getAccessToken(), true, "1001");
        settle();
        OrderViewPojo old = orders.getOldOrders().get(0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MFCartManager.getInstance().init(host, DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
        // what the account screen's gotToOrderDetailList does
        TabDEOrderContentFragment detail = new TabDEOrderContentFragment();
        Bundle b = new Bundle();
        b.putString("shoppinglist_name", old.getOrderNumber());
        b.putString("shopping_list_res", old.getOrderListOfRefs());
        detail.setArguments(b);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        settle();
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.expandable_list);
        int count = 0;
        for (int g = 0; g < products.getExpandableListAdapter().getGroupCount(); g++) {
            count += products.getExpandableListAdapter().getChildrenCount(g);
        }
        assertEquals(old.getOrderListOfRefs().split(",").length, count);

        // select them all, then add them to the basket
        detail.getView().findViewById(R.id.layout_selected).performClick();
        settle();
        assertTrue(detail.getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt).isEnabled());
        detail.getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt).performClick();
        settle();
        Set<String> inBasket = new HashSet<>();
        for (PojoBasketItem item : MFCartManager.getInstance().getCurrentBasket().getItems()) {
            inBasket.add(item.getProductSimpleView().getRef());
        }
        for (String ref : old.getOrderListOfRefs().split(",")) {
            assertTrue(ref + " in " + inBasket, inBasket.contains(ref));
        }
    }
}
