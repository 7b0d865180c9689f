/*
 * Presenter for the first Pikit configuration step. It initialises the view on create, sends a
 * page-view tag each time the screen starts and sets the title bar on resume. It holds no state
 * apart from the view and the context.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepOnePresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitConfStepOneView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

import de.greenrobot.event.EventBus;

public class DEPikitConfStepOnePresenter extends DEPikitCommonConfigStepPresenter implements IDEPikitConfStepOnePresenter{

    public static final String TAG = DEPikitConfStepOnePresenter.class.getSimpleName();

    private IDEPikitConfStepOneView mDEPikitConfStepOneView;
    private Context mContext;

    /**
     * The event bus parameter is accepted but not stored, unlike in the CGU and step-three
     * presenters.
     */
    public DEPikitConfStepOnePresenter(Context context, IDEPikitConfStepOneView DEPikitConfStepOneView, EventBus eventBus) {
        this.mDEPikitConfStepOneView = DEPikitConfStepOneView;
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // updateValuesFromBundle is empty, so the saved state is ignored and the UI is always
        // initialised from scratch.
        updateValuesFromBundle(savedInstanceState);
        mDEPikitConfStepOneView.initUI();
    }

    @Override
    public void onStart() {
        // The page view uses template page25 with screen name page22, which is the same screen
        // name the inherited step-validation tag sends.
        TagManager.getInstance().
                sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page25.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page22.toString());
    }

    @Override
    public void onResume() {
        // Setting the title on resume re-applies it whenever the screen comes back to the
        // foreground.
        mDEPikitConfStepOneView.setTileBar(mContext.getString(R.string.pikit_conf_step_one_txt));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

}
