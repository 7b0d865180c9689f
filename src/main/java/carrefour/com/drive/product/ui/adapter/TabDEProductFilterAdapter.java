/*
 * Subclass of DEProductFilterAdapter that lists facet filters as rows. A facet whose type is
 * "checkbox" gets a checkbox row with its selected flag. A facet whose type is "combo" gets a text
 * row with a summary string from ProductFilterUtils. The three init methods fill the inherited
 * label and type arrays from separate resource arrays for the default, search and discount modes.
 * Rows are read from the inherited mFacetsDTO list, and holders also receive that full list and
 * their position.
 */
package carrefour.com.drive.product.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.TabDEProductFilterCheckBoxViewHolder;
import carrefour.com.drive.product.ui.custom_views.TabDEProductFilterTextViewHolder;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilterUtils;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

public class TabDEProductFilterAdapter extends DEProductFilterAdapter {

    public TabDEProductFilterAdapter(Context context, List<FacetDTO> facets, List<Sort> sorts, IProductFilter mProductFilter, boolean isDiscount, boolean isSearch) {
        super(context, facets, sorts, mProductFilter, isDiscount, isSearch);
    }

    /**
     * Default mode: loads the label array and its matching types array from resources.
     */
    protected void initDefaultFilter(Context context) {
        mProductFilterArray = context.getResources().getStringArray(R.array.tab_product_filter_default_array);
        mProductFilterArrayTypes = context.getResources().getStringArray(R.array.tab_product_filter_default_array_types);
    }

    /**
     * Search mode uses its own pair of resource arrays.
     */
    protected void initSearchFilter(Context context) {
        mProductFilterArray = context.getResources().getStringArray(R.array.tab_product_filter_search_array);
        mProductFilterArrayTypes = context.getResources().getStringArray(R.array.tab_product_filter_search_array_types);
    }

    /**
     * Discount mode uses its own pair of resource arrays.
     */
    protected void initDiscountFilter(Context context) {
        mProductFilterArray = context.getResources().getStringArray(R.array.tab_product_filter_discount_array);
        mProductFilterArrayTypes = context.getResources().getStringArray(R.array.tab_product_filter_discount_array_types);
    }

    // 1: checkbox, 0: text (combo), -1: unknown
    @Override
    public int getItemViewType(int position) {
        // For example, "checkbox" maps to 1, "combo" maps to 0, and any other string maps to -1.
        // getType must be non-null, because equals is called on it.
        return mFacetsDTO.get(position).getType().equals("checkbox") ? 1 : mFacetsDTO.get(position).getType().equals("combo") ? 0 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        RecyclerView.ViewHolder holder;
        // Only type 0 gets the text holder, so both type 1 and type -1 are created as checkbox
        // holders.
        if (viewType == 0) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_filter_item_text, viewGroup, false);
            holder = new TabDEProductFilterTextViewHolder(v, viewType);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_filter_item_checkbox, viewGroup, false);
            holder = new TabDEProductFilterCheckBoxViewHolder(v, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final int type = getItemViewType(position);
        // Rows of type -1 get a checkbox holder that is never bound here, so they keep the
        // layout's defaults.
        switch (type) {
            // The text holder gets the facet name, its filtered-results summary, the full facet
            // and sort lists, and its position.
            case 0:
                ((TabDEProductFilterTextViewHolder) viewHolder).setViews(getItemAtPosition(position).getName(),
                        ProductFilterUtils.getfilteredResultsFromProductFilter(viewHolder.itemView.getContext(), getItemAtPosition(position)), mFacetsDTO, mSorts, position);
                break;
            // The checkbox holder gets the facet name, its selected flag, the facet list and its
            // position.
            case 1:
                ((TabDEProductFilterCheckBoxViewHolder) viewHolder).setViews(getItemAtPosition(position).getName(), mFacetsDTO.get(position).getIsSelected(), mFacetsDTO, position);
                break;
            default:
                break;
        }
    }

    @Override
    public FacetDTO getItemAtPosition(int pos) {
        return mFacetsDTO.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null facet list shows zero rows.
        return mFacetsDTO == null ? 0 : mFacetsDTO.size();
    }
}
