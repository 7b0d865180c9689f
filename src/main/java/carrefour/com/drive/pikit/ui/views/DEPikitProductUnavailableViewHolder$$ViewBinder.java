/*
 * Binds the product row's views to the holder's fields and wires its tap handlers through
 * ButterKnife. bind looks up each view by id in source, casts the typed ones, and attaches
 * debounced click listeners that forward to the holder's handler methods. unbind later clears only
 * the view fields. The holder's constructor calls ButterKnife.bind, which runs this binder, so all
 * eleven fields are set before any of the holder's setup methods use them.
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
 * The type parameter lets this binder serve subclasses of the holder. It writes the holder's
 * fields directly, so those fields must stay non-private.
 */
public class DEPikitProductUnavailableViewHolder$$ViewBinder<T extends DEPikitProductUnavailableViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field or method when the id
   * is absent from source. A missing layout id therefore stops binding partway, with the earlier
   * fields already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pikit_product_type_one_lyt, "field 'mDefaultView'");
    // Plain View fields are assigned without a cast. The typed fields below go through castView,
    // which reports the same description if the view has the wrong class.
    target.mDefaultView = view;
    view = finder.findRequiredView(source, R.id.pikit_product_audio_type_lyt, "field 'mAudioView'");
    target.mAudioView = view;
    view = finder.findRequiredView(source, R.id.pikit_edit_lyt, "field 'mAudioEditView'");
    target.mAudioEditView = view;
    view = finder.findRequiredView(source, R.id.pikit_content_lyt, "field 'mAudioContentView'");
    target.mAudioContentView = view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'mImageProduct'");
    target.mImageProduct = finder.castView(view, R.id.product_image, "field 'mImageProduct'");
    // The audio button is both a field and a click target, so its description names both, and the
    // same view receives the listener right after the cast.
    view = finder.findRequiredView(source, R.id.pikit_audio_file_btn, "field 'mAudioPlayImgBtn' and method 'onAudioPlayClicked'");
    target.mAudioPlayImgBtn = finder.castView(view, R.id.pikit_audio_file_btn, "field 'mAudioPlayImgBtn'");
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has run the
    // re-enable step posted by the previous tap, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onAudioPlayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_packaging, "field 'mTextPackaginProduct'");
    target.mTextPackaginProduct = finder.castView(view, R.id.product_packaging, "field 'mTextPackaginProduct'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mTextTitleProduct'");
    target.mTextTitleProduct = finder.castView(view, R.id.product_title, "field 'mTextTitleProduct'");
    view = finder.findRequiredView(source, R.id.pikit_audio_wording_txt, "field 'mTextTitleAudioProduct'");
    target.mTextTitleAudioProduct = finder.castView(view, R.id.pikit_audio_wording_txt, "field 'mTextTitleAudioProduct'");
    view = finder.findRequiredView(source, R.id.product_substitute_txt, "field 'mTextSubstituteproduct'");
    target.mTextSubstituteproduct = finder.castView(view, R.id.product_substitute_txt, "field 'mTextSubstituteproduct'");
    view = finder.findRequiredView(source, R.id.pikit_registration_txt_edt, "field 'mEdtPikitWording'");
    target.mEdtPikitWording = finder.castView(view, R.id.pikit_registration_txt_edt, "field 'mEdtPikitWording'");
    // From here on, views are looked up only to attach listeners. They have no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.product_unvailable_lyt, "method 'onSubstituteProducClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onSubstituteProducClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_audio_search_btn, "method 'onAudioSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onAudioSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.product_remove, "method 'onPikitProductRemovedClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPikitProductRemovedClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_audio_delete_btn, "method 'onPikitAudioProductRemovedClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPikitAudioProductRemovedClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_audio_edit_btn, "method 'onPikitEditWordingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPikitEditWordingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_edit_cancel_txt, "method 'onPikitCancelEditWordingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPikitCancelEditWordingClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pikit_edit_validate_btn, "method 'onPikitValidateEditWordingClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPikitValidateEditWordingClicked();
      }
    });
  }

  /**
   * Nulls the eleven view fields so the holder stops referencing the layout. The click listeners
   * stay attached to their views and still point at the target.
   */
  @Override public void unbind(T target) {
    target.mDefaultView = null;
    target.mAudioView = null;
    target.mAudioEditView = null;
    target.mAudioContentView = null;
    target.mImageProduct = null;
    target.mAudioPlayImgBtn = null;
    target.mTextPackaginProduct = null;
    target.mTextTitleProduct = null;
    target.mTextTitleAudioProduct = null;
    target.mTextSubstituteproduct = null;
    target.mEdtPikitWording = null;
  }
}
