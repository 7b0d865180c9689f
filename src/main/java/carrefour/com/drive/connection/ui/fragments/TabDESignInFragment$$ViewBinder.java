/*
 * Binds and releases the tablet sign-in screen's view fields by first letting the parent binder
 * handle the inherited fields and then adding the background image view.
 */
package carrefour.com.drive.connection.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignInFragment$$ViewBinder;

public class TabDESignInFragment$$ViewBinder<T extends TabDESignInFragment> extends DESignInFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binding runs first, so the inherited fields are set before the tablet-only
        // field.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.sign_in_background_img, "field 'mImgBg'");
        target.mImgBg = finder.castView(view, R.id.sign_in_background_img, "field 'mImgBg'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Unbinding clears the field after the parent releases its own fields, so the fragment
        // holds no stale view.
        target.mImgBg = null;
    }
}
