/*
 * Shows a checkable list of departments and passes validate and back clicks to
 * DEProductFilterR1DepartmentPresenter. Two DepartmentItems arguments reach the presenter in
 * onCreate. updateUI then builds the adapter from the displayed items and their checkbox states,
 * and updateAdapter pushes new states into that same adapter. Resume, pause and destroyView go to
 * the presenter, and views are bound in onCreateView and unbound in onDestroyView.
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
import carrefour.com.drive.product.model.DepartmentItem;
import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.presentation.presenters.DEProductFilterR1DepartmentPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterR1DepartmentView;
import carrefour.com.drive.product.ui.adapter.DEProductFilterR1DepartmentAdapter;

import java.util.ArrayList;

public class DEProductFilterR1FragmentDepartment extends Fragment implements IDEProductFilterR1DepartmentView {

    /**
     * Holds the presenter from onCreate on; every lifecycle override below forwards to it.
     */
    DEProductFilterR1DepartmentPresenter mPresenter;
    /**
     * Assigned only in updateUI, so updateAdapter needs updateUI to have run first.
     */
    DEProductFilterR1DepartmentAdapter mAdapter;

    @Bind(R.id.product_filter_fragment_brand_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.product_filter_fragment_validate)
    View mValidate;
    @Bind(R.id.product_filter_fragment_back)
    View mBack;

    public DEProductFilterR1FragmentDepartment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are cast to DepartmentItems; a missing key yields null, which the cast
        // lets through to the presenter.
        mPresenter = new DEProductFilterR1DepartmentPresenter(this
                                                              , (DepartmentItems) getArguments().getSerializable("filterFilterR1DepartmentRef")
                                                              , (DepartmentItems) getArguments().getSerializable("filterFilteredDepartmentRefs"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it, because the fragment framework adds
        // the returned view itself.
        final View view = inflater.inflate(R.layout.product_filter_r1_fragment, container, false);
        ButterKnife.bind(this, view);
        // The listeners need mValidate and mBack, which ButterKnife.bind has just set.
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
        // Unbound after the presenter's onDestroyView, so the view fields are still set while it
        // runs.
        ButterKnife.unbind(this);
    }
    @Override
    public void updateUI(ArrayList<DepartmentItem> diplayedBrands, ArrayList<Boolean> brandNamesCheckBoxState) {
        // Each call replaces the adapter and layout manager with new ones built from the items and
        // their checkbox states.
        mAdapter = new DEProductFilterR1DepartmentAdapter(diplayedBrands, brandNamesCheckBoxState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateAdapter(ArrayList<Boolean> brandNamesCheckBoxState) {
        // Only the checkbox states change; the item list given to updateUI stays in the adapter.
        mAdapter.setBrandNamesCheckBoxState(brandNamesCheckBoxState);
    }

    private void initListener() {
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate reports true and does not leave the screen.
                mPresenter.onClickedValidate(true);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports false first, then lets the activity handle back.
                mPresenter.onClickedValidate(false);
                getActivity().onBackPressed();
            }
        });
    }
}
