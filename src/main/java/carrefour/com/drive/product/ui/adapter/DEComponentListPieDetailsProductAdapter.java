/*
 * Feeds a RecyclerView with Nutritionals rows. Each row is inflated from the item layout and
 * filled by DEComponentListPieDetailsProductViewHolder.setViews. The list is never null: a null
 * passed to the constructor or to the notifyDataSetChanged overload becomes an empty list, so the
 * item count and binding never hit a null list.
 */
package carrefour.com.drive.product.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.DEComponentListPieDetailsProductViewHolder;
import carrefour.module.mfproduct.model.pojo.Nutritionals;

import java.util.ArrayList;
import java.util.List;

/**
 * The nutritional values beside the composition pie chart, one row each.
 */
public class DEComponentListPieDetailsProductAdapter extends RecyclerView.Adapter<DEComponentListPieDetailsProductViewHolder> {

    private List<Nutritionals> mNutritionals;

    public DEComponentListPieDetailsProductAdapter(List<Nutritionals> nutritionals) {
        mNutritionals = nutritionals != null ? nutritionals : new ArrayList<Nutritionals>();
    }

    /**
     * Replaces the whole list and redraws every row. The list is kept by reference, so later
     * changes made to it by the caller also show up here.
     */
    public void notifyDataSetChanged(List<Nutritionals> nutritionals) {
        mNutritionals = nutritionals != null ? nutritionals : new ArrayList<Nutritionals>();
        notifyDataSetChanged();
    }

    @Override
    public DEComponentListPieDetailsProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DEComponentListPieDetailsProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_list_pie_details_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DEComponentListPieDetailsProductViewHolder holder, int position) {
        holder.setViews(mNutritionals.get(position));
    }

    @Override
    public int getItemCount() {
        return mNutritionals.size();
    }
}
