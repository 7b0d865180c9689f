/*
 * Follows the tablet path from the home's account button to the account's orders, the old orders
 * tab and one past order, then selects all of that order's products and adds them to the basket.
 * Each step swaps the fragment in the account container, so the test rereads the container after
 * every tap. The result is checked on the basket held by the cart manager singleton, by product
 * ref.
 */
package carrefour.com.drive.listes.ui.fragments.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import carrefour.com.drive.R;
import carrefour.com.drive.account.ui.activities.TabDEAccountActivity;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.shopping_list.SignedInTestBase;
import com.cysanex.module.basket.PojoBasketItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On the tablet, from the app's start: the account's orders, an old order tapped, its products put back in the basket. */
public class TabDEOrderContentFragmentTest extends SignedInTestBase {

    /**
     * Clicks and lets the queued work run before the next lookup.
     */
    private static void tap(View view) {
        view.performClick();
        settle();
    }

    @Test
    public void anOldOrdersProductsGoBackToTheBasket() throws Exception {
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        shadowOf(home).clearNextStartedActivities();
        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_account_img).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The account activity is built from the intent the button started.
        TabDEAccountActivity account = open(TabDEAccountActivity.class, started).get();

        tap(account.findViewById(R.id.account_menu_orders_lyt));
        Fragment orders = account.getSupportFragmentManager().findFragmentById(R.id.account_container_lyt);
        tap(orders.getView().findViewById(R.id.order_list_header_view_old_rbtn));
        ListView list = (ListView) orders.getView().findViewById(R.id.order_list);
        // Laid out so the list has child views to search.
        layout(list);
        View card = null;
        // Keeps the last row whose title contains the order number; if no row matches, card stays
        // null and tap() throws NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.order_title_txt)).getText().toString().contains("099870")) {
                card = list.getChildAt(i);
            }
        }
        tap(card);

        Fragment detail = account.getSupportFragmentManager().findFragmentById(R.id.account_container_lyt);
        // The fragment is the failure message, so a wrong type shows what was there instead.
        assertTrue(String.valueOf(detail), detail instanceof TabDEOrderContentFragment);
        ExpandableListView products = (ExpandableListView) detail.getView().findViewById(R.id.expandable_list);
        // milk, cheese and spaghetti
        assertEquals(3, products(products));

        // select them all, then add them to the basket
        tap(detail.getView().findViewById(R.id.layout_selected));
        // After everything is selected, the add button must be enabled.
        assertTrue(detail.getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt).isEnabled());
        tap(detail.getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt));
        // Refs go into a set, so containsAll passes even when the basket holds more items or
        // repeated ones.
        Set<String> inBasket = new HashSet<>();
        for (PojoBasketItem item : MFCartManager.getInstance().getCurrentBasket().getItems()) {
            inBasket.add(item.getProductSimpleView().getRef());
        }
        assertTrue(inBasket.toString(), inBasket.containsAll(java.util.Arrays.asList("P007", "P009", "P011")));
    }
}
