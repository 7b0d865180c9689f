/*
 * Drives the smart reminder and info entries of the Pikit tab's menu end to end against the test
 * server. The reminder list shows the server's reminder, and its + action adds the product to the
 * device list. The modify dialog validates or deletes a subscription, and a server failure keeps
 * the dialog open. Each reminder test goes through reminders(), which signs in, picks the store,
 * loads the catalog, pairs a device and opens menu entry 1. modify() then opens the update dialog
 * on the first reminder.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.pikit.PikitTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Smart reminders and more info, from the menu of the tablet Pikit tab as a user
 * reaches it from the app's start.
 */
public class DEPikitSRListFragmentTest extends PikitTestBase {

    /**
     * The subscription's key in the server's map: the product's EAN, checked in the list test,
     * prefixed with SR-.
     */
    private static final String CODE = "SR-3228857000166";

    /**
     * Set by reminders() or by the info test, and read by modify() to find the dialog in this
     * activity's fragment manager.
     */
    private TabDEListesActivity mScreen;

    private ExpandableListView reminders() throws Exception {
        signIn();
        chooseStore();
        fetchCatalog();
        pairedDevice();
        mScreen = pikitTabFromHome();
        menu(mScreen, 1);
        // The fragment's text is the failure message, so a wrong menu choice shows which fragment
        // the tab holds.
        assertTrue(String.valueOf(pikitContent(mScreen)), pikitContent(mScreen) instanceof DEPikitSRListFragment);
        return (ExpandableListView) pikitContent(mScreen).getView().findViewById(R.id.pikit_sr_product_list);
    }

    private DEPikitUpdateSRFragment modify(ExpandableListView reminders) {
        // The modify action is clicked on the first child of the first group, so every test works
        // on the single reminder.
        shownChild(reminders, 0, 0).findViewById(R.id.pikit_sr_modify_action_txt).performClick();
        settle();
        // The update dialog is added to the activity's fragment manager under its TAG, not to the
        // Pikit container's.
        return (DEPikitUpdateSRFragment) mScreen.getSupportFragmentManager().findFragmentByTag(DEPikitUpdateSRFragment.TAG);
    }

    @Test
    public void listsTheRemindersAndPutsOneOnThePikitList() throws Exception {
        ExpandableListView reminders = reminders();
        // The server's data holds a single reminder, in group 0.
        assertEquals(1, reminders.getExpandableListAdapter().getChildrenCount(0));
        View row = shownChild(reminders, 0, 0);
        assertEquals("Café moulu pur arabica", ((TextView) row.findViewById(R.id.product_title)).getText().toString());
        assertEquals("Tous les 14 jours", ((TextView) row.findViewById(R.id.pikit_sr_frq_value_txt)).getText().toString());

        // "+": the product joins the device's list (its JSON body reaches the server)
        row.findViewById(R.id.product_more).performClick();
        settle();
        // The count comes from the server's own record, so it proves the request was sent and not
        // only that the screen changed.
        assertEquals(1, pikit.items(USER).size());
        JSONObject item = pikit.items(USER).get(0);
        assertEquals("3228857000166", item.getString("ean"));
        assertEquals(app.getString(R.string.pikit_sr_to_list_ok_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void validatingUnchangedKeepsTheFrequencyThenDeleting() throws Exception {
        ExpandableListView reminders = reminders();
        DEPikitUpdateSRFragment update = modify(reminders);
        assertNotNull(update);
        // Validate without touching the picker
        update.getDialog().findViewById(R.id.pikit_smr_add).performClick();
        settle();
        // With the picker untouched, the server keeps the 14-day frequency the subscription
        // started with.
        assertEquals("14", pikit.subscriptions(USER).get(CODE).getString("frequence"));
        String asked = "";
        // Keeps the last logged SetSmartReminder request so its query can be checked for the
        // frequency and the subscribe action. With no such request asked stays empty and the check
        // fails.
        for (String line : server.log()) {
            asked = line.contains("SetSmartReminder") ? line : asked;
        }
        assertTrue(asked, asked.contains("frequency=14&action=inscription"));
        // After a successful validation the dialog is either gone or no longer showing.
        assertTrue(update.getDialog() == null || !update.getDialog().isShowing());

        // A new dialog is opened for the delete. Afterwards the server holds no subscription and
        // the list has no group.
        modify(reminders).getDialog().findViewById(R.id.pikit_smr_delete).performClick();
        settle();
        assertTrue(pikit.subscriptions(USER).isEmpty());
        assertEquals(0, reminders.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aFailedUpdateLeavesTheDialogOpen() throws Exception {
        ExpandableListView reminders = reminders();
        DEPikitUpdateSRFragment update = modify(reminders);
        // From here on the server fails SetSmartReminder calls.
        pikit.setDown("SetSmartReminder");
        // The failure (no exception in its event) does not throw
        update.getDialog().findViewById(R.id.pikit_smr_add).performClick();
        settle();
        assertTrue(update.getDialog().isShowing());
        // The failed call left the subscription's frequency unchanged on the server.
        assertEquals("14", pikit.subscriptions(USER).get(CODE).getString("frequence"));
    }

    @Test
    public void moreInfoOpensTheProductSite() throws Exception {
        // Unlike reminders(), no catalog is fetched before menu entry 4 is opened.
        signIn();
        chooseStore();
        pairedDevice();
        mScreen = pikitTabFromHome();
        menu(mScreen, 4);
        assertTrue(pikitContent(mScreen) instanceof DEPikitInfoFragment);
        // Earlier intents are cleared, so the one read next is the browser intent from the go
        // button.
        shadowOf(mScreen).clearNextStartedActivities();
        pikitContent(mScreen).getView().findViewById(R.id.pikit_go_button).performClick();
        Intent browser = shadowOf(mScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(app.getString(R.string.pikit_url_site)), browser.getData());
    }
}
