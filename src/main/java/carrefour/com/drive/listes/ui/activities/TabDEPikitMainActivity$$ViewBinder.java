/*
 * Fills the header fields of TabDEPikitMainActivity from its view hierarchy and clears them again.
 * bind lets the parent binder fill the base-class fields first, then looks up each of nine header
 * ids. unbind reverses both steps in the same order.
 */
package carrefour.com.drive.listes.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.activities.DEPikitMainActivity$$ViewBinder;
import carrefour.com.drive.widget.DETextView;

public class TabDEPikitMainActivity$$ViewBinder<T extends TabDEPikitMainActivity> extends DEPikitMainActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Parent bindings run first so the base-class fields are set before this subclass adds its
        // own; unbind follows the same order.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, and castView throws if the found view is not the declared type, so every header
        // id must exist in the layout that initLayout sets.
        view = (View) finder.findRequiredView(source, R.id.pikit_header_step_1_txt, "field 'mStep1TitleTxt'");
        target.mStep1TitleTxt = (DETextView) finder.castView(view, R.id.pikit_header_step_1_txt, "field 'mStep1TitleTxt'");
        view = (View) finder.findRequiredView(source, R.id.pikit_header_step_2_txt, "field 'mStep2TitleTxt'");
        target.mStep2TitleTxt = (DETextView) finder.castView(view, R.id.pikit_header_step_2_txt, "field 'mStep2TitleTxt'");
        view = (View) finder.findRequiredView(source, R.id.pikit_header_step_3_txt, "field 'mStep3TitleTxt'");
        target.mStep3TitleTxt = (DETextView) finder.castView(view, R.id.pikit_header_step_3_txt, "field 'mStep3TitleTxt'");
        view = (View) finder.findRequiredView(source, R.id.pikit_header_step_1_img, "field 'mStep1Img'");
        target.mStep1Img = (ImageView) finder.castView(view, R.id.pikit_header_step_1_img, "field 'mStep1Img'");
        view = (View) finder.findRequiredView(source, R.id.pikit_header_step_2_img, "field 'mStep2Img'");
        target.mStep2Img = (ImageView) finder.castView(view, R.id.pikit_header_step_2_img, "field 'mStep2Img'");
        view = (View) finder.findRequiredView(source, R.id.pikit_header_step_3_img, "field 'mStep3Img'");
        target.mStep3Img = (ImageView) finder.castView(view, R.id.pikit_header_step_3_img, "field 'mStep3Img'");
        view = (View) finder.findRequiredView(source, R.id.pikit_header_divider_step_1_view, "field 'mDivider1View'");
        // The two dividers and the steps container are plain View fields, so they are assigned
        // without a cast.
        target.mDivider1View = view;
        view = (View) finder.findRequiredView(source, R.id.pikit_header_divider_step_2_view, "field 'mDivider2View'");
        target.mDivider2View = view;
        view = (View) finder.findRequiredView(source, R.id.tab_pikit_header_step_view, "field 'mStepsView'");
        target.mStepsView = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling each field drops the activity's references to the header views; any use of these
        // fields after unbind throws NullPointerException.
        target.mStep1TitleTxt = null;
        target.mStep2TitleTxt = null;
        target.mStep3TitleTxt = null;
        target.mStep1Img = null;
        target.mStep2Img = null;
        target.mStep3Img = null;
        target.mDivider1View = null;
        target.mDivider2View = null;
        target.mStepsView = null;
    }
}
