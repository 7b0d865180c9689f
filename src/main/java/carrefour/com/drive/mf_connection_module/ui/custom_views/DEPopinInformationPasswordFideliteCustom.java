/*
 * Shows an untitled dialog with the password information layout, whose validate button only
 * dismisses it; the constructor calls init to set the layout and bind that click.
 */
package carrefour.com.drive.mf_connection_module.ui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;

public class DEPopinInformationPasswordFideliteCustom extends Dialog {

    private String TAG = DEInformationCartePassPopinCustom.class.getName();


    public DEPopinInformationPasswordFideliteCustom(Context context) {
        super(context);
        init();
    }


    public void init(){
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.popin_information_password_fidelite);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.information_pass_fidelite_validate)
    public void onValidate(){
        dismiss();
    }
}
