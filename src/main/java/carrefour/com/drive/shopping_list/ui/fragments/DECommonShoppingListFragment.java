/*
 * Abstract base fragment shared by the shopping list screens (shopping lists, templates,
 * favorites) that show products in an expandable list grouped by department. `onCreateView`
 * inflates and binds the layout, sets the initial header and button state, and has the subclass
 * create `mPresenter`. It then hands the fragment to the presenter. Lifecycle events are forwarded
 * to the presenter, which calls back through the view interface methods: display products, show
 * empty, toggle selection, show messages. Selection state and totals are read from the adapter,
 * and `updateDisplay` copies them into the navigation header and the add-to-checkout button. The
 * header listener is supplied from outside and is null until `setListesNavigationHeaderListener`
 * is called.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.ui.activities.DEBasketMasterActivity;
import carrefour.com.drive.coachmark.ui.activities.CoachmarkActivity;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesNavigationHeaderListener;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.presenters.DECommonListPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDECommonShoppingListView;
import carrefour.com.drive.shopping_list.ui.adapters.DECommonExpandableListAdapter;
import carrefour.com.drive.shopping_list.ui.custom_views.ExpandableListItemView;
import carrefour.com.drive.widget.DETextView;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;

import java.util.List;

/**
 * Gere la liste commune a tous les type d'affichage de liste (courses,gabarit,favoris)
 *
 */
public abstract class DECommonShoppingListFragment extends Fragment implements IDECommonShoppingListView,
        ExpandableListView.OnChildClickListener {

    protected static final String TAG = DECommonShoppingListFragment.class.getSimpleName();
    /**
     * Request code passed to `startActivityForResult` in `goToBasketActivity`.
     */
    public static final int REQUEST_BASKET = 5;

    @Bind(R.id.expandable_list)
    protected ExpandableListView mExpandableListView;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Binding allows this view to be missing. `updateDisplay` still calls `updateAddToBasketTotal`
     * on it directly, so any layout where an adapter gets created needs this view.
     */
    @Nullable
    @Bind(R.id.pikit_product_list_add_to_basket_total)
    protected DETextView mAddToBasketTotal;

    /**
     * Binding allows this view to be missing. `initDisplay` still calls `updateBtnAddToCheckout`,
     * which uses it directly, so every layout returned by `initLayout` needs it.
     */
    @Nullable
    @Bind(R.id.pikit_product_list_add_to_basket_lyt)
    protected LinearLayout mLayoutBtAddToCheckout;

    @Nullable
    @Bind(R.id.frequent_sales_empty_view)
    View mEmptyView;

    @Nullable
    @Bind(R.id.frequent_sales_empty_view_text)
    protected DETextView mDETextTitleEmptyView;

    /**
     * Null until the first non-empty `displayProductList`, which is why most callers check it
     * first. A new adapter replaces the old one on every display.
     */
    protected DECommonExpandableListAdapter mAdapter;
    /**
     * Set from outside. `initDisplay` configures the header only if this listener was set before
     * `onCreateView`.
     */
    protected IDEListesNavigationHeaderListener mDECommonNavigationHeaderListener;
    /**
     * First visible list position, captured on pause and restored when the list is displayed
     * again. It stays 0 until an adapter exists at pause time.
     */
    protected int lastPosition;
    protected DECommonListPresenter mPresenter;
    /**
     * Only stored here and handed out through `getDEProductConfigWorkFlowContainerListener`.
     */
    DEComConfigWorkFlowContainerListener mListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = initLayout(inflater, container);
        ButterKnife.bind(this, layout);
        initDisplay();
        initPresenter();
        mPresenter.onCreateView(this, getContext(), getArguments());
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        traitementOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        traitementonPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        traitementOndestroyViews();
    }

    /**
     * traitement commun
     */
    protected void traitementOndestroyViews() {
        // The presenter is notified before the view fields are nulled by unbinding.
        mPresenter.onDestroyView();
        unbindViewsAndListeners();
    }

    /**
     * traitement commun
     */

    protected void traitementonPause() {
        // The presenter receives the fragment's arguments, then the scroll position is saved for
        // the next `displayProductList`.
        mPresenter.onPause(getArguments());
        saveLastPosition();
    }

    /**
     * traitement commun
     */

    protected void traitementOnResume() {
        mPresenter.onResume();
    }


    /**
     * Subclasses must assign `mPresenter` here. `onCreateView` uses it right after this call.
     */
    protected abstract void initPresenter();

    /**
     * traitement commun
     */

    protected void unbindViewsAndListeners() {
        ButterKnife.unbind(this);
    }

    @Override
    public void saveLastPosition() {
        // Without an adapter the list is empty, so the previously saved position is kept.
        if (mAdapter != null) {
            lastPosition = mExpandableListView.getFirstVisiblePosition();
        }
    }


    public void setListesNavigationHeaderListener(IDEListesNavigationHeaderListener pikitWorkFlowListener) {
        this.mDECommonNavigationHeaderListener = pikitWorkFlowListener;
    }


    /**
     * No-op in this base class.
     */
    @Override
    public void gotoDepartment(int id) {
    }


    /**
     * affichage de la liste
     *
     * @param DEExpandableListObjects : liste des produits
     */

    @Override
    public void displayProductList(List<DEExpandableListObject> DEExpandableListObjects, String hostName) {

        // A null or empty list changes nothing here. The presenter calls `showEmpty` separately
        // for that case.
        if (DEExpandableListObjects != null && DEExpandableListObjects.size() > 0) {

            initAdapter(DEExpandableListObjects, hostName);
            // Restores the scroll position saved by `saveLastPosition`, after the new adapter is
            // attached.
            mExpandableListView.setSelection(lastPosition);

            // The select-all control is enabled unless every product is unavailable. The call is a
            // no-op unless a subclass overrides `setBtSelectedAllEnable`.
            setBtSelectedAllEnable(!mAdapter.checkIsAllUnavailable());

            int size = mAdapter.getGroupCount();

            // Every group is expanded, so all departments' products are visible at once.
            for (int index = 0; index < size; index++) {
                mExpandableListView.expandGroup(index);
            }

        }
    }

    @Override
    public void showProgressBar() {
        // Select-all is disabled while loading and re-enabled by `hideProgressBar`.
        setBtSelectedAllEnable(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        setBtSelectedAllEnable(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMsg(String msg) {

        // `getView` is null before `onCreateView` and after the view is destroyed, and then the
        // message is dropped.
        View view = getView();

        if (view != null) {
            Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Hook with an empty body here. Subclasses may override it to enable or disable their
     * select-all control.
     */
    public void setBtSelectedAllEnable(boolean enable) {

    }


    @Override
    public void onChangeProductSate(String productId, boolean isChecked) {
        // Without an adapter the change is ignored. `updateDisplay` then also does nothing,
        // because it needs the adapter too.
        if (mAdapter != null) {
            if (isChecked) {
                mAdapter.addSelectedItem(productId);
            } else {
                mAdapter.removeSelectedItem(productId);
            }
        }
        updateDisplay();
    }

    @Override
    public void selectAll() {
        // Selection changes only in the adapter. The header and button refresh only when
        // `updateDisplay` is called.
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

    /**
     * Method  : initDisplay
     * Description : Permet d'init le comportement du header
     */
    protected void initDisplay() {
        // Initial state: the checkout button is disabled. The header image gets `true`, the same
        // value `updateDisplay` passes when not every item is selected.
        updateBtnAddToCheckout(false);
        updateAllSelectedImage(true);
        mExpandableListView.setOnChildClickListener(this);

        // The header is configured only if its listener was set before `onCreateView` ran.
        if (mDECommonNavigationHeaderListener != null) {
            mDECommonNavigationHeaderListener.setNavigationHeaderCheckViewVisibility(true);
            mDECommonNavigationHeaderListener.setNavigationHeaderTitle(0);
            mDECommonNavigationHeaderListener.setNavigationHeaderMoreViewVisibility(false);
        }


    }

    /**
     * Method  : updateDisplay
     * Description : Permet la mise a jour de l affichage general
     */
    @Override
    public void updateDisplay() {
        // Example: with 2 of 5 products selected, the total is shown, the header image gets `true`
        // (not all selected), the header title uses the plural text for 2, and the checkout button
        // is enabled. With none selected, the title uses the fixed "no item" text and the button
        // is disabled.
        if (mAdapter != null) {
            updateAddToBasketTotal(mAdapter.getTotalAmount());
            updateAllSelectedImage(!mAdapter.isAllItemSelected());
            updateNumberOfProductSelectedText(mAdapter.getSelectedCount());
            updateBtnAddToCheckout(!mAdapter.isNoItemSelected());
        }
    }

    @Override
    public void gotToCoachmarkActivity() {
        Bundle extras = new Bundle();
        // Boolean extra `IS_MESLISTES`, set to true, passed to the coachmark screen.
        extras.putBoolean("IS_MESLISTES", true);
        Intent coachmarkIntent = new Intent(getActivity(), CoachmarkActivity.class);
        // `CLEAR_TOP` plus `SINGLE_TOP` reuses an existing coachmark activity on the back stack
        // instead of stacking a new one.
        coachmarkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        coachmarkIntent.putExtras(extras);
        startActivity(coachmarkIntent);
    }

    /**
     * Method  : updateNumberOfProductSelectedText
     * Arguments : int number : nombre de produits selectionnes
     * Description : Permet la mise a jour du nombre de produits selectionnes
     * dans le header
     */
    protected void updateNumberOfProductSelectedText(int number) {
        // Zero uses a fixed string, and any other count uses the plural resource with the count as
        // both quantity and format argument. The header listener is used without a null check, so
        // it must be set whenever `updateDisplay` runs with an adapter.
        if (number == 0) {
            mDECommonNavigationHeaderListener.setNavigationHeaderTitle(getString(R.string.list_no_item_selected_text));
        } else {
            mDECommonNavigationHeaderListener.setNavigationHeaderTitle(getContext().getResources().getQuantityString(R.plurals.product_list_selected, number, number));
        }
    }

    /**
     * Method  : updateAllSelectedImage
     * Arguments : boolean isAllChecked : si tous les items ont ete selectionnes
     * Description : Permet la modification de l'affichage de tous selectionnes
     */
    protected void updateAllSelectedImage(boolean isAllChecked) {
        if (mDECommonNavigationHeaderListener != null) {
            mDECommonNavigationHeaderListener.selectNavigationHeaderImg(isAllChecked);
        }
    }

    @Override
    public void showEmpty() {
        // Hides the header, list and checkout button, and shows the empty view. The empty view and
        // the button are used directly, so the layout must contain them.
        if (mDECommonNavigationHeaderListener != null) {
            mDECommonNavigationHeaderListener.setNavigationHeaderViewVisibility(false);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        mExpandableListView.setVisibility(View.GONE);
        mLayoutBtAddToCheckout.setVisibility(View.GONE);
    }

    @Override
    public void showRemoveAlert(String message, final PojoSLProductItem productItem) {

        // A null or empty message shows no dialog, so nothing is removed.
        if (!TextUtils.isEmpty(message)) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
            // Not cancelable, so back or an outside touch cannot dismiss it. The user must choose
            // OK or cancel.
            builder1.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.sl_text_bouton_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // OK hands the item to the presenter for removal.
                            mPresenter.removeSlItem(productItem);
                        }
                    })
                    .setNegativeButton(getString(R.string.sl_text_bouton_annuler), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel redraws the list so the rows again show the state of the item
                            // that was kept.
                            updateFavoriteImageView();
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
    }

    @Nullable
    @OnClick(R.id.pikit_product_list_add_to_basket_lyt)
    public void addShoppingListToMyCheckout(View view) {
        // Both the adapter and the presenter are needed. The presenter receives the selected
        // products and their total.
        if (mAdapter != null && mPresenter != null) {
            mPresenter.onBtnAddToCheckoutClicked(mAdapter.getSelectedList(), mAdapter.getTotalAmount());
        }
    }

    @Nullable
    @OnClick(R.id.frequent_sales_empty_btn)
    public void onBtnGoToDepartmentClicked(View view) {
        final Activity parent = getActivity();
        // The host activity must implement `DEComConfigWorkFlowContainerListener`, or the cast
        // throws. Nothing happens while the activity is missing or finishing.
        if (parent != null && !parent.isFinishing()) {
            ((DEComConfigWorkFlowContainerListener) parent).onSeeDepartementBtnClicked();
        }
    }

    /**
     * Method  : updateAddToBasketTotal
     * Arguments : String totalAmount : prix total des produits dans la liste
     * Description : Permet la mise a jour du montant total du panier
     */
    protected void updateAddToBasketTotal(String totalAmount) {
        mAddToBasketTotal.setPriceText(totalAmount);
    }

    /**
     * Method  : initAdapter
     * Arguments : List<DEExpandableListObject> usefulProductList :
     * liste des produits
     * Description : Permet d'initialiser l'adapter avec les produits
     */
    protected void initAdapter(List<DEExpandableListObject> usefulProductList, String path) {

        // A fresh adapter is built on each call and replaces any previous one.
        mAdapter = new DECommonExpandableListAdapter(usefulProductList, false, path);
        mExpandableListView.setAdapter(mAdapter);

        // The header is shown again once there is data, undoing the hide in `showEmpty`.
        if (mDECommonNavigationHeaderListener != null) {
            mDECommonNavigationHeaderListener.setNavigationHeaderViewVisibility(true);
        }

    }

    /**
     * Method  : initLayout
     * Arguments : LayoutInflater inflater
     * ViewGroup container
     * Description : Permet d'initialiser la vue a afficher
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Default layout, which subclasses may replace. `attachToRoot` is false because the
        // fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.frequent_sales_list_fragment, container, false);
    }

    /**
     * Method  : updateBtnAddToCheckout
     * Arguments : boolean enable : si le bouton est actif
     * Description : Permet la mise a jour de l'affichage du bouton ajout au panier
     */
    protected void updateBtnAddToCheckout(boolean enable) {
        // Disabling also blocks the click that goes to `addShoppingListToMyCheckout`. The
        // background switches between two drawables.
        mLayoutBtAddToCheckout.setEnabled(enable);
        if (enable) {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt);
        } else {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt_enabled);
        }
    }


    /**
     * Method  : goToBasketActivity
     * Description : Redirection vers la page du panier
     */
    protected void goToBasketActivity() {
        // start Basket Activity and get the result
        Intent startIntent = new Intent(getContext(), DEBasketMasterActivity.class);
        startActivityForResult(startIntent, REQUEST_BASKET);
        // The slide-in animation is applied right after starting the basket activity.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public void updateFavoriteImageView() {
        if (mAdapter != null) {
            // Redraws the rows from the adapter's current data.
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showSnackBar(String message) {
        // A short snackbar anchored on the list, with its background and text colours overridden.
        // The text view is found by the design library's `snackbar_text` id.
        Snackbar snackbar = Snackbar
                .make(mExpandableListView, message, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.product_details_view_pager_black));
        TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.drive_transparent_white_color));
        snackbar.show();
    }

    @Override
    public DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener() {
        return mListener;
    }


    public void setDEProductConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void scrollTolastPosition(int departmentPosition, int lastPosition) {
        // `true` expands the group if needed before selecting the child. The `lastPosition`
        // parameter shadows the field of the same name.
        mExpandableListView.setSelectedChild(departmentPosition, lastPosition, true);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

        // Only product rows of type `ExpandableListItemView` reach the presenter, along with the
        // product at that position.
        if (view instanceof ExpandableListItemView) {
            if (mAdapter != null) {
                ProductDTO productDTO = mAdapter.getChild(groupPosition, childPosition);

                mPresenter.onChildClick(groupPosition, childPosition, productDTO);
            }
        }


        // Always reports the click as handled, including for rows that were not forwarded.
        return true;
    }

}
