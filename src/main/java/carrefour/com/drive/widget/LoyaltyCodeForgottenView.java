/*
 * A dialog that shows the forgotten-code layout with a cancel button and a service-call button.
 * The constructor must run init before initListener, because ButterKnife.bind fills the fields
 * that initListener uses. Cancel closes the dialog. Service call forwards the click to the
 * listener set by setCallListener and then closes the dialog.
 */
package carrefour.com.drive.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class LoyaltyCodeForgottenView extends Dialog implements View.OnClickListener {

    @Bind(R.id.cancel) DETextView cancelButton;
    @Bind(R.id.serviceCall) Button serviceCallButton;

    private View.OnClickListener callListener;

    public LoyaltyCodeForgottenView(Context context) {
        super(context);
        init();
        initListener();
    }

    /**
     * Public; calling it again inflates and binds new views that have no click listeners attached.
     */
    public void init() {
        setContentView(R.layout.popin_forgotten_password_fid);
        ButterKnife.bind(this);

    }

    private void initListener() {

        cancelButton.setOnClickListener(this);
        serviceCallButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // A service-call tap with no listener set does nothing, and the dialog stays open.
        if (view == cancelButton) {
            dismiss();
        } else if (callListener != null) {
            callListener.onClick(view);
            dismiss();
        }
    }

    public void setCallListener(View.OnClickListener onClickListener) {

        callListener = onClickListener;
    }

}
