package carrefour.com.drive.pikit.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.PikitTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13 (smart reminders) and J15 (more info), as the Pikit screens host them. */
public class DEPikitSRListFragmentTest extends PikitTestBase {

    private FragmentActivity show(Fragment fragment) {
        FragmentActivity host = open(FragmentActivity.class, null).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return host;
    }

    @Test
    public void listsTheRemindersAndAddsOneToThePikitList() throws Exception {
        signIn();
        chooseStore();
        pairedDevice();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FragmentActivity host = show(new DEPikitSRListFragment());
        System.out.println("LOG " + server.log());
        ExpandableListView reminders = (ExpandableListView) host.findViewById(R.id.pikit_sr_product_list);
        assertEquals(1, reminders.getExpandableListAdapter().getChildrenCount(0));

        reminders.getExpandableListAdapter().getChildView(0, 0, false, null, reminders).findViewById(R.id.product_more).performClick();
        settle();
        List<JSONObject> items = pikit.items(USER);
        assertEquals(1, items.size());
        assertEquals("3228857000166", items.get(0).getString("ean"));
    }

    @Test
    public void moreInfoOpensTheProductSite() {
        FragmentActivity host = show(new DEPikitInfoFragment());
        host.findViewById(R.id.pikit_go_button).performClick();
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(app.getString(R.string.pikit_url_site)), browser.getData());
    }
}
