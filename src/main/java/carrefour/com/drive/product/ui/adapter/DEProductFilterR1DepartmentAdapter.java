/*
 * RecyclerView adapter that shows departments as checkbox rows. Each row's title comes from a
 * DepartmentItem, and its checked state comes from a separate Boolean list at the same index. The
 * two lists must stay parallel. setBrandNamesCheckBoxState replaces the state list and rebinds
 * every row.
 */
package carrefour.com.drive.product.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.model.DepartmentItem;
import carrefour.com.drive.product.ui.custom_views.DEProductFilterR1DepartmentViewHolder;

import java.util.ArrayList;

public class DEProductFilterR1DepartmentAdapter extends RecyclerView.Adapter {

    private ArrayList<DepartmentItem> mDepartmentCatalogItems;
    private ArrayList<Boolean> mDepartmentsCheckBoxState;

    public DEProductFilterR1DepartmentAdapter(ArrayList<DepartmentItem> departmentCatalogItems, ArrayList<Boolean> departmentsCheckBoxState) {
        this.mDepartmentCatalogItems = departmentCatalogItems;
        this.mDepartmentsCheckBoxState = departmentsCheckBoxState;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so a holder is only recycled into the same position.
        // All types still inflate the same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_filter_item_checkbox, viewGroup, false);
        return new DEProductFilterR1DepartmentViewHolder(v);
    }

    /**
     * The state list must be at least as long as the department list, or get(position) throws.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ((DEProductFilterR1DepartmentViewHolder) viewHolder).setViews(getItemAtPosition(position).getTitle(),
                mDepartmentsCheckBoxState.get(position), position);
    }

    public DepartmentItem getItemAtPosition(int pos) {
        return mDepartmentCatalogItems.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null department list shows zero rows.
        return mDepartmentCatalogItems == null ? 0 : mDepartmentCatalogItems.size();
    }

    /**
     * Takes a raw ArrayList, which must hold Booleans in department order because onBindViewHolder
     * reads it by position.
     */
    public void setBrandNamesCheckBoxState(final ArrayList departmentsCheckBoxState) {
        this.mDepartmentsCheckBoxState = departmentsCheckBoxState;
        notifyDataSetChanged();
    }

}
