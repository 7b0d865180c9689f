/*
 * Binds ProductDTO rows to DEProductDTOViewHolder. Each bind also asks MFShoppingListManager
 * whether the product is a favourite and SharedPreferencesManager whether an access token exists,
 * so those states are read fresh every time a row is redrawn. Callers refresh rows in three ways:
 * the whole list, appended pages, or single positions. The click listener is attached when a row
 * is created and dropped by destroy.
 */
package carrefour.com.drive.product.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Product list rows: each row shows a ProductDTO with its basket quantity, favourite heart (read
 * from the favourite shopping list) and picture from the product host.
 */
public class DEProductDTOAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<ProductDTO> mProductDTOs;
    protected View.OnClickListener mListener;
    protected String mProductHostName;

    /**
     * A null list becomes an empty one here, but the later update methods store their argument as
     * given.
     */
    public DEProductDTOAdapter(List<ProductDTO> productDTOs, View.OnClickListener clickListener, String productHostName) {
        mProductDTOs = productDTOs != null ? productDTOs : new ArrayList<ProductDTO>();
        mListener = clickListener;
        mProductHostName = productHostName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_list_item_child, viewGroup, false);
        // Only rows created while a listener is set get it; rows created after destroy() have no
        // click handling.
        if (mListener != null) {
            v.setOnClickListener(mListener);
        }
        return new DEProductDTOViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The favourite and connection states are read at bind time, not stored, so notifying a
        // row is enough to update its heart and connected state.
        ProductDTO productDTO = getItemAtPosition(position);
        ((DEProductDTOViewHolder) holder).setViews(productDTO, position, isFavouriteProduct(productDTO.getRef()), isConnected(), mProductHostName);
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list stored by updateData or notifyDataSetChanged(List,
        // String).
        return mProductDTOs == null ? 0 : mProductDTOs.size();
    }

    public ProductDTO getItemAtPosition(int position) {
        return mProductDTOs.get(position);
    }

    /**
     * Rows whose products changed (basket quantities); the products given are those of the list
     * shown, so only the rows at the positions are redrawn.
     */
    public void updateData(List<ProductDTO> productDTOs, List<Integer> positions) {
        // Only notifies the given positions. The held list is not replaced, so the rows redraw
        // from the same ProductDTO objects, which must already hold the new values.
        if (positions != null) {
            for (Integer position : positions) {
                notifyItemChanged(position);
            }
        }
    }

    /**
     * New data with count rows added from start (next page).
     */
    public void updateData(List<ProductDTO> productDTOs, int start, int count) {
        // The list must already contain the new rows; for example, with 20 rows shown and a page
        // of 10, start is 20 and count is 10, and the list must hold 30 items.
        mProductDTOs = productDTOs;
        notifyItemRangeInserted(start, count);
    }

    public void notifyDataSetChanged(List<ProductDTO> productDTOs, String productHostName) {
        mProductDTOs = productDTOs;
        mProductHostName = productHostName;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(int position) {
        notifyItemChanged(position);
    }

    public void updateFavorite(DEProductDTOViewHolder holder, boolean isFavourite) {
        holder.updateFavoriteImg(isFavourite);
    }

    /**
     * The quantity picked in the quantity dialog: the row shows it and the basket gets it.
     */
    public void updateQuantityFromPicker(int position, int quantity, DEProductDTOViewHolder holder) {
        ProductDTO productDTO = getItemAtPosition(position);
        // The quantity is stored as text, so a picked 3 becomes "3".
        productDTO.setQuantity("" + quantity);
        holder.setProductDTO(productDTO);
        holder.setQuantity();
        // The holder's postEvent is what passes the new quantity on; the steps above only refresh
        // the row.
        holder.postEvent();
    }

    public boolean isFavouriteProduct(String reference) {
        return MFShoppingListManager.getMfShoppingListManagerInstance().isProductFavorite(reference);
    }

    public boolean isConnected() {
        // Having an access token stored is taken to mean the user is connected; the token is not
        // checked here.
        return SharedPreferencesManager.hasAccessToken();
    }

    public void destroy() {
        mListener = null;
    }
}
