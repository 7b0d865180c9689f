/*
 * Binds and releases the background image view for the tablet first sign-up step, layered on top
 * of the parent step-one binder, which runs first in both directions.
 */
package carrefour.com.drive.connection.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.mf_connection_module.ui.fragments.DESignUpStepOneFragment$$ViewBinder;

public class TabDESignUpStepOneFragment$$ViewBinder<T extends TabDESignUpStepOneFragment> extends DESignUpStepOneFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required lookup: if sign_up_background_img is absent from the inflated layout, binding
        // fails instead of leaving mImgBg null.
        view = finder.findRequiredView(source, R.id.sign_up_background_img, "field 'mImgBg'");
        target.mImgBg = finder.castView(view, R.id.sign_up_background_img, "field 'mImgBg'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mImgBg = null;
    }
}
