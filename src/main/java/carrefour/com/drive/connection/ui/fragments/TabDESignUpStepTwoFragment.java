/*
 * Tablet second sign-up step, which the activity loads for connection step three. It swaps in the
 * tablet step-two layout and, once the parent has created the view, loads the tablet background
 * into the bound image view along with the logo mipmap.
 */
package carrefour.com.drive.connection.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignUpStepTwoFragment;
import carrefour.com.drive.utils.ImageUtils;

import com.cysanex.utils.Utils;

public class TabDESignUpStepTwoFragment extends DESignUpStepTwoFragment {
    // region Views
    @Bind(R.id.sign_up_background_img)
    ImageView mImgBg;
    // endregion

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // The tablet layout replaces the parent's layout and must contain sign_up_background_img.
        return inflater.inflate(R.layout.tab_sigin_up_step_two_fragment, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The background load comes after the super call, and mImgBg is assigned only by the view
        // binder, never in this class.
        setUpBackgroundImage();
        return mRootView;
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region Init
    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    private void setUpBackgroundImage() {
        // This passes the tab_background drawable, converted by Utils.resIdToStringUri, plus the
        // logo_drive_blanc mipmap to ImageUtils.loadImage.
        ImageUtils.loadImage(getContext(),
                Utils.resIdToStringUri(getContext(), R.drawable.tab_background), mImgBg, R.mipmap.logo_drive_blanc);
    }
}
