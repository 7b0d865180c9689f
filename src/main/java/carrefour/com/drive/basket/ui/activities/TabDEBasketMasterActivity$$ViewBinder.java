/*
 * Extends the parent binder for TabDEBasketMasterActivity. super.bind first fills the four toolbar
 * fields and the back handlers, then the transparent view gets a debounced click that closes the
 * activity. unbind only defers to the parent, because no extra field is bound.
 */
package carrefour.com.drive.basket.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class TabDEBasketMasterActivity$$ViewBinder<T extends TabDEBasketMasterActivity> extends DEBasketMasterActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.basket_transparent_view, "method 'onBasketTansparentViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBasketTansparentViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
