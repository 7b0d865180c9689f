/*
 * Assigns the fragment's expandable list field from the view with id expandable_list on bind, and
 * sets it back to null on unbind.
 */
package carrefour.com.drive.basket.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import carrefour.com.drive.R;

public class DEBasketDetailDiscountFragment$$ViewBinder<T extends carrefour.com.drive.basket.ui.fragments.DEBasketDetailDiscountFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the target field in the error reported when the id is missing.
        view = finder.findRequiredView(source, R.id.expandable_list, "field 'mExpandableListView'");
        target.mExpandableListView = finder.castView(view, R.id.expandable_list, "field 'mExpandableListView'");
    }

    @Override public void unbind(T target) {
        // Dropping the reference stops the fragment from holding the view after unbinding.
        target.mExpandableListView = null;
    }
}
