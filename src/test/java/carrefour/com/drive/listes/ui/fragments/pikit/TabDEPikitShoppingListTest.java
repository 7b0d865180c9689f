/*
 * Drives the tablet Pikit list end to end on top of the shared Pikit test base: a paired device's
 * scans and memos reach the server, then the Pikit tab is opened from home and its expandable list
 * is checked. The openWithScans setup fills the mScreen and mRows fields, and every later lookup,
 * click and count goes through them. Most tests tap a row, call settle so the resulting work
 * finishes, then compare the screen and the server state (pikit items, subscriptions, basket,
 * server log). The private helpers count rows, locate the milk row's reminder and check where the
 * side menu sits.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.pikit.ui.fragments.DEPikitUpdateSRFragment;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.stub.pikit.PikitDevice;
import carrefour.stub.server.BasketHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The tablet Pikit list, reached as a user does: the app's start, the lists button of the home,
 * the Pikit tab. See the list, add the selection to the basket, delete a row, add a
 * memo.
 */
public class TabDEPikitShoppingListTest extends PikitTestBase {

    /**
     * Sums the children of every group, so the memo group's header row counts as a row; with two
     * scans and one memo this gives 2 (memo group) + 1 + 1 = 4.
     */
    private static int rows(ExpandableListView list) {
        int count = 0;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            count += list.getExpandableListAdapter().getChildrenCount(g);
        }
        return count;
    }

    /**
     * Set by openWithScans or by the tests that build their own scans; every helper below reads
     * these two fields, so they must be assigned before any of them runs.
     */
    private TabDEListesActivity mScreen;
    private ExpandableListView mRows;

    /** Marie's paired Pikit scanned two products and she dictated a memo; she opens her Pikit list. */
    private void openWithScans() throws Exception {
        // Sign-in, store and catalog come first, and the device scans before the tab opens, so the
        // list loads every item when it is first shown.
        signIn();
        chooseStore();
        fetchCatalog();
        PikitDevice device = pairedDevice();
        device.scan("3560070048434");
        device.scan("3228857000166");
        device.memo("bougies");
        // Opening the tab last means the list adapter already holds both scans and the memo.
        mScreen = pikitTabFromHome();
        mRows = (ExpandableListView) pikitList(mScreen).getView().findViewById(R.id.pikit_product_list);
    }

    @Test
    public void showsTheScannedItemsAndDeletesARow() throws Exception {
        openWithScans();
        // Groups are ordered with the memo group at index 0, which is why the loops below start at
        // group 1.
        android.widget.ExpandableListAdapter rowsAdapter = mRows.getExpandableListAdapter();
        // The memo group (its header row, the memo), then one department per product
        assertEquals(3, rowsAdapter.getGroupCount());
        assertEquals(4, rows(mRows));
        // Neither product has substitutes; each row offers its reminder (the coffee's is on)
        for (int g = 1; g < 3; g++) {
            // Child 0 of each department group is that department's single scanned product.
            View row = shownChild(mRows, g, 0);
            String title = ((TextView) row.findViewById(R.id.product_title)).getText().toString();
            TextView reminder = (TextView) row.findViewById(R.id.product_special_header_action_txt);
            assertEquals(title, View.VISIBLE, reminder.getVisibility());
            // The expected label depends on the title's prefix, so the check passes whichever
            // department comes first.
            assertEquals(title, title.startsWith("Café") ? "Modifier" : "Activer le rappel", reminder.getText().toString());
        }

        // Delete the memo, confirmed
        shownChild(mRows, 0, 1).findViewById(R.id.product_remove).performClick();
        settle();
        // The remove tap opens a confirmation, and only its positive button triggers the delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The server side went from three items (two scans and the memo) to two.
        assertEquals(2, pikit.items(USER).size());
        // The memo group keeps its header row, so the on-screen count drops from 4 to 3 rather
        // than to 2.
        assertEquals(3, rows(mRows));

        // The menu beside the list, and beside "my Pikit"
        assertMenuBesideTheContent();
        // Entry 3 of the menu switches the content, and the menu must still sit beside the new
        // content.
        menu(mScreen, 3);
        assertMenuBesideTheContent();
    }

    @Test
    public void aReminderActivatedFromARowShowsItsDate() throws Exception {
        openWithScans();
        // The milk row's "Activer le rappel" opens the reminder with a date
        DEPikitUpdateSRFragment update = openMilkReminder();
        // The summary text is read from the dialog, so the reminder fragment must be showing at
        // this point.
        String next = ((TextView) update.getDialog().findViewById(R.id.pikit_smr_update_synthese)).getText().toString();
        assertTrue(next, next.matches("Prochain rappel le \\d{4}-\\d{2}-\\d{2}"));

        // saved every 21 days (the picker turned to 21): "Mes rappels" shows its next date
        update.getDialog().findViewById(R.id.smr_edt_frequence).performClick();
        settle();
        NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pikit_freq_dialog_nbpicker);
        // NumberPicker.setValue does not notify the value-change listener, so the hidden
        // setValueInternal is called with notify set to true to act as a real scroll would.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal", ClassParameter.from(int.class, 21), ClassParameter.from(boolean.class, true));
        // The frequency dialog is the latest one shown, so its OK button is looked up through
        // ShadowDialog rather than through the update dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.pikit_freq_dialog_ok).performClick();
        settle();
        // Saving happens only on the add button; the frequency change alone is not enough.
        update.getDialog().findViewById(R.id.pikit_smr_add).performClick();
        settle();
        // Menu entry 1 holds the reminders list checked below.
        menu(mScreen, 1);
        ExpandableListView reminders = (ExpandableListView) pikitContent(mScreen).getView().findViewById(R.id.pikit_sr_product_list);
        // The expected next date is computed at run time as today plus 21 days and formatted like
        // the row.
        Calendar in21 = Calendar.getInstance();
        in21.add(Calendar.DAY_OF_MONTH, 21);
        boolean shown = false;
        for (int g = 0; g < reminders.getExpandableListAdapter().getGroupCount(); g++) {
            View row = shownChild(reminders, g, 0);
            // Rows are matched by title prefix because the group order in the reminders list is
            // not fixed by this test.
            if (((TextView) row.findViewById(R.id.product_title)).getText().toString().startsWith("Lait")) {
                assertEquals("Tous les 21 jours", ((TextView) row.findViewById(R.id.pikit_sr_frq_value_txt)).getText().toString());
                assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE).format(in21.getTime()),
                        ((TextView) row.findViewById(R.id.pikit_sr_next_add_value_txt)).getText().toString());
                shown = true;
            }
        }
        // Fails when no group's first row is the milk product.
        assertTrue(shown);
    }

    @Test
    public void theSelectedProductsGoToTheBasket() throws Exception {
        openWithScans();
        View list = pikitList(mScreen).getView();
        // Tapping this header layout selects every product, which the header title then reports.
        list.findViewById(R.id.layout).performClick();
        settle();
        // Both products selected, their total under the add button (not the select-all label)
        assertEquals("2 produits sélectionnés", ((TextView) list.findViewById(R.id.pikit_product_header_title)).getText().toString());
        TextView total = (TextView) list.findViewById(R.id.pikit_product_list_add_to_basket_total);
        // The price is checked in French format, with a comma as the decimal separator.
        assertTrue(total.getText().toString(), total.getText().toString().contains("4,05"));
        assertTrue(list.findViewById(R.id.pikit_product_list_add_to_basket_lyt).isEnabled());

        // The add button must be enabled, as asserted above, for the tap to reach the basket.
        list.findViewById(R.id.pikit_product_list_add_to_basket_lyt).performClick();
        settle();
        // Basket lines are keyed by EAN, and each value is a quantity compared exactly (delta 0).
        BasketHandler.Basket basket = server.handler(BasketHandler.class).basketOf(USER, STORE);
        assertEquals(1.0, basket.lines.get("3560070048434"), 0);
        assertEquals(1.0, basket.lines.get("3228857000166"), 0);
        TextView basketTotal = (TextView) mScreen.findViewById(R.id.home_menu_basket_txt);
        assertEquals(View.VISIBLE, basketTotal.getVisibility());
        // The home menu's basket total becomes visible and carries the same sum as the Pikit list.
        assertTrue(basketTotal.getText().toString(), basketTotal.getText().toString().contains("4,05"));
    }

    @Test
    public void aMemoTypedInTheHeaderJoinsTheList() throws Exception {
        openWithScans();
        // Typed in the memo field of the list's first row
        View header = shownChild(mRows, 0, 0);
        ((EditText) header.findViewById(R.id.pikit_memo_edt)).setText("piles AA");
        header.findViewById(R.id.pikit_memo_validate_txt).performClick();
        settle();
        // on the server and, the list reloaded, on screen
        assertEquals(4, pikit.items(USER).size());
        assertEquals(5, rows(mRows));
        boolean shown = false;
        for (int c = 0; c < mRows.getExpandableListAdapter().getChildrenCount(0); c++) {
            // Passing a null convertView builds each memo-group row afresh, so rows that are not
            // laid out are checked too.
            View row = mRows.getExpandableListAdapter().getChildView(0, c, false, null, mRows);
            TextView wording = (TextView) row.findViewById(R.id.pikit_audio_wording_txt);
            // The header row has no wording view, hence the null check; the memo text is shown
            // wrapped in French quotation marks.
            shown |= wording != null && "« piles AA »".equals(wording.getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void anAudioMemoPlaysTheDevicesRecording() throws Exception {
        signIn();
        chooseStore();
        // Fills 3200 bytes with a repeating non-constant pattern so that a byte-for-byte
        // comparison is meaningful.
        byte[] pcm = new byte[3200];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i * 7);
        }
        // No catalog fetch is needed here: the list only has to show the audio memo.
        pairedDevice().record(pcm, "bougies anniversaire");
        mScreen = pikitTabFromHome();
        mRows = (ExpandableListView) pikitList(mScreen).getView().findViewById(R.id.pikit_product_list);

        // The audio row's play button downloads the recording and plays it
        View audio = shownChild(mRows, 0, 1);
        assertEquals("« bougies anniversaire »", ((TextView) audio.findViewById(R.id.pikit_audio_wording_txt)).getText().toString());
        audio.findViewById(R.id.pikit_audio_file_btn).performClick();
        // The play button is marked selected at once, before the download work is settled.
        assertTrue(audio.findViewById(R.id.pikit_audio_file_btn).isSelected());
        settle();
        java.io.File played = new java.io.File(app.getCacheDir(), "pikit_audio.wav");
        // Waits up to 5 s (50 × 100 ms) until the cached file exists and holds at least the
        // recording's 3200 bytes; settle alone does not wait for it.
        for (int i = 0; i < 50 && (!played.exists() || played.length() < pcm.length); i++) {
            Thread.sleep(100);
        }
        settle();
        org.junit.Assert.assertArrayEquals(pcm, java.nio.file.Files.readAllBytes(played.toPath()));
        boolean asked = false;
        // Any server log line naming GetMediaFile proves the audio was requested from the server.
        for (String line : server.log()) {
            asked |= line.contains("GetMediaFile");
        }
        assertTrue(asked);
    }

    @Test
    public void aReminderAddedAsShownIsSavedWithTheShownFrequency() throws Exception {
        openWithScans();
        // The milk row's "Activer le rappel", then "add" with the frequency it shows
        DEPikitUpdateSRFragment update = openMilkReminder();
        // The dialog opens showing a one-day frequency, so adding without changing it should save
        // "1".
        assertEquals("1 jour", ((TextView) update.getDialog().findViewById(R.id.smr_edt_frequence)).getText().toString());
        update.getDialog().findViewById(R.id.pikit_smr_add).performClick();
        settle();
        String saved = null;
        // Keeps the frequency of the subscription whose EAN is the milk product; the last match
        // wins, and it stays null when there is none.
        for (org.json.JSONObject subscription : pikit.subscriptions(USER).values()) {
            saved = "3560070048434".equals(subscription.optString("ean")) ? subscription.optString("frequence") : saved;
        }
        assertEquals("1", saved);
    }

    /** The menu beside the content, its five entries on the screen. */
    private void assertMenuBesideTheContent() {
        View container = pikitContainer(mScreen).getView();
        // Lays out the container so that window locations, widths and heights are real values.
        layOut(container);
        ExpandableListView menu = (ExpandableListView) container.findViewById(R.id.expandable_list);
        int[] menuAt = new int[2];
        int[] contentAt = new int[2];
        menu.getLocationInWindow(menuAt);
        container.findViewById(R.id.pikit_shopping_list_content).getLocationInWindow(contentAt);
        // The menu's right edge must not pass the content's left edge, so the two sit side by side
        // without overlapping.
        assertTrue(menuAt[0] + menu.getWidth() <= contentAt[0]);
        for (int g = 0; g < 5; g++) {
            // Turns group g into its flat position, then into an index among the visible children;
            // the entry is null when that group is scrolled out.
            View entry = menu.getChildAt(menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)) - menu.getFirstVisiblePosition());
            // Each of the five entries must lie fully within the menu's height.
            assertTrue("entry " + g, entry != null && entry.getTop() >= 0 && entry.getBottom() <= menu.getHeight());
        }
    }

    @Test
    public void aScannedProductOpensItsDetails() throws Exception {
        signIn();
        chooseStore();
        fetchCatalog();
        pairedDevice().scan("3270190021285");
        mScreen = pikitTabFromHome();
        mRows = (ExpandableListView) pikitList(mScreen).getView().findViewById(R.id.pikit_product_list);
        // The milk row of its department
        int group = -1;
        for (int g = 0; g < mRows.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < mRows.getExpandableListAdapter().getChildrenCount(g); c++) {
                Object child = mRows.getExpandableListAdapter().getChild(g, c);
                if (child != null && "3270190021285".equals(((carrefour.com.pikit_android_module.model.pojo.PikitSLProduct) child).getEan())) {
                    group = g;
                }
            }
        }
        // With a single scan, the product is child 0 of its department group.
        int flat = mRows.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // Performing an item click at the child's flat position goes through the list's
        // child-click handling, as a real tap does.
        mRows.performItemClick(mRows.getExpandableListAdapter().getChildView(group, 0, false, null, mRows), flat, 0);
        settle();
        android.support.v4.app.Fragment details = pikitContainer(mScreen).getChildFragmentManager()
                .findFragmentByTag(carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment.class.getSimpleName());
        assertNotNull(details);
        TextView title = (TextView) details.getView().findViewById(R.id.product_title);
        // The details load in steps, so up to 20 extra settles are allowed until the title is
        // filled.
        for (int i = 0; i < 20 && title.getText().length() == 0; i++) {
            settle();
        }
        assertEquals("Lait demi-écrémé", title.getText().toString());

        // A header over the details, whose button (a word) closes them
        View header = pikitContainer(mScreen).getView().findViewById(R.id.header);
        assertEquals(View.VISIBLE, header.getVisibility());
        TextView back = (TextView) header.findViewById(R.id.header_button);
        assertEquals(app.getString(R.string.pikit_lbl_back), back.getText().toString());
        back.performClick();
        settle();
        // Either state passes: the removal is still pending or it has already completed.
        assertTrue(details.isRemoving() || !details.isAdded());
        // The header hides again once the details close.
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void aDepartmentOfTheMenuShowsItsGroup() throws Exception {
        signIn();
        chooseStore();
        fetchCatalog();
        PikitDevice device = pairedDevice();
        device.scan("3228857000166");
        device.scan("3560070048434");
        device.scan("3274080005003");
        device.memo("bougies");
        mScreen = pikitTabFromHome();
        mRows = (ExpandableListView) pikitList(mScreen).getView().findViewById(R.id.pikit_product_list);
        ExpandableListView menu = (ExpandableListView) pikitContainer(mScreen).getView().findViewById(R.id.expandable_list);
        // Department entries are children of menu group 0, so the group is expanded before they
        // are read.
        menu.expandGroup(0);
        // Each department of the menu leads to the list's group of that department
        int departments = menu.getExpandableListAdapter().getChildrenCount(0);
        // Builds a failure message listing the menu's department titles, then the list's group
        // names.
        StringBuilder seen = new StringBuilder();
        for (int d = 0; d < departments; d++) {
            seen.append(((carrefour.com.drive.listes.ui.adapters.DECellDepartment) menu.getExpandableListAdapter().getChild(0, d)).getTitle()).append(',');
        }
        for (int g = 0; g < mRows.getExpandableListAdapter().getGroupCount(); g++) {
            seen.append('/').append(mRows.getExpandableListAdapter().getGroup(g));
        }
        assertEquals(seen.toString(), 3, departments);
        // Visits the departments from the last down to index 1; department 0 is never clicked.
        for (int d = departments - 1; d >= 1; d--) {
            String title = String.valueOf(((carrefour.com.drive.listes.ui.adapters.DECellDepartment) menu.getExpandableListAdapter().getChild(0, d)).getTitle());
            menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, d)), 0);
            settle();
            // on the screen, at its own size
            layOut(mRows);
            int group = -1;
            for (int g = 0; g < mRows.getExpandableListAdapter().getGroupCount(); g++) {
                // A group matches when it equals the department title; -1 is kept if no group
                // does.
                group = title.equals(mRows.getExpandableListAdapter().getGroup(g)) ? g : group;
            }
            int flat = mRows.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
            // The department's group header must fall inside the visible range after the menu tap.
            assertTrue(title + " " + mRows.getFirstVisiblePosition() + ".." + mRows.getLastVisiblePosition() + " " + flat,
                    flat >= mRows.getFirstVisiblePosition() && flat <= mRows.getLastVisiblePosition());
        }
    }

    /** Taps the milk row's "Activer le rappel" and returns the reminder dialog it opens. */
    private DEPikitUpdateSRFragment openMilkReminder() {
        // Starts at group 1 and becomes whichever department group (1 or 2) has the milk EAN as
        // its first child; group 0 is the memo group and is skipped.
        int milk = 1;
        for (int g = 1; g < 3; g++) {
            milk = "3560070048434".equals(((PikitSLProduct) mRows.getExpandableListAdapter().getChild(g, 0)).getEan()) ? g : milk;
        }
        shownChild(mRows, milk, 0).findViewById(R.id.product_special_header_action_txt).performClick();
        settle();
        // The reminder dialog is found by its tag in the activity's fragment manager; the result
        // is null if it never opened.
        return (DEPikitUpdateSRFragment) mScreen.getSupportFragmentManager().findFragmentByTag(DEPikitUpdateSRFragment.TAG);
    }
}
