package carrefour.com.drive.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ad4screen.sdk.A4S;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * FirebaseMessagingService that forwards data messages to Accengage
 */
public class DriveCMService extends FirebaseMessagingService {
    /**
     * The tag used for our debug messages.
     */
    static final String TAG = "OneAppFCMService";


    /**
     * A handler so we can handle our own received messages
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread, so the push SDK is always called from the UI thread whatever
        // thread delivered the message.
        @Override
        public void handleMessage(Message msg) {

            A4S a4s = A4S.get(getApplicationContext());
            Bundle pushBundle = msg.getData();
            // Let Accengage handle the push notification if it comes from our Accengage configuration
            if (a4s.isAccengagePush(pushBundle)) {
                a4s.handlePushMessage(pushBundle);

            }
        }
    };


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data messages go to the handler; a message carrying only a notification falls through to
        // the else branch.
        if (remoteMessage != null && remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
            Message pushMsg = mHandler.obtainMessage();
            Bundle pushBundle = A4S.getPushBundleFromMap(remoteMessage.getData());
            pushMsg.setData(pushBundle);
            pushMsg.sendToTarget();
        } else if (remoteMessage.getNotification() != null) {
            final RemoteMessage.Notification notification = remoteMessage.getNotification();
            // The body is read but not used, so notification-only messages have no effect here.
            notification.getBody();
        }

    }


}
