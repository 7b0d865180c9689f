/*
 * Opens the product details fragment by product ref inside a bare host activity, after setting up
 * a saved store and the catalog, cart and product managers, as the master screen would. Host
 * implements the container listener and records the calls the tests care about in FragmentHost's
 * calls list. The test loads the fragment with only a "product_ID" argument and settles until the
 * title is filled. It then checks the title text and that the progress bar is hidden.
 */
package carrefour.com.drive.product.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.stub.AppTestBase;
import carrefour.stub.FragmentHost;

import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;

/**
 * Product details opened by ref (the list, its rows and the details from a tapped row are shown from
 * the app's start in CatalogFromHomeTest).
 */
public class TabDEProductFragmentTest extends AppTestBase {

    /**
     * Only the filter, details and departments callbacks are recorded; the others are empty, so a
     * call to them passes silently.
     */
    public static class Host extends FragmentHost implements DEComConfigWorkFlowContainerListener {
        public void gotToAPropos(boolean fromMenu) { }
        public void onBookSlotClicked() { }
        public void onConnectedBtnClicked() { }
        public void onFilterClickedGoToProductFilterActivity(int h, List<FacetDTO> facets, List<Sort> sorts, boolean search, boolean menu, IProductFilter filter) { calls.add("filter " + facets.size()); }
        public void onOrderClickedLoadDetail(String orderId, String operation) { }
        public void onProductClickedGoToProductDetails(String id, String familyId, int viewCode) { calls.add("details " + id); }
        public void onSeeDepartementBtnClicked() { calls.add("departments"); }
        public void onProductHeaderClicked() { }
        public void onShoppingClickedLoadChilds(String listId, ShoppingListView view) { }
    }

    private Host mHost;

    @Before
    public void startAsTheMasterScreenDoes() {
        SLStore store = new SLStore();
        store.setRef("1001");
        store.setName("Drive Lyon");
        store.setFormat("HYPER");
        store.setServices("DRIVE");
        // saveStore writes the store locally. The base URL given here is not reached by the saving
        // itself.
        new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99").saveStore(store);
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), "drive-test");
        // The cart is given the same store that was just saved, and the product manager below uses
        // its ref "1001".
        MFCartManager.getInstance().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
        MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1001", 45L, "drive-test");
        // The cache is cleared so the product is not served from an earlier list. That is the case
        // the test covers: a product no list showed before.
        MFProductManager.getInstance().clearCache();
        settle();
        mHost = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * The details of a product no list showed before (as after a scan or a suggestion) are
     * stored with their details, so the screen shows them.
     */
    @Test
    public void detailsShowTheProductOfTheRef() {
        TabDEProductDetailsFragment details = new TabDEProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString("product_ID", "P009");
        details.setArguments(args);
        mHost.load(details);
        // The details load asynchronously. Up to 20 settle rounds run until the title is
        // non-empty; if it is still empty after that, the assertion below fails on an empty title.
        for (int i = 0; i < 20 && ((TextView) mHost.findViewById(R.id.product_title)).getText().length() == 0; i++) {
            settle();
        }
        assertEquals("Comté 12 mois", ((TextView) mHost.findViewById(R.id.product_title)).getText().toString());
        // The progress bar is hidden once the details have arrived.
        assertEquals(View.GONE, mHost.findViewById(R.id.product_progress_bar).getVisibility());
    }
}
