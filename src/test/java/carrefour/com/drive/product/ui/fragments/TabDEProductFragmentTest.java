package carrefour.com.drive.product.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.product.events.DEProductModifiedEvent;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;
import carrefour.stub.AppTestBase;

import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J6/J8/J12 (tablet): the product list of a department, its rows' + and quantity picker going to
 * the basket, and the details of a tapped product.
 */
public class TabDEProductFragmentTest extends AppTestBase {

    /** Stands for the master screen: hosts the product fragments and records where they lead. */
    public static class Host extends AppCompatActivity implements DEComConfigWorkFlowContainerListener {
        static final int CONTAINER = View.generateViewId();
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        void load(Fragment fragment) {
            getSupportFragmentManager().beginTransaction().replace(CONTAINER, fragment).commitNow();
        }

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
    private final List<DEProductModifiedEvent> mBasketChanges = new ArrayList<>();

    public void onEvent(DEProductModifiedEvent event) {
        mBasketChanges.add(event);
    }

    @Before
    public void startAsTheMasterScreenDoes() {
        SLStore store = new SLStore();
        store.setRef("1001");
        store.setName("Drive Lyon");
        store.setFormat("HYPER");
        store.setServices("DRIVE");
        new StoreLocatorManager(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "http://unused/", "99").saveStore(store);
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), "drive-test");
        MFCartManager.getInstance().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoBasketHostName(), store, "basket");
        MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1001", 45L, "drive-test");
        MFProductManager.getInstance().clearCache();
        settle();
        mHost = Robolectric.buildActivity(Host.class).setup().get();
    }

    private void settleUntil(RecyclerView list, int count) {
        for (int i = 0; i < 20 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            settle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 4000);
    }

    @Test
    public void departmentListShowsItsProductsAndSendsQuantitiesToTheBasket() {
        TabDEProductFragment fragment = new TabDEProductFragment();
        Bundle args = new Bundle();
        args.putString("categoryRef", "R01");
        args.putString("headerText", "Fruits et légumes");
        args.putBoolean("product_promo_type", false);
        fragment.setArguments(args);
        fragment.setDEProductConfigWorkFlowContainerListener(mHost);
        mHost.load(fragment);

        RecyclerView list = (RecyclerView) mHost.findViewById(R.id.product_list);
        settleUntil(list, 6);
        assertEquals(6, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Pommes Golden", ((TextView) first.findViewById(R.id.product_title)).getText().toString());

        // ButterKnife's click debouncer is app-wide; a screen of an earlier test may have left it off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        EventBus.getDefault().register(this);
        first.findViewById(R.id.product_more).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, mBasketChanges.size());
        assertEquals("P001", mBasketChanges.get(0).getmProductDTO().getRef());
        assertEquals(1, mBasketChanges.get(0).getmProductDTO().getQuantity());

        first.performClick();
        assertTrue(mHost.calls.toString(), mHost.calls.get(mHost.calls.size() - 1).startsWith("details P001"));

        // J12: the quantity text opens the picker; its choice goes to the row and the basket
        settle();
        first.findViewById(R.id.product_quantity).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.product_quantity_picker)).setValue(3);
        EventBus.getDefault().register(this);
        picker.findViewById(R.id.product_quantity_ok).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(4, mBasketChanges.get(mBasketChanges.size() - 1).getmProductDTO().getQuantity());
        assertEquals("P001", mBasketChanges.get(mBasketChanges.size() - 1).getmProductDTO().getRef());
    }

    @Test
    public void detailsShowTheProductOfTheRef() {
        TabDEProductDetailsFragment details = new TabDEProductDetailsFragment();
        Bundle args = new Bundle();
        args.putString("product_ID", "P009");
        details.setArguments(args);
        mHost.load(details);
        for (int i = 0; i < 20 && ((TextView) mHost.findViewById(R.id.product_title)).getText().length() == 0; i++) {
            settle();
        }
        assertEquals("Comté 12 mois", ((TextView) mHost.findViewById(R.id.product_title)).getText().toString());
    }
}
