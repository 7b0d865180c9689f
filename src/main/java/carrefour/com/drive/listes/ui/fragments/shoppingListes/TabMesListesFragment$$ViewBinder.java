/*
 * Binds the header title and the list view of the TabMesListesFragment layout after the parent
 * binder has bound its fields, and clears both again on unbind, running the parent's step first in
 * each case.
 */
package carrefour.com.drive.listes.ui.fragments.shoppingListes;

import android.view.View;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListFragment$$ViewBinder;

public class TabMesListesFragment$$ViewBinder<T extends TabMesListesFragment> extends DEShoppingListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Both ids are required, so a layout missing either one makes bind fail with the quoted
        // field name.
        view = finder.findRequiredView(source, R.id.listes_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.listes_header_title, "field 'mHeaderTitle'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mHeaderTitle = null;
        target.mListView = null;
    }
}
