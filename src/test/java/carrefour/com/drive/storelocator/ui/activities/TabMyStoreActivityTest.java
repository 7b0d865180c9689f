/*
 * Books slots from the store screens on top of StoreLocatorTestBase. CheckoutFixture signs in,
 * picks a store, fills a basket on the test server and exposes basketRef. Both booking tests open
 * the picker, press the date-down button once and then OK. They poll until CheckoutHandler records
 * a booking for that basket, then compare it with the slot MFSlotManager holds. The second test
 * also filters TagCommander.HITS for the slot-choice tags. The last test builds a phone picker and
 * a tablet picker directly, without any activity, and checks that an empty day reports nothing to
 * the listener.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.tagcommander.lib.TagCommander;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import carrefour.com.drive.R;
import carrefour.com.drive.checkout.CheckoutFixture;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.storelocator.StoreLocatorTestBase;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.ui.custom_views.TabStoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.stub.server.CheckoutHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the tablet home with a saved store and a signed-in customer with a basket, the
 * toolbar's "my store" opens the store screen; "book a slot" opens the day and time picker, and the
 * chosen slot is associated to the basket and booked on the slot service. The basket's slot screen
 * books the day and time picked in the same picker.
 */
public class TabMyStoreActivityTest extends StoreLocatorTestBase {

    @Test
    public void myStoreBooksTheSlotPickedInThePicker() throws Exception {
        // Two products with quantities 6 and 7 give the basket content to book a slot for.
        CheckoutFixture fixture = new CheckoutFixture(server).signIn().chooseStore().fillBasket("3017620422003", 6).fillBasket("3179730004507", 7);
        DriveAppConfig.setFirstLaunch(false);
        TabDEMasterActivity home = (TabDEMasterActivity) startApp();
        // Clears the starts made while the app came up, so the next started activity is the one
        // the toolbar click starts.
        shadowOf(home).clearNextStartedActivities();

        home.getSupportActionBar().getCustomView().findViewById(R.id.home_menu_my_store_img).performClick();
        // "My store" is started with a plain startActivity, so it is read from
        // getNextStartedActivity, not from the for-result queue.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TabMyStoreActivity.class.getName(), intent.getComponent().getClassName());
        // Builds TabMyStoreActivity from the very intent the home started, extras included.
        TabMyStoreActivity myStore = open(TabMyStoreActivity.class, intent).get();
        View book = myStore.findViewById(R.id.link_change_slot);
        // The book link stays disabled until the slots are loaded; waitFor polls isEnabled until
        // it turns true.
        waitFor("slots loaded", book::isEnabled);

        book.performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // the next day, then OK
        picker.findViewById(R.id.storelocator_bt_date_down).performClick();
        settle();
        picker.findViewById(R.id.storelocator_dialog_ok).performClick();
        // Booking completes asynchronously, so the test polls the handler for a booking rather
        // than asserting straight after a settle.
        waitFor("slot booked", () -> server.handler(CheckoutHandler.class).bookingOf(fixture.basketRef()) != null);
        settle();

        String booked = server.handler(CheckoutHandler.class).bookingOf(fixture.basketRef());
        // Together with the assertNotNull below, this proves the manager holds the slot the server
        // booked. If both values were null, this assert alone would pass.
        assertEquals(booked, MFSlotManager.getInstance().getSlot().getRef());
        assertTrue(MFSlotManager.getInstance().getSlot().isBooked());
        assertNotNull(booked);
        // the screen now offers to change the booked slot
        assertEquals(myStore.getString(R.string.sl_tablet_link_change_slot), ((TextView) book).getText().toString());
    }

    @Test
    public void theBasketsSlotScreenBooksThePickedDay() throws Exception {
        CheckoutFixture fixture = new CheckoutFixture(server).signIn().chooseStore().fillBasket("3017620422003", 6).fillBasket("3179730004507", 7);
        // what the tablet basket's "choose a slot" starts
        TagCommander.HITS.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabStoreLocatorSlotActivity.class);
        // Sets isChancgeSlot to true and passes the saved store as storeSelected, as the basket's
        // slot screen expects them.
        intent.putExtra("isChancgeSlot", true);
        intent.putExtra("storeSelected", manager().getStore());
        TabStoreLocatorSlotActivity screen = open(TabStoreLocatorSlotActivity.class, intent).get();
        View field = screen.findViewById(R.id.storelocator_edt_creneau);
        // Like the book link, the slot field stays disabled until the slots are loaded.
        waitFor("slots loaded", field::isEnabled);

        field.performClick();
        settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.storelocator_bt_date_down).performClick();
        settle();
        picker.findViewById(R.id.storelocator_dialog_ok).performClick();
        settle();
        // Unlike the store screen, this screen books only when its reserve button is pressed after
        // the picker's OK.
        screen.findViewById(R.id.storelocatore_layout_bouton_reserve_slot).performClick();
        waitFor("slot booked", () -> server.handler(CheckoutHandler.class).bookingOf(fixture.basketRef()) != null);
        settle();

        String booked = server.handler(CheckoutHandler.class).bookingOf(fixture.basketRef());
        assertEquals(booked, MFSlotManager.getInstance().getSlot().getRef());
        // After booking, a dialog is showing whose standard android.R.id.message text is the
        // booked-slot message.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.message_slot_book),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // the picker and the booking are tagged with the store's name and the slot booked
        List<String> tags = new ArrayList<>();
        // Keeps only hits whose event category is choisircreneau, each recorded as "action |
        // label".
        for (Map<String, String> hit : TagCommander.HITS) {
            if (DriveTagCommanderConfig.Event_Category.choisircreneau.toString().equals(hit.get("#event_category#"))) {
                tags.add(hit.get("#event_action#") + " | " + hit.get("#event_label#"));
            }
        }
        String name = manager().getStore().getName();
        // Exactly two tags. The first is only checked to end with the store name. The second must
        // read the booked slot's short date, then " | ", then the store name.
        assertEquals(2, tags.size());
        assertTrue(tags.toString(), tags.get(0).endsWith(" | " + name));
        assertEquals(DEStoreLocatorUtils.getFormatShortDate(MFSlotManager.getInstance().getSlot()) + " | " + name, tags.get(1));
    }

    @Test
    public void aDayWithEveryTimeTakenReportsNoSlot() {
        List<SlotItem> reported = new ArrayList<>();
        // The listener records every slot reported through onDelivarySlotSelected and ignores date
        // selection.
        StoreLocatorSlotDatePickerCustom.DateTimeListener listener = new StoreLocatorSlotDatePickerCustom.DateTimeListener() {
            @Override public void onDateSelected() {
            }

            @Override public void onDelivarySlotSelected(SlotItem slot) {
                reported.add(slot);
            }
        };
        StoreLocatorSlotDatePickerCustom phone = new StoreLocatorSlotDatePickerCustom(RuntimeEnvironment.getApplication(), listener);
        // The tablet picker takes a third argument, "Drive", passed as it stands.
        TabStoreLocatorSlotDatePickerCustom tablet = new TabStoreLocatorSlotDatePickerCustom(RuntimeEnvironment.getApplication(), listener, "Drive");
        // Both pickers get a single day to choose from.
        phone.setDateAdapter(new String[]{"lundi 1 juin"});
        tablet.setDateAdapter(new String[]{"lundi 1 juin"});
        // the day's time list is empty when the picker opens, and again when the day is picked anew;
        // each time OK is pressed (its click handler)
        for (int round = 0; round < 2; round++) {
            // The day's time list is emptied on both pickers.
            phone.setTimeAdapter(new ArrayList<SlotItem>());
            tablet.setTimeAdapter(new ArrayList<SlotItem>());
            // A null selection stands for OK pressed with nothing picked.
            phone.slectedSlot(null);
            tablet.slectedSlot(null);
        }
        // Two rounds on two pickers and nothing reported: an empty day never calls
        // onDelivarySlotSelected, not even with null.
        assertEquals(0, reported.size());
    }
}
