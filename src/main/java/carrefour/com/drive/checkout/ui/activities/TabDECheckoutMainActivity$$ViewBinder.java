/*
 * Wires the checkout header and container views of TabDECheckoutMainActivity to its fields, and
 * clears them again on unbind. Each view is looked up by id in the source. The text and image
 * fields are cast to their declared types, while the divider, steps and root views are kept as
 * plain View.
 */
package carrefour.com.drive.checkout.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabDECheckoutMainActivity$$ViewBinder<T extends carrefour.com.drive.checkout.ui.activities.TabDECheckoutMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the inflated layout, so every header
        // view listed here must exist in the activity layout; the quoted text names the field in
        // that error.
        View view;
        view = finder.findRequiredView(source, R.id.checkout_header_step_1_txt, "field 'mStep1TitleTxt'");
        target.mStep1TitleTxt = finder.castView(view, R.id.checkout_header_step_1_txt, "field 'mStep1TitleTxt'");
        view = finder.findRequiredView(source, R.id.checkout_header_step_2_txt, "field 'mStep2TitleTxt'");
        target.mStep2TitleTxt = finder.castView(view, R.id.checkout_header_step_2_txt, "field 'mStep2TitleTxt'");
        view = finder.findRequiredView(source, R.id.checkout_header_step_3_txt, "field 'mStep3TitleTxt'");
        target.mStep3TitleTxt = finder.castView(view, R.id.checkout_header_step_3_txt, "field 'mStep3TitleTxt'");
        view = finder.findRequiredView(source, R.id.checkout_header_step_1_img, "field 'mStep1Img'");
        target.mStep1Img = finder.castView(view, R.id.checkout_header_step_1_img, "field 'mStep1Img'");
        view = finder.findRequiredView(source, R.id.checkout_header_step_2_img, "field 'mStep2Img'");
        target.mStep2Img = finder.castView(view, R.id.checkout_header_step_2_img, "field 'mStep2Img'");
        view = finder.findRequiredView(source, R.id.checkout_header_step_3_img, "field 'mStep3Img'");
        target.mStep3Img = finder.castView(view, R.id.checkout_header_step_3_img, "field 'mStep3Img'");
        // The dividers and the steps strip are only given selection and visibility changes by the
        // activity, which plain View supports, so no cast is made.
        view = finder.findRequiredView(source, R.id.checkout_header_divider_step_1_view, "field 'mDivider1View'");
        target.mDivider1View = view;
        view = finder.findRequiredView(source, R.id.checkout_header_divider_step_2_view, "field 'mDivider2View'");
        target.mDivider2View = view;
        view = finder.findRequiredView(source, R.id.tab_checkout_header_step_view, "field 'mStepsView'");
        target.mStepsView = view;
        view = finder.findRequiredView(source, R.id.checkout_container_lyt, "field 'mRootView'");
        target.mRootView = view;
    }

    @Override
    public void unbind(T target) {
        // Drops every reference set in bind so the views can be released with the activity; the
        // fields are null afterwards and must not be used after unbinding.
        target.mStep1TitleTxt = null;
        target.mStep2TitleTxt = null;
        target.mStep3TitleTxt = null;
        target.mStep1Img = null;
        target.mStep2Img = null;
        target.mStep3Img = null;
        target.mDivider1View = null;
        target.mDivider2View = null;
        target.mStepsView = null;
        target.mRootView = null;
    }
}
