/*
 * ButterKnife binder for TabDECommonListFragment. bind finds the list and header title by id and
 * casts them to ListView and DETextView, failing through findRequiredView if either is missing.
 * unbind nulls both fields. Item clicks are not bound here; the fragment sets them in code.
 */
package carrefour.com.drive.listes.ui.fragments.common;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;

public class TabDECommonListFragment$$ViewBinder<T extends TabDECommonListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.listes_header_title, "field 'mHeaderTitle'");
        target.mHeaderTitle = finder.castView(view, R.id.listes_header_title, "field 'mHeaderTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.mHeaderTitle = null;
    }
}
