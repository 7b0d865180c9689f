/*
 * Shows an order's products as a grouped expandable list inside a tab, with a select-all toggle, a
 * selected count, a total and an add-to-basket button. onCreateView inflates the layout, binds the
 * views, calls initDisplay, builds a DEOrderExpadableListPresenter and hands it control. The
 * presenter later calls displayProductList, which builds the adapter. The adapter holds the
 * selection and the total, and updateDisplay copies them into the header, the toggle and the
 * button after each change. Clicks and dialog answers go back to the presenter.
 */
package carrefour.com.drive.listes.ui.fragments.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.listes.ui.adapters.TabDECommonExpandableListAdapter;
import carrefour.com.drive.order.presentation.presenters.DEOrderExpadableListPresenter;
import carrefour.com.drive.order.ui.fragments.DEOrderDetailExpandableListFragment;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListItemView;
import carrefour.com.drive.widget.DETextView;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import java.util.List;

public class TabDEOrderContentFragment extends DEOrderDetailExpandableListFragment  {

    @Bind(R.id.expandable_list) ExpandableListView mExpandableListView;
    @Bind(R.id.pikit_product_list_add_to_basket_lyt) LinearLayout mLayoutBtAddToCheckout;
    @Bind(R.id.pikit_product_img_selected) ImageView mImgSelectedAll;
    @Bind(R.id.layout_selected) RelativeLayout mLayoutSelected;
    @Bind(R.id.pikit_product_header_title) DETextView mHeaderTitle;
    @Bind(R.id.pikit_product_list_add_to_basket_total) DETextView mAddToBasketTotal;
    @Bind(R.id.pikit_product_txt_selected) DETextView mTextSelectedAll;

    // Presenter
    private DEOrderExpadableListPresenter mPresenter;
    /**
     * This stays null until displayProductList receives a non-empty list, and many methods below
     * skip their work while it is null.
     */
    protected TabDECommonExpandableListAdapter mAdapter;
    private List<DEExpandableListObject> mResultDto;

    public void setResultDto(List<DEExpandableListObject> mResultDto) {
        this.mResultDto = mResultDto;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = initLayout(inflater, container);
        // Binding comes first so the fields are set before initDisplay and the presenter's
        // onCreateView run.
        ButterKnife.bind(this, rootView);
        initDisplay();
        initPresenter();
        // The presenter must already exist here, so initPresenter has to be called on the line
        // above.
        mPresenter.onCreateView(this, getContext(), getArguments());
        return  rootView;
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return   inflater.inflate(R.layout.tab_frequent_sales_list_fragment, container, false);
    }

    @Override
    protected void initAdapter(List<DEExpandableListObject> results, String hostName) {
        // A new adapter is made on each display, so any selection held by the old adapter is not
        // carried over.
        mAdapter = new TabDECommonExpandableListAdapter(results, false, hostName);
        mExpandableListView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DEOrderExpadableListPresenter(getContext());
    }

    @Override
    protected void updateBtnAddToCheckout(final boolean enable) {
        mLayoutBtAddToCheckout.setEnabled(enable);
        // The background drawable changes together with the enabled state.
        if (enable) {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt);
        } else {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt_enabled);
        }

    }

    @Override
    protected void updateNumberOfProductSelectedText(int numberOfProductSelected) {
        // Zero gets its own string. Other counts use getQuantityString, which picks the plural
        // form by count and fills the count in; for example, 3 passes 3 both as the quantity and
        // as the format argument.
        if (numberOfProductSelected == 0) {
            mHeaderTitle.setText(R.string.list_no_item_selected_text);
        } else {
            mHeaderTitle.setText(getContext().getResources().getQuantityString(R.plurals.product_list_selected,
                    numberOfProductSelected,
                    numberOfProductSelected));
        }

    }

    @Override
    public void setBtSelectedAllEnable(final boolean isEnable) {
        mLayoutSelected.setEnabled(isEnable);
    }

    @Override
    protected void updateAllSelectedImage(final boolean isAllSelected) {
        mImgSelectedAll.setSelected(isAllSelected);
        // The label text follows the same flag as the image's selected state.
        if (!isAllSelected) {
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_unselected_all_title));
        } else {
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
        }
    }

    @Override
    public void updateDisplay() {
        // Every value comes from the adapter, so this does nothing before the first list is shown.
        // The button is enabled only when at least one item is selected, because isNoItemSelected
        // true gives enable false.
        if (mAdapter != null) {
            updateAddToBasketTotal(mAdapter.getTotalAmount());
            updateAllSelectedImage(mAdapter.isNoItemSelected());
            updateNumberOfProductSelectedText(mAdapter.getSelectedCount());
            updateBtnAddToCheckout(!mAdapter.isNoItemSelected());
        }
    }

    @Override
    protected void traitementOnResume() {
        mPresenter.onResume();
    }

    @Override
    protected void traitementonPause() {
        mPresenter.onPause(getArguments());
        // The scroll position is recorded after the presenter is told of the pause, so a later
        // displayProductList can restore it.
        saveLastPosition();
    }

    @Override
    protected void traitementOndestroyViews() {
        unbindViewsAndListeners();
    }

    @Override
    public void saveLastPosition() {
        if (mAdapter != null) {
            // Only the index of the first visible flat row is kept, and displayProductList passes
            // it back to setSelection.
            lastPosition = mExpandableListView.getFirstVisiblePosition();
        }
    }

    @Override
    public void displayProductList(List<DEExpandableListObject> results, String hostName) {
        // A null or empty list leaves the current adapter and display unchanged.
        if (results!= null && results.size()>0) {
            initAdapter(results, hostName);
            // The saved scroll row is restored, then every group is expanded; with 4 groups,
            // indexes 0 to 3 are expanded.
            mExpandableListView.setSelection(lastPosition);
            final int size = mAdapter.getGroupCount();
            for (int i = 0; i < size; ++i) {
                mExpandableListView.expandGroup(i);
            }
            updateDisplay();
        }
    }

    @Override
    public void gotoDepartment(final int position) {
        // Positions past the last group are ignored; with 5 groups, only 0 to 4 move the list.
        if (mAdapter != null && mAdapter.getGroupCount() > position) {
            mExpandableListView.setSelectedGroup(position);
        }
    }

    @Override
    protected void updateAddToBasketTotal(final String price) {
        mAddToBasketTotal.setPriceText(price);
    }

    @Override
    public void onChangeProductSate(final String ref, final boolean isSelected) {
        // Selection changes are keyed by product reference. updateDisplay runs even without an
        // adapter, where it does nothing.
        if (mAdapter != null) {
            if (isSelected) {
                mAdapter.addSelectedItem(ref);
            } else {
                mAdapter.removeSelectedItem(ref);
            }
        }
        updateDisplay();
    }

    @Override
    public void selectAll() {
        if (mAdapter != null) {
            mAdapter.addAllSelectedItems();
        }
    }

    @Override
    public void unSelectAll() {
        if (mAdapter != null) {
            mAdapter.removeAllSelectedItems();
        }
    }

    @Override
    @OnClick(R.id.layout_selected)
    public void selectedAll(final View v) {
        // It sends the toggle's current selected state, and the presenter decides what to do with
        // it.
        mPresenter.onAllSelectedProductsClicked(mImgSelectedAll.isSelected());
    }

    @Override
    @OnClick(R.id.pikit_product_list_add_to_basket_lyt)
    public void addShoppingListToMyCheckout(final View v) {
        mPresenter.onBtnAddToCheckoutClicked(mAdapter.getSelectedList(), mAdapter.getTotalAmount());
    }

    @Override
    public void updateFavoriteImageView() {
        if (mAdapter != null) {
            // Redraws all rows from the adapter's data; the cancel button of the remove dialog
            // also uses this.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, final View view, final int groupPosition, final int childPosition, final long id) {
        // Only product row views are passed on to the presenter. The click is reported as handled
        // in every case, so the list's default child handling never runs.
        if (view instanceof ExpandableListItemView && mAdapter != null) {
            final ProductDTO productDTO = mAdapter.getChild(groupPosition, childPosition);
            mPresenter.onChildClick(groupPosition, childPosition, productDTO);
        }
        return true;
    }

    @Override
    public void showRemoveAlert(String msg, final PojoSLProductItem productItem) {
        // A null or empty message shows no dialog. The dialog cannot be cancelled by touching
        // outside it: OK asks the presenter to remove the item, while Cancel redraws the rows and
        // closes the dialog.
        if (!TextUtils.isEmpty(msg)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            mPresenter.removeSlItem(productItem);
                        }
                    })
                    .setNegativeButton(getString(R.string.sl_text_bouton_annuler), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            updateFavoriteImageView();
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
