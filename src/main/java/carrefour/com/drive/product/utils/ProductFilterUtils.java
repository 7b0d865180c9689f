package carrefour.com.drive.product.utils;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.product.utils.ProductFilter.SortType;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.TermDTO;

import java.util.ArrayList;

public class ProductFilterUtils {

	/**
	 * Maps each sort type to its localized label; a null sortType makes the switch throw
	 * NullPointerException.
	 */
	public static String getStringSortType(Context c, SortType sortType) {
		String sortStr = "";
		switch (sortType) {
			case Ranking:
				sortStr = c.getResources().getString(R.string.product_filter_ranking);
				break;
			case Price:
				sortStr = c.getResources().getString(R.string.product_filter_price);
				break;
			case PriceKgL:
				sortStr = c.getResources().getString(R.string.product_filter_pricekgl);
				break;
			default:
				sortStr = c.getResources().getString(R.string.product_filter_ranking);
				break;
		}
		return sortStr;
	}

	/**
	 * Falls back to Ranking when the name matches no label. A null name throws, because equals is
	 * called on it.
	 */
	public static SortType getSortTypeFromString(Context c, String name) {
		SortType sortType = SortType.Ranking;
		if(name.equals(c.getResources().getString(R.string.product_filter_ranking))) {
			sortType = SortType.Ranking;
		} else if(name.equals(c.getResources().getString(R.string.product_filter_price))) {
			sortType = SortType.Price;
		} else if(name.equals(c.getResources().getString(R.string.product_filter_pricekgl))) {
			sortType = SortType.PriceKgL;
		}

		return sortType;
	}

	/**
	 * This method is used to determine the list of filters selected from the filter list obtained from the facet response from API.
	 * @param c Context variable.
	 * @param facet Facet response obtained from the API.
	 * @return String containing the list of filters selected.
     */
	public static String getfilteredResultsFromProductFilter(Context c, FacetDTO facet) {

		// Joins the values with " ," between them and none after the last one, so {"A","B"}
		// becomes "A ,B".
		ArrayList<String> filteredList = getSelectedFilterListFromFacet(facet);
		String noOfFilters = "";
		for (int i = 0; i < filteredList.size(); i++) {
			if (filteredList.size() > 1 && i < filteredList.size() - 1) {
				noOfFilters = noOfFilters + filteredList.get(i) + " ,";
			} else {
				noOfFilters = noOfFilters + filteredList.get(i);
			}
		}
		// With no selected term, shows the "all" label instead of an empty string.
		if (TextUtils.isEmpty(noOfFilters)) {
			noOfFilters = c.getResources().getString(R.string.product_filter_brand_all);
		}
		return noOfFilters;
	}

	/**
	 * This function is used to create a list of selected filters associated with the provided facet.
	 * @param facet This is the facet corresponding to which the filter list has to be generated.
     * @return The values of the selected terms of the facet.
     */
	static ArrayList<String> getSelectedFilterListFromFacet(FacetDTO facet) {
		ArrayList<String> filteredList = new ArrayList<>();
		// Terms that are null or not selected are skipped; a null facet throws.
		if (facet.getTerms() != null) {
			for (TermDTO term : facet.getTerms()) {
				if (term != null && term.isSelected()) {
					filteredList.add(term.getValue());
				}
			}
		}
		return filteredList;
	}

	public static String getsortedResultsFromProductFilter(IProductFilter productFilter) {
		String sortedResponse ="";
		// Returns "" when there is no filter or no sort name, never null.
		if(productFilter != null && !TextUtils.isEmpty(productFilter.getSortName())){
			sortedResponse = productFilter.getSortName();
		}
		return sortedResponse;
	}
}
