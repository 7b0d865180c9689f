/*
 * Tests the screens a row of the device list opens on the tablet: a memo search that matches a
 * product, an audio memo search that finds nothing, and a substitute choice. Each test seeds the
 * device with a memo, recording or scan, opens the device tab from the app's start and taps a
 * button on a shown row. follow() then builds the activity the lists screen started for a result.
 * Outcomes are read from the stub server's items for the user, and RESULT_OK is handed back to the
 * lists screen by hand before its rows are checked again.
 */
package carrefour.com.drive.listes.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.stub.pikit.PikitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Matching a memo or an audio memo to a product, and picking a substitute: the tablet
 * screens a row of the Pikit list opens, reached from the app's start.
 */
public class TabDEPikitProductsActivitiesTest extends PikitTestBase {

    /**
     * Set by openList(); follow() reads this screen's queue of activities started for a result.
     */
    private TabDEListesActivity mLists;
    private ExpandableListView mRows;

    /**
     * Called after the device is seeded, so the list loads the seeded items.
     */
    private void openList() throws Exception {
        mLists = pikitTabFromHome();
        mRows = (ExpandableListView) pikitList(mLists).getView().findViewById(R.id.pikit_product_list);
    }

    /** The screen the lists screen started for a result, opened as Android does. */
    private Activity follow(Class<? extends Activity> expected) {
        // Takes the next activity started for a result, so each call consumes one entry of the
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(mLists).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return open(expected, started.intent).get();
    }

    /**
     * Reads the title text of the row at the given position of a recycler list.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.product_title)).getText().toString();
    }

    @Test
    public void matchesAMemoToAProductFound() throws Exception {
        signIn();
        chooseStore();
        fetchCatalog();
        PikitDevice device = pairedDevice();
        device.memo("café moulu");
        openList();

        // Child 1 of group 0 of the shown list; its search button starts the search screen.
        shownChild(mRows, 0, 1).findViewById(R.id.pikit_audio_search_btn).performClick();
        settle();
        Activity search = follow(TabDEPikitSearchProductsActivity.class);
        assertEquals("Produits pour « café moulu »", ((TextView) search.findViewById(R.id.pikit_searched_product_header_title_txt)).getText().toString());
        RecyclerView found = (RecyclerView) search.findViewById(R.id.pikit_searched_product_list);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Café moulu pur arabica", title(found, 0));

        // Picking the found product matches the memo to it and closes the search with RESULT_OK.
        row(found, 0).findViewById(R.id.product_more).performClick();
        settle();
        JSONObject item = pikit.items(USER).get(0);
        // a product without substitutes ("2")
        assertEquals("2", item.getString("type"));
        assertEquals("3228857000166", item.getString("ean"));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // back on the list, the memo became the product, in its department
        shadowOf(mLists).receiveResult(new Intent(app, TabDEPikitSearchProductsActivity.class), Activity.RESULT_OK, null);
        settle();
        assertEquals(2, mRows.getExpandableListAdapter().getGroupCount());
        assertEquals("3228857000166", ((carrefour.com.pikit_android_module.model.pojo.PikitSLProduct) mRows.getExpandableListAdapter().getChild(1, 0)).getEan());
    }

    @Test
    public void anAudioMemoWithNothingFoundStaysUnmatched() throws Exception {
        signIn();
        chooseStore();
        // A zero-filled recording of 320 bytes with its text; no catalog is fetched in this test.
        pairedDevice().record(new byte[320], "bougies anniversaire");
        openList();

        shownChild(mRows, 0, 1).findViewById(R.id.pikit_audio_search_btn).performClick();
        settle();
        Activity search = follow(TabDEPikitSearchProductsActivity.class);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.pikit_searched_product_list);
        // The adapter may be unset when nothing is found, so a null adapter counts as zero rows.
        assertEquals(0, found.getAdapter() == null ? 0 : found.getAdapter().getItemCount());
        assertEquals("3", pikit.items(USER).get(0).getString("type"));
        // Nothing was picked, so the search screen stays open.
        assertTrue(!search.isFinishing());
    }

    @Test
    public void picksASubstituteForAnUnavailableProduct() throws Exception {
        signIn();
        chooseStore();
        fetchCatalog();
        // The scanned code is what gives the row a substitute button, at child 0 of group 1.
        pairedDevice().scan("3250390000877");
        openList();

        shownChild(mRows, 1, 0).findViewById(R.id.product_substitute_txt).performClick();
        settle();
        Activity subs = follow(TabDEPikitSubsProductsActivity.class);
        RecyclerView offers = (RecyclerView) subs.findViewById(R.id.pikit_searched_product_list);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals("Pâte à tartiner aux noisettes", title(offers, 1));

        row(offers, 1).findViewById(R.id.product_more).performClick();
        settle();
        List<JSONObject> items = pikit.items(USER);
        // Only the picked offer is marked selected; the flags are stored as the strings true and
        // false.
        assertEquals("true", items.get(0).getJSONArray("substitutes").getJSONObject(1).getString("selected"));
        assertEquals("false", items.get(0).getJSONArray("substitutes").getJSONObject(0).getString("selected"));
        assertEquals(Activity.RESULT_OK, shadowOf(subs).getResultCode());

        // back on the list, all selected: the substitute goes to the basket, not the strawberries
        shadowOf(mLists).receiveResult(new Intent(app, TabDEPikitSubsProductsActivity.class), Activity.RESULT_OK, null);
        settle();
        // This view selects every row before the add to the basket.
        pikitList(mLists).getView().findViewById(R.id.layout).performClick();
        settle();
        pikitList(mLists).getView().findViewById(R.id.pikit_product_list_add_to_basket_lyt).performClick();
        settle();
        // The stub server's basket holds quantity 1.0 under the substitute's code.
        assertEquals(Double.valueOf(1.0), server.handler(carrefour.stub.server.BasketHandler.class).basketOf(USER, STORE).lines.get("3017620422003"));
    }
}
