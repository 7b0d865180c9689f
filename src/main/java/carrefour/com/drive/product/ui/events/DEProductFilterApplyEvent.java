/*
 * An immutable carrier set once in the constructor and read back through plain getters: the filter
 * to apply, its name and the facet list. The facet list is held by reference, so edits to it by
 * either side are shared.
 */
package carrefour.com.drive.product.ui.events;

import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;

import java.util.List;

/**
 * The filter validated on the filter screen (or the tablet sort popup), to apply to the product list.
 */
public class DEProductFilterApplyEvent {

    private IProductFilter mProductFilter;
    private String mFilterName;
    private List<FacetDTO> mFacets;

    public DEProductFilterApplyEvent(IProductFilter productFilter, String filterName, List<FacetDTO> facets) {
        mProductFilter = productFilter;
        mFilterName = filterName;
        mFacets = facets;
    }

    public IProductFilter getProductFilter() {
        return mProductFilter;
    }

    public String getFilterName() {
        return mFilterName;
    }

    public List<FacetDTO> getFacets() {
        return mFacets;
    }
}
