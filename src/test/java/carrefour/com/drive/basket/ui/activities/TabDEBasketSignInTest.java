/*
 * Tests a signed-out visitor on the tablet basket. Setup signs out, leaves a server basket for
 * user "u-1001" in store "1234", loads the departments, clears the local basket and opens the
 * screen. signIn() plays the connection screen that the basket starts for a result and feeds its
 * result back. After that the screen either shows the server basket or asks to merge it with what
 * the visitor added locally. product() builds a product the way the product screens receive it,
 * from the test server's catalog data.
 */
package carrefour.com.drive.basket.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import com.tagcommander.lib.TagCommander;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.stub.server.BasketHandler;
import carrefour.stub.server.StubServer;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A visitor's tablet basket: signing in from it (the connection screen it opens), after which the
 * server basket shows, or is merged with what the visitor put in the basket.
 */
@Config(qualifiers = "xlarge-land")
public class TabDEBasketSignInTest extends BasketTestBase {

    private static final String APPLES = "P001";
    private static final String CHEESE = "P009";
    private static final String SPREAD = "3017620422003";
    private static final String YOGHURTS = "3245412345678";

    private TabDEBasketMasterActivity mScreen;

    @Before
    public void aVisitorWithAStore() throws Exception {
        saveStore("1234", "Lyon", "69003");
        // Signing out first makes the screen open in visitor mode, with the sign-up link on the
        // empty basket.
        new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), RuntimeEnvironment.getApplication(),
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent()).logOut();
        // the user's basket kept by the server, from another device
        server.handler(BasketHandler.class).putLine("u-1001", "1234", APPLES, 3);
        // the departments the rows are grouped by, as the home screen loads them
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(),
                "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation",
                "drive", "", "1234", "SVE", "DRIVE", "HYPER", false);
        // The local copy is cleared, so the visitor starts empty while the server still holds the
        // apples.
        MFBasketSDK.getBasketAPI().cleanBasket(RuntimeEnvironment.getApplication(), "basket");
        settle();
        // The screen opens in setup, so each test starts with it showing.
        mScreen = openTabletBasket();
    }

    /** The sign-in screen the basket opened (request 5), filled in; returns its result to the basket. */
    private void signIn() {
        // Consumes the next for-result start, which must be the connection screen with the
        // basket's sign-in code.
        ShadowActivity.IntentForResult request = shadowOf(mScreen).getNextStartedActivityForResult();
        assertEquals(TabDEConnectionMainActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(DEBasketMasterActivity.REQUEST_CONNECTION_SIGN_IN_FOR_BASKET, request.requestCode);
        // The connection screen runs as a real activity from the recorded intent, so the login
        // really goes to the test server.
        TabDEConnectionMainActivity connection = open(TabDEConnectionMainActivity.class, request.intent).get();
        ((EditText) connection.findViewById(R.id.input_email)).setText("marie.durand@example.com");
        ((EditText) connection.findViewById(R.id.input_password)).setText("Drive2016!");
        connection.findViewById(R.id.btn_signin).performClick();
        settle();
        // A successful login finishes the connection screen with its result set.
        assertTrue(connection.isFinishing());
        Intent result = shadowOf(connection).getResultIntent();
        // Passes the connection's own result code and data to the basket, as the framework would
        // when that screen closes.
        shadowOf(mScreen).receiveResult(request.intent, shadowOf(connection).getResultCode(), result);
        settle();
    }

    /** A product as the product server sends it to the product screens. */
    private static Products product(String ref) throws Exception {
        // Reads the catalog's product list from the test server's data and picks the entry whose
        // "ref" matches.
        JSONArray products = new JSONObject(StubServer.data("catalog", "products.json")).getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (ref.equals(products.getJSONObject(i).getString("ref"))) {
                // Unknown JSON fields are ignored, so only the fields Products declares are
                // filled.
                return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(products.getJSONObject(i).toString(), Products.class);
            }
        }
        // No match fails with the missing reference.
        throw new AssertionError(ref);
    }

    private String total() {
        return ((DETextView) mScreen.findViewById(R.id.basket_validate_total)).getText().toString();
    }

    @Test
    public void signingInFromTheEmptyBasketShowsTheServerBasket() {
        // the spread's offer runs from 1 December, the yoghurts' has no dates
        server.handler(BasketHandler.class).putLine("u-1001", "1234", SPREAD, 2);
        // These lines are added after the screen opened, so the basket stays empty until sign-in
        // fetches them.
        server.handler(BasketHandler.class).putLine("u-1001", "1234", YOGHURTS, 2);
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_empty_view).getVisibility());
        // Visitors get a sign-up link on the empty basket, and tapping it starts the connection
        // screen.
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_empty_sign_up_txt).getVisibility());
        mScreen.findViewById(R.id.basket_empty_sign_up_txt).performClick();
        signIn();

        // The sum in the comment below works out as 7.47 + 10.98 − 3.00 + 3.30 − 0.50 = 18.25,
        // plus 4 = 22.25.
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_not_empty_lyt).getVisibility());
        // 3 x 2.49 + 2 x 5.49 - 2 x 1.50 + 2 x 1.65 - 0.50 and the 4 € preparation fees
        assertEquals("22,25€", total());
        // in their departments, and tagged as the basket's product list with the offers' first days
        ExpandableListAdapter groups = ((ExpandableListView) mScreen.findViewById(R.id.basket_expandable_list)).getExpandableListAdapter();
        assertEquals("Fruits et légumes Crèmerie Épicerie", groups.getGroup(0) + " " + groups.getGroup(1) + " " + groups.getGroup(2));
        // Ends holding the newest hit that has a product list, joined with its promotions dates.
        String listed = "";
        for (Map<String, String> hit : TagCommander.HITS) {
            listed = hit.containsKey("list_product_EAN") ? hit.get("list_product_EAN") + " " + hit.get("list_product_promotionsDate") : listed;
        }
        // The joined text is the failure message, so a missing part shows what was sent.
        assertTrue(listed, listed.contains(YOGHURTS) && listed.contains("01/12/2026 00:00"));
    }

    @Test
    public void theVisitorsBasketIsMergedWithTheServerBasket() throws Exception {
        // the visitor puts cheese in the basket from its product screen (kept locally), then validates, which asks to sign in
        carrefour.module.mfproduct.domain.manager.MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1234", 45L, DriveAppConfig.getAppUserAgent());
        // The product is wrapped with quantity "2", and the cart manager keeps it locally while
        // the user is signed out.
        ProductDTO cheese = new ProductDTO(product(CHEESE));
        cheese.setQuantity("2");
        MFCartManager.getInstance().modifyProductQuantity(cheese);
        settle();
        // The local line alone makes the basket show as not empty.
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_not_empty_lyt).getVisibility());
        // Validating as a visitor starts the sign-in screen that signIn() then consumes.
        mScreen.findViewById(R.id.basket_validate_blue_block).performClick();
        signIn();

        Dialog merge = ShadowDialog.getLatestDialog();
        // After sign-in, with lines both locally and on the server, the screen asks to merge them
        // with an alert.
        assertTrue(merge instanceof AlertDialog && merge.isShowing());
        ((AlertDialog) merge).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posts, and settle() then waits for the server
        // calls.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settle();
        BasketHandler.Basket basket = server.handler(BasketHandler.class).basketOf("u-1001", "1234");
        // The merge keeps the server's 3 apples and adds the local 2 cheeses: 7.47 + 9.00 + 4 =
        // 20.47.
        assertEquals(3.0, basket.lines.get(APPLES), 0);
        assertEquals(2.0, basket.lines.get(CHEESE), 0);
        // 3 x 2.49 + 2 x 4.50 and the fees
        assertEquals("20,47€", total());
    }
}
