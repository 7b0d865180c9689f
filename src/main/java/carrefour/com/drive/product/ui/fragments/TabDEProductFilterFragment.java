/*
 * Tablet version of the product filter screen: it reads the current filter, facets and sorts from
 * the fragment arguments to build its presenter. It then hands those facets and sorts, the filter
 * and two boolean argument flags to a tab filter adapter shown in the recycler view.
 */
package carrefour.com.drive.product.ui.fragments;

import carrefour.com.drive.product.presentation.presenters.TabDEProductFilterPresenter;
import carrefour.com.drive.product.ui.adapter.TabDEProductFilterAdapter;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;

import java.util.List;

public class TabDEProductFilterFragment extends DEProductFilterFragment {

    @Override
    protected void initAdapter(final IProductFilter filter) {
        mAdapter = new TabDEProductFilterAdapter(this.getContext(), this.mFacets, mSorts, filter, this.getArguments().getBoolean("filterFilterDepartmentIsDiscount"), this.getArguments().getBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH"));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenter() {
        final ProductFilter productfilter = (ProductFilter) this.getArguments().getSerializable("filterFilterProductFilter");
        mFacets = (List) this.getArguments().getSerializable("facetFilterProductFilter");
        mSorts = (List) this.getArguments().getSerializable("sortFilterProductFilter");

        // With no saved filter in the arguments, the presenter is built from the view alone.
        if (productfilter != null) {
            mPresenter = new TabDEProductFilterPresenter(this, productfilter);
        } else {
            mPresenter = new TabDEProductFilterPresenter (this);
        }
    }
}
