package carrefour.com.drive.storelocator.ui.activities;

import android.content.Intent;

import carrefour.com.drive.R;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.stub.Launcher;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tablet "my store" (J10): the saved store and, with no slot booked yet, the link to book one,
 * which asks a signed-out user to sign in first.
 */
public class TabMyStoreActivityTest extends StoreLocatorTestBase {

    @Test
    public void showsTheSavedStoreAndBookingASlotAsksToSignIn() throws Exception {
        saveStore("7001", "NANTES", "44300");
        TabMyStoreActivity activity = open(TabMyStoreActivity.class, new Intent().putExtra("isFromMenu", true)).get();
        waitFor("store shown", () -> Launcher.texts(activity).contains("Drive NANTES"));
        List<String> texts = Launcher.texts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.sl_tablet_link_reserver_slot)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.sl_text_drawer_no_slot)));

        activity.findViewById(R.id.link_change_slot).performClick();
        settle();
        Intent next = next(activity);
        assertEquals(TabDEConnectionMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
