/*
 * Exercises MFSlotManager the way the presenters call it: listing a store's slots, finding its
 * next slot, saving the chosen slot and booking it. The manager is a singleton, so init re-binds
 * it to this test's application, preferences and the default EventBus every time, and cleanSlot
 * drops any slot saved earlier. Its results are sticky MFSlotEvent objects, which lastEvent()
 * reads after settling. One test calls MFSlotOperation.onResponse directly to check the parsing of
 * an answer without going through the network.
 */
package carrefour.slot_module_model.domain.managers;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.exceptions.MFSlotExceptionCode;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.stub.AppTestBase;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The slot module's public calls, as the home, store locator and checkout presenters make them. */
public class MFSlotManagerTest extends AppTestBase {

    private MFSlotManager mManager;

    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().removeStickyEvent(MFSlotEvent.class);
        // getInstance outlives the test, so init must run each time or the manager would keep an
        // earlier test's application.
        mManager = MFSlotManager.getInstance();
        mManager.init(app, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        mManager.cleanSlot();
    }

    @After
    public void clear() {
        EventBus.getDefault().removeStickyEvent(MFSlotEvent.class);
    }

    private MFSlotEvent lastEvent() {
        settle();
        return EventBus.getDefault().getStickyEvent(MFSlotEvent.class);
    }

    @Test
    public void listsTheOpenSlotsOfAStoreAndItsNextSlot() {
        // Every slot the list returns must be OPEN, and the last logged request must carry the
        // store ref and service as query parameters.
        mManager.getListSlotsByStore("1001", "DRIVE");
        MFSlotEvent list = lastEvent();
        assertEquals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed, list.getType());
        List<SlotItem> slots = list.getListSlot();
        assertFalse(slots.isEmpty());
        for (SlotItem s : slots) {
            assertEquals("OPEN", s.getStatus());
        }
        assertTrue(server.log().get(server.log().size() - 1).contains("/convertigo/api/service/slot?storeRef=1001&service=DRIVE"));

        mManager.getNextSlotByStore("1001", "DRIVE");
        MFSlotEvent next = lastEvent();
        assertEquals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed, next.getType());
        // The next slot of a store is the first slot of its open list.
        assertEquals(slots.get(0).getRef(), next.getLastSlot().getRef());
    }

    @Test
    public void aStoreWithEverySlotTakenHasNoNextSlot() {
        // Store 9002 has every slot taken: the list call succeeds with an empty list, while the
        // next-slot call fails with NotFound.
        mManager.getListSlotsByStore("9002", "DRIVE");
        MFSlotEvent list = lastEvent();
        assertEquals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed, list.getType());
        assertTrue(list.getListSlot().isEmpty());

        mManager.getNextSlotByStore("9002", "DRIVE");
        MFSlotEvent next = lastEvent();
        assertEquals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed, next.getType());
        assertEquals(MFSlotExceptionCode.NotFound, next.getException().getExceptionCode());
    }

    @Test
    public void withoutStoreOrNetworkTheFetchFails() {
        // A null store ref fails without a network round trip being checked; the offline case
        // below checks the log size explicitly.
        mManager.getListSlotsByStore(null, "DRIVE");
        assertEquals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed, lastEvent().getType());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        int served = server.log().size();
        mManager.getListSlotsByStore("1001", "DRIVE");
        assertEquals(MFSlotEvent.Type.mfNoConnection, lastEvent().getType());
        assertEquals(served, server.log().size());
    }

    @Test
    public void anAnswerWithoutSlotsIsReportedAsAFailureOnly() throws Exception {
        // the slot fetch as the server's answer reaches it, without its slot view
        new carrefour.slot_module_model.domain.operations.MFSlotOperation(DriveAppConfig.getFoodEcoSlotHostName(), "1001", "DRIVE",
                mManager.getProvider(), false, DriveAppConfig.getAppUserAgent()).onResponse(new org.json.JSONObject("{\"error\":\"maintenance\"}"));
        assertEquals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed, lastEvent().getType());
    }

    @Test
    public void theChosenSlotIsKeptWithItsBookingState() {
        mManager.getListSlotsByStore("1001", "DRIVE");
        SlotItem slot = lastEvent().getListSlot().get(1);
        // The booking state and basket ref are set before saving, to check that saveSlot keeps
        // both, not only the slot's ref and dates.
        slot.setBooked(true);
        slot.setBasketRef("B9-1001");
        mManager.saveSlot(slot);

        // getSlot is read right after saveSlot, with no wait, so the save must take effect before
        // saveSlot returns.
        SlotItem saved = mManager.getSlot();
        assertEquals(slot.getRef(), saved.getRef());
        assertEquals(slot.getDateBegin(), saved.getDateBegin());
        assertTrue(saved.isBooked());
        assertEquals("B9-1001", saved.getBasketRef());

        // updateStatus changes only the booked flag of the saved slot; cleanSlot then removes the
        // slot entirely, so getSlot returns null.
        mManager.updateStatus(false);
        assertFalse(mManager.getSlot().isBooked());
        mManager.cleanSlot();
        assertNull(mManager.getSlot());
    }

    @Test
    public void bookingNeedsASignedInUserAndAnAssociatedSlot() {
        mManager.getListSlotsByStore("1001", "DRIVE");
        SlotItem slot = lastEvent().getListSlot().get(0);
        // An unknown token makes the booking fail with an exception attached, and the slot object
        // passed in stays unbooked.
        mManager.bookNewSlot("B404-1001", slot, "no-such-token");
        MFSlotEvent booked = lastEvent();
        assertEquals(MFSlotEvent.Type.mfBookSlotFailed, booked.getType());
        assertNotNull(booked.getException());
        assertFalse(slot.isBooked());
    }
}
