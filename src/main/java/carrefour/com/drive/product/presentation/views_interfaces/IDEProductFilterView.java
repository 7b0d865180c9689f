/*
 * View contract for the main filter screen. It draws and refreshes from an IProductFilter, holds a
 * list of FacetDTO facets that can be replaced or updated from terms at a position, and restores
 * values from a Bundle. It also shows whether reset covers a department. A getter and setter hold
 * the DEProductFilterActivityListener that links it to the hosting activity.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.drive.product.ui.custom_listeners.DEProductFilterActivityListener;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;

import java.util.List;

public interface IDEProductFilterView
{
    void updateUI(IProductFilter pFilter);

    List<FacetDTO> getFacets();

    void updateFacetsFromTerms(List<TermDTO> terms,
                               int position);

    void updateResetDisplay(boolean pIsDepartmentDisplayed);

    void updateAdapter(IProductFilter pFilter);

    void updateFacets(List<FacetDTO> pFacets);
    void updateValuesFromBundle(Bundle pBundle);

    DEProductFilterActivityListener getFilterActivityListener();
    void setFilterActivityListener(DEProductFilterActivityListener pFilterActivityListener);

}
