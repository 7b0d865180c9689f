/*
 * Lists the available sort options and passes validate and back clicks to
 * DEProductFilterSortPresenter. Four arguments reach the presenter in onCreate: the current sort
 * type, name and field, and the list of Sort options. The IDEProductFilterSortView methods then
 * shape the screen: updateUI installs the adapter, and updateAdapter passes a new sort type and
 * list to it. Resume, pause and destroyView are forwarded to the presenter, and views are bound in
 * onCreateView and unbound in onDestroyView.
 */
package carrefour.com.drive.product.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.product.presentation.presenters.DEProductFilterSortPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterSortView;
import carrefour.com.drive.product.ui.adapter.DEProductFilterSortAdapter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

public class DEProductFilterFragmentSort extends Fragment implements IDEProductFilterSortView{

    DEProductFilterSortPresenter mPresenter;
    DEProductFilterSortAdapter mAdapter;

    @Bind(R.id.product_filter_fragment_sort_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.product_filter_fragment_validate)
    View mValidate;
    @Bind(R.id.product_filter_fragment_back)
    View mBack;

    public DEProductFilterFragmentSort() {
        // Required empty public constructor
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two unchecked casts, for "filterSortType" and "sort_list". A missing key gives null from
        // getSerializable, so the cast passes and the presenter receives null.
        mPresenter = new DEProductFilterSortPresenter(this
                                                    , (ProductFilter.SortType) getArguments().getSerializable("filterSortType")
                                                    , getArguments().getString("filterSortName")
                                                    , getArguments().getString("filterSortField")
                                                    , (List<Sort>) getArguments().getSerializable("sort_list"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.product_filter_fragment_sort, container, false);
        // Views must be bound before initListener touches mValidate and mBack.
        ButterKnife.bind(this, view);
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroyView();
        // Unbinding comes after the presenter's onDestroyView, so the fields are still set during
        // that call.
        ButterKnife.unbind(this);
    }
    @Override
    public void updateUI(ProductFilter.SortType sortType, List<Sort> sortNames) {
        // With a null or empty list, no adapter is created, and both the recycler and mAdapter
        // keep their previous state. For example, a list of three Sort entries installs a new
        // adapter, while an empty list leaves the screen as it was.
        if( sortNames != null && sortNames.size() > 0 ) {
            // The adapter gets the fragment's own context, while the layout manager below gets the
            // application context.
            mAdapter = new DEProductFilterSortAdapter(getContext(), sortType, sortNames);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void updateAdapter(ProductFilter.SortType sortType, List<Sort> sortNames) {
        // Needs an adapter from an earlier updateUI call with a non-empty list, since no other
        // code assigns mAdapter.
        mAdapter.setSortType(sortType, sortNames);
    }

    private void initListener() {
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate reports true and leaves the fragment on screen.
                mPresenter.onClickedValidate(true);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports false before the activity's back handling runs, so the presenter
                // learns of the cancel first.
                mPresenter.onClickedValidate(false);
                getActivity().onBackPressed();
            }
        });
    }
}
