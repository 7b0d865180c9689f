/*
 * Tablet variant of the upgrade page. It swaps in a tablet layout and sends each navigation to the
 * tablet versions of store locator, home, pre-home and next-order recovery, finishing itself after
 * each one.
 */
package carrefour.com.drive.preHome.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.storelocator.ui.activities.TabStoreLocatorMapActivity;

public class TabDEPageUpdateActivity extends DEPageUpdateActivity {

    @Override
    protected int getLayoutId() {
        // Gives the parent page the tablet layout in place of its own.
        return R.layout.tab_page_update_lyt;
    }

    @Override
    public void goToStoreLocatorView(Bundle bundle) {
        Intent intent = new Intent(this, TabStoreLocatorMapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller's bundle is forwarded unchanged to the store locator.
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToHomeView() {
        final Intent preHomeIntent = new Intent(this, TabDEMasterActivity.class);
        preHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(preHomeIntent);
        finish();
    }

    @Override
    public void goToPreHomeView() {
        final Intent preHomeIntent = new Intent(this, TabDEPreHomeActivity.class);
        startActivity(preHomeIntent);
        finish();
    }

    @Override
    public void goToMyNextOrderRecover(String currentOrderStoreRef, boolean userHaveAnyCurrentOrder) {
        // Uses the same two extra keys that TabDENextOrderRecoverActivity reads in onCreate.
        final Bundle bundle = new Bundle();
        bundle.putString("currentOrderStoreRef", currentOrderStoreRef);
        bundle.putBoolean("userHaveAnyCurrentOrder", userHaveAnyCurrentOrder);
        final Intent intent = new Intent(this, TabDENextOrderRecoverActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
