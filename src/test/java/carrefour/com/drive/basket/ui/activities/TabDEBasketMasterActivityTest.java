/*
 * Tests the tablet basket screen of a signed-in user under Robolectric, in an extra-large
 * landscape configuration. Before each test the setup signs in, puts two lines in the stub
 * server's basket for store "1234", fetches the catalogue's departments and clears the local
 * basket, so opening the screen shows the fetched server basket. The tests tap views, and pause
 * and resume or recreate the screen to make it refetch. They then check the rows, groups, total,
 * dialogs, started activities, the stub server's basket and the recorded tag hits. The last three
 * tests bind view holders or an adapter directly instead of going through the screen's own list.
 */
package carrefour.com.drive.basket.ui.activities;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.tagcommander.lib.TagCommander;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.adpaters.DEBasketAdapter;
import carrefour.com.drive.basket.ui.custom_views.MFCartModifiedProductViewHolder;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductViewHolder;
import carrefour.com.drive.basket.ui.custom_views.MFCartUnavailableView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.stub.server.BasketHandler;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tablet basket screen of a signed-in user: the server basket shown in rows with its total, a
 * quantity change through the row's "+", the store's minimum amount on validation, emptying, a row's
 * product details, and closing.
 */
@Config(qualifiers = "xlarge-land")
public class TabDEBasketMasterActivityTest extends BasketTestBase {

    /**
     * Product references used as keys in the stub basket's lines; the rows show product titles,
     * such as "Pommes Golden" for APPLES, not these references.
     */
    private static final String APPLES = "P001";
    private static final String CHEESE = "P009";
    private static final String STRAWBERRIES = "3250390000877";
    private static final String TOMATOES = "2000000012345";
    private static final String SPREAD = "3017620422003";

    /**
     * The screen under test; openBasket sets it and the rotation test replaces it with the
     * recreated instance.
     */
    private TabDEBasketMasterActivity mScreen;

    @Before
    public void signedInWithABasket() throws Exception {
        saveStore("1234", "Lyon", "69003");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                RuntimeEnvironment.getApplication(), EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        // Signs in through a separate connection manager and settles, so the session exists before
        // the basket lines are stored for user "u-1001" at store "1234".
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        server.handler(BasketHandler.class).putLine("u-1001", "1234", APPLES, 3);
        server.handler(BasketHandler.class).putLine("u-1001", "1234", CHEESE, 1);
        // the departments the rows are grouped by, as the home screen loads them
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(),
                "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        // Fetches the navigation that groups the rows into departments; without it the groups
        // checked in the first test would have no titles to show.
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation",
                "drive", "", "1234", "SVE", "DRIVE", "HYPER", false);
        // Clearing the local basket makes the screen show the server basket fetched on opening
        // rather than items kept from an earlier test; the single settle() below waits for the
        // login's follow-up, the catalogue fetch and this clean together.
        MFBasketSDK.getBasketAPI().cleanBasket(RuntimeEnvironment.getApplication(), "basket");
        settle();
    }

    private void openBasket() {
        mScreen = openTabletBasket();
    }

    /** The hits sent to the tag manager with that variable. */
    private static List<Map<String, String>> hitsWith(String variable) {
        // Copies, rather than returns, the matching hits, so callers can read them after the lock
        // is released.
        List<Map<String, String>> hits = new ArrayList<>();
        // Holds the shared hit list's lock while iterating, so the loop does not race with hits
        // being recorded.
        synchronized (TagCommander.HITS) {
            for (Map<String, String> hit : TagCommander.HITS) {
                if (hit.containsKey(variable)) {
                    hits.add(hit);
                }
            }
        }
        return hits;
    }

    /** The retry snackbar's action, if the snackbar shows. */
    private View snackbarAction() {
        // Searched from the window's decor view so the snackbar's action is found wherever it is
        // attached; null when no snackbar shows.
        return mScreen.getWindow().getDecorView().findViewById(R.id.snackbar_action);
    }

    private MFCartProductView row(String title) {
        // Only the list's laid-out children are searched, so a row scrolled out of view is not
        // found and the method throws an AssertionError naming the title.
        ExpandableListView list = mScreen.findViewById(R.id.basket_expandable_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof MFCartProductView
                    && ((DETextView) child.findViewById(R.id.product_title)).getText().toString().equals(title)) {
                return (MFCartProductView) child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The basket list's groups: title and number of rows. */
    private String groups() {
        ExpandableListAdapter groups = ((ExpandableListView) mScreen.findViewById(R.id.basket_expandable_list)).getExpandableListAdapter();
        StringBuilder titles = new StringBuilder();
        // One "title count|" entry per group; with the setup's basket this gives "Fruits et
        // légumes 1|Crèmerie 1|".
        for (int i = 0; i < groups.getGroupCount(); i++) {
            titles.append(groups.getGroup(i)).append(" ").append(groups.getChildrenCount(i)).append('|');
        }
        return titles.toString();
    }

    private String total() {
        return ((DETextView) mScreen.findViewById(R.id.basket_validate_total)).getText().toString();
    }

    @Test
    public void showsTheServerBasketAndChangesAQuantity() {
        openBasket();
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_not_empty_lyt).getVisibility());
        MFCartProductView milk = row("Pommes Golden");
        assertEquals("3", ((DETextView) milk.findViewById(R.id.product_quantity)).getText().toString());
        // 3 x 2.49 + 4.50 and the 4 € preparation fees
        assertEquals("15,97€", total());
        // grouped by department
        assertEquals("Fruits et légumes 1|Crèmerie 1|", groups());
        // the rows shown are tagged as the basket's product list
        List<Map<String, String>> lists = hitsWith("list_product_EAN");
        // The latest hit carrying the product-list variable must include the apples' EAN, which is
        // a code other than the reference used as the basket line key.
        assertTrue(lists.get(lists.size() - 1).get("list_product_EAN").contains("3270190021223"));

        milk.findViewById(R.id.product_more).performClick();
        // Moves the main looper's clock 600 ms ahead so work delayed after the "+" tap runs;
        // settle() then lets the request reach the stub, which now holds exactly 4 apples.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals(4.0, server.handler(BasketHandler.class).basketOf("u-1001", "1234").lines.get(APPLES), 0);
        // The row is looked up again after the refresh, since the old view may have been rebound
        // or replaced.
        assertEquals("4", ((DETextView) row("Pommes Golden").findViewById(R.id.product_quantity)).getText().toString());
    }

    @Test
    public void aProductThatRanOutShowsUnavailableAndItsTrashRemovesIt() {
        openBasket();
        // the strawberries put in the basket on another device ran out since; the user comes back to the basket
        server.handler(BasketHandler.class).putLine("u-1001", "1234", STRAWBERRIES, 2);
        // Pausing and resuming the last screen controller makes the screen fetch the basket again,
        // so the line added above is shown.
        mScreens.get(mScreens.size() - 1).pause().resume();
        settle();
        ExpandableListView list = mScreen.findViewById(R.id.basket_expandable_list);
        MFCartUnavailableView strawberries = null;
        // Keeps the last unavailable row found; the test expects exactly the strawberries to be
        // one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MFCartUnavailableView) {
                strawberries = (MFCartUnavailableView) list.getChildAt(i);
            }
        }
        assertNotNull(strawberries);
        assertEquals("Fraises", ((DETextView) strawberries.findViewById(R.id.product_title)).getText().toString());
        // out of the totals
        assertEquals("15,97€", total());

        strawberries.findViewById(R.id.product_trashcan).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        // The trash tap must remove the line from the server basket and leave no unavailable row
        // in the list.
        assertFalse(server.handler(BasketHandler.class).basketOf("u-1001", "1234").lines.containsKey(STRAWBERRIES));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(list.getChildAt(i) instanceof MFCartUnavailableView);
        }
        // The total stays 15,97€ before and after removal because the unavailable line never
        // counted in it.
        assertEquals("15,97€", total());
        // the removal is tagged with the product removed
        boolean tagged = false;
        for (Map<String, String> hit : hitsWith("product_EAN")) {
            // Any single hit that carries both the removal action and the strawberries' EAN makes
            // the flag true.
            tagged |= "Retrait panier".equals(hit.get("#event_action#")) && STRAWBERRIES.equals(hit.get("product_EAN"));
        }
        assertTrue(tagged);
    }

    @Test
    public void theSavingsButtonShowsWithADiscountAndOpensTheSavingsDetail() {
        openBasket();
        View savings = mScreen.findViewById(R.id.basket_detail_economies);
        // With only apples and cheese the savings button stays hidden; it must appear once the
        // discounted spread arrives after the refetch.
        assertEquals(View.GONE, savings.getVisibility());
        // a product with an immediate discount joins the basket; the user comes back to it
        server.handler(BasketHandler.class).putLine("u-1001", "1234", SPREAD, 2);
        mScreens.get(mScreens.size() - 1).pause().resume();
        settle();
        assertEquals(View.VISIBLE, savings.getVisibility());
        savings.performClick();
        settle();
        // The savings detail fragment is looked up by its class's simple name used as its tag.
        assertNotNull(mScreen.getSupportFragmentManager().findFragmentByTag(
                carrefour.com.drive.basket.ui.fragments.DEBasketDetailDiscountFragment.class.getSimpleName()));
    }

    @Test
    public void aProductSoldByWeightShowsThePriceInfo() {
        // The weighed tomatoes go in before the screen opens, so the first fetch already includes
        // them and the price-info block shows.
        server.handler(BasketHandler.class).putLine("u-1001", "1234", TOMATOES, 2);
        openBasket();
        View info = mScreen.findViewById(R.id.pvfr_info);
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.layout_pvfr).getVisibility());
        info.performClick();
        settle();
        assertNotNull(mScreen.getSupportFragmentManager().findFragmentByTag(carrefour.com.drive.widget.DEPVFRAboutDialog.TAG));
    }

    @Test
    public void aFailedFetchOffersARetry() {
        // the basket service is down when the user opens the basket: the local basket stays, with a retry
        server.handler(BasketHandler.class).setDown(true);
        openBasket();
        View retry = snackbarAction();
        assertNotNull(retry);
        // The action must carry the retry label, which tells it apart from any other snackbar
        // action.
        assertEquals(mScreen.getString(R.string.basket_synchronise_failed_snack_bar_button_title), ((android.widget.TextView) retry).getText().toString());

        server.handler(BasketHandler.class).setDown(false);
        // With the service back up, one tap on the retry action fetches again and fills the screen
        // with the server basket and its total.
        retry.performClick();
        settle();
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_not_empty_lyt).getVisibility());
        assertEquals("15,97€", total());
    }

    @Test
    public void afterTheOrderTheBasketShowsEmpty() {
        server.handler(BasketHandler.class).putLine("u-1001", "1234", APPLES, 7);
        openBasket();
        mScreen.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        // Validating starts checkout for a result under REQUEST_CHECKOUT; that request code is
        // what makes the returned result reach the screen.
        ShadowActivity.IntentForResult checkout = shadowOf(mScreen).getNextStartedActivityForResult();
        assertEquals(carrefour.com.drive.checkout.ui.activities.TabDECheckoutMainActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(DEBasketMasterActivity.REQUEST_CHECKOUT, checkout.requestCode);

        // the order confirmation empties the local basket, then the user comes back
        MFBasketSDK.getBasketAPI().cleanBasket(RuntimeEnvironment.getApplication(), "basket");
        // Polls for up to five wall-clock seconds, settling on each pass, until the local basket
        // copy exists with an empty item list; if time runs out the result is delivered anyway.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            PojoBasket local = MFBasketSDK.getBasketAPI().getCurrentBasketCartCopy();
            if (local != null && local.getItems() != null && local.getItems().isEmpty()) {
                break;
            }
            settle();
        }
        // Delivers RESULT_OK for the checkout intent, after which the screen must show its empty
        // view.
        shadowOf(mScreen).receiveResult(checkout.intent, android.app.Activity.RESULT_OK, null);
        settle();
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_empty_view).getVisibility());
    }

    @Test
    public void anExpiredSlotAsksForAnotherSlot() {
        server.handler(BasketHandler.class).putLine("u-1001", "1234", APPLES, 7);
        openBasket();
        // Done after opening, so the screen's first load happens before the slot expires and only
        // validation meets the expired slot.
        expireTheHeldSlot();

        mScreen.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mScreen.getString(R.string.fec_basket_module_basket_slot_error), shadowOf(alert).getTitle().toString());
        assertEquals(mScreen.getString(R.string.fec_basket_module_basket_slot_error_msg), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog's button posted, which starts the slot screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult slot = shadowOf(mScreen).getNextStartedActivityForResult();
        assertEquals(carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorSlotActivity.class.getName(), slot.intent.getComponent().getClassName());
        // started from the screen, so its result comes back to the screen's refresh
        assertEquals(DEBasketMasterActivity.REQUEST_CHECKOUT, slot.requestCode);
        // The extra's key is read spelled exactly as here; it asks the slot screen to change the
        // slot.
        assertTrue(slot.intent.getBooleanExtra("isChancgeSlot", false));
    }

    @Test
    public void theHeartAddsTheProductToTheFavourites() {
        openBasket();
        // the user's favourites, as the screen fetches them on sign-in
        mScreen.mBasketMasterPresenter.fetchShoppingList();
        settle();
        View heart = row("Pommes Golden").findViewById(R.id.product_favorite);
        assertEquals(View.VISIBLE, heart.getVisibility());
        heart.performClick();
        settle();
        // The server log is passed as the failure message, so a failed check shows which requests
        // were made.
        assertTrue(server.log().toString(), server.log().toString().contains("POST /convertigo/api/service/shoppingList/"));
        android.widget.TextView message = mScreen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(mScreen.getString(R.string.shoplist_text_dialog_add_to_favorite), message.getText().toString());
        // the row shows the product among the favourites
        assertTrue(row("Pommes Golden").findViewById(R.id.product_favorite).isSelected());
    }

    @Test
    public void validationBelowTheMinimumShowsTheAlert() {
        // the store chosen in the store locator asks for 50 €; 7 x 2.49 + 2 x 4.50 is below it
        chooseStoreFromServer("2001");
        server.handler(BasketHandler.class).putLine("u-1001", "2001", APPLES, 7);
        server.handler(BasketHandler.class).putLine("u-1001", "2001", CHEESE, 2);
        openBasket();
        mScreen.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals(mScreen.getString(R.string.basket_min_amount_basket_validation_title),
                shadowOf(alert).getTitle().toString());
        // The amount in the message is the store's minimum, formatted with a comma decimal and the
        // euro sign.
        assertEquals("Le montant minimum de commande est de 50,00€.", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void emptyingTheBasketThenGoingToTheDepartments() {
        openBasket();
        // The footer's clean text first asks for confirmation; only the positive button empties
        // the server basket.
        mScreen.findViewById(R.id.basket_fragment_footer_clean_text).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mScreen.getString(R.string.basket_remove_basket_validation_title), shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(server.handler(BasketHandler.class).basketOf("u-1001", "1234").lines.isEmpty());
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_empty_view).getVisibility());

        // the empty basket sends the user to the departments through its caller
        mScreen.findViewById(R.id.basket_empty_departement_lyt).performClick();
        // The empty view's departments link closes the screen with RESULT_OK and a redirect extra
        // for the caller to act on.
        assertTrue(mScreen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(mScreen).getResultCode());
        assertTrue(shadowOf(mScreen).getResultIntent().hasExtra("basket_redirect_to_department_extra"));
    }

    @Test
    public void aRowOpensItsProductDetailsAndBackReturnsToTheBasket() {
        openBasket();
        startProductModule();
        openApplesDetails();
        // While the product details are shown, the back button is visible in place of the basket's
        // own toolbar items.
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.back_left_button).getVisibility());

        mScreen.findViewById(R.id.back_left_button).performClick();
        settle();
        assertFalse(mScreen.isFinishing());
        assertTrue(mScreen.getSupportFragmentManager().findFragmentById(R.id.basket_master_container) instanceof TabDEBasketFragment);
        // the basket's title and close button are back in the toolbar
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_toolbar_title).getVisibility());
        assertEquals(View.GONE, mScreen.findViewById(R.id.back_left_button).getVisibility());
    }

    @Test
    public void afterARotationARowStillOpensItsDetailsAndBackClosesTheBasket() {
        openBasket();
        startProductModule();
        // the tablet is turned: the screen is made anew from its saved state
        mScreen = (TabDEBasketMasterActivity) mScreens.get(mScreens.size() - 1).recreate().get();
        settle();
        openApplesDetails();

        // The first back press pops the product details back to the basket fragment; the second,
        // with nothing left to pop, finishes the screen.
        mScreen.onBackPressed();
        settle();
        assertTrue(mScreen.getSupportFragmentManager().findFragmentById(R.id.basket_master_container) instanceof TabDEBasketFragment);
        mScreen.onBackPressed();
        assertTrue(mScreen.isFinishing());
    }

    @Test
    public void theCloseButtonAndTheAreaOutsideCloseTheBasket() {
        openBasket();
        mScreen.findViewById(R.id.back_button).performClick();
        assertTrue(mScreen.isFinishing());

        // A second instance is opened with a null intent, since the first is already finishing, to
        // check the transparent area outside the panel.
        TabDEBasketMasterActivity again = open(TabDEBasketMasterActivity.class, null).get();
        again.findViewById(R.id.basket_transparent_view).performClick();
        assertTrue(again.isFinishing());
    }

    /** The item of that product in the local basket, as the basket rows are bound to it. */
    private static PojoBasketItem basketItem(String ref) {
        // Returns the first item of the local basket copy whose product reference matches, and
        // throws when none does.
        for (PojoBasketItem item : MFBasketSDK.getBasketAPI().getCurrentBasketCartCopy().getItems()) {
            if (ref.equals(item.getProductSimpleView().getRef())) {
                return item;
            }
        }
        throw new AssertionError("no item " + ref);
    }

    @Test
    public void aRecyclerRowsPlusIsTaggedAsAnAddition() {
        openBasket();
        ViewGroup parent = new FrameLayout(mScreen);
        MFCartProductViewHolder apples = new MFCartProductViewHolder(LayoutInflater.from(mScreen)
                .inflate(R.layout.product_list_item_child, parent, false), true);
        // Bound with position 0 and no modified item, as a plain basket row.
        apples.setViews(basketItem(APPLES), 0, null);
        apples.itemView.findViewById(R.id.product_more).performClick();
        List<Map<String, String>> events = hitsWith("#event_action#");
        // The last hit carrying an event action is taken to be the one from the "+" tap just made.
        Map<String, String> plus = events.get(events.size() - 1);
        // sent as every other addition to the basket is
        assertEquals("Ecommerce", plus.get("#event_category#"));
        assertEquals("Ajout panier", plus.get("#event_action#"));
        assertEquals("add", plus.get("#ecommerce_action#"));
    }

    @Test
    public void aRecycledModifiedRowBoundToAnItemWithoutAProductHides() {
        openBasket();
        ViewGroup parent = new FrameLayout(mScreen);
        MFCartModifiedProductViewHolder row = new MFCartModifiedProductViewHolder(LayoutInflater.from(mScreen)
                .inflate(R.layout.product_modified_list_item_child, parent, false), true);
        // A modified line for the apples, quantity 2 and available, so the modified row has
        // something to show on its first binding.
        PojoModifiedBasketItem cut = new PojoModifiedBasketItem();
        cut.setProductRef(APPLES);
        cut.setQuantity("2");
        cut.setIsAvailable(true);
        row.setViews(basketItem(APPLES), 0, cut);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
        // the holder is recycled for an item that has no product to show: the apples are not left in it
        row.setViews(new PojoBasketItem(), 1, null);
        assertEquals(View.GONE, row.itemView.getVisibility());
    }

    @Test
    public void removingTheRecyclerFooterKeepsTheBasketItems() {
        openBasket();
        PojoBasket basket = MFBasketSDK.getBasketAPI().getCurrentBasketCartCopy();
        DEBasketAdapter adapter = new DEBasketAdapter(basket, null, true, null, false, "0");
        RecyclerView list = new RecyclerView(mScreen);
        list.setLayoutManager(new LinearLayoutManager(mScreen));
        list.setAdapter(adapter);
        // Adds a footer row after the two basket items, so the adapter counts 3 items.
        adapter.setFooterView(mScreen, list);
        // the two basket rows and the footer row
        assertEquals(3, adapter.getItemCount());
        adapter.removeFooter();
        assertEquals(2, adapter.getItemCount());
        // Removing the footer takes only the adapter's extra row away; the basket passed in still
        // has its 2 items.
        assertEquals(2, basket.getItems().size());
    }

    /** Starts the product module, as the home screen does. */
    private static void startProductModule() {
        carrefour.module.mfproduct.domain.manager.MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1234", 45L, DriveAppConfig.getAppUserAgent());
    }

    /** Taps the apples' row; its product details take the basket's place. */
    private void openApplesDetails() {
        ExpandableListView list = mScreen.findViewById(R.id.basket_expandable_list);
        MFCartProductView apples = row("Pommes Golden");
        // Fires the list's item click with the row's own position, as a tap would, so the screen's
        // item handler opens the details.
        list.performItemClick(apples, list.getPositionForView(apples), 0);
        settle();
        assertTrue(mScreen.getSupportFragmentManager().findFragmentById(R.id.basket_master_container)
                instanceof carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment);
    }
}
