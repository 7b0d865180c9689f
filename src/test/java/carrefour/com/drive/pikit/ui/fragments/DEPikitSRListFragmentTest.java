package carrefour.com.drive.pikit.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;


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
    public void listsTheRemindersOfTheUser() throws Exception {
        signIn();
        chooseStore();
        FragmentActivity host = show(new DEPikitSRListFragment());
        ExpandableListView reminders = (ExpandableListView) host.findViewById(R.id.pikit_sr_product_list);
        assertEquals(1, reminders.getExpandableListAdapter().getChildrenCount(0));
        View row = reminders.getExpandableListAdapter().getChildView(0, 0, false, null, reminders);
        assertEquals("Café moulu pur arabica", ((TextView) row.findViewById(R.id.product_title)).getText().toString());
        assertEquals("Tous les 14 jours", ((TextView) row.findViewById(R.id.pikit_sr_frq_value_txt)).getText().toString());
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
