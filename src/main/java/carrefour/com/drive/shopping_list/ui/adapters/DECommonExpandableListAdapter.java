/*
 * Shows product categories as expandable groups, with one header per category and, under it, one
 * of two row views chosen by whether the product is available. A set of product refs holds the
 * selection. Bulk selection, the total, the selected list and the all-selected check walk every
 * group's children and count only available products. Favourite state comes from the shared
 * MFShoppingListManager instance on each bind. Callers swap in new data, a new host name or a new
 * selection set through the notifyDataSetChanged overloads, which then refresh the views.
 */
package carrefour.com.drive.shopping_list.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListGroupView;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListItemView;
import carrefour.com.drive.shopping_list.ui.custom_views.FSExpandableListItemUnavailableView;
import carrefour.shopping_list_module.domain.managers.MFShoppingListManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * ExpandableListAdapter that create the items' view for the shopping list.
 */

public class DECommonExpandableListAdapter extends BaseExpandableListAdapter
    implements IDEExpandableList {

  /**
   * Child view types returned by getItemViewType; getChildTypeCount returns 2 so that both values
   * 0 and 1 are valid recycling buckets.
   */
  protected static final int TYPE_NORMAL = 0;
  protected static final int TYPE_INDISPO = 1;

  /**
   * Each entry is one group: its parent is cast to the String category and its children to
   * ProductDTO. Only getGroupCount tolerates a null list; the other methods dereference it.
   */
  protected List<DEExpandableListObject> mExpandableListObjects;
  protected boolean mDisplayDeleteImg = false;
  /**
   * Selection is keyed by product ref, so two children with the same ref share one entry and count
   * once in getSelectedCount.
   */
  protected HashSet<String> mSelectedProductRefs;
  protected String mProductHostName;

  /**
   * Selection always starts empty; products are shown with no row selected until a caller adds
   * refs.
   */
  public DECommonExpandableListAdapter(
      List<DEExpandableListObject> expandableListObjects, boolean displayDeleteImg, String productHostName) {
    this.mExpandableListObjects = expandableListObjects;
    mSelectedProductRefs = new HashSet<>();
    this.mDisplayDeleteImg = displayDeleteImg;
    mProductHostName = productHostName;
  }

  /**
   * Get the number products category.
   *
   * @return number categories
   */

  @Override public int getGroupCount() {
    // A null list yields zero groups rather than throwing.
    return mExpandableListObjects != null ? mExpandableListObjects.size() : 0;
  }

  /**
   * Get number products by group.
   *
   * @return number products per category
   */

  @Override public int getChildrenCount(int groupPosition) {
    return mExpandableListObjects.get(groupPosition).getChildren().size();
  }

  /**
   * Get the product's category.
   *
   * @return product category
   */

  @SuppressWarnings("unchecked")
  @Override public String getGroup(int groupPosition) {
    return (String) mExpandableListObjects.get(groupPosition).getParent();
  }

  /**
   * Get the product.
   *
   * @param groupPosition group position
   * @param childPosition child position
   * @return product
   */

  @SuppressWarnings("unchecked")
  @Override public ProductDTO getChild(int groupPosition, int childPosition) {
    return (ProductDTO) mExpandableListObjects.get(groupPosition).getChildren().get(childPosition);
  }

  /**
   * Ids are plain positions, so child ids repeat across groups; hasStableIds returns false to
   * match.
   */
  @Override public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  /**
   * Get the type view product.
   *
   * @param groupPosition group position
   * @param childPosition child position
   * @return type view the product
   */

  public int getItemViewType(int groupPosition, int childPosition) {
    // Boolean.valueOf is true only for "true" in any letter case, so "false", any other string or
    // null makes the child TYPE_INDISPO (1).
    return !Boolean.valueOf(getChild(groupPosition, childPosition).getIsAvailable())
        ? TYPE_INDISPO : TYPE_NORMAL;
  }

  /**
   * Get the number the types views.
   *
   * @return number the types views
   */

  @Override public int getChildTypeCount() {
    return 2;
  }

  /**
   * Returns the field itself, so changes made by the caller alter this adapter's selection
   * directly.
   */
  public HashSet<String> getListProductSelected() {
    return mSelectedProductRefs;
  }

  @Override public View getGroupView(
      int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
    // Reuses the recycled header when one is given and inflates only on first use.
    if (view == null) {
      view = ExpandableListGroupView.inflate(viewGroup);
    }
    ((ExpandableListGroupView) view).setViews(getGroup(groupPosition), getChildrenCount(groupPosition));
    return view;
  }

  @Override public View getChildView(
      int groupPosition, final int childPosition, boolean isLastChild, View view,
      ViewGroup viewGroup) {

    View layout;
    int type = getItemViewType(groupPosition, childPosition);
    final ProductDTO productDTO = getChild(groupPosition, childPosition);
    if (type == TYPE_INDISPO) {
        // The recycled view may belong to the other row class, so the instanceof check inflates a
        // fresh unavailable view whenever the types differ.
        if (view == null || !(view instanceof FSExpandableListItemUnavailableView)) {
            view = FSExpandableListItemUnavailableView.inflate(viewGroup);
        }
        layout = view;
      ((FSExpandableListItemUnavailableView) layout).setViews(
              productDTO, isFavouriteProduct(productDTO.getRef()), childPosition, mProductHostName);
    } else {
      // Same guard for available rows: a recycled unavailable view is replaced, not cast.
      if (view == null || !(view instanceof ExpandableListItemView)) {
          view = ExpandableListItemView.inflate(viewGroup);
      }
        layout = view;
      ExpandableListItemView parentItemChildView = (ExpandableListItemView) layout;
      // Only available rows receive the selection state, the delete-image flag and the group
      // position; unavailable rows get neither selection nor delete state.
      parentItemChildView.setViews(productDTO, childPosition, isSelected(productDTO.getRef()), mDisplayDeleteImg,
              isFavouriteProduct(productDTO.getRef()), groupPosition, mProductHostName);
    }
    return layout;
  }

  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Adds without refreshing, so the caller must trigger a redraw if rows should change at once.
   */
  @Override public void addSelectedItem(String valueToAdd) {
    mSelectedProductRefs.add(valueToAdd);
  }

  @Override public void addAllSelectedItems() {
    for (DEExpandableListObject expandableObjectParent : mExpandableListObjects) {
      for (Object children : expandableObjectParent.getChildren()) {
        // Unavailable products are skipped, which keeps the selection size comparable with the
        // available count used by isAllItemSelected.
        if(isAvailable(((ProductDTO) children))) {
          mSelectedProductRefs.add(((ProductDTO) children).getRef());
        }
      }
    }
    // Invalidation rebuilds every row so that each one redraws its selected state.
    notifyDataSetInvalidated();
  }

  public void removeSelectedItem(String valueToRemove) {
    mSelectedProductRefs.remove(valueToRemove);
  }

  @Override public void removeAllSelectedItems() {
    mSelectedProductRefs.clear();
    notifyDataSetInvalidated();
  }

  protected boolean isSelected(String ref) {
    return mSelectedProductRefs.contains(ref);
  }

  /**
   * Adds price times quantity for each selected, available product. For example 1.5 × 2 plus 3.0 ×
   * 1 gives 6.0, returned as "6.0" through string concatenation; with nothing selected it returns
   * "0.0".
   */
  public String getTotalAmount() {
    double sum = 0;
    for (DEExpandableListObject expandableObjectParent : mExpandableListObjects) {
      for (Object children : expandableObjectParent.getChildren()) {
          if (mSelectedProductRefs.contains(((ProductDTO) children).getRef()) && isAvailable(((ProductDTO) children))) {
              sum = sum + getProductPrice((ProductDTO) children);
          }
      }
    }
    return "" + sum;
  }

  public boolean isNoItemSelected() {
    return getSelectedCount() == 0;
  }

  /**
   * Counts the available products across all groups and compares that with the selection size. For
   * example 3 available and 3 selected gives true; an empty list with no selection also gives
   * true.
   */
  public boolean isAllItemSelected() {
      int nbProductAvailable = 0;
      for (DEExpandableListObject expandableObjectParent : mExpandableListObjects) {
          for (Object children : expandableObjectParent.getChildren()) {
              if(isAvailable(((ProductDTO) children))) {
                  nbProductAvailable = nbProductAvailable + 1;
              }
          }
      }
      return getSelectedCount() == nbProductAvailable;
  }

  public int getSelectedCount() {
    return mSelectedProductRefs.size();
  }

  private double getProductPrice(ProductDTO productDTO) {

    // The standard price is the default; a discount of type "PROMO" switches to the sale price.
    // Double.parseDouble throws on a null or non-numeric price.
    String price = productDTO.getPrices().getStdPrice();
    if (productDTO.getDiscountInfos() != null &&
            productDTO.getDiscountInfos().getType().equals("PROMO")) {
      price = productDTO.getPrices().getSalePrice();
    }
    return Double.parseDouble(price) * productDTO.getQuantity();
  }

  /**
   * Builds a new list in group-then-child order, holding only selected products that are also
   * available.
   */
  public List<ProductDTO> getSelectedList() {
    List<ProductDTO> productDTOList = new ArrayList<>();

    for (DEExpandableListObject dEExpandableListObject : mExpandableListObjects) {
      for (Object products : dEExpandableListObject.getChildren()) {
        if(mSelectedProductRefs.contains(((ProductDTO) products).getRef()) && isAvailable(((ProductDTO) products))){
          productDTOList.add((ProductDTO) products);
        }
      }
    }

    return productDTOList;
  }

    public boolean isFavouriteProduct(String reference) {
        return MFShoppingListManager.getMfShoppingListManagerInstance().isProductFavorite(reference);
    }

    /**
     * Returns at the first available product; an empty list or one with only unavailable products
     * gives true.
     */
    public boolean checkIsAllUnavailable()
    {
          for (DEExpandableListObject expandableObjectParent : mExpandableListObjects) {
              for (Object children : expandableObjectParent.getChildren()) {
                  if(isAvailable(((ProductDTO) children))) {
                      return false;
                  }
              }
          }
        return true;
    }

    /**
     * A case-sensitive substring test for "true", so "TRUE" fails here even though getItemViewType
     * treats it as available.
     */
    protected boolean isAvailable(ProductDTO productDTO) {
    return productDTO.getIsAvailable().contains("true");
    }

    /**
     * Replaces both the groups and the host name later passed to each row, then redraws.
     */
    public void notifyDataSetChanged(List<DEExpandableListObject> mExpandableListObjects, String productHostName) {
        this.mExpandableListObjects = mExpandableListObjects;
        mProductHostName = productHostName;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<DEExpandableListObject> mExpandableListObjects) {
        this.mExpandableListObjects = mExpandableListObjects;
        notifyDataSetChanged();
    }


    /**
     * Adopts the caller's set as the selection, so later add and remove calls change that same
     * set.
     */
    public void notifyDataSetChanged(HashSet<String> selectdRefList) {

        mSelectedProductRefs = selectdRefList;
        notifyDataSetChanged();
    }

    /**
     * Every product whose ref matches gets both its quantity and its max selling quantity set to
     * qty. The scan goes on after a match, so duplicates are all updated and each match triggers
     * its own refresh.
     */
    public void notifyProductWithMaxQuantity(String ref, String qty) {
      for (DEExpandableListObject deExpandableListObject : mExpandableListObjects){
        for (Object product : deExpandableListObject.getChildren()) {
          if(((ProductDTO) product).getRef().equals(ref)) {
              ((ProductDTO) product).setQuantity(qty);
              ((ProductDTO) product).setCurrentMaxSellingQty(qty);
              notifyDataSetChanged();
          }
        }
      }
    }
}
