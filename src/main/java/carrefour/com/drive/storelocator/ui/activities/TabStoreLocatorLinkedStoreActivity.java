/*
 * Tablet variant that overrides only goToHome, so that choosing a store leads to the tablet home.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.content.Intent;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;

/**
 * Tablet choice among the linked stores of a site (same screen as the phone's); the store chosen
 * leads to the tablet home.
 */
public class TabStoreLocatorLinkedStoreActivity extends StoreLocatorLinkedStoreActivity {

    @Override
    public void goToHome() {
        Intent intent = new Intent(this, TabDEMasterActivity.class);
        // NEW_TASK with CLEAR_TOP means that if the home is already in the task, everything above
        // it is cleared instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Must run right after startActivity to apply: the home slides in from the right while
        // this screen does not move.
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
        // finish() takes this screen off the back stack, so Back from the home does not return
        // here.
        finish();
    }
}
