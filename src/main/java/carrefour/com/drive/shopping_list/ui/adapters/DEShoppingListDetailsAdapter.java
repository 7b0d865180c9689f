/*
 * Binds a flat list of products to a RecyclerView, using the unavailable row layout or the normal
 * row layout according to each product's availability flag. Normal rows also receive the EventBus,
 * the mIsOrder flag, whether the product is a favourite and whether an access token is stored.
 * Unavailable rows get only the product and its position.
 */
package carrefour.com.drive.shopping_list.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.ui.custom_views.ShoppingListDetailsUnavailableViewHolder;
import carrefour.com.drive.shopping_list.ui.custom_views.ShoppingListDetailsViewHolder;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Adapter to display the products of the shopping list
 */

public class DEShoppingListDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Returns mIsOrder, the value onBindViewHolder passes to normal rows.
     */
    public boolean ismIsTablet() {
        return mIsOrder;
    }

    public void setmIsOrder(boolean mIsTablet) {
        mIsOrder = mIsTablet;
    }

    protected static final String TAG = DEShoppingListDetailsAdapter.class.getSimpleName();
    public boolean mIsOrder;

    protected static final int TYPE_NORMAL = 0;
    protected static final int TYPE_INDISPO = 1;

    /**
     * May be null, in which case getItemCount reports 0; getItemAtPosition does not guard against
     * null.
     */
    protected List<ProductDTO> mProductDTOs;
    protected Context mContext;
    protected EventBus mEventBus;

    public List<ProductDTO> getmProductDTOs() {
        return mProductDTOs;
    }

    public void setmProductDTOs(List<ProductDTO> mProductDTOs) {
        this.mProductDTOs = mProductDTOs;
    }


    public DEShoppingListDetailsAdapter(Context context, List<ProductDTO> productDTOs, EventBus eventBus) {
        mProductDTOs = productDTOs;
        mContext = context;
        mEventBus = eventBus;
    }

    /**
     * "true" in any letter case gives TYPE_NORMAL (0); any other value, including null, gives
     * TYPE_INDISPO (1).
     */
    @Override
    public int getItemViewType(int position) {
        //If the product is unavailable we return 1 else return 0
        return !Boolean.valueOf(getItemAtPosition(position).getIsAvailable())
                ? TYPE_INDISPO : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View layout;

        // Each type gets its own holder class, and onBindViewHolder relies on this pairing for its
        // casts.
        if (viewType == TYPE_INDISPO) {
            layout = initLayoutShoppingListDetailsUnavailableViewHolder(parent);
            viewHolder = new ShoppingListDetailsUnavailableViewHolder(layout, mContext);
        }
        else {
            layout = initLayoutShoppingListDetailsViewHolder(parent);
            viewHolder = new ShoppingListDetailsViewHolder(layout, mContext);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the current data, so the cast holds only if the
        // product's availability has not changed since the holder was created.
        if (getItemViewType(position) == TYPE_INDISPO) {
            ((ShoppingListDetailsUnavailableViewHolder) holder).setViews(getItemAtPosition(position), position);
        } else {
            ((ShoppingListDetailsViewHolder) holder).setViews(
                    getItemAtPosition(position), position, mEventBus, ismIsTablet(), isFavouriteProduct(getItemAtPosition(position).getRef()), isConnected());
        }
    }

    public ProductDTO getItemAtPosition(int position) {
        return mProductDTOs.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (mProductDTOs == null) ? 0 : mProductDTOs.size();
    }

    protected View initLayoutShoppingListDetailsUnavailableViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.shoppinglist_product_item_child_unavailable, parent, false);
    }

    protected View initLayoutShoppingListDetailsViewHolder(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.shoppinglist_product_item_child, parent, false);
    }
    /**
     * Update the item favorite
     * @param v View holder to update
     * @param isFavourite Boolean
     */
    public void updateFavorite(RecyclerView.ViewHolder v, boolean isFavourite)    {
        ((ShoppingListDetailsViewHolder) v).updateFavoriteImg(isFavourite);
    }

    /**
     * Asks the shared manager singleton on every bind, so favourite icons follow its current
     * state.
     */
    public boolean isFavouriteProduct(String reference) {
        return MFShoppingListManager.getMfShoppingListManagerInstance().isProductFavorite(reference);
    }

    /**
     * Rows treat the user as connected exactly when SharedPreferencesManager reports a stored
     * access token.
     */
    public boolean isConnected() {
        return SharedPreferencesManager.hasAccessToken();

    }
}
