/*
 * Checks that DriveCMService forwards only data messages that carry A4S's push id key to A4S. It
 * sends three messages: one with the key, one data message from another sender, and one
 * notification-only message. After settle, A4S must hold exactly one push, carrying the content of
 * the first message.
 */
package carrefour.com.drive.service;

import com.ad4screen.sdk.A4S;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import carrefour.com.drive.HomeTestBase;

import static org.junit.Assert.assertEquals;

/**
 * The FCM service hands Accengage data messages to A4S on the main thread, and nothing else.
 */
public class DriveCMServiceTest extends HomeTestBase {

    @Test
    public void accengageDataMessagesGoToA4S() {
        DriveCMService service = Robolectric.buildService(DriveCMService.class).create().get();
        A4S a4s = A4S.get(RuntimeEnvironment.getApplication());

        Map<String, String> push = new HashMap<>();
        push.put(A4S.PUSH_ID_KEY, "42");
        push.put("a4scontent", "Votre commande est prête");
        // The push id key is what marks a data message as one for A4S; the content entry is what
        // is read back below.
        service.onMessageReceived(new RemoteMessage(push, null));
        // another sender's data message, and a notification-only message
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("other", "1"), null));
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "texte"));
        // The handoff to A4S runs on the main thread, so the queue is drained before pushes are
        // counted.
        settle();

        // A count of exactly one proves that the other two messages were dropped, not merely that
        // the first arrived.
        assertEquals(1, a4s.pushes.size());
        assertEquals("Votre commande est prête", a4s.pushes.get(0).getString("a4scontent"));
    }
}
