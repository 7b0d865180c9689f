/*
 * Adapts basket items, grouped under string headers, to an ExpandableListView. For each child,
 * getChildItemViewType chooses unavailable, modified or normal; the first two apply only while
 * connected. getChildView then builds or reuses the matching product view and fills it, adding the
 * modified record, the max quantity, the favourite state or the login state as each view needs.
 * The two notifyDataSetChanged overloads replace the groups and connection flag before redrawing,
 * and cleanModifiedBasketItems drops the modified records.
 */
package carrefour.com.drive.basket.ui.adpaters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import carrefour.com.drive.basket.ui.custom_views.MFCartModifiedProductView;
import carrefour.com.drive.basket.ui.custom_views.MFCartProductView;
import carrefour.com.drive.basket.ui.custom_views.MFCartUnavailableView;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListGroupView;
import carrefour.connection_module.model.storage.preferences.SharedPreferencesManager;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;

import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoProductSimpleView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DEBasketExpandableAdapter extends BaseExpandableListAdapter
{

    /**
     * Child kinds; getChildTypeCount reports three, one for each constant.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_UNAVAILABLE = 2;
    private static final int TYPE_MODIFIED = 3;

    private List<DEExpandableListObject> mExpandableListObjects;
    private List<PojoModifiedBasketItem> mModifiedBasketItems;
    /**
     * Becomes true once the four-argument notifyDataSetChanged has accepted a non-null modified
     * list; after that, later lists are ignored.
     */
    private boolean mIsUpdated;
    private boolean mIsConnected;
    /**
     * Maps a product reference to its max quantity string; set only by the four-argument
     * notifyDataSetChanged.
     */
    private HashMap<String, String> mMaxItemsMap;


    public DEBasketExpandableAdapter(List<DEExpandableListObject> expandableListObjects, boolean isConnected, List<PojoModifiedBasketItem> modifiedBasketItems)
    {
        super();
        this.mExpandableListObjects = expandableListObjects;
        mModifiedBasketItems = modifiedBasketItems;
        this.mIsConnected = isConnected;
    }


    @Override
    public int getGroupCount()
    {
        return (mExpandableListObjects != null) ? mExpandableListObjects.size() : 0;
    }


    @Override
    public int getChildrenCount(int groupPosition)
    {
        return (mExpandableListObjects != null) ? mExpandableListObjects.get(groupPosition).getChildren().size() : 0;
    }


    @Override
    public int getChildTypeCount()
    {
        return 3;
    }


    @Override
    public String getGroup(int groupPosition)
    {
        // The group header text; an empty string when no list is set.
        return (mExpandableListObjects != null) ? (String) mExpandableListObjects.get(groupPosition).getParent() : "";
    }


    @Override
    public PojoBasketItem getChild(int groupPosition, int childPosition)
    {
        return (PojoBasketItem) mExpandableListObjects.get(groupPosition).getChildren().get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition)
    {
        // Ids are plain positions, so they change when rows move, which is why hasStableIds
        // reports false.
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }


    @Override
    public boolean hasStableIds()
    {
        return false;
    }


    public int getChildItemViewType(int groupPosition, int childPosition)
    {
        // Only when connected: unavailable wins over modified, and every other child is normal.
        // While disconnected, every child is normal.
        return mIsConnected && isUnavailable(groupPosition, childPosition) ? TYPE_UNAVAILABLE :
                mIsConnected && (isModifiedProduct(groupPosition, childPosition)) ? TYPE_MODIFIED : TYPE_NORMAL;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // Any view that is not a group header view is replaced by a fresh one.
        if (convertView == null || !(convertView instanceof ExpandableListGroupView))
        {
            convertView = ExpandableListGroupView.inflate(parent);
        }

        ((ExpandableListGroupView) convertView).setViews(getGroup(groupPosition), getChildrenCount(groupPosition));
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup)
    {
        int type = getChildItemViewType(groupPosition, childPosition);
        PojoBasketItem productDTO = getChild(groupPosition, childPosition);

        if (type == TYPE_UNAVAILABLE)
        {
            // This custom type method is not the framework's getChildType, so a recycled view can
            // be of any child class; each branch checks the class with instanceof before reusing
            // the view.
            if (convertView == null || !(convertView instanceof MFCartUnavailableView))
            {
                convertView = MFCartUnavailableView.inflate(viewGroup);
            }

            ((MFCartUnavailableView) convertView).setViews(productDTO, String.valueOf(childPosition));
        }
        else if (type == TYPE_MODIFIED)
        {
            if (convertView == null || !(convertView instanceof MFCartModifiedProductView))
            {
                convertView = MFCartModifiedProductView.inflate(viewGroup);
            }

            ((MFCartModifiedProductView) convertView).setViews(productDTO, getModifiedItem(productDTO
                    .getProductSimpleView().getRef()), String.valueOf(childPosition));
        }
        else
        {
            if (convertView == null || !(convertView instanceof MFCartProductView))
            {
                convertView = MFCartProductView.inflate(viewGroup);
            }

            ((MFCartProductView) convertView).setViews(productDTO, getItemMaxQuantityAtPosition(productDTO),
                    isFavouriteProduct(productDTO.getProductSimpleView().getRef()), isConnected(), childPosition);
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }


    private String getItemMaxQuantityAtPosition(PojoBasketItem item)
    {
        // Returns null when no map is set or the item is null; otherwise the lookup uses the
        // product reference.
        return (mMaxItemsMap != null && item != null) ? mMaxItemsMap.get(item.getProductSimpleView().getRef()) : null;
    }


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


    /**
     * A child is unavailable when its product is not available, it is not displayable or
     * purchasable, or its quantity parses to 0. The string flags count as true only for "true",
     * ignoring case.
     */
    private boolean isUnavailable(int groupPosition, int childPosition)
    {
        PojoBasketItem basketItem = getChild(groupPosition, childPosition);
        PojoProductSimpleView productSimpleView = (basketItem != null) ? basketItem.getProductSimpleView() : null;

        return productSimpleView != null && (!Boolean.parseBoolean(productSimpleView.getIsAvailable())
                || !Boolean.parseBoolean(basketItem.getIsDisplayable())
                || !Boolean.parseBoolean(basketItem.getIsPurchasable())
                || Double.parseDouble(basketItem.getQty()) == 0);
    }


    /**
     * Fetches the child on each pass and compares its product reference with the entry's
     * reference; returns false when no modified list is set.
     */
    private boolean isModifiedProduct(int groupPosition, int childPosition)
    {
        if (mModifiedBasketItems != null)
        {
            Iterator iterator = mModifiedBasketItems.iterator();

            while (iterator.hasNext())
            {
                PojoModifiedBasketItem modifiedBasketItem = (PojoModifiedBasketItem) iterator.next();
                PojoBasketItem basketItem = getChild(groupPosition, childPosition);
                if (basketItem != null && basketItem.getProductSimpleView().getRef().equals(modifiedBasketItem
                        .getProductRef()))
                {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Modified items are accepted only from the first call with a non-null list, but the
     * max-quantity map is replaced on every call, even with null.
     */
    public void notifyDataSetChanged(List<DEExpandableListObject> expandableListObjects, boolean isConnected, List<PojoModifiedBasketItem> modifiedBasketItems, HashMap<String, String> maxItemsMap)
    {
        mExpandableListObjects = expandableListObjects;
        mIsConnected = isConnected;

        if (!mIsUpdated && modifiedBasketItems != null)
        {
            mModifiedBasketItems = modifiedBasketItems;
            mIsUpdated = true;
        }
        mMaxItemsMap = maxItemsMap;
        notifyDataSetChanged();
    }


    /**
     * Leaves the modified items and the max-quantity map unchanged.
     */
    public void notifyDataSetChanged(List<DEExpandableListObject> expandableListObjects, boolean isConnected)
    {
        mExpandableListObjects = expandableListObjects;
        mIsConnected = isConnected;

        notifyDataSetChanged();
    }


    /**
     * mIsUpdated is not reset, so a later four-argument call will not bring modified items back.
     */
    public void cleanModifiedBasketItems()
    {
        mModifiedBasketItems = null;

        notifyDataSetChanged();
    }


    /**
     * Asks the shopping list manager singleton whether the product reference is a favourite.
     */
    public boolean isFavouriteProduct(String reference)
    {
        return MFShoppingListManager.getMfShoppingListManagerInstance().isProductFavorite(reference);
    }


    /**
     * Reports connected when an access token is stored. This is separate from mIsConnected, which
     * only drives the choice of child type.
     */
    public boolean isConnected()
    {
        return SharedPreferencesManager.hasAccessToken();
    }


    /**
     * Only updates the given view's favourite icon; no adapter data changes.
     */
    public void updateFavorite(MFCartProductView mfCartProductView, boolean add)
    {
        mfCartProductView.updateFavoriteImg(add);
    }

}
