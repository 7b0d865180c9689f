/*
 * Shows a department tree in an expandable list and passes validate and back clicks to
 * DEProductFilterDepartmentPresenter. onCreate builds the presenter from a context and three
 * arguments. onCreateView binds the views, attaches the listeners and then hands the fragment to
 * the presenter. The list is filled through updateUI and refreshed through updateAdapter. Resume,
 * pause, destroyView and destroy are each forwarded to the presenter.
 */
package carrefour.com.drive.product.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.product.presentation.presenters.DEProductFilterDepartmentPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterDepartmentView;
import carrefour.com.drive.product.ui.adapter.DEProductFilterDepartmentAdapter;

import com.cysanex.module.mfcatalog.CatalogItem;

import java.util.ArrayList;
import java.util.List;

public class DEProductFilterFragmentDepartment extends Fragment implements IDEProductFilterDepartmentView {

    @Bind(R.id.product_filter_fragment_department_explistview)
    ExpandableListView mExpandableList;
    @Bind(R.id.product_filter_fragment_back)
    View mBack;
    @Bind(R.id.product_filter_fragment_validate)
    View mValidate;

    /**
     * Built in onCreate and told of both onDestroyView and onDestroy, so it outlives each view
     * hierarchy the fragment inflates.
     */
    private DEProductFilterDepartmentPresenter mPresenter;
    /**
     * Null until updateUI runs; updateAdapter dereferences it without a check.
     */
    private DEProductFilterDepartmentAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The breadcrumb list is cast from the serializable to a raw ArrayList with no element
        // type. The discount flag defaults to false when its key is absent.
        mPresenter = new DEProductFilterDepartmentPresenter(this.getContext()
                                                            , (ArrayList) getArguments().getSerializable("filterFilterDepartmentBreadCrumb")
                                                            , getArguments().getString("filterFilterDepartmentRef")
                                                            , getArguments().getBoolean("filterFilterDiscountDepartment", false));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_filter_fragment_department, null);
        ButterKnife.bind(this, view);
        initListener();
        // Called after binding and listener setup, so anything the presenter does with the view,
        // such as calling updateUI, finds mExpandableList already set.
        mPresenter.onCreateView(this);
        return view;
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports false before the activity handles back; validate below reports true
                // and does not navigate.
                mPresenter.onClickedValidate(false);
                getActivity().onBackPressed();
            }
        });
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickedValidate(true);
            }
        });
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
        // Unbound after the presenter's onDestroyView, so the view fields are still set during
        // that call.
        ButterKnife.unbind(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this fragment's presenter receives onDestroy, matching its creation in onCreate.
        mPresenter.onDestroy();
    }

    @Override
    public void updateUI(List<CatalogItem> departmentCatalogItems, String selectedDepartmentRef) {

        // Each call builds a new adapter over the items and the selected ref, and replaces any
        // adapter the list had before.
        mAdapter = new DEProductFilterDepartmentAdapter(departmentCatalogItems, selectedDepartmentRef);
        mExpandableList.setAdapter(mAdapter);
    }

    @Override
    public void updateAdapter(List<CatalogItem> departmentCatalogItems, String selectedDepartmentRef) {
        // Changes the data on the current adapter instead of giving the list a new adapter.
        mAdapter.updateDataSet(departmentCatalogItems, selectedDepartmentRef);
    }
}
