/*
 * Account screen variant that inflates tab_account_fragment. Scanning the loyalty card opens the
 * barcode capture screen with a header title extra. Going to card registration posts a goToFidCard
 * DEMainEvent on the default EventBus, so whichever subscriber handles that event performs the
 * navigation.
 */
package carrefour.com.drive.account.ui.fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.home.events.DEMainEvent;
import carrefour.com.drive.scan.ui.DEBarcodeCaptureActivity;

import de.greenrobot.event.EventBus;

public class TabAccountFragment extends DEAccountFragment {

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_account_fragment, container, false);
    }

    /**
     * on scan FID click
     */
    protected void onClickScanFid() {
        // mMainContext is inherited from DEAccountFragment.
        Intent intent = new Intent(mMainContext, DEBarcodeCaptureActivity.class);
        intent.putExtra("header_title", getString(R.string.account_scan_fid_title));
        startActivity(intent);
    }

    /**
     * Posting an event instead of starting a screen means nothing visible happens unless a
     * DEMainEvent subscriber is registered.
     */
    @Override
    public void goToFidCardRegistrationView() {
        // post go to view
        EventBus.getDefault().post(new DEMainEvent(DEMainEvent.Type.goToFidCard));
    }
}
