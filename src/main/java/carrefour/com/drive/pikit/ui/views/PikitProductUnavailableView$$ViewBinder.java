/*
 * Binds a PikitProductUnavailableView to its inflated layout. bind looks up four required child
 * views by id and casts each into the matching target field. It also attaches debounced click
 * listeners that pass taps on the substitute text and on the remove button to the target's two
 * handler methods. unbind clears the four field references. bind has to run after the layout is
 * inside the source, because every lookup is required.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class PikitProductUnavailableView$$ViewBinder<T extends carrefour.com.drive.pikit.ui.views.PikitProductUnavailableView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the source, so each
    // lookup names the field it was meant to fill.
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    // One view both fills a field and gets a click listener, so its lookup description names the
    // field and the handler together.
    view = finder.findRequiredView(source, R.id.product_substitute_txt, "field 'mTextSubstituteproduct' and method 'onSubstituteProducClicked'");
    target.mTextSubstituteproduct = finder.castView(view, R.id.product_substitute_txt, "field 'mTextSubstituteproduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubstituteProducClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_remove, "method 'onPikitProductRemovedClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPikitProductRemovedClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.mImageProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextTitleProduct = null;
    target.mTextSubstituteproduct = null;
  }
}
