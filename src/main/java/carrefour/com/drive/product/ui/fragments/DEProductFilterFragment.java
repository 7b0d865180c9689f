/*
 * Shows the facet and sort choices for filtering a product list in a RecyclerView, with reset and
 * validate buttons. The presenter is created in onCreate and given the fragment's arguments in
 * onCreateView. The fragment holds the facets, sorts and current filter, which are filled through
 * updateValuesFromBundle and updateFacets. updateUI builds DEProductFilterAdapter from these
 * values. Button clicks go to the presenter, and the IDEProductFilterView methods below expose the
 * facets and the activity listener.
 */
package carrefour.com.drive.product.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.product.presentation.presenters.DEProductFilterPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterView;
import carrefour.com.drive.product.ui.adapter.DEProductFilterAdapter;
import carrefour.com.drive.product.ui.custom_listeners.DEProductFilterActivityListener;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

public class DEProductFilterFragment extends Fragment implements IDEProductFilterView {

    // UI
    @Bind(R.id.product_filter_fragment_filter_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.product_filter_fragment_reset)
    View mReset;
    @Bind(R.id.product_filter_fragment_validate)
    View mValidate;
    @Bind(R.id.product_filter_fragment_title)
    DETextView mFilterName;

    // Tools
    protected DEProductFilterAdapter mAdapter;
    /**
     * Set from outside through setFilterActivityListener and cleared in onDestroy so the fragment
     * stops referencing it.
     */
    private DEProductFilterActivityListener mListener;

    // Presenter
    protected DEProductFilterPresenter mPresenter;
    /**
     * Only assigned by updateValuesFromBundle; initPresenter reads it to pick a presenter
     * constructor.
     */
    private IProductFilter mProductFilter;

    // Data
    protected List<FacetDTO> mFacets;
    protected List<Sort> mSorts;


    /*
     *
     * --------------------------
     * LIFE CYCLE
     * --------------------------
     *
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_filter_fragment_filter, container, false);
        ButterKnife.bind(this, view);
        mPresenter.onCreateView(getArguments());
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
        // The click listeners are removed before unbind nulls the buttons, since the buttons can't
        // be reached afterwards.
        if (mReset != null) {
            mReset.setOnClickListener(null);
        }
        if (mValidate != null) {
            mValidate.setOnClickListener(null);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Drops the activity listener so it is not held past the fragment's life.
        setFilterActivityListener(null);
    }

    /*
     *
     * --------------------------
     * UI
     * --------------------------
     *
     */

    @Override
    public void updateUI(IProductFilter productFilter) {
        // The adapter is only rebuilt when at least one facet or sort exists. For example, an
        // empty facet list with null sorts leaves the previous adapter, or none, in place.
        if ((mFacets != null && mFacets.size() > 0) || (mSorts != null && mSorts.size() > 0)) {
            initAdapter(productFilter);
        }
        // A new layout manager built on the application context replaces the old one on each call.
        // The fixed-size flag and a DefaultItemAnimator are only set when the list has no
        // animator.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (mRecyclerView.getItemAnimator() == null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    /*
     *
     * --------------------------
     * DATA
     * --------------------------
     *
     */

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        if (bundle != null) {
            // The three values are read by key and cast without checking, so the bundle must hold
            // an IProductFilter, a list of FacetDTO and a list of Sort. A missing key leaves null
            // in its field.
            mProductFilter = (IProductFilter) bundle.getSerializable("filterFilterProductFilter");
            mFacets = (List<FacetDTO>) bundle.getSerializable("facetFilterProductFilter");
            mSorts = (List<Sort>) bundle.getSerializable("sortFilterProductFilter");
        }
    }

    /*
     *
     * --------------------------
     * EVENT
     * --------------------------
     *
     */

    protected void initAdapter(IProductFilter productFilter) {
        // Requires non-null arguments; the discount and search flags default to false when their
        // keys are absent.
        mAdapter = new DEProductFilterAdapter(getContext(), mFacets, mSorts, productFilter, getArguments().getBoolean("filterFilterDepartmentIsDiscount"), getArguments().getBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateAdapter(IProductFilter productFilter) {
        if (mAdapter != null) {
            // Does nothing before updateUI has created an adapter.
            mAdapter.setProductFilter(productFilter);
        }
    }

    /*
     *
     * --------------------------
     * Initialization
     * --------------------------
     *
     */

    /**
     * Init the presenter
     */
    protected void initPresenter() {
        if (mProductFilter != null) {
            mPresenter = new DEProductFilterPresenter(this, mProductFilter);
        } else {
            mPresenter = new DEProductFilterPresenter(this);
        }
    }

    /**
     * Init the listener
     */
    private void initListener() {
        mReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onResetClicked();
            }
        });
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation passes the title's current text to the presenter.
                mPresenter.onValidateClicked(mFilterName.getText().toString());
            }
        });
    }

    /*
     *
     * --------------------------
     * IDEProductFilterView interface
     * --------------------------
     *
     */

    @Override
    public DEProductFilterActivityListener getFilterActivityListener() {
        return mListener;
    }

    @Override
    public void setFilterActivityListener(DEProductFilterActivityListener listener) {
        mListener = listener;
    }

    @Override
    public void updateResetDisplay(boolean isNoFilter) {
        if (isNoFilter) {
            mReset.setVisibility(View.GONE);
        } else {
            mReset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateFacets(List<FacetDTO> facets) {
        mFacets = facets;
    }


    @Override
    public void updateFacetsFromTerms(List<TermDTO> terms, int position) {
        // Position 0 changes nothing; any other position maps to the facet one before it, so
        // position 3 replaces the terms of mFacets.get(2). mFacets must be set, and the position
        // must be at most its size.
        if (position > 0) {
            mFacets.get(position - 1).setTermsDTO(terms);
        }
    }

    @Override
    public List<FacetDTO> getFacets() {
        return mFacets;
    }
}
