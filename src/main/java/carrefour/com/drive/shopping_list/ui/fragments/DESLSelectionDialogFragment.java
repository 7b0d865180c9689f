/*
 * Dialog that lets the user pick one of their shopping lists for a product. `onCreateDialog`
 * creates the presenter and calls its `onCreate` with the fragment arguments before the layout is
 * inflated and bound. Views therefore exist only after that call returns. `onStart` forwards to
 * the presenter, which pushes lists back through `showShoppingList`, shows and hides the progress
 * bar, reports errors, and can close the dialog. A tap on a list hands the clicked item back to
 * the presenter. `onDestroyView` notifies the presenter and unbinds the views.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.shopping_list.presentation.presenters.DESLSelectionPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDESLSelectionPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDESLSelectionView;
import carrefour.com.drive.shopping_list.ui.adapters.DESLSelectionAdapter;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * Controleur du composant d'ajout aux listes de courses. Ce composant est une boite de dialogue affichée
 * par dessus les autres vues et permettant d'ajouter un produit aux listes de courses
 */
public class DESLSelectionDialogFragment extends DialogFragment implements IDESLSelectionView, AdapterView.OnItemClickListener {

    @Bind(R.id.sl_listview)
    ListView mListView;

    @Nullable
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    public static final String TAG = DESLSelectionDialogFragment.class.getSimpleName();
    private DESLSelectionAdapter mAdapter;

    private IDESLSelectionPresenter mDESLSelectionPresenter;

    private View mRootView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The presenter starts before views are bound. Progress bar calls made during `onCreate`
        // are skipped by their null checks.
        mDESLSelectionPresenter = new DESLSelectionPresenter(getActivity(), this);
        mDESLSelectionPresenter.onCreate(getArguments());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // No parent is passed because the dialog builder hosts the view.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.sl_selection_fragment_dialog, null);
        ButterKnife.bind(this, mRootView);
        builder.setView(mRootView);

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog is shown by `super.onStart`.
        mDESLSelectionPresenter.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mDESLSelectionPresenter != null) {
            mDESLSelectionPresenter.onDestroyed();
        }

        ButterKnife.unbind(this);

    }

    @Override
    public void dismissDialog() {
        // Through DialogFragment.dismiss, which also works while onCreateDialog runs, before the
        // dialog exists.
        dismiss();
    }

    @Override
    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorText) {
        ToasterUtils.diaplayToaster(errorText, getContext(), Toast.LENGTH_SHORT);
    }

    @Override
    public void showShoppingList(List<ShoppingListView> shoppingListViews) {

        // A null or empty list is ignored, and the dialog keeps its previous content.
        if (shoppingListViews != null && shoppingListViews.size() > 0) {

            // The first non-empty list creates the adapter and the click listener. Later lists are
            // passed to the existing adapter.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged(shoppingListViews);
            } else {
                mAdapter = new DESLSelectionAdapter(shoppingListViews);
                mListView.setAdapter(mAdapter);
                mListView.setOnItemClickListener(this);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored unless both the presenter and the adapter exist. The adapter item at
        // the clicked position goes to the presenter.
        if (mDESLSelectionPresenter != null && mAdapter != null) {
            mDESLSelectionPresenter.onItemClicked(mAdapter.getItem(position));
        }

    }
}
