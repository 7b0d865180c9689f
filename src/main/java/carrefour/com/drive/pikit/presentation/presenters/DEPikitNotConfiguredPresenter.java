/*
 * Presents the screen shown when no device is configured; it only rebuilds the view, through
 * initUI on each resume. Its other lifecycle hooks and the configure click have empty bodies, so
 * any navigation must happen in the view.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitNotConfiguredPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitNotConfiguredView;

import de.greenrobot.event.EventBus;

public class DEPikitNotConfiguredPresenter implements IDEPikitNotConfiguredPresenter {

    /**
     * Constants
     */
    public static final String TAG = DEPikitNotConfiguredPresenter.class.getSimpleName();

    /**
     * Main interface
     */
    private IDEPikitNotConfiguredView mDEPikitNotConfiguredView;
    private Context mContext;

    /**
     * Constructors
     */
    public DEPikitNotConfiguredPresenter(Context context, IDEPikitNotConfiguredView view, EventBus bus) {
        mDEPikitNotConfiguredView = view;
        mContext = context;
    }

    /**
     * Activity life cycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Called in onResume rather than onCreate, so the view is re-initialised every time it
        // returns to the foreground.
        mDEPikitNotConfiguredView.initUI();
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
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {
    }

    /**
     * Views click events
     */
    @Override
    public void onConfigurePikitClicked() {

    }
}
