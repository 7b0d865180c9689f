/*
 * Coordinates the main product filter screen around one IProductFilter holding sort, facet terms,
 * brand names, department and discount settings. Sub-screens report back by posting sticky
 * DEProductFilterEvent instances. onEventMainThread consumes each one, either routing a row click
 * to the activity listener for navigation or copying a sub-screen's result into the filter and
 * refreshing the view's adapter. When an event is flagged as coming from validation, or an
 * activity-level event arrives, the filter is handed to the activity listener together with the
 * view's facets. Registration lasts from the first onResume until onDestroy, which also drops the
 * filter and the view.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.os.Bundle;

import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterView;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class DEProductFilterPresenter implements IDEProductFilterPresenter {
    /**
     * Position of the filter row last opened from a combo or check-box event; a later Brand event
     * uses it to tell the view which facet the returned terms belong to.
     */
    protected int mFilterPosition = 0;
    protected IDEProductFilterView mView;
    protected IProductFilter mProductFilter;

    public DEProductFilterPresenter(IDEProductFilterView view) {
        mView = view;
    }

    public DEProductFilterPresenter(IDEProductFilterView view,
            IProductFilter productFilter) {
        mView = view;
        this.mProductFilter = productFilter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the filter saved under this key; a missing entry is replaced by an empty
            // ProductFilter, while a null bundle keeps whatever filter the constructor received.
            this.mProductFilter = (IProductFilter) savedInstanceState
                    .getSerializable("filterFilterProductFilter");
            if (mProductFilter == null) {
                initProductFilter();
            }
        }
        mView.updateValuesFromBundle(savedInstanceState);
    }

    @Override
    public void onResume() {
        // onPause does not unregister, so this guard keeps repeated resumes from registering the
        // presenter twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

        //Update our view
        mView.updateUI(getProductFilter());
        // The reset display flag is true only when the filter has neither filter values nor a
        // sort.
        mView.updateResetDisplay(getProductFilter().isNoFilter() && getProductFilter().isNoSort());
    }

    @Override
    public void onPause() {
        //intentionally empty
    }

    @Override
    public void onDestroyView() {
        //intentionally empty
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregistered just before, so no event handler runs after these references are cleared.
        mProductFilter = null;
        mView = null;
    }

    //region /*  IDEProductFilterPresenter methods */

    @Override
    public void onSortClicked(DEProductFilterEvent event) {
        mView.getFilterActivityListener().onSortClickedGotoFragmentSort(
                event.getSortType(), event.getSorts(),
                event.getSortName(), event.getSortField()
        );
    }

    @Override
    public void onDepartmentClicked(DEProductFilterEvent event) {
        mView.getFilterActivityListener().onDepartmentClickedGotoFragmentDepartement(
                getProductFilter().getDepartmentItems()
        );
    }

    @Override
    public void onDepartmentDiscountClicked(DEProductFilterEvent event) {
        mView.getFilterActivityListener().onDepartmentClickedGotoFragmentDiscountDepartment(
                getProductFilter().getDepartmentItems());
    }

    @Override
    public void onBrandClicked(DEProductFilterEvent event) {
        mView.getFilterActivityListener().onBrandClickedGotoFragmentBrand(
                getProductFilter().getFilterBrandNames()
        );
    }

    @Override
    public void onComboClicked(DEProductFilterEvent event) {
        mView.getFilterActivityListener()
                .onComboClicked(event.getHeader(), event.getTerms());
    }

    @Override
    public void onDiscountClicked(DEProductFilterEvent event) {
        setDiscount(event.isDiscount());
        mView.updateAdapter(getProductFilter());
        //Update the reset view
        mView.updateResetDisplay(getProductFilter().isNoFilter());
    }

    @Override
    public void onResetClicked() {
        //Update our view
        mView.updateResetDisplay(true);

        // A fresh filter replaces the old one; the explicit nulls and the reset flag below then
        // mark it as reset.
        initProductFilter();

        getProductFilter().setFilterTerms(null);
        getProductFilter().setSortedTerms(null);
        getProductFilter().setFilterBrandNames(null);
        getProductFilter().setSortName(null);
        getProductFilter().setIsResetFilter(true);

        unselectAllFacets();
        mView.updateAdapter(getProductFilter());
    }

    private void unselectAllFacets() {
        if (mView.getFacets() != null) {
            for (FacetDTO facetDTO : mView.getFacets()) {
                if (facetDTO != null) {
                    // The facet flag is cleared inside the term loop, so a facet with no non-null
                    // term keeps its selected flag.
                    for (TermDTO term : facetDTO.getTerms()) {
                        if (term != null) {
                            facetDTO.setIsSelected(false);
                            term.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onValidateClicked(String filterName) {
        if (mView != null && mView.getFilterActivityListener() != null) {
            mView.getFilterActivityListener()
                    .onValidateClicked(getProductFilter(), filterName, mView.getFacets());
        }
    }
    //endregion

    protected void initProductFilter() {
        mProductFilter = new ProductFilter();
    }

    //region /*  private methods */

    private void setSortType(ProductFilter.SortType sortType) {
        getProductFilter().setSortType(sortType);
        mView.updateAdapter(getProductFilter());
    }

    private void setSortName(String sortName) {
        getProductFilter().setSortName(sortName);
        mView.updateAdapter(getProductFilter());
    }

    private void setSortField(String sortField) {
        getProductFilter().setSortField(sortField);
        mView.updateAdapter(getProductFilter());
    }

    private void setDepartment(DepartmentItems departmentItems) {
        getProductFilter().setDepartmentItems(departmentItems);
        mView.updateAdapter(getProductFilter());
    }

    protected void setDiscount(Boolean isDiscounted) {
        getProductFilter().setDiscount(isDiscounted);
        mView.updateAdapter(getProductFilter());
    }

    private void setBrandNames(ArrayList<String> brandNames) {
        getProductFilter().setFilterBrandNames(brandNames);
        mView.updateAdapter(getProductFilter());
    }

    /**
     * Rebuilds the map from the selected state of the view's facets. A facet with several terms
     * maps its field to its selected term values, e.g. terms X (selected) and Y give field -> [X];
     * a facet with a single term is added only when the facet itself is selected; facets with
     * nothing selected are left out.
     */
    private void setFiltredTerms(ArrayList<String> filtredVal) {
        HashMap<String, ArrayList<String>> filteredTerms = new HashMap<>();
        for (FacetDTO facet : mView.getFacets()) {
            ArrayList<String> fiteredValues = new ArrayList<>();
            if (facet != null) {
                for (TermDTO termDTO : facet.getTerms()) {
                    if (termDTO != null) {
                        if (termDTO.isSelected()) {
                            fiteredValues.add(termDTO.getValue());
                        }
                    }
                }

                if (fiteredValues != null && fiteredValues.size() > 0 && facet.getTerms().size() > 1) {
                    filteredTerms.put(facet.getField(), fiteredValues);
                } else if (facet.getTerms() != null && facet.getTerms().size() == 1
                        && facet.getIsSelected()) {
                    fiteredValues.add(facet.getTerms().get(0).getValue());
                    filteredTerms.put(facet.getField(), fiteredValues);
                }
            }
        }
        getProductFilter().setFilterTerms(filteredTerms);
        mView.updateAdapter(getProductFilter());
    }

    private void setSortedTerms(String sortField) {
        HashMap<String, String> sortedTerms = new HashMap<>();
        if (sortField != null) {
            // Only one sort field is kept, always ascending; a null field yields an empty map.
            sortedTerms.put(sortField, "asc");
        }
        getProductFilter().setSortedTerms(sortedTerms);
    }
    //endregion

    //region /*  EVENT BUS */

    public void onEventMainThread(DEProductFilterEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getEventType().equals(DEProductFilterEvent.Type.ComboBox)) {
            // view types of the clicked filter row
            switch (event.getViewType()) {
                case 0:
                    onSortClicked(event);
                    break;
                case 1:
                    mView.updateFacets(event.getFacets());
                    // Remembered so the Brand event posted back by the combo screen is applied to
                    // this row's facet.
                    mFilterPosition = event.getPosition();
                    onComboClicked(event);
                    break;
                case 2:
                    onBrandClicked(event);
                    break;
                case 3:
                    onDiscountClicked(event);
                    break;
                case 4:
                    onDepartmentDiscountClicked(event);
                    break;
            }
        } else if (event.getEventType().equals(DEProductFilterEvent.Type.Sort)) {
            setSortType(event.getSortType());
            setSortName(event.getSortName());
            setSortField(event.getSortField());
            // The sort field also becomes the single ascending entry of the sorted terms.
            setSortedTerms(event.getSortField());
            getProductFilter().setIsResetFilter(false);
        } else if (event.getEventType().equals(DEProductFilterEvent.Type.Brand)) {
            // Terms returned by the combo screen are merged into the facet at the saved row first,
            // because setFiltredTerms rebuilds the filter terms from the facets.
            mView.updateFacetsFromTerms(event.getTerms(), mFilterPosition);
            setFiltredTerms(event.getFiltredValue());
            setBrandNames(event.getBrandNames());
        } else if (event.getEventType().equals(DEProductFilterEvent.Type.CheckBox)) {
            mFilterPosition = event.getPosition();
            mView.updateFacets(event.getFacets());
            setFiltredTerms(event.getFiltredValue());
            getProductFilter().setIsResetFilter(false);
            mView.updateResetDisplay(
                    (getProductFilter().isNoFilter() && getProductFilter().isNoSort()) ? true
                            : false);
        } else if (event.getEventType().equals(DEProductFilterEvent.Type.Department)) {
            setDepartment(event.getDepartmentItems());
        }

        // Runs after the event's data has been applied, so the filter handed on by validation
        // already includes it.
        if (event.isFromValidate()) {
            //validate
            onValidateClicked(event.getEventType().toString());
        }
    }

    public void onEventMainThread(DEProductFilterActivityEvent event) {
        if (mView != null) {
            // Rebuilds the filter terms from the current facets before validating, with no filter
            // name.
            setFiltredTerms(null);
            onValidateClicked(null);
        }
    }
    //endregion

    public IProductFilter getProductFilter() {
        return mProductFilter;
    }

    public void setProductFilter(ProductFilter productFilter) {
        this.mProductFilter = productFilter;
    }
}
