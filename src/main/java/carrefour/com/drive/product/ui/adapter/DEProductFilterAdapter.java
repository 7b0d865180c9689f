/*
 * Lists the filter rows in one RecyclerView. Rows from 0 to the label array's length minus one are
 * fixed rows, taken from the resource arrays chosen in the constructor. The rows after them map
 * onto mFacetsDTO, shifted by that length. Taps and choices are not returned to a caller; they are
 * posted on the default EventBus as DEProductFilterEvent.
 */
package carrefour.com.drive.product.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.DEProductFilterCheckBoxViewHolder;
import carrefour.com.drive.product.ui.custom_views.TabDEProductFilterTextViewHolder;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.product.utils.ProductFilterUtils;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.model.pojo.Sort;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The filter screen's rows: first the fixed rows of the label/type arrays (sort, brand and
 * department rows, which open their screens), then one row per facet: a text row for a facet of
 * several terms ("combo"), a checkbox for the others.
 */
public class DEProductFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: fixed rows use 2, facets with more than one term use 0, and other facets use 1.
     */
    protected static final int TYPE_FIXED = 2;
    protected static final int TYPE_COMBO = 0;
    protected static final int TYPE_CHECKBOX = 1;

    protected Context mContext;
    protected List<FacetDTO> mFacetsDTO;
    protected List<Sort> mSorts;
    protected IProductFilter mProductFilter;
    /**
     * Starts as an empty array, so the position offset and the item count never meet a null array.
     */
    protected String[] mProductFilterArray = new String[0];
    /**
     * Runs parallel to mProductFilterArray: the entry at the same index ("sort", "brand" or
     * another value) decides how that fixed row behaves.
     */
    protected String[] mProductFilterArrayTypes = new String[0];

    public DEProductFilterAdapter(Context context, List<FacetDTO> facets, List<Sort> sorts, IProductFilter productFilter, boolean isDiscount, boolean isSearch) {
        mContext = context;
        mFacetsDTO = facets;
        mSorts = sorts;
        mProductFilter = productFilter;
        // Discount comes first: when both flags are true, the discount arrays are used and
        // isSearch is ignored.
        if (isDiscount) {
            initDiscountFilter(context);
        } else if (isSearch) {
            initSearchFilter(context);
        } else {
            initDefaultFilter(context);
        }
    }

    protected void initDefaultFilter(Context context) {
        mProductFilterArray = context.getResources().getStringArray(R.array.product_filter_default_array);
        mProductFilterArrayTypes = context.getResources().getStringArray(R.array.product_filter_default_array_types);
    }

    protected void initSearchFilter(Context context) {
        mProductFilterArray = context.getResources().getStringArray(R.array.product_filter_search_array);
        mProductFilterArrayTypes = context.getResources().getStringArray(R.array.product_filter_search_array_types);
    }

    protected void initDiscountFilter(Context context) {
        mProductFilterArray = context.getResources().getStringArray(R.array.product_filter_discount_array);
        mProductFilterArrayTypes = context.getResources().getStringArray(R.array.product_filter_discount_array_types);
    }

    public void setProductFilter(IProductFilter productFilter) {
        mProductFilter = productFilter;
        // Redraws all rows, so the sort row's summary shows the new filter's sort.
        notifyDataSetChanged();
    }

    public FacetDTO getItemAtPosition(int position) {
        // Removes the fixed rows from the position; for example, with 3 fixed rows, position 5 is
        // facet index 2. It must not be called for a position below the fixed count.
        return mFacetsDTO.get(position - mProductFilterArray.length);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mProductFilterArray.length) {
            return TYPE_FIXED;
        }
        FacetDTO facet = getItemAtPosition(position);
        // A facet with null terms or a single term becomes a checkbox; two or more terms make it a
        // combo row.
        return facet.getTerms() != null && facet.getTerms().size() > 1 ? TYPE_COMBO : TYPE_CHECKBOX;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType == TYPE_CHECKBOX) {
            return new DEProductFilterCheckBoxViewHolder(inflater.inflate(R.layout.product_filter_item_checkbox, viewGroup, false), viewType);
        } else if (viewType == TYPE_COMBO) {
            return new TabDEProductFilterTextViewHolder(inflater.inflate(R.layout.product_filter_item_text, viewGroup, false), viewType);
        }
        // Fixed rows need no holder logic; bindFixedRow fills the row's view directly, so an empty
        // anonymous holder is enough.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.product_filter_item_text, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from the position, so it matches the holder created for
        // that position.
        int type = getItemViewType(position);
        if (type == TYPE_FIXED) {
            bindFixedRow(holder.itemView, position);
        } else if (type == TYPE_COMBO) {
            ((TabDEProductFilterTextViewHolder) holder).setViews(getItemAtPosition(position).getName(),
                    ProductFilterUtils.getfilteredResultsFromProductFilter(mContext, getItemAtPosition(position)), mFacetsDTO, mSorts, position - mProductFilterArray.length);
        } else {
            ((DEProductFilterCheckBoxViewHolder) holder).setViews(getItemAtPosition(position).getName(), getItemAtPosition(position).getIsSelected(), mFacetsDTO, position - mProductFilterArray.length);
        }
    }

    /**
     * A fixed row, by its type: the sort row shows the current sort and a tap posts
     * DEProductFilterEvent(ComboBox) of view type 0; the brand row (view type 2) and the department
     * row (view type 4) open their screens.
     */
    private void bindFixedRow(View row, int position) {
        ((TextView) row.findViewById(R.id.product_filter_item_text_title)).setText(mProductFilterArray[position]);
        // Every type other than "sort" is treated as a link row: "brand" sends view type 2, and
        // any other value sends 4.
        if (!"sort".equals(mProductFilterArrayTypes[position])) {
            final int viewType = "brand".equals(mProductFilterArrayTypes[position]) ? 2 : 4;
            ((TextView) row.findViewById(R.id.product_filter_item_text_summary)).setText("");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.ComboBox);
                    event.setViewType(viewType);
                    EventBus.getDefault().post(event);
                }
            });
            return;
        }
        // With no filter, or a filter with no sort type, the sort falls back to Ranking; a sort
        // name stored in the filter is shown instead of the name of its type.
        final ProductFilter.SortType sortType = mProductFilter != null ? mProductFilter.getSortType() : ProductFilter.SortType.Ranking;
        final String sortName = mProductFilter != null && mProductFilter.getSortName() != null ? mProductFilter.getSortName()
                : ProductFilterUtils.getStringSortType(mContext, sortType != null ? sortType : ProductFilter.SortType.Ranking);
        ((TextView) row.findViewById(R.id.product_filter_item_text_summary)).setText(sortName);
        // sortType and sortName are captured when the row is bound, so a tap sends what the row
        // shows even if the filter changes before the redraw.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.ComboBox);
                event.setViewType(0);
                event.setSortType(sortType);
                event.setSorts(mSorts);
                event.setSortName(sortName);
                event.setSotField(mProductFilter != null ? mProductFilter.getSortField() : null);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null facets count as none, so only the fixed rows are shown.
        return mProductFilterArray.length + (mFacetsDTO == null ? 0 : mFacetsDTO.size());
    }
}
