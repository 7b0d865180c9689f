/*
 * Lets the user tick brands for a product filter in a RecyclerView of brand names with checkbox
 * states. DEProductFilterBrandPresenter is built in onCreate from two brand-name lists in the
 * arguments and receives lifecycle and button events. updateUI builds the list, and updateAdapter
 * refreshes the checkbox states.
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
import carrefour.com.drive.product.presentation.presenters.DEProductFilterBrandPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterBrandView;
import carrefour.com.drive.product.ui.adapter.DEProductFilterBrandAdapter;

import java.util.ArrayList;

public class DEProductFilterFragmentBrand extends Fragment implements IDEProductFilterBrandView {

    // UI
    @Bind(R.id.product_filter_fragment_brand_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.product_filter_fragment_validate)
    View mValidate;
    @Bind(R.id.product_filter_fragment_back)
    View mBack;

    // Tools
    DEProductFilterBrandAdapter mAdapter;

    // Presenter
    DEProductFilterBrandPresenter mPresenter;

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
        // Requires non-null arguments. The "product_brand" and "filterFilteredBrandNames" lists
        // are passed to the presenter as they are, and either can be null if its key is missing.
        mPresenter = new DEProductFilterBrandPresenter(this, getArguments().getStringArrayList("product_brand"), getArguments().getStringArrayList("filterFilteredBrandNames"));

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_filter_fragment_brand, container, false);
        ButterKnife.bind(this, view);
        // Listeners are attached after bind because they are set on the bound buttons.
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded to the presenter after the superclass call.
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
        ButterKnife.unbind(this);
    }

    /*
     *
     * --------------------------
     * UI
     * --------------------------
     *
     */

    @Override
    public void updateUI(ArrayList<String> brandNames, ArrayList<Boolean> brandNamesCheckBoxState) {
        // Each call replaces the adapter and layout manager with new ones built from the given
        // lists.
        mAdapter = new DEProductFilterBrandAdapter(brandNames, brandNamesCheckBoxState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /*
     *
     * --------------------------
     * DATA
     * --------------------------
     *
     */

    @Override
    public void updateAdapter(ArrayList<Boolean> brandNamesCheckBoxState) {
        // Requires updateUI to have run, since mAdapter is only created there.
        mAdapter.setBrandNamesCheckBoxState(brandNamesCheckBoxState);
    }

    /*
     *
     * --------------------------
     * EVENT
     * --------------------------
     *
     */

    private void initListener() {
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate reports true to the presenter.
                mPresenter.onClickedValidate(true);

            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports false to the presenter first, then asks the activity to handle a
                // back press.
                mPresenter.onClickedValidate(false);
                getActivity().onBackPressed();

            }
        });
    }
}
