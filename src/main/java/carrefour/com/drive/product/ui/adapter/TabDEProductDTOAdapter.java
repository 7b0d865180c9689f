/*
 * Subclass of DEProductDTOAdapter that inflates product rows from a different layout into a
 * TabDEProductDTOViewHolder. It attaches the inherited click listener when each row is created.
 * Its updateFavorite changes the row's favorite image and, if the row still needs drawing,
 * refreshes the whole list.
 */
package carrefour.com.drive.product.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.product.ui.custom_views.TabDEProductDTOViewHolder;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;

import java.util.List;

public class TabDEProductDTOAdapter extends DEProductDTOAdapter {

    public TabDEProductDTOAdapter(List<ProductDTO> productDTOs, View.OnClickListener clickListener, String localFilter) {
        super(productDTOs, clickListener, localFilter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_product_list_item_child, viewGroup, false);
        // The listener is attached once, when the view is created, rather than on bind. With a
        // null listener, the row gets no click handler from this adapter.
        if (mListener != null) {
            v.setOnClickListener(mListener);
        }
        return new TabDEProductDTOViewHolder(v);
    }

    @Override
    public void updateFavorite(final DEProductDTOViewHolder v, final boolean isCheck) {
        v.updateFavoriteImg(isCheck);
        // isDirty is true when the view has been invalidated but not yet redrawn. In that case a
        // full data-set refresh is requested.
        if (v.itemView.isDirty()) {
            notifyDataSetChanged();
        }
    }
}
