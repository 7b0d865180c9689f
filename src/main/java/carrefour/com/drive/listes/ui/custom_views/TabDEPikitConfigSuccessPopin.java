/*
 * Untitled dialog that ends the tablet pairing flow. Construction builds the content, wires the
 * two buttons, and asks a new presenter for the user's name, which returns through setName to fill
 * the title. Both buttons dismiss the dialog first. They then report the chosen step only if
 * setCheckoutWorkFlowListener has been called; without a listener the dialog just closes.
 */
package carrefour.com.drive.listes.ui.custom_views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.presentation.presenters.TabDEPikitConfigSuccessPopinPresenter;
import carrefour.com.drive.listes.ui.custom_views.interfaces.ITabDEPikitConfigSuccessPopin;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitWorkFlowListener;
import carrefour.com.drive.widget.DETextView;

/**
 * Tablet end of the pairing wizard: greets the user by first name; validate goes to step 7 (the
 * list), the cross to step -1 (exit), as the phone's DEPikitConfSuccessFragment does.
 */
public class TabDEPikitConfigSuccessPopin extends Dialog implements ITabDEPikitConfigSuccessPopin {

    private IDEPikitWorkFlowListener mDEPikitWorkFlowListener;
    private DETextView mTitletxt;

    public TabDEPikitConfigSuccessPopin(Activity activity) {
        super(activity);
        init(activity);
    }

    private void init(Activity activity) {
        // Must come before setContentView, because a dialog window refuses feature requests once
        // its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_de_pikit_config_success_popin);
        // Kept in a field because setName writes to it later, possibly during this same init call.
        mTitletxt = (DETextView) findViewById(R.id.pikit_conf_success_title_txt);
        ((DETextView) findViewById(R.id.pikit_conf_success_info_txt)).setText(R.string.pikit_conf_success_info_txt);
        findViewById(R.id.pikit_conf_success_validate_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStep(7);
            }
        });
        findViewById(R.id.pikit_conf_success_exit_imgb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStep(-1);
            }
        });
        // Runs last so that mTitletxt is already assigned when the presenter calls back into
        // setName. The presenter itself is not kept.
        new TabDEPikitConfigSuccessPopinPresenter(activity, this).initName();
    }

    public void setCheckoutWorkFlowListener(IDEPikitWorkFlowListener pikitWorkFlowListener) {
        mDEPikitWorkFlowListener = pikitWorkFlowListener;
    }

    @Override
    public void setName(String name) {
        // The name is the only format argument of the title string.
        mTitletxt.setText(getContext().getString(R.string.pikit_conf_success_title_txt, name));
    }

    private void goToStep(int step) {
        // Dismisses before notifying, so the listener's step change happens with the dialog
        // already closed.
        dismiss();
        if (mDEPikitWorkFlowListener != null) {
            mDEPikitWorkFlowListener.goToWCWorkFlowStep(step, true, null);
        }
    }
}
