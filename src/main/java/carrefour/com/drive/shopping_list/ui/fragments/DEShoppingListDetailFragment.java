/*
 * Shows a shopping list as an expandable list of product groups and lets the user select products,
 * then sends the selection and its total to DEShoppingListDetailPresenter for adding to the
 * checkout. The presenter is created in onCreate and receives this fragment as its view in
 * onCreateView. It then calls back through IDEShoppingListDetailView methods such as
 * displayProductList, showEmpty and showPopup. The selection itself lives in
 * DECommonExpandableListAdapter. The fragment copies the selected refs out of the adapter on pause
 * and reapplies them on resume, because the adapter is discarded with the view. The select-all
 * image uses an inverted flag: selected means a tap will select every product.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.DEBasketMasterActivity;
import carrefour.com.drive.coachmark.ui.activities.CoachmarkActivity;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.presenters.DEShoppingListDetailPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListDetailView;
import carrefour.com.drive.shopping_list.ui.adapters.DECommonExpandableListAdapter;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListItemView;
import carrefour.com.drive.widget.DETextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DEShoppingListDetailFragment extends Fragment implements IDEShoppingListDetailView, ExpandableListView.OnChildClickListener {
    protected static final String TAG = DEShoppingListDetailFragment.class.getSimpleName();
    @Bind(R.id.shopping_list)
    protected ExpandableListView mExpandableListView;
    @Nullable
    @Bind(R.id.shoppinglist_img_selected)
    protected ImageView mImgSelectedAll;
    @Nullable
    @Bind(R.id.shoppinglist_header_title_name)
    DETextView mHeaderTitleName;
    @Nullable
    @Bind(R.id.shoppinglist_add_product_to_checkout)
    LinearLayout mLayoutBtAddToCheckout;
    @Nullable
    @Bind(R.id.shopping_list_add_to_basket_total)
    DETextView mAddToBasketTotal;
    @Nullable
    @Bind(R.id.shoppinglist_header_title)
    DETextView mHeaderTitle;
    @Nullable
    @Bind(R.id.header)
    View mHeader;
    protected boolean mIsOrder;
    /**
     * Group and child index of the last product clicked, recorded by onChildClick.
     */
    protected int mDepartement;
    protected int mLastPosition;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Nullable
    @Bind(R.id.favorite_empty_view)
    View mEmptyView;
    protected View mRootView;
    protected DEComConfigWorkFlowContainerListener mListener;
    protected DECommonExpandableListAdapter mAdapter;
    /**
     * Snapshot of the adapter's selected products. It is refreshed by updateDisplay and
     * selectedAllProduct and reset to an empty list by unSelectedAllProduct.
     */
    protected List<ProductDTO> listSelectedProduct = null;
    protected LinearLayoutManager mLinearLayoutManager;
    protected DEShoppingListDetailPresenter mPresenter;
    /**
     * Request code used when starting the basket activity for a result.
     */
    public static final int REQUEST_BASKET = 5;
    /**
     * Refs of the selected products, kept across onDestroyView because only mAdapter is cleared
     * there.
     */
    private HashSet<String> mSelectedProductRefs;

    public void setIsOrder(boolean isOrder) {
        mIsOrder = isOrder;
    }

    public void setDEProductConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);
        // Views must be bound before btAddToCheckoutEnable runs, because that method uses
        // mLayoutBtAddToCheckout directly. Starting with the button disabled matches an empty
        // selection.
        ButterKnife.bind(this, mRootView);
        btAddToCheckoutEnable(false);
        // mPresenter already exists here, since onCreate runs before onCreateView.
        mPresenter.onCreateView(this, getArguments());
        // Set on child click listener
        mExpandableListView.setOnChildClickListener(this);
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        // Runs after the presenter resumes and reapplies the refs saved in onPause to the adapter.
        upDateSelectedProduct();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        saveLastPosition();
        // Saves the adapter's current selection so that onResume can restore it.
        saveSelectedProdcutRef();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroyView();
        unbindViewsAndListeners();
        // Dropping the adapter makes the next displayProductList build a new one for the new view
        // instead of notifying the old one.
        mAdapter = null;
    }

    protected void unbindViewsAndListeners() {
        ButterKnife.unbind(this);
    }

    @Override
    public void saveLastPosition() {

        if (mAdapter != null) {
        }
    }

    @Override
    public void saveSelectedProdcutRef() {
        if (mAdapter != null) {
            mSelectedProductRefs = mAdapter.getListProductSelected();
        }
    }

    @Override
    public void upDateSelectedProduct() {
        // With no saved refs (null or empty) nothing is pushed, so the adapter keeps its own
        // state.
        if (mSelectedProductRefs != null && mSelectedProductRefs.size() > 0) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged(mSelectedProductRefs);
                updateDisplay();
            }

        }
    }

    @Override
    public void updateFavoriteProductStatus(RecyclerView.ViewHolder mSelectedFavoriteView, boolean isFavorite) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void displayProductList(List<DEExpandableListObject> results, List<ProductDTO> listProduct, int mDepartement, int mLastPosition, final String productHostName) {
        // A null or empty result leaves the list untouched. On the first load the adapter is
        // built, every group is expanded (3 groups expand indices 0 to 2), and the given child is
        // selected. Later loads only push the new data into the existing adapter, so groups are
        // not expanded again.
        if (results != null && results.size() > 0) {
            if (mAdapter == null) {
                initAdapter(results, listProduct, productHostName);
                int size = results.size();
                for (int i = 0; i < size; i++) {
                    mExpandableListView.expandGroup(i);
                }
                mExpandableListView.setSelectedChild(mDepartement, mLastPosition, true);

            } else {
                mAdapter.notifyDataSetChanged(results, productHostName);
            }
        }
        // Runs even for empty results. With the inverted flag, true means the next tap on the
        // image selects all.
        setBtSelectedAllEnable(true);
    }

    @Override
    public void notifyProductWithMaxQuantity(String ref, String errorMessage) {
        // Does nothing unless both the ref and the message are non-empty.
        if (!TextUtils.isEmpty(ref) && !TextUtils.isEmpty(errorMessage))
            mAdapter.notifyProductWithMaxQuantity(ref, errorMessage);
    }

    @Override
    public void setListName(String name) {
        // The header title is optional in the layout, so it is skipped when absent.
        if (mHeaderTitleName != null) {
            mHeaderTitleName.setText(name);
        }

    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMsg(String message) {
        // Before onCreateView has set mRootView, the message is dropped.
        if (mRootView != null) {
            final Snackbar snackbar = Snackbar.make(mRootView, message, Snackbar.LENGTH_SHORT);

            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.product_details_view_pager_black));

            // snackbar_text is the id of the Snackbar's message view in the design library.
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.drive_transparent_white_color));
            snackbar.show();
        }
    }


    public void setBtSelectedAllEnable(boolean isEnable) {
        // Selected here means "not all selected": tapping then selects every product.
        mImgSelectedAll.setSelected(isEnable);
    }

    @Override
    public void onChangeProductSate(String ref, boolean isSelected) {
        if (mAdapter != null) {
            if (isSelected) {
                mAdapter.addSelectedItem(ref);
            } else {
                mAdapter.removeSelectedItem(ref);
            }
        }
        updateDisplay();
    }

    /**
     * This method updates view's ui when product status changed
     */
    @Override
    public void updateDisplay() {
        if (mAdapter != null) {
            // The double total is turned into text by concatenation, so 12.5 becomes "12.5".
            mAddToBasketTotal.setPriceText("" + mAdapter.getTotalAmount());
            // Inverted flag: when every item is selected the image becomes unselected, offering
            // "unselect all" on the next tap.
            mImgSelectedAll.setSelected(!mAdapter.isAllItemSelected());
            listSelectedProduct = mAdapter.getSelectedList();
            setNbProductSelected();
            // The checkout button is enabled whenever at least one item is selected.
            btAddToCheckoutEnable(mAdapter.isNoItemSelected() ? false : true);
        }
    }

    @Override
    public DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener() {
        return mListener;
    }

    @Override
    public void showPopup() {
        // The dialog cannot be dismissed by back or an outside tap. The positive button opens the
        // basket and the negative one only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.shoplist_text_dialog_add_to_basket))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.shoplist_panier_dialog_add_to_basket), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        goToBasketActivity();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.shoplist_cancel_dialog_add_to_basket), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void setNbProductSelected() {
        if (mAdapter != null) {
            // Zero uses a dedicated string. Other counts use the plural resource, with the count
            // as both the quantity and the format argument, so 3 yields the plural form formatted
            // with 3.
            if (mAdapter.getSelectedCount() == 0) {
                mHeaderTitle.setText(getActivity().getString(R.string.shoplist_no_article_selected));
            } else
                mHeaderTitle.setText(getResources().getQuantityString(R.plurals.product_list_selected, mAdapter.getSelectedCount(), mAdapter.getSelectedCount()));
        }

    }

    @Override
    public void gotToCoachmarkActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_MESLISTES", true);
        Intent intent = new Intent(getActivity(), CoachmarkActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing CoachmarkActivity in the task instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showEmpty(boolean isFavoriteList) {

        // Switches to the empty state by showing the empty view and hiding the header, list and
        // checkout button.
        mEmptyView.setVisibility(View.VISIBLE);
        mHeader.setVisibility(View.GONE);
        mExpandableListView.setVisibility(View.GONE);
        mLayoutBtAddToCheckout.setVisibility(View.GONE);
    }

    @Nullable
    @OnClick(R.id.frequent_sales_empty_btn)
    public void onBtnGoToDepartmentClicked(View v) {
        Activity context = getActivity();
        // Skipped when the fragment is detached or the activity is finishing. Otherwise the host
        // activity must implement DEComConfigWorkFlowContainerListener or the cast fails.
        if (context != null && !context.isFinishing()) {
            ((DEComConfigWorkFlowContainerListener) context).onSeeDepartementBtnClicked();
        }
    }

    @Override
    public void showRemoveAlert(String msg) {
        // An empty message shows no dialog. Only OK asks the presenter to remove the item, and
        // Cancel just closes the dialog.
        if (!TextUtils.isEmpty(msg)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            //Delete product
                            mPresenter.removeSlItem();
                        }
                    })
                    .setNegativeButton(getString(R.string.sl_text_bouton_annuler), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Nullable
    @OnClick(R.id.shoppinglist_add_product_to_checkout)
    public void addShoppingListToMyCheckout(View v) {
        if (mAdapter != null && mPresenter != null) {
            // Passes the adapter's current selection and total, not the listSelectedProduct
            // snapshot.
            mPresenter.onBtnAddToCheckoutClicked(mAdapter.getSelectedList(), mAdapter.getTotalAmount());
        }
    }


    @Nullable
    @OnClick(R.id.shoppinglist_img_selected)
    public void selectedAll(View v) {
        traitementClickSelectedProducts();
    }

    /**
     * update total amount of shopping list
     */
    protected void updateAddToBasketTotal() {
        // Uses the same text formatting as updateDisplay.
        if (mAdapter != null) mAddToBasketTotal.setPriceText("" + mAdapter.getTotalAmount());
    }

    protected double getProductPrice(ProductDTO productDTO) {
        // Uses the standard price, or the sale price when the discount type is "PROMO", multiplied
        // by the quantity. A sale price of "2.50" with quantity 3 gives 7.5. A non-numeric price
        // makes parseDouble throw.
        String price = productDTO.getPrices().getStdPrice();

        if (productDTO.getDiscountInfos() != null && productDTO.getDiscountInfos().getType().equals("PROMO")) {
            price = productDTO.getPrices().getSalePrice();
        }
        return Double.parseDouble(price) * productDTO.getQuantity();
    }

    protected void initAdapter(List<DEExpandableListObject> results, List<ProductDTO> listProduct, final String productHostName) {
        mAdapter = new DECommonExpandableListAdapter(results, true, productHostName);
        mExpandableListView.setAdapter(mAdapter);
    }

    @Override
    public void traitementClickSelectedProducts() {

        // The image's selected state means "select all next". If selected, every product is
        // selected and the image is cleared. Otherwise every product is unselected and the image
        // is set.
        Boolean isSelected = mImgSelectedAll.isSelected();

        if (isSelected) {
            mImgSelectedAll.setSelected(false);
            selectedAllProduct();
            btAddToCheckoutEnable(true);
        } else {
            mImgSelectedAll.setSelected(true);
            unSelectedAllProduct();
            btAddToCheckoutEnable(false);
        }
        // The presenter is notified only after the adapter state has changed, and the total is
        // refreshed after that.
        mPresenter.traitementListeSelected();
        updateAddToBasketTotal();

    }

    @Override
    public void unSelectAll() {
        // Puts the image back into "select all next" state and resets the button, count header and
        // total to an empty selection.
        mImgSelectedAll.setSelected(true);
        unSelectedAllProduct();
        btAddToCheckoutEnable(false);
        setNbProductSelected();
        updateAddToBasketTotal();
    }

    protected void selectedAllProduct() {
        if (mAdapter != null) {
            mAdapter.addAllSelectedItems();
            listSelectedProduct = mAdapter.getSelectedList();
        }
    }

    @Override
    public void unSelectedAllProduct() {
        // The snapshot is reset even when no adapter exists yet.
        listSelectedProduct = new ArrayList<>();
        if (mAdapter != null) mAdapter.removeAllSelectedItems();

    }

    /**
     * Create View
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.shopping_list_content_fragment, container, false);

    }

    protected int parseStringToInt(String qty) {
        // Goes through Double so decimal strings work: "2.0" gives 2 and "2.9" truncates to 2. A
        // non-numeric string throws.
        Double d = Double.valueOf(qty);
        return d.intValue();
    }

    protected boolean verifyIfProductIsAvailable(ProductDTO product) {
        return Boolean.valueOf(product.getIsAvailable());
    }

    protected void btAddToCheckoutEnable(boolean enable) {
        // The enabled state and the background drawable are always changed together.
        mLayoutBtAddToCheckout.setEnabled(enable);
        if (enable) {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt);
        } else {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt_enabled);

        }

    }

    protected void initPresenter() {
        // The presenter gets the application context rather than the activity. getActivity() must
        // be non-null here, which holds in onCreate.
        mPresenter = new DEShoppingListDetailPresenter(getActivity().getApplicationContext(), this);
    }

    protected void goToBasketActivity() {
        Intent basketIntent;
        basketIntent = new Intent(getContext(), DEBasketMasterActivity.class);
        startActivityForResult(basketIntent, REQUEST_BASKET);
        // Slides the basket in from below while the current screen stays still. Results come back
        // under REQUEST_BASKET.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        // Only product item views are handled, and only when an adapter exists. The click is
        // consumed in every case because the method returns true.
        if (view instanceof ExpandableListItemView && mAdapter != null) {
            ProductDTO productDTO = mAdapter.getChild(groupPosition, childPosition);
            mPresenter.onChildClick(groupPosition, childPosition, productDTO);
            mLastPosition = childPosition;
            mDepartement = groupPosition;

        }
        return true;
    }

    @Override
    public boolean checkCurrentFragmentIsDetailsProductInstance() {
        // Returns false only on a tablet whose shopping_list_content container holds a fragment
        // tagged with DEProductDetailsFragment's simple name. On phones it always returns true.
        if (DriveApplication.isTablet() && getFragmentManager().findFragmentById(R.id.shopping_list_content).getTag().equals(DEProductDetailsFragment.class.getSimpleName())) {
            return false;
        }
        return true;
    }

}
