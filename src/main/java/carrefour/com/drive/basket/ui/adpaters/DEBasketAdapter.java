/*
 * Feeds a RecyclerView with the rows of a basket: one row per basket item, then one footer row
 * when a footer holder has been set. The footer shows the basket, the store's payment choices and
 * the preparation fees. getItemViewType picks a kind for each position. onCreateViewHolder
 * inflates the matching layout, or hands back the prepared footer holder. onBindViewHolder gives
 * each holder its item together with a max quantity or a modified-item record. setData, updateData
 * and cleanModifiedBasketItems replace the shared fields and then ask for a redraw; setFooterView
 * must run before a footer row can appear.
 */
package carrefour.com.drive.basket.ui.adpaters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.custom_views.DEBasketFooterViewHolder;
import carrefour.com.drive.basket.ui.custom_views.MFCartModifiedProductViewHolder;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductViewHolder;
import carrefour.com.drive.basket.ui.custom_views.MFCartUnavailableViewHolder;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DEBasketAdapter extends RecyclerView.Adapter
{
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder; the four values must stay distinct.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_UNAVAILABLE = 1;
    private static final int TYPE_MODIFIED = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Taken from mBasketPojo.getItems() whenever the basket is set; null when the basket is null,
     * which makes getItemCount return 0.
     */
    private RealmList<PojoBasketItem> mBasketPojoItems;
    private PojoBasket mBasketPojo;
    private boolean mIsConnected;
    /**
     * Products matched to rows by product reference; consulted only while mIsConnected is true.
     */
    private List<PojoModifiedBasketItem> mModifiedBasketItems;
    /**
     * Maps a product reference to its maximum quantity string; stays null until updateData
     * supplies a map, and while it is null normal rows get a null max quantity.
     */
    private HashMap<String, String> mMaxItemsMap;

    /**
     * A non-null value means a footer row is shown; this same holder instance is returned whenever
     * a footer view is requested.
     */
    private RecyclerView.ViewHolder mFooterViewHolder;
    /**
     * Becomes true once updateData has accepted a non-null modified list; after that, later lists
     * passed to updateData are ignored.
     */
    private boolean mIsUpdated;

    private SLStore mStore;
    private boolean mHasLoyaltyFid;

    /**
     * Preparation fees, passed to the footer as a string; replaced by the constructor and by
     * updateData.
     */
    private String mFeesPreparation = "0";


    public DEBasketAdapter(PojoBasket _basketDTO, SLStore store, boolean isConnected, List<PojoModifiedBasketItem>
            modifiedBasketItems, boolean hasLoyaltyFid, String feesPreparation)
    {
        super();

        mBasketPojo = _basketDTO;
        mBasketPojoItems = (mBasketPojo != null) ? mBasketPojo.getItems() : null;

        mStore = store;
        mIsConnected = isConnected;
        mHasLoyaltyFid = hasLoyaltyFid;
        mModifiedBasketItems = modifiedBasketItems;
        mFeesPreparation = feesPreparation;
    }


    @Override
    public int getItemViewType(int position)
    {
        // The footer check comes first; then, only when connected, an unavailable product wins
        // over a modified one, and every other row is normal. For example, a connected item with
        // qty "0" that is also in the modified list is shown as unavailable.
        return isFooter(position) ? TYPE_FOOTER : mIsConnected && (isUnavailable(position)) ? TYPE_UNAVAILABLE :
                mIsConnected && (isModifiedProduct(position)) ? TYPE_MODIFIED : TYPE_NORMAL;
    }


    /**
     * Scans the modified list linearly, comparing the row item's product reference with each
     * entry's reference; returns false when no modified list is set.
     */
    private boolean isModifiedProduct(int position)
    {
        if (mModifiedBasketItems != null)
        {
            Iterator iterator = mModifiedBasketItems.iterator();

            while (iterator.hasNext())
            {
                PojoModifiedBasketItem modifiedBasketItem = (PojoModifiedBasketItem) iterator.next();
                if (getItemAtPosition(position).getProductSimpleView().getRef().equals(modifiedBasketItem
                        .getProductRef()))
                {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_FOOTER)
        {
            // No layout is inflated here: the holder built in setFooterView is returned, so
            // setFooterView has to run before a footer row is created.
            viewHolder = mFooterViewHolder;
        }
        else if (viewType == TYPE_UNAVAILABLE)
        {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .product_unaivalable_list_item_child, parent, false);
            viewHolder = new MFCartUnavailableViewHolder(holderView, parent.getContext());
        }
        else if (viewType == TYPE_MODIFIED)
        {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .product_modified_list_item_child, parent, false);
            viewHolder = new MFCartModifiedProductViewHolder(holderView, true);
        }
        else
        {
            View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item_child, parent,
                    false);
            viewHolder = new MFCartProductViewHolder(holderView, true);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Branches on the holder's own view type, so each cast matches the class created for that
        // type in onCreateViewHolder. When no store is set, the footer receives null for both
        // payment choices.
        if (holder.getItemViewType() == TYPE_FOOTER)
        {
            ((DEBasketFooterViewHolder) holder).setViews(mBasketPojo, mStore != null ? mStore.
                    getPaymentOnlineChoice() : null, mStore != null ? mStore.getPaymentChoice() : null,
                    true, mHasLoyaltyFid, mFeesPreparation);
        }
        else if (holder.getItemViewType() == TYPE_UNAVAILABLE)
        {
            ((MFCartUnavailableViewHolder) holder).setViews(getItemAtPosition(position), position);
        }
        else if (holder.getItemViewType() == TYPE_MODIFIED)
        {
            // The modified record is looked up again by product reference so the holder can show
            // it next to the item.
            PojoBasketItem basketItem = getItemAtPosition(position);
            ((MFCartModifiedProductViewHolder) holder).setViews(basketItem, position, getModifiedItem(basketItem
                    .getProductSimpleView().getRef()));
        }
        else
        {
            ((MFCartProductViewHolder) holder).setViews(getItemAtPosition(position), position,
                    getItemMaxQuantityAtPosition(position));
        }
    }


    /**
     * The position is used directly as an index into the item list; a footer position takes its
     * own branch and never reaches this call.
     */
    private PojoBasketItem getItemAtPosition(int position)
    {
        return mBasketPojoItems.get(position);
    }


    /**
     * The lookup uses the item's product reference, not the position.
     */
    private String getItemMaxQuantityAtPosition(int position)
    {
        return (mMaxItemsMap != null) ? mMaxItemsMap.get
                (getItemAtPosition(position).getProductSimpleView().getRef()) : null;
    }


    private List<PojoBasketItem> getItems()
    {
        return mBasketPojoItems;
    }


    @Override
    public int getItemCount()
    {
        // The footer adds one row after the items, so 3 items plus a footer give 4 rows. With no
        // item list the count is 0, even when a footer is set.
        int count = hasFooter() ? 1 : 0;

        return (getItems() != null) ? getItems().size() + count : 0;
    }


    public void setFooterView(Context context, RecyclerView recyclerView)
    {
        View footerView = LayoutInflater.from(context)
                .inflate(R.layout.basket_fragment_recycler_footer, recyclerView, false);

        // Add footer View.
        mFooterViewHolder = new DEBasketFooterViewHolder(footerView);
        // Redraws so that getItemCount now includes the footer row.
        notifyDataSetChanged();
    }


    public void removeFooter()
    {
        if (mFooterViewHolder != null)
        {
            // Clearing the holder drops the footer row from getItemCount; the basket item list
            // itself is left untouched.
            mFooterViewHolder = null;
            notifyDataSetChanged();
        }
    }


    /**
     * An item is unavailable when its product is not available, it is not displayable, it is not
     * purchasable, or its quantity parses to 0. An item with no product view is never unavailable.
     * The flags are strings read with Boolean.parseBoolean, so any value other than "true"
     * (ignoring case) counts as false.
     */
    private boolean isUnavailable(int position)
    {
        PojoBasketItem basketItem = getItemAtPosition(position);
        PojoProductSimpleView productSimpleView = (basketItem != null) ? basketItem.getProductSimpleView() : null;

        return productSimpleView != null && (!Boolean.parseBoolean(productSimpleView.getIsAvailable()) ||
                !Boolean.parseBoolean(basketItem.getIsDisplayable()) ||
                !Boolean.parseBoolean(basketItem.getIsPurchasable()) ||
                Double.parseDouble(basketItem.getQty()) == 0);
    }


    public boolean isFooter(int position)
    {
        // The footer is the last row: with 3 items and a footer, position 3 is the footer.
        return hasFooter() && position == getItemCount() - 1;
    }


    public boolean hasFooter()
    {
        return mFooterViewHolder != null;
    }


    /**
     * Writes the new quantity into the basket item as a string (3 becomes "3"), then lets the
     * given holder update its own display; no list redraw is requested.
     */
    public void updateQuantityFromPicker(int position, int qty, MFCartProductViewHolder cartProductView)
    {
        getItemAtPosition(position).setQty("" + qty);
        cartProductView.applyProductQtyChange(qty);
    }


    /**
     * Replaces the basket, connection flag and loyalty flag. The modified items, max-quantity map,
     * store and fees keep their current values.
     */
    public void setData(PojoBasket _basketDTO, boolean isConnected, boolean hasLoyaltyFid)
    {
        mBasketPojo = _basketDTO;
        mBasketPojoItems = (mBasketPojo != null) ? mBasketPojo.getItems() : null;
        mIsConnected = isConnected;
        mHasLoyaltyFid = hasLoyaltyFid;

        notifyDataSetChanged();
    }


    public void updateData(PojoBasket _basketDTO, boolean isConnected, List<PojoModifiedBasketItem>
            modifiedBasketItems, HashMap<String, String> hashMap, boolean hasLoyaltyFid, String feesPreparation)
    {
        mBasketPojo = _basketDTO;
        mFeesPreparation = feesPreparation;
        mBasketPojoItems = (mBasketPojo != null) ? mBasketPojo.getItems() : null;
        mIsConnected = isConnected;
        mHasLoyaltyFid = hasLoyaltyFid;

        // Modified items are taken only from the first call that supplies a non-null list.
        // cleanModifiedBasketItems does not reset mIsUpdated, so later lists stay ignored even
        // after a clear.
        if (!mIsUpdated && modifiedBasketItems != null)
        {
            mModifiedBasketItems = modifiedBasketItems;
            mIsUpdated = true;
        }

        mMaxItemsMap = hashMap;

        notifyDataSetChanged();
    }


    /**
     * With the list cleared, every connected row falls back to unavailable or normal on the
     * redraw.
     */
    public void cleanModifiedBasketItems()
    {
        mModifiedBasketItems = null;
        notifyDataSetChanged();
    }


    /**
     * Returns the first entry whose product reference equals productRef, or null when nothing
     * matches or no list is set.
     */
    private PojoModifiedBasketItem getModifiedItem(String productRef)
    {
        if (mModifiedBasketItems != null)
        {
            Iterator iterator = mModifiedBasketItems.iterator();
            while (iterator.hasNext())
            {
                PojoModifiedBasketItem modifiedBasketItem = (PojoModifiedBasketItem) iterator.next();
                if (modifiedBasketItem.getProductRef().equals(productRef))
                {
                    return modifiedBasketItem;
                }
            }
        }

        return null;
    }

}
