/*
 * Tablet sign-in screen that the activity creates for connection step one. initLayout supplies the
 * tablet layout, and after the parent's onCreateView has run, the shared tablet background
 * drawable is loaded into a bound image view.
 */
package carrefour.com.drive.connection.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignInFragment;
import carrefour.com.drive.utils.ImageUtils;

import com.cysanex.utils.Utils;

public class TabDESignInFragment extends DESignInFragment {
    /**
     * Assigned by the matching view binder from sign_in_background_img and reset to null when the
     * binder unbinds.
     */
    @Bind(R.id.sign_in_background_img)
    ImageView mImgBg;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_connection_activity, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setUpBackgroundImage();

        // mRootView is never assigned in this class, so the view returned is whatever the parent's
        // onCreateView left in it.
        return mRootView;
    }

    // +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    // region Init
    // ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    private void setUpBackgroundImage() {
        // This loads the background without the extra mipmap argument that the sign-up steps pass.
        ImageUtils.loadImage(getContext(),
                Utils.resIdToStringUri(getContext(), R.drawable.tab_background), mImgBg);
    }
}
