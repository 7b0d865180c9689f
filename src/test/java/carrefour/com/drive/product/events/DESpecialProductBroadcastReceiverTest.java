package carrefour.com.drive.product.events;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import carrefour.stub.AppTestBase;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * J13: the special-products broadcast (declared in the manifest) turns into the event the master
 * screen opens the special list from.
 */
public class DESpecialProductBroadcastReceiverTest extends AppTestBase {

    private final List<DESpecialProductEvent> mEvents = new ArrayList<>();

    public void onEvent(DESpecialProductEvent event) {
        mEvents.add(event);
    }

    @Test
    public void broadcastPostsTheSpecialListWithTitleAndParams() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        try {
            app.sendBroadcast(new Intent(app, DESpecialProductBroadcastReceiver.class)
                    .putExtra("CATALOG_SPECIAL_DEPARTMENT_TITLE_EXTRA", "Nouveautés")
                    .putExtra("CATALOG_SPECIAL_DEPARTMENT_PARAMS_EXTRA", "isNew=true"));
            settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, mEvents.size());
        assertEquals(DESpecialProductEvent.Type.handlepSecialProductList, mEvents.get(0).getType());
        assertArrayEquals(new Object[]{"Nouveautés", "isNew=true"}, mEvents.get(0).getArguments());
    }
}
