/*
 * Subclass of DEProductFilterSortAdapter that keeps the parent's data and its setSortType
 * behavior, but builds and binds rows with TabDEProductFilterCheckViewHolder. The bound values are
 * the same as the parent's: the Sort at the position and the sort-type string.
 */
package carrefour.com.drive.product.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.TabDEProductFilterCheckViewHolder;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.product.utils.ProductFilterUtils;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

public class TabDEProductFilterSortAdapter extends DEProductFilterSortAdapter {

    public TabDEProductFilterSortAdapter(Context context, ProductFilter.SortType sortType, List<Sort> sorts) {
        super(context, sortType, sorts);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_filter_item_check, viewGroup, false);
        // Creating this holder and binding it must change together, because onBindViewHolder casts
        // to the holder class made here.
        return new TabDEProductFilterCheckViewHolder(v);
    }

    /**
     * The binding matches the parent's, except for the holder class used in the cast.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((TabDEProductFilterCheckViewHolder) viewHolder).setViews(getItemAtPosition(position), ProductFilterUtils.getStringSortType(mContext, mSortType));
    }
}
