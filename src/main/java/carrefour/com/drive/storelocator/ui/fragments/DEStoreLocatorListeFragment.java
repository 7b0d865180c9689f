/*
 * Displays a list of stores in a ListView through DEStoreLocatorListeAdapter, with a progress bar,
 * on behalf of the list view contract. onCreateView inflates and binds the views. showResult
 * builds the adapter from the first non-empty result and afterwards pushes each new list into that
 * same adapter. onDestroyView unbinds the views, while the adapter and results survive in their
 * fields.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorListeView;
import carrefour.com.drive.storelocator.ui.adapters.DEStoreLocatorListeAdapter;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.List;

public class DEStoreLocatorListeFragment extends Fragment implements IDEStoreLocatorListeView {

    private static final String TAG = DEStoreLocatorListeFragment.class.getSimpleName();
    @Bind(R.id.store_listview)
    ListView mListView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    private List<SLStore> mResults = null;
    private DEStoreLocatorListeAdapter mAdapter;
    private View mRootView = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.storelocator_liste_fragment, null);
        ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void showProgress() {

        // After unbinding, mProgressBar is null, so it is looked up again in the kept root view.
        if (mProgressBar == null) {
            if (mRootView != null) {
                mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar);
            }
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResult(List<SLStore> res) {

        // The bar is shown and then hidden within this same call.
        showProgress();
        mResults = res;

        // A null or empty result leaves the adapter and the list as they were, while still
        // replacing mResults.
        if (mResults != null && mResults.size() > 0) {

            if (mAdapter == null) {
                mAdapter = new DEStoreLocatorListeAdapter(mResults);
                mListView.setAdapter(mAdapter);

            } else {
                mAdapter.setmResults(mResults);
                mAdapter.notifyDataSetChanged();
                // A recreated view brings a new ListView with no adapter, so the surviving adapter
                // is attached to it again.
                if (mListView.getAdapter() != mAdapter) {
                    mListView.setAdapter(mAdapter);
                }
            }
        }
        hideProgress();
    }

    /**
     * Méthode permettant d'effacer les données.
     */
    @Override
    public void cleanData() {
        // Drops only the fragment's reference; the adapter keeps the list it was last given.
        mResults = null;
    }
}
