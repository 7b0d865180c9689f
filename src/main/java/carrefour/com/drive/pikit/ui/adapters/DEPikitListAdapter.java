/*
 * RecyclerView adapter that shows a fixed header row at adapter position 0, followed by one row
 * per PikitItem. The view type comes from the position alone: the header is bound with no data,
 * and item rows read the list at position minus one. Because of this shift, every adapter position
 * is one past its list index.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.views.DEPikitListHeaderViewHolder;
import carrefour.com.drive.pikit.ui.views.DEPikitViewHolder;
import carrefour.com.pikit_android_module.model.pojo.PikitItem;

import java.util.List;

public class DEPikitListAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. Only position 0 gets TYPE_HEADER; every other position is TYPE_NORMAL.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_NORMAL = 0;
    private List<PikitItem> mPikitList;

    public DEPikitListAdapter(List<PikitItem> pikitItemList) {
        mPikitList = pikitItemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pikit_header_list_item, parent, false);
            holder = new DEPikitListHeaderViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pikit_list_item, parent, false);
            holder = new DEPikitViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            DEPikitListHeaderViewHolder headerHolder = (DEPikitListHeaderViewHolder) holder;
            headerHolder.setViews();
        } else {
            DEPikitViewHolder normalHolder = (DEPikitViewHolder) holder;
            // For example, adapter position 3 shows list item 2; the unshifted position is also
            // passed to the holder.
            normalHolder.setViews(position, getItemAtPosition(position - 1));
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes a list index, not an adapter position.
     */
    public PikitItem getItemAtPosition(int position) {
        return mPikitList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The header row is always counted: a null list gives 1 row (header only), and 4 items
        // give 5 rows.
        return (null == mPikitList ? 1 : mPikitList.size() + 1);
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public void notifyDataSetChanged(List<PikitItem> pikitItems) {
        // The list reference is swapped and every row is rebound, header included.
        this.mPikitList = pikitItems;
        super.notifyDataSetChanged();
    }
}
