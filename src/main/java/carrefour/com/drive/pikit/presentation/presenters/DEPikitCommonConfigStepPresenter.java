/*
 * Base presenter for the Pikit configuration steps. It sends a tag interaction event each time a
 * step is validated, and the step number is the label.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitCommonConfigStepPresenter;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

public class DEPikitCommonConfigStepPresenter implements  IDEPikitCommonConfigStepPresenter {

    @Override
    public void onTagValidateStep(final int step) {
        // Sends category pikit with action configuration, the step number as a string and screen
        // name page22; the null arguments leave the other tag fields unset.
        TagManager.getInstance().
                sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                        DriveTagCommanderConfig.Event_Action.configuration.toString(),
                        String.valueOf(step), null,null,
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page22.toString(),
                        null);
    }
}
