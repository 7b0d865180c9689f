/*
 * Abstract content pane for a tab that shows products in an expandable list, filled by a
 * TabDECommonExpandableListAdapter. User actions are turned into calls on the inherited
 * mPresenter: select-all, add to checkout and child clicks. The presenter then calls back into the
 * view methods here, which refresh the select-all icon and label, the selected-count header and
 * the add-button state. mAdapter and mExpandableListView come from the parent class and are
 * null-checked only in gotoDepartment and onChildClick.
 */
package carrefour.com.drive.listes.ui.fragments.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEFreqFavCommonView;
import carrefour.com.drive.listes.ui.adapters.TabDECommonExpandableListAdapter;
import carrefour.com.drive.listes.ui.custom_views.TabExpandableListItemView;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.fragments.DECommonShoppingListFragment;
import carrefour.com.drive.widget.DETextView;

import java.util.List;

public abstract class TabDECommonContentFragment extends DECommonShoppingListFragment {

    @Bind(R.id.pikit_product_img_selected)
    ImageView mImgSelectedAll;

    @Bind(R.id.layout_selected)
    RelativeLayout mLayoutSelected;

    @Bind(R.id.pikit_product_txt_selected)
    DETextView mTextSelectedAll;

    @Bind(R.id.pikit_product_header_title)
    protected DETextView mHeaderTitle;

    /**
     * Kept so that updateFavoriteImageView can hand the same grouped list back to the adapter.
     */
    protected List<DEExpandableListObject> mResultDto;

    protected List<ProductDTO> mProductDTOList;

    protected ITabDEFreqFavCommonView mListenerEmpty;

    protected String mHostName;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.tab_frequent_sales_list_fragment, container, false);
    }

    @Override
    protected void initAdapter(List<DEExpandableListObject> resultDto,
                               String hostName) {
        // Each call builds a new adapter and sets it on the list, so any selection held by a
        // previous adapter is not carried over.
        mAdapter = new TabDECommonExpandableListAdapter(resultDto,
                false, hostName);
        mExpandableListView.setAdapter(mAdapter);
    }


    /********************************************************
     **************                         ********************
     **************       IViews		    ********************
     **************                         ********************
     *********************************************************
     */

    @Override
    public void setBtSelectedAllEnable(boolean isEnable) {
        // A disabled layout does not run its click listener, so selectedAll cannot fire while this
        // is false.
        mLayoutSelected.setEnabled(isEnable);
    }

    @Override
    protected void updateAllSelectedImage(boolean isAllSelected) {
        // The icon's selected state is the value selectedAll later reads, so it doubles as the
        // view's record of whether everything is selected.
        mImgSelectedAll.setSelected(isAllSelected);

        if (!isAllSelected) {
            // Uses getActivity(), which returns null once the fragment is detached.
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_unselected_all_title));
        } else {
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
        }
    }

    @Override
    protected void updateNumberOfProductSelectedText(int nbSelected) {
        // Zero gets its own fixed string. Any other count picks a plural form and formats the
        // number in. For example, 3 selects the plural entry for 3 with 3 substituted.
        if (nbSelected == 0) {
            mHeaderTitle.setText(R.string.list_no_item_selected_text);
        } else {
            mHeaderTitle.setText(getContext().getResources().getQuantityString(R.plurals.product_list_selected, nbSelected, nbSelected));
        }
    }

    @Override
    protected void initDisplay() {
        // Starting state: the add button is off, the icon is in its all-selected state and the
        // header reads zero. Child clicks are routed to this fragment's onChildClick.
        updateBtnAddToCheckout(false);
        updateAllSelectedImage(true);
        mExpandableListView.setOnChildClickListener(this);
        updateNumberOfProductSelectedText(0);
    }

    @Override
    public void gotoDepartment(int mDepartmentProsition) {
        // Ignores a missing adapter and positions at or past the group count. With 5 groups, 5 is
        // skipped and 4 selects the last group. Negative positions are not filtered.
        if (mAdapter != null && mAdapter.getGroupCount() > mDepartmentProsition) {
            mExpandableListView.setSelectedGroup(mDepartmentProsition);
        }
    }

    /********************************************************
     **************                         ********************
     **************              Navigation			********************
     **************                         ********************
     *********************************************************
     */

    @OnClick(R.id.layout_selected)
    public void selectedAll(View view) {
        // Sends the icon state from before the click: with the icon selected, the presenter
        // receives true.
        mPresenter.onAllSelectedProductsClicked(mImgSelectedAll.isSelected());
    }

    @Override
    @OnClick(R.id.pikit_product_list_add_to_basket_lyt)
    public void addShoppingListToMyCheckout(View view) {
        // Sends the adapter's current selection and total together. There is no null check, so
        // mAdapter must already exist.
        mPresenter.onBtnAddToCheckoutClicked(mAdapter.getSelectedList(), mAdapter.getTotalAmount());
    }

    /********************************************************
     **************                         ********************
     **************       OnSelectedListener	********************
     **************                         ********************
     *********************************************************
     */

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Only rows that are TabExpandableListItemView are forwarded; other views, or a missing
        // adapter, are ignored.
        if (view instanceof TabExpandableListItemView && mAdapter != null) {
            ProductDTO product = mAdapter.getChild(groupPosition, childPosition);
            mPresenter.onChildClick(groupPosition, childPosition, product);
        }

        // Returns true in every case, so the click counts as handled even when nothing was
        // forwarded.
        return true;
    }

    public void setResultDto(
            List<DEExpandableListObject> resultDto,
            List<ProductDTO> productDTOList, String hostName) {
        // Only stores the references. The adapter is not rebuilt here; it gets its data through
        // initAdapter.
        mResultDto = resultDto;
        mProductDTOList = productDTOList;
        mHostName = hostName;
    }

    public void setmListenerEmpty(ITabDEFreqFavCommonView mListenerEmpty) {
        this.mListenerEmpty = mListenerEmpty;

    }

    @Override
    public void updateFavoriteImageView() {
        // Rebinds the adapter to the stored mResultDto, so the list last passed to setResultDto is
        // the one shown afterwards.
        mAdapter.notifyDataSetChanged(mResultDto);
    }
}
