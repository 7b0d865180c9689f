/*
 * Connects DEStoreFragment's fields and click handlers to the views of its inflated layout, and
 * disconnects them again. bind looks up each view by id and casts it into the matching target
 * field, and it attaches DebouncingOnClickListener instances that forward clicks to the fragment's
 * handler methods. A required view that is absent makes the lookup fail with the field or method
 * description given. unbind sets the stored fields back to null.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class DEStoreFragment$$ViewBinder<T extends carrefour.com.drive.storelocator.ui.fragments.DEStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.storelocator_txt_minimum_commande, "field 'mMinComande'");
    target.mMinComande = finder.castView(view, R.id.storelocator_txt_minimum_commande, "field 'mMinComande'");
    view = finder.findRequiredView(source, R.id.service_label_txt, "field 'mServiceLabelTxt'");
    target.mServiceLabelTxt = finder.castView(view, R.id.service_label_txt, "field 'mServiceLabelTxt'");
    view = finder.findRequiredView(source, R.id.storelocator_txt_store, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.storelocator_txt_store, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.storelocator_store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, R.id.storelocator_store_address, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, R.id.storelocatore_store_horaires, "field 'mStoreHoraires'");
    target.mStoreHoraires = finder.castView(view, R.id.storelocatore_store_horaires, "field 'mStoreHoraires'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    // The call button is optional, so the lookup may return null; mCallStore then stays null and
    // no click listener is attached.
    view = finder.findOptionalView(source, R.id.txt_bouton_call, null);
    target.mCallStore = finder.castView(view, R.id.txt_bouton_call, "field 'mCallStore'");
    if (view != null) {
      // The debouncing listener drops a click that arrives while the previous one is still
      // pending, so a quick double tap runs callStore only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.callStore(p0);
        }
      });
    }
    // The change-store and go-to-store views are looked up only to receive listeners and are not
    // kept in fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.storelocator_txt_link_change_store_lyt, "method 'onChangeStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onChangeStore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_y_aller_txt, "method 'gotToMyStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.gotToMyStore(p0);
      }
    });
  }

  /**
   * Clears only the view fields; the listeners stay on the views, which are discarded with the
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.mMinComande = null;
    target.mServiceLabelTxt = null;
    target.mStoreName = null;
    target.mStoreAddress = null;
    target.mStoreHoraires = null;
    target.mProgressBar = null;
    target.mCallStore = null;
  }
}
