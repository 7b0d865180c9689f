/*
 * Binds the update dialog's eight view fields and four click handlers from the inflated source.
 * Each id is looked up with findRequiredView, which throws if the id is missing, and castView
 * converts the view to the field's type. Three clickable views are also fields: the frequency text
 * calls display, the add text calls add and the delete text calls delete. The header close view is
 * only a click target and calls close. unbind nulls the same eight fields; close has no field to
 * clear.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEPikitUpdateSRFragment$$ViewBinder<T extends carrefour.com.drive.pikit.ui.fragments.DEPikitUpdateSRFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // This one view serves both as the mEditFrequence field and as the trigger that opens the
      // frequency picker.
      view = finder.findRequiredView(source, R.id.smr_edt_frequence, "field 'mEditFrequence' and method 'display'");
      target.mEditFrequence = finder.castView(view, R.id.smr_edt_frequence, "field 'mEditFrequence'");
      // The debounced listener filters rapid repeated taps, so a quick double tap does not run the
      // handler twice.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.display();
          }
        });
      view = finder.findRequiredView(source, R.id.pikit_poduct_smr, "field 'mProductImage'");
      target.mProductImage = finder.castView(view, R.id.pikit_poduct_smr, "field 'mProductImage'");
      view = finder.findRequiredView(source, R.id.pikit_smr_add, "field 'mAddSmartRemainder' and method 'add'");
      target.mAddSmartRemainder = finder.castView(view, R.id.pikit_smr_add, "field 'mAddSmartRemainder'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.add();
          }
        });
      view = finder.findRequiredView(source, R.id.pikit_smr_delete, "field 'mDeleteSmartRemainder' and method 'delete'");
      target.mDeleteSmartRemainder = finder.castView(view, R.id.pikit_smr_delete, "field 'mDeleteSmartRemainder'");
      // Same debouncing as for add, so one quick double tap sends a single delete request to the
      // presenter.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.delete();
          }
        });
      view = finder.findRequiredView(source, R.id.pikit_smr_progress, "field 'mProgressBar'");
      target.mProgressBar = finder.castView(view, R.id.pikit_smr_progress, "field 'mProgressBar'");
      view = finder.findRequiredView(source, R.id.pikit_smr_update_synthese, "field 'mDETextDate'");
      target.mDETextDate = finder.castView(view, R.id.pikit_smr_update_synthese, "field 'mDETextDate'");
      view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
      target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
      view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
      target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
      // Only a listener is attached here; close has no matching field.
      view = finder.findRequiredView(source, R.id.pikit_smr_update_header_close, "method 'close'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.close();
          }
        });
    }

    @Override public void unbind(T target) {
      target.mEditFrequence = null;
      target.mProductImage = null;
      target.mAddSmartRemainder = null;
      target.mDeleteSmartRemainder = null;
      target.mProgressBar = null;
      target.mDETextDate = null;
      target.mTextTitleProduct = null;
      target.mTextPackaginProduct = null;
    }
}
