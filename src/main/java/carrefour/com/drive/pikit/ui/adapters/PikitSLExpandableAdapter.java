/*
 * Shows shopping-list products grouped under string titles, with an extra header row placed as the
 * first child of the first group. It also holds a set of selected product refs. Each child row is
 * drawn as the header, a normal product or an unavailable product, depending on
 * PikitServicesManager checks. The selection set is changed through the IDEExpandableList add and
 * remove methods, and read for counts, the all-selected check and a total price. The notify
 * methods replace the data, the host name or the set, then redraw.
 */
package carrefour.com.drive.pikit.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import carrefour.com.drive.pikit.ui.views.PikitProductHeaderView;
import carrefour.com.drive.pikit.ui.views.PikitProductUnavailableView;
import carrefour.com.drive.pikit.ui.views.PikitProductView;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.adapters.IDEExpandableList;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListGroupView;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import java.util.HashSet;
import java.util.List;

public class PikitSLExpandableAdapter extends BaseExpandableListAdapter implements IDEExpandableList {

    /**
     * Child view type ids; getChildTypeCount returns 3 to match them.
     */
    protected static final int TYPE_NORMAL = 1;
    protected static final int TYPE_NORMAL_UNAVAILABLE = 2;
    protected static final int TYPE_HEADER_MEMO = 3;
    private List<DEExpandableListObject> mExpandableListObjects;
    private HashSet<String> mSelectedProductRefs;
    private String mHostName;

    public PikitSLExpandableAdapter(List<DEExpandableListObject> expandableListObjects, HashSet selectedProductRefs, String hostName) {
        mExpandableListObjects = expandableListObjects;
        // A null set is replaced by an empty one, so the selection methods can run on a fresh
        // adapter.
        mSelectedProductRefs = (selectedProductRefs == null) ? new HashSet<String>() : selectedProductRefs;
        mHostName = hostName;
    }

    @Override
    public int getGroupCount() {
        return mExpandableListObjects != null ? mExpandableListObjects.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 carries one extra child, the header row. For example, group 0 with 3 products
        // reports 4 children, and group 1 with 3 products reports 3.
        final int memosOffset = (groupPosition == 0) ? 1 : 0;
        // With a null list, group 0 still reports 1 child and other groups report 0.
        return memosOffset + (mExpandableListObjects != null ? mExpandableListObjects.get(groupPosition).getChildren().size() : 0);
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public String getGroup(int groupPosition) {
        return mExpandableListObjects != null ? (String) mExpandableListObjects.get(groupPosition).getParent() : "";
    }

    @Override
    public PikitSLProduct getChild(int groupPosition, int childPosition) {
        // In group 0, child 0 is the header and yields null, and child n maps to product n-1; for
        // example (0,2) gives product 1. Other groups index directly; the inner groupPosition == 0
        // test is false in that branch, so (1,2) gives product 2.
        return groupPosition == 0
                ? childPosition == 0
                ? null
                : (PikitSLProduct) mExpandableListObjects.get(groupPosition).getChildren().get(childPosition - 1)
                : (PikitSLProduct) mExpandableListObjects.get(groupPosition).getChildren().get(groupPosition == 0 ? childPosition + 1 : childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public int getChildItemViewType(int groupPosition, int childPosition) {
        // (0,0) is the header. Any other child is TYPE_NORMAL if the manager reports it as
        // available, memo or audio, and TYPE_NORMAL_UNAVAILABLE otherwise. getChild can be
        // evaluated up to three times for one call.
        return groupPosition == 0 && childPosition == 0 ? TYPE_HEADER_MEMO : PikitServicesManager.getInstance().isPikitAvailableProduct(getChild(groupPosition, childPosition)) || PikitServicesManager.getInstance().isPikitMemoProduct(getChild(groupPosition, childPosition)) || PikitServicesManager.getInstance().isPikitAudioProduct(getChild(groupPosition, childPosition)) ? TYPE_NORMAL : TYPE_NORMAL_UNAVAILABLE;
    }


    /**
     * Returns the adapter's own set, so changes made by the caller change the adapter's selection.
     */
    public HashSet<String> getListProductSelected() {

        return mSelectedProductRefs;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ExpandableListGroupView.inflate(parent);
        }
        final ExpandableListGroupView view = (ExpandableListGroupView) convertView;
        // The header row is subtracted, so the group title counts products only: group 0 with 3
        // products shows 3.
        final int quantityOffset = (groupPosition == 0) ? 1 : 0;
        view.setViews(getGroup(groupPosition), getChildrenCount(groupPosition) - quantityOffset);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final int itemType = getChildItemViewType(groupPosition, childPosition);
        switch (itemType) {
            case TYPE_HEADER_MEMO:
                // The instanceof check is needed because the recycled view may belong to another
                // child type; a mismatched view is replaced by a new one.
                if (convertView == null || !(convertView instanceof PikitProductHeaderView)) {
                    convertView = PikitProductHeaderView.inflate(parent);
                }
                final PikitProductHeaderView headerView = (PikitProductHeaderView) convertView;
                headerView.setViews();
                break;
            case TYPE_NORMAL:
                if (convertView == null || !(convertView instanceof PikitProductView)) {
                    convertView = PikitProductView.inflate(parent);
                }
                final PikitProductView itemView = (PikitProductView) convertView;
                final PikitSLProduct productDTO = getChild(groupPosition, childPosition);
                // The row receives the selection set itself, together with the host name.
                itemView.setViews(productDTO, mSelectedProductRefs, mHostName);
                break;
            case TYPE_NORMAL_UNAVAILABLE:
                if (convertView == null || !(convertView instanceof PikitProductUnavailableView)) {
                    convertView = PikitProductUnavailableView.inflate(parent);
                }
                final PikitProductUnavailableView itemView2 = (PikitProductUnavailableView) convertView;
                final PikitSLProduct productDTO2 = getChild(groupPosition, childPosition);
                // Unavailable rows receive no selection set.
                itemView2.setViews(productDTO2, mHostName);
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void addSelectedItem(String valueToAdd) {
        // Unlike addAllSelectedItems, this does not redraw, so visible rows keep their old state
        // until the next refresh.
        mSelectedProductRefs.add(valueToAdd);
    }


    @Override
    public void addAllSelectedItems() {
        // Adds the ref of every available product, and invalidates so all rows redraw.
        for (DEExpandableListObject listObject : mExpandableListObjects) {
            // Children are cast to ProductDTO here, and availability is decided by isAvailable
            // rather than by the manager checks used for view types.
            for (Object dtoProduct : listObject.getChildren()) {
                if (isAvailable((ProductDTO) dtoProduct)) {
                    mSelectedProductRefs.add(((ProductDTO) dtoProduct).getRef());
                }
            }
        }
        notifyDataSetInvalidated();
    }

    @Override
    public void removeSelectedItem(String valueToRemove) {
        // Like addSelectedItem, this does not redraw.
        mSelectedProductRefs.remove(valueToRemove);
    }

    @Override
    public void removeAllSelectedItems() {
        mSelectedProductRefs.clear();
        notifyDataSetInvalidated();
    }

    protected boolean isSelected(String ref) {
        return mSelectedProductRefs.contains(ref);
    }

    /**
     * compute the total amount for selected product
     *
     * @return total price
     */
    public String getTotalAmount() {
        double totalPrice = 0;
        // Adds price times quantity for every child whose ref is in the set. For example, selected
        // products at "2.50" x2 and "1.00" x1 give 6.0; refs with no matching product add nothing.
        for (DEExpandableListObject listObject : mExpandableListObjects) {
            for (Object dtoProduct : listObject.getChildren()) {
                if (mSelectedProductRefs.contains(((ProductDTO) dtoProduct).getRef())) {
                    totalPrice += getProductPrice((ProductDTO) dtoProduct);
                }
            }
        }
        // String concatenation gives Java's default double text, for example "6.0", with no
        // currency formatting.
        return "" + totalPrice;
    }

    private double getProductPrice(ProductDTO dtoProduct) {
        // Uses the standard price unless the discount type is exactly "PROMO", then the sale
        // price. For example, standard "3.00", sale "2.00", PROMO, quantity 2 gives 4.0.
        String productPrice = dtoProduct.getPrices().getStdPrice();
        if (dtoProduct.getDiscountInfos() != null && dtoProduct.getDiscountInfos().getType().equals("PROMO")) {
            productPrice = dtoProduct.getPrices().getSalePrice();
        }

        // parseDouble throws NumberFormatException when the price text is not numeric.
        return Double.parseDouble(productPrice) * dtoProduct.getQuantity();
    }

    /**
     * notify pikit item adapter of data
     *
     * @param index                 not used, the whole list is refreshed
     * @param expandableListObjects Data collection
     * @param hostName              host name used by the product views
     */
    public void notifyPikitItemChanged(int index, List<DEExpandableListObject> expandableListObjects, String hostName) {
        // The whole data set is swapped and redrawn, whatever the index.
        mExpandableListObjects = expandableListObjects;
        mHostName = hostName;
        notifyDataSetChanged();
    }

    /**
     * notify pikit item adapter of data
     *
     * @param expandableListObjects Data collection
     * @param mSelectedPikitIds     not used
     * @param hostName              host name used by the product views
     */
    public void notifyDataSetChanged(List<DEExpandableListObject> expandableListObjects, HashSet<String> mSelectedPikitIds, String hostName) {
        // The selected-ids argument is ignored, so the current selection set is kept.
        mExpandableListObjects = expandableListObjects;
        mHostName = hostName;
        notifyDataSetChanged();
    }

    /**
     * rafraichir les items selectionnes
     *
     * @param selectedItemsList refs of the selected products
     */
    public void notifyDataSetChanged(HashSet<String> selectedItemsList) {
        // Adopts the caller's set itself, so later changes on either side are shared.
        this.mSelectedProductRefs = selectedItemsList;
        notifyDataSetChanged();
    }

    public boolean isNoItemSelected() {
        // Counts refs in the set, which can include refs that match no product in the current
        // list.
        return getSelectedCount() == 0;
    }

    public int getSelectedCount() {
        return mSelectedProductRefs.size();
    }

    public boolean isAllItemSelected() {
        // Counts available products across all groups and compares that with the set size. For
        // example, 3 available products and 3 refs give true; the comparison is by count only.
        int nbAvailable = 0;
        for (DEExpandableListObject listObject : mExpandableListObjects) {
            for (Object dtoProduct : listObject.getChildren()) {
                if (isAvailable((ProductDTO) dtoProduct)) {
                    ++nbAvailable;
                }
            }
        }
        return getSelectedCount() == nbAvailable;
    }

    protected boolean isAvailable(ProductDTO productDTO) {
        // Availability is a contains("true") test on the product's availability value.
        return productDTO.getIsAvailable().contains("true");
    }
}
