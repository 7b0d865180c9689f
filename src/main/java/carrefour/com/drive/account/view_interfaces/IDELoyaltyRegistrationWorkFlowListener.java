package carrefour.com.drive.account.view_interfaces;

import android.os.Bundle;

/**
 * Callback used by the loyalty registration screens to hand control back to the workflow.
 */
public interface IDELoyaltyRegistrationWorkFlowListener {

    /**
     * Used to tell the workflow to launch the next step
     * <br><br> True to automatically start the next step or
     * <br> False to back to this view
     */
    void goToWCWorkFlowStep(int accessRight, boolean finishRet, Bundle bundle);

}
