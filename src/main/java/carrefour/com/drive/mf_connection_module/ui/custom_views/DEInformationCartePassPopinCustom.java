/*
 * Shows an untitled dialog holding the card information layout and dismisses it when the exit
 * button is clicked; the constructor runs init, which binds that click.
 */
package carrefour.com.drive.mf_connection_module.ui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;

public class DEInformationCartePassPopinCustom extends Dialog {

    private String TAG = DEInformationCartePassPopinCustom.class.getName();

    public DEInformationCartePassPopinCustom(Context context) {
        super(context);
        init();

    }


    public void init() {
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.popin_information_carte_carrefour);
        ButterKnife.bind(this);
    }

    @Nullable
    @OnClick(R.id.exit_imgb)
    public void onExitBtnClicked() {
        dismiss();
    }
}
