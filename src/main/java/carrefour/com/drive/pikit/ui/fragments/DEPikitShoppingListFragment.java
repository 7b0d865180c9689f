/*
 * Shows a paired shopping list grouped into expandable departments, lets the user select products,
 * add the selection to the basket, add a memo and pull to refresh. A presenter created in onCreate
 * drives the screen: the fragment forwards lifecycle calls and user actions to it, and the
 * presenter calls back through the view interface to update the list, totals, dialogs and
 * navigation. The list adapter is created lazily on the first data update and dropped in onPause,
 * so the product selection is saved before pause and re-applied after the next data update. Header
 * changes go through an optional navigation header listener that may be null.
 */
package carrefour.com.drive.pikit.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.DriveApplication;
import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.DEBasketMasterActivity;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitShoppingListPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesNavigationHeaderListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesWorkFlowListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitShoppingListView;
import carrefour.com.drive.pikit.ui.activities.DEPikitMainActivity;
import carrefour.com.drive.pikit.ui.activities.DEPikitSearchedProductsActivity;
import carrefour.com.drive.pikit.ui.activities.DEPikitSubsProductsActivity;
import carrefour.com.drive.pikit.ui.adapters.PikitSLExpandableAdapter;
import carrefour.com.drive.pikit.ui.events.PikitSLCellEvent;
import carrefour.com.drive.pikit.ui.views.PikitEditTextBackEvent;
import carrefour.com.drive.product.presentation.views_interfaces.OnScrollDirectionListener;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;

public class DEPikitShoppingListFragment extends Fragment
        implements IDEPikitShoppingListView, SwipeRefreshLayout.OnRefreshListener,
        OnScrollDirectionListener, ExpandableListView.OnChildClickListener {

    public static final String TAG = DEPikitShoppingListFragment.class.getSimpleName();


    @Bind(R.id.pikit_pb)
    ProgressBar mProgressBar;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.pikit_product_list)
    ExpandableListView mExpandableListView;

    @Bind(R.id.pikit_empty_sl_view)
    View mEmptyView;

    @Bind(R.id.pikit_list_empty_add_new_lyt)
    View mAppairNewPikitlyt;

    @Bind(R.id.pikit_memo_edt)
    PikitEditTextBackEvent mMemoEdt;

    @Bind(R.id.pikit_product_list_add_to_basket_total)
    DETextView mSLTotalAmountTxt;

    @Bind(R.id.pikit_product_list_add_to_basket_lyt)
    LinearLayout mLayoutBtAddToCheckout;


    /**
     * Request code used by goToBasketActivity; the other launches pass the literal codes 3 and 4.
     */
    public static final int REQUEST_BASKET = 5;
    protected Context mMainContext;
    protected View mRootView;
    protected int mDepartement;
    /**
     * Written only by saveLastPosition, as the first visible flat list position.
     */
    protected int mLastPosition;
    protected AlertDialog mShowBasketAlert;
    /**
     * Snapshot of the selected product references taken in onPause and re-applied by
     * upDateSelectedProduct after the adapter is rebuilt.
     */
    protected HashSet<String> mSelectedProductRefs;
    protected IDEListesNavigationHeaderListener mDEPikitNavigationHeaderListener;
    protected DEPikitShoppingListPresenter mDEPikitShoppingListPresenter;
    protected PikitSLExpandableAdapter mPikitProductListAdapter;
    protected IDEListesWorkFlowListener mDEListesWorkFlowListener;

    public void setmMainContext(Activity mMainContext) {
        this.mMainContext = mMainContext;
    }


    public void setListesNavigationHeaderListener(IDEListesNavigationHeaderListener pikitWorkFlowListener) {
        this.mDEPikitNavigationHeaderListener = pikitWorkFlowListener;
    }

    public void setNavigationWorkFlowListener(IDEListesWorkFlowListener pikitWorkFlowListener) {
        this.mDEListesWorkFlowListener = pikitWorkFlowListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        // The presenter is built before any view exists; its view-related calls start from
        // onCreateView.
        mDEPikitShoppingListPresenter = new DEPikitShoppingListPresenter(mMainContext, this, EventBus.getDefault());

    }

    @Override
    public void onStart() {
        super.onStart();
        mDEPikitShoppingListPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitShoppingListPresenter.onResume();

        // The header listener is optional; without one the header is left unchanged. The title is
        // reset to a count of 0 on every resume.
        if (mDEPikitNavigationHeaderListener != null) {
            //Display pikit header view
            mDEPikitNavigationHeaderListener.setNavigationHeaderViewVisibility(true);
            //display select all debtable btn
            mDEPikitNavigationHeaderListener.setNavigationHeaderCheckViewVisibility(true);

            mDEPikitNavigationHeaderListener.setNavigationHeaderTitle(0);
            mDEPikitNavigationHeaderListener.setNavigationHeaderMoreViewVisibility(true);

        }
    }

    @Override
    public void onPause() {
        // Selection must be saved before the adapter reference is dropped; in the other order the
        // snapshot would be lost. Clearing the adapter makes the next updateDataSet build a new
        // one.
        saveSelectedProdcutRef();
        mDEPikitShoppingListPresenter.onPause(getArguments());
        mPikitProductListAdapter = null;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEPikitShoppingListPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        mDEPikitShoppingListPresenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);
        // Binding happens before presenter.onCreate so that any view callback made during it finds
        // the bound fields set.
        ButterKnife.bind(this, mRootView);
        mDEPikitShoppingListPresenter.onCreate(getArguments());
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so view callbacks that use them cannot run after
        // this point.
        ButterKnife.unbind(this);
    }


    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_pikit_sl_fragment, container, false);
    }



    public void saveLastPosition() {
        if (mExpandableListView != null) {
            mLastPosition = mExpandableListView.getFirstVisiblePosition();
        }
    }



    @Override
    public void initUI() {

        // Starts with the checkout button disabled and a total of 0.0 until a selection is made.
        btLayoutEnable(false);
        mSLTotalAmountTxt.setPriceText(String.valueOf(0.0));
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void updateDataSet(List<DEExpandableListObject> expandableListObjects, HashSet<String> mSelectedPikitIds, String hostName) {
        // First update after creation or after onPause creates the adapter; later ones refresh the
        // existing adapter with the new data.
        if (mPikitProductListAdapter == null)   {
            //for initializing the list
            mPikitProductListAdapter = new PikitSLExpandableAdapter(expandableListObjects, mSelectedPikitIds, hostName);
            mExpandableListView.setAdapter(mPikitProductListAdapter);
        } else {
            mPikitProductListAdapter.notifyDataSetChanged(expandableListObjects, mSelectedPikitIds, hostName);
        }
        // Register a callback to be called when a child in this expandable list has been clicked.
        mExpandableListView.setOnChildClickListener(this);

        expandPikitListGroups();

        // With null data, the expand step still runs but the saved selection is not restored.
        if (expandableListObjects != null) {
            upDateSelectedProduct();
        }
    }


    @Override
    public void setHeaderSelectedAll(boolean selected) {
        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.selectNavigationHeaderImg(selected);
        }
    }

    @Override
    public void updatePikitShoppingList(int index, List<DEExpandableListObject> pikitSLData, String hostName) {
        // Ignored when the index is negative, the data is null or no adapter exists yet, for
        // example between onPause and the next updateDataSet.
        if (index >= 0 && pikitSLData != null
                && mPikitProductListAdapter != null) {
            mPikitProductListAdapter.notifyPikitItemChanged(index, pikitSLData, hostName);
        }
    }

    @Override
    public void goToPikitSettingsView() {
        if (mDEListesWorkFlowListener != null)
            mDEListesWorkFlowListener.goSettingView();

    }

    @Override
    public void goToPairConfigView() {
        // Launched from the activity, so the result with request code 4 arrives in the activity's
        // onActivityResult rather than this fragment's.
        this.getActivity().startActivityForResult(new Intent(this.getActivity(), DEPikitMainActivity.class), 4);
        this.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);

    }

    @Override
    public void resetAddMemoView() {
        // When the list is showing, the presenter resets the header; when the empty view is shown,
        // the memo field itself is cleared and the keyboard is hidden.
        if (mEmptyView.getVisibility() != View.VISIBLE) {
            //Reset pikit SL header
            mDEPikitShoppingListPresenter.ResetViewHeader();
        } else {
            InputMethodManager keyboard =
                    (InputMethodManager) mMainContext.getApplicationContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden before focus and text are cleared, using the memo field's
            // window token.
            keyboard.hideSoftInputFromWindow(mMemoEdt.getWindowToken(), 0);
            mMemoEdt.clearFocus();
            mMemoEdt.setText("");
        }
    }

    @Override
    public void goToSearchPikitView(PikitSLProduct product) {
        Intent intent = new Intent(this.mMainContext.getApplicationContext(), DEPikitSearchedProductsActivity.class);
        Bundle bundle = new Bundle();
        // The product is passed whole as a Serializable extra; the substitute screen reads the
        // same key.
        bundle.putSerializable("PIKIT_PRODUCT_ID_EXTRA", product);
        intent.putExtras(bundle);
        // Started through the activity with request code 3, so the activity receives the result.
        this.getActivity().startActivityForResult(intent, 3);
        this.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);

    }

    @Override
    public void goToSubstitutePikitView(PikitSLProduct product) {
        Intent intent = new Intent(this.mMainContext.getApplicationContext(), DEPikitSubsProductsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PIKIT_PRODUCT_ID_EXTRA", product);
        intent.putExtras(bundle);
        this.getActivity().startActivityForResult(intent, 3);
        this.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);

    }

    @Override
    public void updatePikitSLSelectionTotalAmount(double totale, HashSet<String> selectedProducts, boolean updateSelectedImage) {


        // A null selection counts as 0, so the header title then shows 0 and the adapter is
        // refreshed with null.
        int selectedCount = selectedProducts != null ? selectedProducts.size() : 0;
        mSLTotalAmountTxt.setPriceText(String.valueOf(totale));

        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.setNavigationHeaderTitle(selectedCount);
        }

        if (mPikitProductListAdapter != null) {
            mPikitProductListAdapter.notifyDataSetChanged(selectedProducts);
        }

    }

    @Override
    public void showProgress(Boolean shoulDisplayProgressBar) {
        // The swipe indicator is always turned on; the central progress bar only when the flag is
        // true. hideProgress turns both off.
        if (shoulDisplayProgressBar)
            mProgressBar.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void setUpEmptyView(Boolean isShown) {
        // Exactly one of the empty view and the list is visible; the checkout button and the
        // header check view follow the list.
        if (isShown) {
            mEmptyView.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
            mLayoutBtAddToCheckout.setVisibility(View.GONE);
            if (mDEPikitNavigationHeaderListener != null) {
                mDEPikitNavigationHeaderListener.setNavigationHeaderCheckViewVisibility(false);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
            mLayoutBtAddToCheckout.setVisibility(View.VISIBLE);
            if (mDEPikitNavigationHeaderListener != null) {
                mDEPikitNavigationHeaderListener.setNavigationHeaderCheckViewVisibility(true);
            }

        }
    }


    @Override
    public void updateAppearNewPikitView(boolean haseUserPikitId) {
        // INVISIBLE rather than GONE keeps the layout space when the user already has a paired id.
        mAppairNewPikitlyt.setVisibility(haseUserPikitId ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void diaplayInfoMsg(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Snackbar.make(mRootView, msg, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showRemovePikitAlert(String msg) {
        if (!TextUtils.isEmpty(msg)) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(mMainContext);
            // The dialog cannot be dismissed by back or outside touch, so the user must pick OK,
            // which asks the presenter to remove the items, or cancel.
            builder.setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mDEPikitShoppingListPresenter.removePikitSlItems(false);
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

    @Override
    public void showBasketPopup() {

        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated calls do not stack dialogs.
        if (mShowBasketAlert == null
                || (mShowBasketAlert != null && !mShowBasketAlert.isShowing())) {

            AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
            localBuilder.setMessage(getResources().getString(R.string.shoplist_text_dialog_add_to_basket))
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.shoplist_panier_dialog_add_to_basket), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToBasketActivity();
                        }
                    });
            localBuilder.setNegativeButton(getResources().getString(R.string.shoplist_cancel_dialog_add_to_basket), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialog, int paramInt) {
                    paramDialog.cancel();
                }
            });
            mShowBasketAlert = localBuilder.create();
            mShowBasketAlert.show();

        }

    }

    @Override
    public void btLayoutEnable(boolean enable) {
        mLayoutBtAddToCheckout.setEnabled(enable);
        if (enable) {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt);
        } else {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt_enabled);
        }
    }

    @Override
    public void scrollToDepartmentGroup(int departmentPosition) {
        // Out-of-range positions are ignored: with 3 groups, position 3 does nothing and position
        // 2 selects the last group.
        if (mPikitProductListAdapter != null
                && mPikitProductListAdapter.getGroupCount() > departmentPosition) {
            mExpandableListView.setSelectedGroup(departmentPosition);
        }

    }

    @Override
    public void expandPikitListGroups() {
        // Expands each group that is still collapsed, so every department shows its products after
        // each data update.
        if (mPikitProductListAdapter != null && mPikitProductListAdapter.getGroupCount() > 0) {
            int groupCount = mPikitProductListAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (!mExpandableListView.isGroupExpanded(i)) {
                    mExpandableListView.expandGroup(i);
                }
            }
        }
    }


    @OnClick(R.id.pikit_list_empty_add_new_lyt)
    public void onAddNewPikitClicked() {
        goToPairConfigView();
    }

    @OnClick(R.id.pikit_product_list_add_to_basket_lyt)
    public void onAddSelectionClicked() {
        mDEPikitShoppingListPresenter.onBtnAddToBasketClicked();
    }

    @OnClick(R.id.pikit_memo_validate_txt)
    public void onAddMemoBtnClick() {
        String memo = mMemoEdt.getText().toString();

        // The memo must exceed one character after trimming: "ab" is posted, while " a " trims to
        // "a" and is ignored.
        if (!TextUtils.isEmpty(memo) && memo.trim().length() > 1) {
            PikitSLCellEvent event = new PikitSLCellEvent(PikitSLCellEvent.Type.mfPikitAddMemo, null);
            event.setArguments(memo);
            // Posted on the default EventBus, the same bus instance handed to the presenter in
            // onCreate.
            EventBus.getDefault().post(event);
            mMemoEdt.clearFocus();
        }
    }

    @Override
    public void onRefresh() {
        mDEPikitShoppingListPresenter.fetchPikitSL(false, true);
    }


    protected void goToBasketActivity() {
        // Started from the fragment, unlike the other screens, so this fragment's onActivityResult
        // receives REQUEST_BASKET.
        Intent basketIntent = new Intent(getContext(), DEBasketMasterActivity.class);
        startActivityForResult(basketIntent, REQUEST_BASKET);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void onScrollUp() {
        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.onMainContentScrollUp();
        }

    }


    @Override
    public void onScrollDown() {
        if (mDEPikitNavigationHeaderListener != null) {
            mDEPikitNavigationHeaderListener.onMainContentScrolDown();
        }

    }

    /**
     * Intentionally left empty: the list is not paged.
     */
    @Override
    public void onLastItemReached(int totalItemCount) {

    }


    @Override
    public void goToUpdateSRFragment(Bundle bundle) {
        DEPikitUpdateSRFragment updateFragment = new DEPikitUpdateSRFragment();
        updateFragment.setArguments(bundle);
        // Shown as a dialog fragment on the activity's support fragment manager under that
        // fragment's TAG.
        updateFragment.show(getActivity().getSupportFragmentManager(),DEPikitUpdateSRFragment.TAG);
    }

    @Override
    public void scrollTolastPosition(int departtmentPosition, int lastPosition) {
        // Selects the child inside the given group, expanding the group first because the last
        // argument is true.
        mExpandableListView.setSelectedChild(departtmentPosition, lastPosition, true);

    }

    @Override
    public IDEListesWorkFlowListener getListWorkFlowListener() {
        return mDEListesWorkFlowListener;
    }


    /**
     * Returning true marks the click as handled. It is also returned when the view or adapter is
     * null, so the list takes no default action.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        //Item details

        if (view != null && mPikitProductListAdapter != null) {

            PikitSLProduct mPikitSLProduct = mPikitProductListAdapter.getChild(groupPosition, childPosition);
            return mDEPikitShoppingListPresenter.onChildClick(mPikitSLProduct, groupPosition, childPosition);
        }

        return true;
    }


    @Override
    public void loadFragment(final String reference, final String maxSellingQty, final int position) {
        // The position is stored as a string like the other two values, so the details fragment
        // reads all three as strings.
        DEProductDetailsFragment fragment = new DEProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_ID", reference);
        bundle.putString("productCurrentMaxQuantity", maxSellingQty);
        bundle.putString("product_position", String.valueOf(position));
        fragment.setArguments(bundle);

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // The four animations are for enter, exit, pop enter and pop exit, so back navigation
        // slides the other way.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // Added on top of the current content with a back stack entry, so back removes the details
        // fragment and shows the list again.
        ft.add(R.id.pikit_shopping_list_content, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getName());
        ft.commit();
    }


    public void saveSelectedProdcutRef() {
        // Keeps the previous snapshot when no adapter exists.
        if (mPikitProductListAdapter != null)
            mSelectedProductRefs = mPikitProductListAdapter.getListProductSelected();
    }

    public void upDateSelectedProduct() {

        // Only a non-empty snapshot is re-applied, so an empty or missing selection leaves the
        // adapter's own state untouched.
        if (mSelectedProductRefs != null &&
                mSelectedProductRefs.size() > 0
                && mPikitProductListAdapter != null) {
            mPikitProductListAdapter.notifyDataSetChanged(mSelectedProductRefs);
            updateDisplay();
        }

    }

    public void updateDisplay() {
        if (mPikitProductListAdapter != null) {
            // The total view is selected while nothing is; the select-all header follows
            // updateAllSelectedImage.
            mSLTotalAmountTxt.setSelected(mPikitProductListAdapter.isNoItemSelected());
            updateAllSelectedImage(!mPikitProductListAdapter.isAllItemSelected());
            // The checkout button is enabled as soon as at least one item is selected.
            btAddToCheckoutEnable(!mPikitProductListAdapter.isNoItemSelected());
            updateAddToBasketTotal();
        }

    }

    protected void updateAllSelectedImage(boolean isAllSelected) {
        setHeaderSelectedAll(isAllSelected);

    }


    /**
     * Same enable and background logic as btLayoutEnable.
     */
    protected void btAddToCheckoutEnable(boolean enable) {
        mLayoutBtAddToCheckout.setEnabled(enable);
        if (enable) {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt);
        } else {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt_enabled);
        }
    }


    protected void updateAddToBasketTotal() {
        if (mPikitProductListAdapter != null) {
            // The total is shown as the adapter amount converted to a string with string
            // concatenation.
            mSLTotalAmountTxt.setPriceText("" + mPikitProductListAdapter.getTotalAmount());
        }
    }


    @Override
    public boolean checkCurrentFragmentIsDetailsProductInstance() {
        // Returns false only on a tablet whose content container holds a fragment tagged with the
        // details fragment's simple name; in every other case it returns true.
        if(DriveApplication.isTablet() && getFragmentManager().findFragmentById(R.id.pikit_shopping_list_content).getTag().equals(DEProductDetailsFragment.class.getSimpleName()))
            return false;
        return true;
    }



}
