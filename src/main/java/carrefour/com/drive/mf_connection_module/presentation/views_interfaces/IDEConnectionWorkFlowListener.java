/*
 * Callback through which a connection screen asks its host to open another numbered workflow step.
 */
package carrefour.com.drive.mf_connection_module.presentation.views_interfaces;

import carrefour.connection_module.model.pojo.DEUserAccountPojo;

public interface IDEConnectionWorkFlowListener {
    void goToWCWorkFlowStep(int step, DEUserAccountPojo pojo, boolean shouldClearStack);
}
