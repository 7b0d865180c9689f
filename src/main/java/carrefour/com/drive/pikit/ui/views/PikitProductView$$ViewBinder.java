/*
 * Connects a PikitProductView to the child views of its inflated layout through ButterKnife. bind
 * looks up each view id inside source, casts it to the field's declared type and stores it on the
 * target. It then attaches debounced click listeners that forward taps to the target's handler
 * methods. unbind clears the stored fields again. The target's init calls ButterKnife.bind(this)
 * right after inflating its layout, so every id looked up here must already exist in that
 * hierarchy when binding runs.
 */
package carrefour.com.drive.pikit.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DEEditText;
import carrefour.com.drive.widget.DETextView;

/**
 * The type bound is PikitProductView or a subclass, so a subclass of the view reuses these same
 * field assignments and listeners.
 */
public class PikitProductView$$ViewBinder<T extends PikitProductView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when its id is absent, so a layout
   * that lacks one of these ids fails at bind time rather than later through a null field. The
   * single local view variable is reused for every lookup; the listeners close over the final
   * target, not over view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four container layouts are stored as plain View without a cast, because their fields are
    // declared as View.
    view = finder.findRequiredView(source, R.id.pikit_product_type_one_lyt, "field 'mDefaultView'");
    target.mDefaultView = view;
    view = finder.findRequiredView(source, R.id.pikit_product_audio_type_lyt, "field 'mAudioView'");
    target.mAudioView = view;
    view = finder.findRequiredView(source, R.id.pikit_content_lyt, "field 'mAudioContentView'");
    target.mAudioContentView = view;
    view = finder.findRequiredView(source, R.id.pikit_edit_lyt, "field 'mAudioEditView'");
    target.mAudioEditView = view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    view = finder.findRequiredView(source, R.id.product_less, "field 'mImageLessProduct' and method 'onSubstractQtyProducClicked'");
    target.mImageLessProduct = finder.castView(view, R.id.product_less, "field 'mImageLessProduct'");
    // ButterKnife's debouncing listener filters repeated taps before doClick runs; the clicked
    // view p0 is ignored here and the handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubstractQtyProducClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_more, "field 'mImageMoreProduct' and method 'onAddQtyProducClicked'");
    target.mImageMoreProduct = finder.castView(view, R.id.product_more, "field 'mImageMoreProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddQtyProducClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_selected_or_not, "field 'mImgProductSelected' and method 'onProductSelectedClicked'");
    target.mImgProductSelected = finder.castView(view, R.id.product_selected_or_not, "field 'mImgProductSelected'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductSelectedClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_audio_file_btn, "field 'mAudioPlayImgBtn' and method 'onAudioPlayClicked'");
    target.mAudioPlayImgBtn = finder.castView(view, R.id.pikit_audio_file_btn, "field 'mAudioPlayImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioPlayClicked();
      }
    });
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
    view = finder.findRequiredView(source, R.id.product_quantity, "field 'mTextQuantityProduct'");
    target.mTextQuantityProduct = finder.castView(view, R.id.product_quantity, "field 'mTextQuantityProduct'");
    view = finder.findRequiredView(source, R.id.pikit_audio_wording_txt, "field 'mTextTitleAudioProduct'");
    target.mTextTitleAudioProduct = finder.castView(view, R.id.pikit_audio_wording_txt, "field 'mTextTitleAudioProduct'");
    view = finder.findRequiredView(source, R.id.product_substitute_txt, "field 'mTextSubstituteproduct' and method 'onSubstituteProducClicked'");
    target.mTextSubstituteproduct = finder.castView(view, R.id.product_substitute_txt, "field 'mTextSubstituteproduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubstituteProducClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_registration_txt_edt, "field 'mEdtPikitWording'");
    target.mEdtPikitWording = finder.castView(view, R.id.pikit_registration_txt_edt, "field 'mEdtPikitWording'");
    view = finder.findRequiredView(source, R.id.product_pvfr, "field 'mTextPVFRProduct'");
    target.mTextPVFRProduct = finder.castView(view, R.id.product_pvfr, "field 'mTextPVFRProduct'");
    // findOptionalView returns null when the id is missing, and the cast keeps that null, so
    // mSpecialHeadertxt can be null afterwards; the view checks it before each use in its header
    // show and hide methods.
    view = finder.findOptionalView(source, R.id.product_special_header_txt, null);
    target.mSpecialHeadertxt = finder.castView(view, R.id.product_special_header_txt, "field 'mSpecialHeadertxt'");
    // Unlike the header title above, the action text is looked up as required. Its listener passes
    // the clicked view on, so the handler can read the integer tag stored on it.
    view = finder.findRequiredView(source, R.id.product_special_header_action_txt, "method 'onProductSepecialActionClicked'");
    target.mSpecialHeaderActiontxt = finder.castView(view, R.id.product_special_header_action_txt, "field 'mSpecialHeaderActiontxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductSepecialActionClicked(p0);
      }
    });
    // The divider is also optional and is stored uncast as a View, so it may be null after
    // binding.
    view = finder.findOptionalView(source, R.id.pikit_sr_divider, null);
    target.mViewSubstHeaderDivider = view;
    // From here on the views only receive listeners and no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.pikit_audio_search_btn, "method 'onAudioSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAudioSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_remove, "method 'onPikitProductRemovedClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPikitProductRemovedClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_audio_delete_btn, "method 'onPikitAudioProductRemovedClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPikitAudioProductRemovedClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_audio_edit_btn, "method 'onPikitEditWordingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPikitEditWordingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_edit_cancel_txt, "method 'onPikitCancelEditWordingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPikitCancelEditWordingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_edit_validate_btn, "method 'onPikitValidateEditWordingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPikitValidateEditWordingClicked();
      }
    });
  }

  /**
   * Sets to null the 22 fields that bind assigned. The click listeners stay attached to their
   * views, and each of them still holds a reference to target.
   */
  @Override public void unbind(T target) {
    target.mDefaultView = null;
    target.mAudioView = null;
    target.mAudioContentView = null;
    target.mAudioEditView = null;
    target.mImageProduct = null;
    target.mImageLessProduct = null;
    target.mImageMoreProduct = null;
    target.mImgProductSelected = null;
    target.mAudioPlayImgBtn = null;
    target.mTextTitleProduct = null;
    target.mTextPackaginProduct = null;
    target.mTextPriceProduct = null;
    target.mTextLabelPriceProduct = null;
    target.mTextPromoPriceProduct = null;
    target.mTextQuantityProduct = null;
    target.mTextTitleAudioProduct = null;
    target.mTextSubstituteproduct = null;
    target.mEdtPikitWording = null;
    target.mTextPVFRProduct = null;
    target.mSpecialHeadertxt = null;
    target.mSpecialHeaderActiontxt = null;
    target.mViewSubstHeaderDivider = null;
  }
}
