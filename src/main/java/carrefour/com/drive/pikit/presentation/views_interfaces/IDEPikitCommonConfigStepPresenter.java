/*
 * Step-validation tagging shared by the pairing configuration steps.
 */
package carrefour.com.drive.pikit.presentation.views_interfaces;

public interface IDEPikitCommonConfigStepPresenter {


    public void onTagValidateStep(int step);

}
