/*
 * Turns an incoming broadcast into a DESpecialProductEvent posted on the default EventBus. It
 * reads the title and the params string extras, in that order, as the event arguments. Any missing
 * extra arrives as null, because getStringExtra returns null for absent keys.
 */
package carrefour.com.drive.product.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

public class DESpecialProductBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = DESpecialProductBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent != null) {
            // Special List
            DESpecialProductEvent productEvent = new DESpecialProductEvent(DESpecialProductEvent.Type.handlepSecialProductList, null);
            productEvent.setArguments(intent.getStringExtra("CATALOG_SPECIAL_DEPARTMENT_TITLE_EXTRA"), intent.getStringExtra("CATALOG_SPECIAL_DEPARTMENT_PARAMS_EXTRA"));
            EventBus.getDefault().post(productEvent);
        }
    }
}
