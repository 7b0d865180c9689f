/*
 * RecyclerView adapter that lists Sort options as check rows. Each row is bound with its Sort and
 * the display string for the current sort type, which ProductFilterUtils builds from the context.
 * setSortType replaces both the type and the list, but only when the type actually changes. The
 * fields are protected so a subclass can bind the same data with a different holder.
 */
package carrefour.com.drive.product.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.DEProductFilterCheckViewHolder;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.com.drive.product.utils.ProductFilterUtils;
import carrefour.module.mfproduct.model.pojo.Sort;

import java.util.List;

public class DEProductFilterSortAdapter extends RecyclerView.Adapter {

    protected ProductFilter.SortType mSortType;
    protected List<Sort> mSorts;
    protected Context mContext;

    public DEProductFilterSortAdapter(Context context, ProductFilter.SortType sortType, List<Sort> sorts) {
        this.mSortType = sortType;
        this.mContext = context;
        this.mSorts = sorts;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so each position keeps its own holders.
        // onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_filter_item_check, viewGroup, false);
        return new DEProductFilterCheckViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((DEProductFilterCheckViewHolder) viewHolder).setViews(getItemAtPosition(position), ProductFilterUtils.getStringSortType(mContext, mSortType));
    }

    /**
     * The position must be within mSorts. Callers should check it against getItemCount, which
     * returns 0 for a null list.
     */
    public Sort getItemAtPosition(int pos) {
        return mSorts.get(pos);
    }

    @Override
    public int getItemCount() {
        return mSorts == null ? 0 : mSorts.size();
    }

    public void setSortType(ProductFilter.SortType sortType, List<Sort> sorts) {
        // If the same type is passed, the new sorts list is ignored and nothing redraws. For
        // example, calling this with the current type and a different list leaves the old list on
        // screen.
        if (mSortType != sortType) {
            this.mSortType = sortType;
            this.mSorts = sorts;
            notifyDataSetChanged();
        }
    }
}
