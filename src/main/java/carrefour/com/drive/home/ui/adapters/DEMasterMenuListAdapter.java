/*
 * Builds an expandable navigation list from an Android Menu: each top-level item is a group, and
 * the items of its submenu are its children. A group whose item id is nav_header is drawn with a
 * header view. That view also receives the user, store and slot texts, the event bus and five
 * visibility flags. Other groups use a plain group view. The texts and flags live in fields set by
 * the constructor and are replaced together by the notifyDataSetChanged overload, which then
 * refreshes the list. The context and event bus stay as given at construction.
 */
package carrefour.com.drive.home.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.views.DEHomeMenuChildView;
import carrefour.com.drive.home.ui.views.DEHomeMenuGroupView;
import carrefour.com.drive.home.ui.views.DEHomeMenuHeaderView;
import carrefour.com.drive.widget.DETextView;

import de.greenrobot.event.EventBus;

public class DEMasterMenuListAdapter extends BaseExpandableListAdapter {

    // Private constants
    private static final String TAG = DEMasterMenuListAdapter.class.getName();
    // Private data members
    private Context mContext;
    /**
     * A null menu is tolerated: the count methods return 0 and the getters return null.
     */
    private Menu mHomeMenu;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_DEFAULT = 1;
    /**
     * Reported through getGroupTypeCount. The constructor and the refresh overload replace this
     * default with the caller's value.
     */
    private int mViewGroupTypeCount = 2;
    private String mUserInfo;
    private String mStoreInfo;
    private String mSlotInfo;
    private EventBus mEventBus;

    private boolean mShowNavigationConnectionHeader;
    private boolean mShowNavigationCommandeHeader;
    private boolean mShowNavigationMesComandesHeader;
    private boolean mShowNavigationSlotHeader;

    private boolean mShowNavigationLADHeader;

    public DEMasterMenuListAdapter(Context pContext, Menu pHomeMenu, int pViewTypeCount, String pUserInfo,
                                   String storeInfo, String slotInfo, EventBus eventBus, boolean showNavigationConnectionHeader,
                                   boolean showNavigationCommandeHeader, boolean showNavigationSlotHeader, boolean showNavigationMesComandesHeader,
                                    boolean showNavigationLADHeader) {
        mContext = pContext;
        mHomeMenu = pHomeMenu;
        mViewGroupTypeCount = pViewTypeCount;
        mUserInfo = pUserInfo;
        mEventBus = eventBus;
        mStoreInfo = storeInfo;
        mSlotInfo = slotInfo;

        mShowNavigationConnectionHeader = showNavigationConnectionHeader;
        mShowNavigationCommandeHeader = showNavigationCommandeHeader;
        mShowNavigationMesComandesHeader = showNavigationMesComandesHeader;
        mShowNavigationSlotHeader = showNavigationSlotHeader;

        mShowNavigationLADHeader = showNavigationLADHeader;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns null when the menu, the group item or its submenu is missing.
        return (null != mHomeMenu && null != mHomeMenu.getItem(groupPosition) && null != mHomeMenu.getItem(groupPosition).getSubMenu()) ? mHomeMenu.getItem(groupPosition).getSubMenu().getItem(childPosititon) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds reports false, so ids do not follow items
        // across menu changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child can be null when the group has no submenu, and showMenuItem receives it as is.
        final MenuItem childMenu = (MenuItem) getChild(groupPosition, childPosition);
        // The child views in each row.
        DEHomeMenuChildView view;
        // A recycled convertView is cast directly, so it must have come from this method.
        if (null == convertView) {
            view = DEHomeMenuChildView.inflate(mContext, parent);
        } else {
            view = (DEHomeMenuChildView) convertView;
        }
        view.showMenuItem(childMenu);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same guards as getChild: a group without a submenu has no children.
        return (null != mHomeMenu && null != mHomeMenu.getItem(groupPosition) && null != mHomeMenu.getItem(groupPosition).getSubMenu()) ? mHomeMenu.getItem(groupPosition).getSubMenu().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (null != mHomeMenu && null != mHomeMenu.getItem(groupPosition)) ? mHomeMenu.getItem(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return (null != mHomeMenu) ? mHomeMenu.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final MenuItem groupMenu = (MenuItem) getGroup(groupPosition);
        final int type = getGroupType(groupPosition);
        DEHomeMenuHeaderView view = null;
        DEHomeMenuGroupView homeMenuGroupView = null;

        if (null == convertView) {
            // Fresh views are chosen by group type.
            if (type == TYPE_HEADER) {
                view = DEHomeMenuHeaderView.inflate(mContext, parent);
            } else {
                homeMenuGroupView = DEHomeMenuGroupView.inflate(mContext, parent);
            }
        } else {
            // Recycled views are chosen by the item id, the same test getGroupType applies, so the
            // cast matches the type the list recycles for this slot.
            if (groupMenu.getItemId() == R.id.nav_header) {
                view = (DEHomeMenuHeaderView) convertView;
            } else {
                homeMenuGroupView = (DEHomeMenuGroupView) convertView;
            }

        }
        // layout is returned as the header view when a header was bound. Otherwise it is replaced
        // by the group view.
        RelativeLayout layout = view;
        if (type == TYPE_HEADER && view != null) {
            view.showMenuItem(groupMenu, mUserInfo, mStoreInfo,mSlotInfo, mEventBus, mShowNavigationCommandeHeader, mShowNavigationConnectionHeader, mShowNavigationSlotHeader,
                              mShowNavigationMesComandesHeader, mShowNavigationLADHeader);
        } else {
            if (null != homeMenuGroupView) {
                homeMenuGroupView.showMenuItem(groupMenu);
            }
            layout = homeMenuGroupView;
        }

        return layout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        return mViewGroupTypeCount;
    }

    @Override
    public int getGroupType(int position) {
        MenuItem menuItem = (MenuItem) getGroup(position);
        // A null group counts as a default row.
        return ((null != menuItem) && (menuItem.getItemId() == R.id.nav_header)) ? TYPE_HEADER : TYPE_DEFAULT;
    }

    /**
     * Notifies the set of listeners that the data set has changed.
     *
     * @param pHomeMenu
     * @param pUserInfo
     * @param pViewTypeCount
     * @param showNavigationCommandeHeader
     * @param showNavigationConnectionHeader
     * @param showNavigationSlotHeader
     */
    public void notifyDataSetChanged(Menu pHomeMenu, int pViewTypeCount, String pUserInfo, String storeInfo, String slotinfo, boolean showNavigationConnectionHeader, boolean showNavigationCommandeHeader, boolean showNavigationSlotHeader,
                                     boolean showNavigationMesComandesHeader, boolean showNavigationLADHeader) {
        // Every field is set before the refresh below, because the rebuilt rows read these fields
        // in getGroupView.
        mHomeMenu = pHomeMenu;
        mViewGroupTypeCount = pViewTypeCount;
        mUserInfo = pUserInfo;
        mStoreInfo = storeInfo;
        mSlotInfo = slotinfo;

        mShowNavigationConnectionHeader = showNavigationConnectionHeader;
        mShowNavigationCommandeHeader = showNavigationCommandeHeader;
        mShowNavigationMesComandesHeader = showNavigationMesComandesHeader;
        mShowNavigationSlotHeader = showNavigationSlotHeader;
        mShowNavigationLADHeader = showNavigationLADHeader;

        super.notifyDataSetChanged();
    }

    public static class ViewHolder {
        public DETextView textView;
        public ImageView image;
    }

  }
