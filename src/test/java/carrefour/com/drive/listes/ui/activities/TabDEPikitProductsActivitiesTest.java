package carrefour.com.drive.listes.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.stub.pikit.PikitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 (match a memo or an audio memo to a product) and J11 (pick a substitute), tablet screens. */
public class TabDEPikitProductsActivitiesTest extends PikitTestBase {

    private Intent withItem(Class<?> screen, String itemId) throws Exception {
        return new Intent(app, screen).putExtra("PIKIT_PRODUCT_ID_EXTRA", listItem(itemId));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.product_title)).getText().toString();
    }

    @Test
    public void matchesAMemoToAProductFound() throws Exception {
        signIn();
        chooseStore();
        PikitDevice device = pairedDevice();
        device.memo("café moulu");
        String memoId = pikit.items(USER).get(0).getString("id");

        Activity search = open(TabDEPikitSearchProductsActivity.class, withItem(TabDEPikitSearchProductsActivity.class, memoId)).get();
        assertEquals("Produits pour « café moulu »", ((TextView) search.findViewById(R.id.pikit_searched_product_header_title_txt)).getText().toString());
        RecyclerView found = (RecyclerView) search.findViewById(R.id.pikit_searched_product_list);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Café moulu pur arabica", title(found, 0));

        row(found, 0).findViewById(R.id.product_more).performClick();
        settle();
        JSONObject item = pikit.items(USER).get(0);
        assertEquals("1", item.getString("type"));
        assertEquals("3228857000166", item.getString("ean"));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    @Test
    public void anAudioMemoWithNothingFoundStaysUnmatched() throws Exception {
        signIn();
        chooseStore();
        pairedDevice().record(new byte[320], "bougies anniversaire");
        String audioId = pikit.items(USER).get(0).getString("id");

        Activity search = open(TabDEPikitSearchProductsActivity.class, withItem(TabDEPikitSearchProductsActivity.class, audioId)).get();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.pikit_searched_product_list);
        assertEquals(0, found.getAdapter() == null ? 0 : found.getAdapter().getItemCount());
        assertEquals("3", pikit.items(USER).get(0).getString("type"));
        assertTrue(!search.isFinishing());
    }

    @Test
    public void picksASubstituteForAnUnavailableProduct() throws Exception {
        signIn();
        chooseStore();
        pairedDevice().scan("3250390000877");
        String itemId = pikit.items(USER).get(0).getString("id");

        Activity subs = open(TabDEPikitSubsProductsActivity.class, withItem(TabDEPikitSubsProductsActivity.class, itemId)).get();
        RecyclerView offers = (RecyclerView) subs.findViewById(R.id.pikit_searched_product_list);
        assertEquals(2, offers.getAdapter().getItemCount());
        assertEquals("Pâte à tartiner aux noisettes", title(offers, 1));

        row(offers, 1).findViewById(R.id.product_more).performClick();
        settle();
        List<JSONObject> items = pikit.items(USER);
        assertEquals("true", items.get(0).getJSONArray("substitutes").getJSONObject(1).getString("selected"));
        assertEquals("false", items.get(0).getJSONArray("substitutes").getJSONObject(0).getString("selected"));
        assertEquals(Activity.RESULT_OK, shadowOf(subs).getResultCode());
    }
}
