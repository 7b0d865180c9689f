/*
 * Wires the tab shopping list fragment's extra views and header click on top of what the parent
 * binder binds for DEPikitShoppingListFragment. bind looks up each required view in the source and
 * casts it into the target's package-visible field, and unbind clears those same fields after the
 * parent clears its own.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import carrefour.com.drive.R;

public class TabDEPikitShoppingList$$ViewBinder<T extends carrefour.com.drive.listes.ui.fragments.pikit.TabDEPikitShoppingList> extends carrefour.com.drive.pikit.ui.fragments.DEPikitShoppingListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so the base fragment's fields are set before this subclass's.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when an id is absent from the inflated layout, so the tab layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
    target.mImgSelectedAll = finder.castView(view, R.id.pikit_product_img_selected, "field 'mImgSelectedAll'");
    view = finder.findRequiredView(source, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
    target.mTextSelectedAll = finder.castView(view, R.id.pikit_product_txt_selected, "field 'mTextSelectedAll'");
    view = finder.findRequiredView(source, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.pikit_product_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.pikit_memo_edt, "field 'mMemoEdt'");
    target.mMemoEdt = finder.castView(view, R.id.pikit_memo_edt, "field 'mMemoEdt'");
    view = finder.findRequiredView(source, R.id.pikit_empty_sl_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a double
    // tap toggles the header selection once.
    view = finder.findRequiredView(source, R.id.layout, "method 'onHeaderSelectedAllClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onHeaderSelectedAllClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.mImgSelectedAll = null;
    target.mTextSelectedAll = null;
    target.mHeaderTitle = null;
    target.mMemoEdt = null;
    target.mEmptyView = null;
  }
}
