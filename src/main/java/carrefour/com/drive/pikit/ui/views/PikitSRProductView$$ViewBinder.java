/*
 * Binds a PikitSRProductView to its layout. bind looks up eight required child views by id and
 * casts each into the matching target field. It also sets debounced click listeners on the add
 * view and the modify view, which call the target's two handlers. unbind nulls the same eight
 * fields. The casts assume each view's class matches its field type, for example DETextView for
 * the text fields.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class PikitSRProductView$$ViewBinder<T extends carrefour.com.drive.pikit.ui.views.PikitSRProductView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mTextPriceProduct'");
    target.mTextPriceProduct = finder.castView(view, R.id.product_price, "field 'mTextPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    target.mTextLabelPriceProduct = finder.castView(view, R.id.product_label_price, "field 'mTextLabelPriceProduct'");
    view = finder.findRequiredView(source, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    target.mTextPromoPriceProduct = finder.castView(view, R.id.product_promo_price, "field 'mTextPromoPriceProduct'");
    view = finder.findRequiredView(source, R.id.pikit_sr_frq_value_txt, "field 'mPikitSRFrqValueTxt'");
    target.mPikitSRFrqValueTxt = finder.castView(view, R.id.pikit_sr_frq_value_txt, "field 'mPikitSRFrqValueTxt'");
    view = finder.findRequiredView(source, R.id.pikit_sr_next_add_value_txt, "field 'mPikitSRNextAddValueTxt'");
    target.mPikitSRNextAddValueTxt = finder.castView(view, R.id.pikit_sr_next_add_value_txt, "field 'mPikitSRNextAddValueTxt'");
    // The add and modify views fill no field; they are looked up only so that a listener can be
    // set on them.
    view = finder.findRequiredView(source, R.id.product_more, "method 'onAddPikitSRProducClicked'");
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread, so a rapid double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPikitSRProducClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_sr_modify_action_txt, "method 'onPikitSRModifyActionClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the add handler, the modify handler is passed the clicked view.
        target.onPikitSRModifyActionClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to child views, while the listeners set in bind
    // stay on their views.
    target.mImageProduct = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mPikitSRFrqValueTxt = null;
    target.mPikitSRNextAddValueTxt = null;
  }
}
