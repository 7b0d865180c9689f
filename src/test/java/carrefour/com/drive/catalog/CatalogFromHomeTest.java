/*
 * Robolectric tests that start the app with a saved store and walk its catalog screens: the tablet
 * master screen under the class-level qualifiers and the phone master screen where a test
 * overrides them. Every test clicks real views and then checks what the screen shows or which
 * fragment it holds. The helpers share the base class's mScreens list of activity controllers.
 * follow pops the home screen's started intents, pauses and stops home, and opens the next screen.
 * back requires that screen to have finished, destroys it, drops it from mScreens, and restarts
 * home. Asynchronous loads are awaited by calling settle() up to 20 times until a condition holds.
 */
package carrefour.com.drive.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelTwoView;
import carrefour.com.drive.catalog.presentation.presenters.DECatalogLevelTwoPresenter;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelThreeFragment;
import carrefour.com.drive.catalog.ui.fragments.TabDECatalogLevelTwoFragment;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.preHome.ui.activities.DESplashActivity;
import carrefour.com.drive.product.events.DESpecialProductBroadcastReceiver;
import carrefour.com.drive.product.ui.activities.DEProductDetailsPagerActivity;
import carrefour.com.drive.product.ui.activities.DEProductFilterActivity;
import carrefour.com.drive.product.ui.activities.TabDEProductFilterActivity;
import carrefour.com.drive.product.ui.adapter.DEProductDTOAdapter;
import carrefour.com.drive.product.ui.fragments.DEProductFragment;
import carrefour.com.drive.product.ui.fragments.TabDEProductDetailsFragment;
import carrefour.com.drive.product.ui.fragments.TabDEProductFragment;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.scan.ui.DEBarcodeCaptureActivity;
import carrefour.com.drive.scan.ui.DEBarcodeCaptureActivityTest;
import carrefour.module.mfproduct.model.pojo.Suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the app's start with a saved store (tablet, and the phone from its
 * splash): a department of the home opens its families in the drawer, then the sub-families, then
 * the product list, its quantity picker, filter panel and sort popup, then a product's details and
 * zoom; the master search field suggests products; the departments panel's scan button finds a
 * product by its barcode; the special-products broadcast and the phone's promotions entry open
 * their lists; the phone filter screen's brand and department rows open their screens. Each list
 * and pager is read as the screen lays it out at the device's own size (tablet, phone 480x800).
 */
@Config(qualifiers = "xlarge-land")
public class CatalogFromHomeTest extends HomeTestBase {

    /**
     * Clearing the first-launch flag and saving a store before the start sends the app straight to
     * the tablet master screen; the cast throws if it starts any other activity.
     */
    private TabDEMasterActivity startHome() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        return (TabDEMasterActivity) startApp();
    }

    /** The screen lays itself out at the device's own size: the list must show rows there. */
    private static void layout(View view) {
        // Idling the main looper first runs the layout and adapter work already posted. The check
        // then needs a first child, that child with a height above zero, and the view itself with
        // a height above zero. The cast throws for a view that is not a ViewGroup, and an empty
        // group fails the assertion with the view in its message.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View first = ((android.view.ViewGroup) view).getChildAt(0);
        assertTrue(view + " shows no row", first != null && first.getHeight() > 0 && view.getHeight() > 0);
    }

    /**
     * Gives the fragment in the master container, or null when none is there; callers pass it
     * through String.valueOf so a failing assertion names what was shown instead.
     */
    private static Fragment shown(android.support.v4.app.FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_lyt);
    }

    /**
     * The tablet drawer container holds the catalog levels (two, then three) and the departments
     * panel with its scan header.
     */
    private static Fragment drawer(TabDEMasterActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_master_container_drawer_lyt);
    }

    /**
     * Waits until the list has an adapter holding at least count items, for up to 20 settle
     * rounds. For example, with count 3 and one item loaded, it keeps settling. After 20 rounds it
     * goes on regardless, and the layout check or the caller's own assertions catch the shortfall.
     * The list is looked up again on every call, so a replaced fragment is read fresh.
     */
    private RecyclerView productRows(TabDEMasterActivity home, int count) {
        RecyclerView list = (RecyclerView) shown(home).getView().findViewById(R.id.product_list);
        for (int i = 0; i < 20 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            settle();
        }
        layout(list);
        return list;
    }

    /**
     * Lays the list out again before reading, because a click may have rebound the rows. The index
     * counts laid-out children, not adapter positions.
     */
    private static View row(RecyclerView rows, int position) {
        layout(rows);
        return rows.getChildAt(position);
    }

    /**
     * Searches mScreens by identity, so it only finds activities started through the base class;
     * any other activity gives an AssertionError.
     */
    private ActivityController<? extends Activity> controllerOf(Activity home) {
        for (ActivityController<? extends Activity> screen : mScreens) {
            if (screen.get() == home) {
                return screen;
            }
        }
        throw new AssertionError("home not started");
    }

    /**
     * Opens the screen the home screen started last (as Android does, the home screen is paused
     * and stopped behind it).
     */
    private <T extends Activity> ActivityController<T> follow(Activity home, Class<T> type) {
        // Takes started intents off the shadow's queue one by one and discards those for other
        // classes until one names type. Discarded intents are gone for any later follow, and an
        // empty queue ends the loop with null.
        Intent started;
        do {
            started = Shadows.shadowOf(home).getNextStartedActivity();
        } while (started != null && !type.getName().equals(started.getComponent().getClassName()));
        assertTrue(type.getSimpleName() + " not started", started != null);
        // Home is paused and stopped before the new screen opens, following the order Android
        // uses. back depends on this, because it resumes home through restart.
        controllerOf(home).pause().stop();
        // The controller returned here is the one back later destroys and removes from mScreens.
        return open(type, started);
    }

    /** The screen finished: it goes and the home screen comes back. */
    private void back(Activity home, ActivityController<? extends Activity> screen) {
        // The screen must already have finished itself, through a close, validate or scan read,
        // before back is called; otherwise the assertion fails.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // Removing the finished controller keeps controllerOf and later follow calls from finding
        // a destroyed screen.
        mScreens.remove(screen);
        // After stop, the lifecycle order for coming back is restart, start, resume; the settle
        // that follows lets the resumed home run its queued work.
        controllerOf(home).restart().start().resume();
        settle();
    }

    /** From the home grid's second department: its families, sub-families, then the product list. */
    private RecyclerView openFamilyProducts(TabDEMasterActivity home) {
        // Sub-family 1 is the level-three row that leads to the three-product list used by most
        // tablet tests.
        return openFamilyProducts(home, 1);
    }

    private RecyclerView openFamilyProducts(TabDEMasterActivity home, int subFamily) {
        // findViewHolderForAdapterPosition returns null unless position 1 is laid out, so the grid
        // must already show its second department.
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_listview);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertTrue(String.valueOf(drawer(home)), drawer(home) instanceof TabDECatalogLevelTwoFragment);

        ListView two = (ListView) drawer(home).getView().findViewById(R.id.home_listview);
        layout(two);
        // The first family row is clicked with position 0 and id 0.
        two.performItemClick(two.getChildAt(0), 0, 0);
        settle();
        // The family click must replace level two with level three in the drawer, not in the
        // master container.
        assertTrue(String.valueOf(drawer(home)), drawer(home) instanceof TabDECatalogLevelThreeFragment);

        ExpandableListView three = (ExpandableListView) drawer(home).getView().findViewById(R.id.home_listview);
        layout(three);
        // The index counts every laid-out row of the expandable list, group headers included. For
        // example, 1 is the second row and 2 the third. The row is clicked directly instead of
        // through performItemClick.
        three.getChildAt(subFamily).performClick();
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductFragment);

        // Waiting for a single item is enough here; tests that need the full list assert the count
        // themselves.
        return productRows(home, 1);
    }

    /**
     * From the home grid down to a family's products, then a product's details
     * and its zoom images.
     */
    @Test
    public void aDepartmentLeadsThroughItsLevelsToTheProductDetails() throws Exception {
        TabDEMasterActivity home = startHome();
        RecyclerView rows = openFamilyProducts(home);
        // The first laid-out row's title is kept so the details screen can be checked against it.
        assertTrue(rows.getAdapter().getItemCount() > 0);
        View first = rows.getChildAt(0);
        String title = ((TextView) first.findViewById(R.id.product_title)).getText().toString();
        assertTrue(title.length() > 0);

        // + puts one in the (visitor's local) basket; the quantity picker sets another quantity
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        first.findViewById(R.id.product_more).performClick();
        settle();
        // The row is read again through row(), because the basket change rebinds it; one + click
        // shows 1.
        TextView quantity = (TextView) row(rows, 0).findViewById(R.id.product_quantity);
        assertEquals("1", quantity.getText().toString());
        quantity.performClick();
        // This takes the most recently shown dialog, so the quantity click must have opened the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.product_quantity_picker)).setValue(2);
        picker.findViewById(R.id.product_quantity_ok).performClick();
        settle();
        // The row showed 1 and the picker was set to 2, and the expected text is 3: the picked
        // value is added to the quantity already in the basket.
        assertEquals("3", ((TextView) row(rows, 0).findViewById(R.id.product_quantity)).getText().toString());
        // The earlier row reference may have been recycled by the rebinds, so the current first
        // child is clicked.
        first = row(rows, 0);
        first.performClick();
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductDetailsFragment);
        TextView detailsTitle = (TextView) shown(home).getView().findViewById(R.id.product_title);
        // The details title fills in asynchronously; up to 20 settle rounds wait for any text.
        for (int i = 0; i < 20 && detailsTitle.getText().length() == 0; i++) {
            settle();
        }
        assertEquals(title, detailsTitle.getText().toString());

        // The product's image opens its zoom images
        shown(home).getView().findViewById(R.id.product_image).performClick();
        ActivityController<DEProductDetailsPagerActivity> zoom = follow(home, DEProductDetailsPagerActivity.class);
        ViewPager images = (ViewPager) zoom.get().findViewById(R.id.product_details_pager_viewpager);
        // The zoom pager's adapter holds two images for this product.
        assertEquals(2, images.getAdapter().getCount());
        layout(images);
        zoom.get().findViewById(R.id.product_details_pager_close).performClick();
        back(home, zoom);
        // Closing the zoom screen returns to the details fragment, not to the list.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductDetailsFragment);
    }

    /**
     * The list's filter button opens the filter panel; the brand chosen on the brand facet's
     * terms screen, once validated, narrows the list to that brand.
     */
    @Test
    public void theFilterPanelNarrowsTheListToTheChosenBrand() throws Exception {
        TabDEMasterActivity home = startHome();
        RecyclerView rows = openFamilyProducts(home);
        // The unfiltered family list holds three products; the brand filter must bring it down to
        // one.
        assertEquals(3, rows.getAdapter().getItemCount());

        shown(home).getView().findViewById(R.id.product_header_filter_layout).performClick();
        ActivityController<TabDEProductFilterActivity> panel = follow(home, TabDEProductFilterActivity.class);
        RecyclerView facets = (RecyclerView) panel.get().findViewById(R.id.product_filter_fragment_filter_recyclerView);
        layout(facets);
        // The first facet row opens the brand terms inside the panel, in a separate recycler view.
        facets.getChildAt(0).performClick();
        settle();
        RecyclerView brands = (RecyclerView) panel.get().findViewById(R.id.product_filter_fragment_brand_recyclerView);
        layout(brands);
        assertEquals(3, brands.getAdapter().getItemCount());
        // Only laid-out rows are searched. Every row whose checkbox text matches is clicked, so a
        // duplicate name would toggle twice.
        for (int i = 0; i < brands.getChildCount(); i++) {
            View brand = brands.getChildAt(i);
            if ("Vergers de France".equals(((CheckBox) brand.findViewById(R.id.product_filter_item_checkbox)).getText().toString())) {
                brand.performClick();
            }
        }
        View validate = panel.get().findViewById(R.id.product_filter_fragment_validate);
        // the validate button shows its word on a solid colour
        assertEquals("Valider", validate instanceof TextView ? ((TextView) validate).getText().toString() : "");
        // A null background is counted as transparent so that it fails the check;
        // Drawable.getOpacity returns a PixelFormat constant.
        assertEquals(PixelFormat.OPAQUE, validate.getBackground() == null ? PixelFormat.TRANSPARENT : validate.getBackground().getOpacity());
        validate.performClick();
        settle();
        // Validating must finish the panel, or back's assertion fails.
        back(home, panel);

        // The old list reference is polled until it holds exactly one item, then re-read through
        // productRows.
        for (int i = 0; i < 20 && rows.getAdapter().getItemCount() != 1; i++) {
            settle();
        }
        rows = productRows(home, 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Poires Conférence", ((TextView) rows.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
    }

    /**
     * Throws NullPointerException for a row without a product_title view.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.product_title)).getText().toString();
    }

    /**
     * A filter that leaves no product offers its reset; the reset drops the filter terms and
     * the list is loaded again in full.
     */
    @Test
    public void resettingAFilterThatLeftNothingShowsTheWholeListAgain() throws Exception {
        TabDEMasterActivity home = startHome();
        RecyclerView rows = openFamilyProducts(home);
        shown(home).getView().findViewById(R.id.product_header_filter_layout).performClick();
        ActivityController<TabDEProductFilterActivity> panel = follow(home, TabDEProductFilterActivity.class);
        RecyclerView facets = (RecyclerView) panel.get().findViewById(R.id.product_filter_fragment_filter_recyclerView);
        layout(facets);
        // Both facet rows are clicked before a single settle; the second click's brand screen is
        // the one read afterwards.
        facets.getChildAt(1).performClick();
        facets.getChildAt(0).performClick();
        settle();
        RecyclerView brands = (RecyclerView) panel.get().findViewById(R.id.product_filter_fragment_brand_recyclerView);
        layout(brands);
        for (int i = 0; i < brands.getChildCount(); i++) {
            View brand = brands.getChildAt(i);
            if ("Carrefour Bio".equals(((CheckBox) brand.findViewById(R.id.product_filter_item_checkbox)).getText().toString())) {
                brand.performClick();
            }
        }
        panel.get().findViewById(R.id.product_filter_fragment_validate).performClick();
        settle();
        back(home, panel);
        // The zero-results reset belongs to the product fragment and only becomes visible once the
        // filtered load returns nothing.
        View reset = shown(home).getView().findViewById(R.id.product_search_0_results_reset_filter);
        for (int i = 0; i < 20 && reset.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        // The list reference from before the panel is read; the chosen brand left it empty.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reset.getVisibility());

        reset.performClick();
        // After the reset, the wait is for all three products, not just one.
        rows = productRows(home, 3);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /** Tablet sort screen: the list's sort popup orders the list by the chosen sort. */
    @Test
    public void theSortPopupOrdersTheListByPrice() throws Exception {
        TabDEMasterActivity home = startHome();
        // Sub-family index 2 opens a different list whose first product, before sorting, is the
        // orange one.
        RecyclerView rows = openFamilyProducts(home, 2);
        assertEquals("Oranges à jus", title(row(rows, 0)));

        shown(home).getView().findViewById(R.id.product_header_sort_layout).performClick();
        // The sort popup is found through the application shadow's most recent popup window, since
        // it is not part of the activity's view tree.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView sorts = (RecyclerView) popup.getContentView().findViewById(R.id.tab_product_filter_sort_recyclerView);
        layout(sorts);
        for (int i = 0; i < sorts.getChildCount(); i++) {
            View sort = sorts.getChildAt(i);
            // Each sort row is matched by its title text; only laid-out rows are searched.
            if ("Prix".equals(((TextView) sort.findViewById(R.id.product_filter_item_check_title)).getText().toString())) {
                sort.performClick();
            }
        }
        settle();
        // The new order arrives asynchronously, so the first row is polled until it changes.
        for (int i = 0; i < 20 && !"Citrons jaunes".equals(title(row(rows, 0))); i++) {
            settle();
        }
        assertEquals("Citrons jaunes", title(row(rows, 0)));
        assertEquals("Oranges à jus", title(row(rows, 1)));
        // Choosing a sort must also dismiss the popup.
        assertTrue(!popup.isShowing());
    }

    /**
     * The position is passed both as the position and as the id. The list itself is returned, not
     * the clicked row.
     */
    private static View tapItem(ListView list, int position) {
        layout(list);
        list.performItemClick(list.getChildAt(position), position, position);
        return list;
    }

    /**
     * The phone menu's departments lead to the special department's
     * products and to a family's products; the filter
     * screen's brand row opens the brand screen, which offers the brands of the list.
     */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void thePhoneBrandScreenOffersTheListsBrands() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        // Starting through the splash intent under the phone qualifiers must end on the phone
        // master activity; the cast throws otherwise.
        DEMasterActivity home = (DEMasterActivity) startApp(new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName()));
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        // Finds the menu group whose item id is the departments entry. The group index is passed
        // as the flat position, which matches while the groups before it are collapsed.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == R.id.nav_rayons) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
        // The special department lists the products of its filter
        ((ListView) shown(home).getView().findViewById(R.id.home_listview)).performItemClick(null, 3, 3);
        settle();
        // listed reads titles from the adapter, so products outside the visible rows count too.
        assertEquals(Arrays.asList("Pommes Gala bio", "Lait entier bio", "Riz basmati"), listed(shown(home), 3));
        // Back leaves the special list for the departments list again.
        home.onBackPressed();
        settle();
        // The first department, then its first family, reach the phone level-three list.
        tapItem((ListView) shown(home).getView().findViewById(R.id.home_listview), 0);
        settle();
        tapItem((ListView) shown(home).getView().findViewById(R.id.home_listview), 0);
        settle();
        ExpandableListView three = (ExpandableListView) shown(home).getView().findViewById(R.id.home_listview);
        layout(three);
        // The second laid-out row of level three leads to the three-product list, as on the
        // tablet.
        three.getChildAt(1).performClick();
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof DEProductFragment);
        RecyclerView rows = (RecyclerView) shown(home).getView().findViewById(R.id.product_list);
        for (int i = 0; i < 20 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() < 3); i++) {
            settle();
        }
        assertEquals(3, rows.getAdapter().getItemCount());

        shown(home).getView().findViewById(R.id.product_header_filter_layout).performClick();
        ActivityController<DEProductFilterActivity> filter = follow(home, DEProductFilterActivity.class);
        RecyclerView filterRows = (RecyclerView) filter.get().findViewById(R.id.product_filter_fragment_filter_recyclerView);
        layout(filterRows);
        // On the phone filter screen, the second row must be the brands row before it is clicked.
        assertEquals("Marques", ((TextView) filterRows.getChildAt(1).findViewById(R.id.product_filter_item_text_title)).getText().toString());
        filterRows.getChildAt(1).performClick();
        settle();
        RecyclerView brands = (RecyclerView) filter.get().findViewById(R.id.product_filter_fragment_brand_recyclerView);
        layout(brands);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < brands.getChildCount(); i++) {
            // Brand names are read only from laid-out rows, in screen order.
            offered.add(((CheckBox) brands.getChildAt(i).findViewById(R.id.product_filter_item_checkbox)).getText().toString());
        }
        // the store's own brands are offered under one name
        assertEquals(Arrays.asList("Marque Carrefour", "Vergers de France"), offered);
    }

    /**
     * Unlike listed, these titles come from laid-out rows, so only products the screen actually
     * drew are included.
     */
    private static List<String> titles(RecyclerView rows) {
        layout(rows);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(title(rows.getChildAt(i)));
        }
        return titles;
    }

    /** The products a list holds, once loaded (read from its adapter). */
    private static List<String> listed(Fragment shown, int count) {
        RecyclerView rows = (RecyclerView) shown.getView().findViewById(R.id.product_list);
        for (int i = 0; i < 20 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() < count); i++) {
            settle();
        }
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            listed.add(((DEProductDTOAdapter) rows.getAdapter()).getItemAtPosition(i).getTitle());
        }
        return listed;
    }

    /**
     * Special mode: the home's special department lists the products of its filter; and
     * the special-products broadcast (declared in the manifest) opens the special list of its
     * title and params on the master screen.
     */
    @Test
    public void theSpecialProductsBroadcastShowsTheSpecialList() throws Exception {
        TabDEMasterActivity home = startHome();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.home_listview);
        // The fifth grid item is the special department; it must be laid out for its view holder
        // to exist.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        settle();
        assertEquals(Arrays.asList("Pommes Gala bio", "Lait entier bio", "Riz basmati"), listed(shown(home), 3));

        // An explicit intent to the receiver class carries the list's title and params extras.
        home.sendBroadcast(new Intent(home, DESpecialProductBroadcastReceiver.class)
                .putExtra("CATALOG_SPECIAL_DEPARTMENT_TITLE_EXTRA", "Nouveautés")
                .putExtra("CATALOG_SPECIAL_DEPARTMENT_PARAMS_EXTRA", "isNew=true"));
        settle();
        // The broadcast must put a product list in the master container.
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductFragment);
        RecyclerView rows = productRows(home, 3);
        // All three products must be laid out as rows, not only held by the adapter.
        assertEquals(Arrays.asList("Pommes Gala bio", "Lait entier bio", "Riz basmati"), titles(rows));
    }

    /**
     * Promo mode, on the phone: the menu's promotions entry lists the products on promotion; their
     * filter screen's departments row opens the departments screen.
     */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void thePhonePromotionsEntryListsThePromotions() throws Exception {
        DriveAppConfig.setFirstLaunch(false);
        saveStore("1001", "PARIS", "75012");
        DEMasterActivity home = (DEMasterActivity) startApp(new Intent(Intent.ACTION_MAIN).setClassName("carrefour.com.drive", DESplashActivity.class.getName()));
        ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.home_navigation_list);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            // The same menu search as the brands test, here for the promotions entry.
            if (((android.view.MenuItem) menu.getExpandableListAdapter().getGroup(i)).getItemId() == R.id.nav_promo) {
                menu.performItemClick(null, i, i);
            }
        }
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof DEProductFragment);
        RecyclerView rows = (RecyclerView) shown(home).getView().findViewById(R.id.product_list);
        for (int i = 0; i < 20 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() < 3); i++) {
            settle();
        }
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            listed.add(((DEProductDTOAdapter) rows.getAdapter()).getItemAtPosition(i).getTitle());
        }
        // The promotions come from the adapter in this order; the first laid-out row must match
        // the first item.
        assertEquals(Arrays.asList("Poires Conférence", "Citrons jaunes", "Comté 12 mois"), listed);
        assertEquals("Poires Conférence", titles(rows).get(0));

        // The promotions' filter screen has a departments row; its screen offers the departments
        shown(home).getView().findViewById(R.id.product_header_filter_layout).performClick();
        ActivityController<DEProductFilterActivity> filter = follow(home, DEProductFilterActivity.class);
        RecyclerView filterRows = (RecyclerView) filter.get().findViewById(R.id.product_filter_fragment_filter_recyclerView);
        layout(filterRows);
        // On this screen the departments row is the third filter row.
        assertEquals("Rayons", ((TextView) filterRows.getChildAt(2).findViewById(R.id.product_filter_item_text_title)).getText().toString());
        filterRows.getChildAt(2).performClick();
        settle();
        // The departments screen reuses the brand recycler view id.
        RecyclerView departments = (RecyclerView) filter.get().findViewById(R.id.product_filter_fragment_brand_recyclerView);
        layout(departments);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < departments.getChildCount(); i++) {
            offered.add(((CheckBox) departments.getChildAt(i).findViewById(R.id.product_filter_item_checkbox)).getText().toString());
        }
        assertEquals(Arrays.asList("Fruits et légumes", "Crèmerie", "Épicerie"), offered);
    }

    /**
     * The scan button of the departments panel opens the scanner; the code it reads is
     * searched (the master screen's presenter takes the scan first) and the product found is listed.
     */
    @Test
    public void aScannedBarcodeShowsTheProductFound() throws Exception {
        TabDEMasterActivity home = startHome();
        // The scan header sits in the drawer's departments panel, shown once home has started.
        drawer(home).getView().findViewById(R.id.catalog_scan_header).performClick();
        ActivityController<DEBarcodeCaptureActivity> scanner = follow(home, DEBarcodeCaptureActivity.class);
        // The camera comes from Robolectric's shadow, and its preview size sets the frame's
        // dimensions.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built by the scanner's own test helper for the given code and fed straight
        // to the preview callback.
        scanner.get().onPreviewFrame(DEBarcodeCaptureActivityTest.frame("3270190021308", size.width, size.height), camera);
        camera.release();
        // Reading a code must finish the scanner, since back asserts that it is finishing.
        back(home, scanner);

        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductFragment);
        RecyclerView rows = productRows(home, 1);
        // The scanned code must find exactly one product.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Comté 12 mois", ((TextView) rows.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
    }

    /**
     * The phone level-two screen's presenter searches each barcode scanned on it: after a first
     * code found its product, a second code opens its own product too (no screen opens the scanner
     * over level two, so the presenter is handed its scans).
     */
    @Test
    public void eachBarcodeScannedOnTheLevelTwoScreenOpensItsProduct() throws Exception {
        // Only the started app's state is needed; the home activity itself is not used.
        startHome();
        final List<String> opened = new ArrayList<>();
        // Records the first argument of each onCatalogClickedGoToProductDetailsView call. Every
        // other method returns null, which would throw on unboxing for a method with a primitive
        // return type.
        final Object container = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DECatalogConfigWorkFlowContainerListener.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("onCatalogClickedGoToProductDetailsView")) {
                    opened.add((String) args[0]);
                }
                return null;
            }
        });
        // The view returns the recording container from its getter and null for every other
        // method.
        IDECatalogLevelTwoView view = (IDECatalogLevelTwoView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IDECatalogLevelTwoView.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return method.getName().equals("getDECatalogConfigWorkFlowContainerListener") ? container : null;
            }
        });
        // The presenter is built directly on the application context, with no fragment around it.
        DECatalogLevelTwoPresenter presenter = new DECatalogLevelTwoPresenter(RuntimeEnvironment.getApplication(), view);
        Bundle arguments = new Bundle();
        arguments.putString("parentRef", "2");
        // The presenter is created with parentRef "2", then resumed before the scan events and
        // paused after them.
        presenter.onCreateView(arguments);
        presenter.onResume();
        // Settling after each code lets the first search finish before the second event arrives.
        for (String code : new String[]{"3270190021308", "3270190021223"}) {
            DEScanEvent scan = new DEScanEvent(DEScanEvent.Type.barCodeScanned);
            scan.setArguments(code);
            presenter.onEventMainThread(scan);
            settle();
        }
        presenter.onPause();
        // One product reference per scanned code, in scan order.
        assertEquals(Arrays.asList("P009", "P001"), opened);
    }

    @Test
    public void aPickedSuggestionShowsTheSearchResults() throws Exception {
        TabDEMasterActivity home = startHome();

        // The search field is inside the action bar's custom view, not the activity's content.
        AutoCompleteTextView search = (AutoCompleteTextView) home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_search_edt);
        search.performClick();
        search.setText("pom");
        // Suggestions load asynchronously; the loop waits for a first one whose name is set.
        for (int i = 0; i < 20 && (search.getAdapter() == null || search.getAdapter().getCount() < 1
                || ((Suggest) search.getAdapter().getItem(0)).getName() == null); i++) {
            settle();
        }
        String suggestion = ((Suggest) search.getAdapter().getItem(0)).getName().toString();
        assertTrue(suggestion, suggestion.toLowerCase().contains("pom"));
        // the dropdown's list holds the field's adapter
        ListView dropDown = new ListView(home);
        dropDown.setAdapter((android.widget.ListAdapter) search.getAdapter());
        search.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        settle();
        assertTrue(String.valueOf(shown(home)), shown(home) instanceof TabDEProductFragment);
        RecyclerView rows = productRows(home, 1);
        // Picking the suggestion leaves its text in the field, and the first result carries the
        // same title.
        assertEquals(suggestion, search.getText().toString());
        assertEquals(suggestion, ((TextView) rows.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
    }
}
