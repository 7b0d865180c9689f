/*
 * Checks the settings list of paired devices, reached through the device tab's menu, and removing
 * a device from it. Row 0 is the add-new row and paired devices follow it, so one paired device
 * gives two rows. Removal goes through a confirmation dialog, after which the stub server, the
 * stored preferences and the adapter must all drop the device.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.activities.TabDEListesActivity;
import carrefour.com.drive.pikit.PikitTestBase;
import carrefour.com.pikit_android_module.model.preferences.PikitPreferences;
import carrefour.stub.pikit.PikitDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The paired devices, from the "my Pikit" entry of the tablet Pikit tab's menu, and removing one. */
public class TabDEPikitSettingsFragmentTest extends PikitTestBase {

    private RecyclerView showSettings() throws Exception {
        TabDEListesActivity screen = pikitTabFromHome();
        // Menu entry 3 has to replace the tab's content with the settings fragment.
        menu(screen, 3);
        // The content fragment is the message, so a wrong fragment shows what was there instead.
        assertTrue(String.valueOf(pikitContent(screen)), pikitContent(screen) instanceof TabDEPikitSettingsFragment);
        return (RecyclerView) pikitContent(screen).getView().findViewById(R.id.pikit_settings_list);
    }

    @Test
    public void listsThePairedPikitAndRemovesIt() throws Exception {
        signIn();
        chooseStore();
        PikitDevice device = pairedDevice();

        RecyclerView pikits = showSettings();
        // Two rows: the add-new row and the paired device at position 1.
        assertEquals(2, pikits.getAdapter().getItemCount());
        assertEquals(device.serialNumber, ((TextView) row(pikits, 1).findViewById(R.id.pikit_settings_number_value_txt)).getText().toString());
        // the last connection's date (paired today)
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) row(pikits, 1).findViewById(R.id.pikit_settings_last_connection_value_txt)).getText().toString());
        // The stored list of ids holds exactly the one paired id.
        assertEquals(java.util.Arrays.asList(device.pikitId), PikitPreferences.getPikitIds());

        row(pikits, 1).findViewById(R.id.pikit_settings_remove_imgb).performClick();
        settle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.pikit_sl_pikit_remove_confirmation_msg), org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        // The positive button confirms the removal.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(pikit.pairedTo(USER).isEmpty());
        assertNull(PikitPreferences.getPikitId());
        // The server pairing, the stored id and the device row are all gone, leaving only the
        // add-new row.
        assertEquals(1, pikits.getAdapter().getItemCount());
    }

    @Test
    public void noPikitPairedShowsOnlyThePairNewRow() throws Exception {
        signIn();
        chooseStore();
        RecyclerView pikits = showSettings();
        assertEquals(1, pikits.getAdapter().getItemCount());
        // With nothing paired, the only row is the add-new row.
        assertTrue(row(pikits, 0).findViewById(R.id.pikit_settings_add_new_lyt) != null);
    }
}
