package carrefour.com.drive.basket.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;

import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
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
public class TabDEBasketMasterActivityTest extends HomeTestBase {

    private static final String APPLES = "P001";
    private static final String CHEESE = "P009";

    private TabDEBasketMasterActivity mScreen;

    @Before
    public void signedInWithABasket() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        saveStore("1234", "Lyon", "69003");
        MFConnectManager connect = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                RuntimeEnvironment.getApplication(), EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        connect.login("marie.durand@example.com", "Drive2016!", "");
        settle();
        server.handler(BasketHandler.class).putLine("u-1001", "1234", APPLES, 3);
        server.handler(BasketHandler.class).putLine("u-1001", "1234", CHEESE, 1);
        // the departments the rows are grouped by, as the home screen loads them
        MFCatalogSDK.getCatalogManager().init(RuntimeEnvironment.getApplication(), DriveAppConfig.getFoodEcoCatalogueHostName(),
                "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation",
                "drive", "", "1234", "SVE", "DRIVE", "HYPER", false);
        MFBasketSDK.getBasketAPI().cleanBasket(RuntimeEnvironment.getApplication(), "basket");
        settle();
        mScreen = open(TabDEBasketMasterActivity.class, null).get();
        settle();
    }

    private MFCartProductView row(String title) {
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

    private String total() {
        return ((DETextView) mScreen.findViewById(R.id.basket_validate_total)).getText().toString();
    }

    @Test
    public void showsTheServerBasketAndChangesAQuantity() {
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_not_empty_lyt).getVisibility());
        MFCartProductView milk = row("Pommes Golden");
        assertEquals("3", ((DETextView) milk.findViewById(R.id.product_quantity)).getText().toString());
        // 3 x 2.49 + 4.50 and the 4 € preparation fees
        assertEquals("15,97€", total());

        milk.findViewById(R.id.product_more).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals(4.0, server.handler(BasketHandler.class).basketOf("u-1001", "1234").lines.get(APPLES), 0);
        assertEquals("4", ((DETextView) row("Pommes Golden").findViewById(R.id.product_quantity)).getText().toString());
    }

    @Test
    public void validationBelowTheMinimumShowsTheAlert() {
        mScreen.findViewById(R.id.basket_validate_blue_block).performClick();
        settle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals(mScreen.getString(R.string.basket_min_amount_basket_validation_title),
                shadowOf(alert).getTitle().toString());
    }

    @Test
    public void emptyingTheBasketThenGoingToTheDepartments() {
        mScreen.findViewById(R.id.basket_fragment_footer_clean_text).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mScreen.getString(R.string.basket_remove_basket_validation_title), shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(server.handler(BasketHandler.class).basketOf("u-1001", "1234").lines.isEmpty());
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.basket_empty_view).getVisibility());

        // the empty basket sends the user to the departments through its caller
        mScreen.findViewById(R.id.basket_empty_departement_lyt).performClick();
        assertTrue(mScreen.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(mScreen).getResultCode());
        assertTrue(shadowOf(mScreen).getResultIntent().hasExtra("basket_redirect_to_department_extra"));
    }

    @Test
    public void theHomeBasketButtonOpensTheBasket() throws Exception {
        // a returning user: no coachmark tour
        DriveAppConfig.setFirstLaunch(false);
        android.app.Activity home = startApp();
        assertEquals("carrefour.com.drive.home.ui.activities.TabDEMasterActivity", home.getClass().getName());
        home.findViewById(R.id.home_menu_basket_img).performClick();
        android.content.Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(TabDEBasketMasterActivity.class.getName(), started.getComponent().getClassName());
        TabDEBasketMasterActivity basket = open(TabDEBasketMasterActivity.class, started).get();
        settle();
        assertEquals("15,97€", ((DETextView) basket.findViewById(R.id.basket_validate_total)).getText().toString());
    }

    @Test
    public void aRowOpensItsProductDetailsAndBackReturnsToTheBasket() {
        // the product module, as the home screen starts it
        carrefour.module.mfproduct.domain.manager.MFProductManager.getInstance().init(RuntimeEnvironment.getApplication(), EventBus.getDefault(), "product",
                DriveAppConfig.getFoodEcoProductHostName(), "drive", "1234", 45L, DriveAppConfig.getAppUserAgent());
        ExpandableListView list = mScreen.findViewById(R.id.basket_expandable_list);
        MFCartProductView apples = row("Pommes Golden");
        list.performItemClick(apples, list.getPositionForView(apples), 0);
        settle();
        assertTrue(mScreen.getSupportFragmentManager().findFragmentById(R.id.basket_master_container)
                instanceof carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment);
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.back_left_button).getVisibility());

        mScreen.findViewById(R.id.back_left_button).performClick();
        settle();
        assertFalse(mScreen.isFinishing());
        assertTrue(mScreen.getSupportFragmentManager().findFragmentById(R.id.basket_master_container) instanceof TabDEBasketFragment);
    }

    @Test
    public void theCloseButtonAndTheAreaOutsideCloseTheBasket() {
        mScreen.findViewById(R.id.back_button).performClick();
        assertTrue(mScreen.isFinishing());

        TabDEBasketMasterActivity again = open(TabDEBasketMasterActivity.class, null).get();
        again.findViewById(R.id.basket_transparent_view).performClick();
        assertTrue(again.isFinishing());
    }
}
