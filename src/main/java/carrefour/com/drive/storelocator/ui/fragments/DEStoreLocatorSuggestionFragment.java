/*
 * Lists store suggestions grouped under integer keys and forwards taps to a presenter. The search
 * text and the suggestion map come from the fragment arguments and are read only in onCreateView.
 * onCreateView and onResume both render the map through showResult, which reuses one adapter.
 * onStop drops the results and detaches the adapter, so after a stop the list stays empty unless
 * the view is created again. The presenter is created in onStart and is used only for item clicks.
 */
package carrefour.com.drive.storelocator.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.presentation.presenters.StoreLocatorSuggestionPresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorFragmentView;
import carrefour.com.drive.storelocator.ui.adapters.DEStoreLocatorSuggestionAdapter;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.module_storelocator.model.dao.SLStore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DEStoreLocatorSuggestionFragment extends Fragment implements IDEStoreLocatorFragmentView, AdapterView.OnItemClickListener {
    private static final String TAG = DEStoreLocatorSuggestionFragment.class.getSimpleName();
    private DEStoreLocatorSuggestionAdapter mAdapter;
    HashMap<Integer, List<SLStore>> mResults;
    private String mSearchText;
    @Bind(R.id.store_listview)
    ListView mListView;
    private StoreLocatorSuggestionPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.storelocator_list_suggestion_fragment, null);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            mSearchText = getArguments().getString("searchText");
            // Unchecked cast of the "listStore" argument, which must be a HashMap of integer keys
            // to store lists.
            mResults = (HashMap<Integer, List<SLStore>>) getListStore();
        }
        mListView.setOnItemClickListener(this);
        if (mResults != null) {
            showResult(mResults);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown for this view on every resume.
        DEStoreLocatorUtils.showKeyboardByView(getView());
        if (mResults != null) {
            showResult(mResults);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter = new StoreLocatorSuggestionPresenter(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        mResults = null;
        mListView.setAdapter(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void showResult(HashMap<Integer, List<SLStore>> suggestionMap) {
        // suggestionMap must not be null. An empty map detaches the adapter, so the list shows
        // nothing.
        if (suggestionMap.size() > 0) {
            // The adapter is built once, from the first map and search text. Later calls reattach
            // it and pass the new data through its notifyDataSetChanged overload.
            if (mAdapter == null) {
                mAdapter = new DEStoreLocatorSuggestionAdapter(suggestionMap, mSearchText);
                mListView.setAdapter(mAdapter);
            } else {
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged(suggestionMap, mSearchText);
            }
        } else {
            mListView.setAdapter(null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must return an SLStore for each list position, or this cast fails.
        SLStore store = (SLStore) parent.getItemAtPosition(position);
        mPresenter.onItemClickSendEvent(store, view, position, mSearchText);
    }

    @Override
    public Serializable getListStore() {
        // Needs non-null arguments; it returns whatever is stored under "listStore".
        return getArguments().getSerializable("listStore");
    }
}
