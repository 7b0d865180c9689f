/*
 * Untitled dialog whose two controls share one click handler. The handler dismisses the dialog
 * and, when a workflow listener is available, moves the wizard back to step 2 with false as the
 * second argument. The listener is fixed at construction and cannot be replaced later.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;

/**
 * Tablet "my Wi-Fi is not listed" help: reconfigure or close goes back to step 2 of the wizard,
 * as the phone's DEPikitWifiNotFoundFragment does; the activity is the workflow listener.
 */
public class TabDEPikitWifiNotFoundPopin extends Dialog {

    private final IDEPikitWorkFlowListener mDEPikitWorkFlowListener;

    public TabDEPikitWifiNotFoundPopin(Activity activity) {
        super(activity);
        // Any activity is accepted; one that does not implement the interface still gets a dialog
        // that closes, but no step change.
        mDEPikitWorkFlowListener = activity instanceof IDEPikitWorkFlowListener ? (IDEPikitWorkFlowListener) activity : null;
        // Must come before setContentView for the title to be removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_de_pikit_wifi_not_found_popin);
        View.OnClickListener backToStepTwo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDEPikitWorkFlowListener != null) {
                    mDEPikitWorkFlowListener.goToWCWorkFlowStep(2, false, null);
                }
            }
        };
        findViewById(R.id.pikit_wifi_not_found_reconfigure_txt).setOnClickListener(backToStepTwo);
        findViewById(R.id.pikit_wifi_not_found_exit_imgb).setOnClickListener(backToStepTwo);
    }
}
