package carrefour.com.drive.order.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.order.presentation.presenters.DEOrderExpadableListPresenter;
import carrefour.com.drive.shopping_list.ui.fragments.DECommonShoppingListFragment;
import carrefour.com.drive.widget.DETextView;

/**
 * Order detail list that reuses the shopping list selection screen with its own layout, header and
 * empty view.
 */
public class DEOrderDetailExpandableListFragment extends DECommonShoppingListFragment {

    /**
     * TAG
     */
    protected static final String TAG = DEOrderDetailExpandableListFragment.class.getSimpleName();

    /**
     * Header of list view, manage selection of products in cart.
     * It is used to hide it when cart is empty
     */
    @Nullable
    @Bind(R.id.header)
    View mHeader;

    /**
     * Header title of list view
     */
    @Nullable
    @Bind(R.id.pikit_product_header_title)
    protected DETextView mHeaderTitle;

    /**
     * Header icon SELECT_ALL
     */
    @Nullable
    @Bind(R.id.shoppinglist_img_selected)
    protected ImageView mImgSelectedAll;

    @Override
    protected void initPresenter() {
        // The application context is passed so the presenter does not hold onto this fragment's
        // activity.
        mPresenter = new DEOrderExpadableListPresenter(getActivity().getApplicationContext());
    }

    /**
     * Empty view shown when there are no products
     */
    @Nullable
    @Bind(R.id.frequent_sales_empty_view)
    View mEmptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Init
        View rootView = initLayout(inflater, container);
        // Bind
        ButterKnife.bind(this, rootView);


        // The display is set up before the presenter starts, so the header and button are already
        // in their default state when the presenter first updates them. Both need the views bound
        // just above.
        initDisplay();
        initPresenter();

        // Init presenter & register listeners
        mPresenter.onCreateView(this, getContext(), getArguments());

        return rootView;

    }

    /**
     * <p>
     * the onPause method to save the position of the current list on the screen
     * </p>
     *
     * @see Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // Runs after the superclass pause, so the presenter's pause work happens before the list
        // position is saved.
        this.traitementonPause();
    }

    /**
     * <p>
     * traitement pour l'orsque l'application set mise en pause.
     * </p>
     */
    @Override
    protected void traitementonPause() {
        mPresenter.onPause(getArguments());
        saveLastPosition();
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.order_list_fragment, container, false);
    }


    @Override
    protected void initDisplay() {
        // Starts with the add button disabled, every item selected and a count of zero. The
        // presenter is expected to correct these once data arrives.
        updateBtnAddToCheckout(false);

        // Init icon 'ALL SELECT'
        updateAllSelectedImage(true);

        // Init counter of item selected
        updateNumberOfProductSelectedText(0);
        mExpandableListView.setOnChildClickListener(this);

    }

    @Override
    public void showEmpty() {
        // The views are @Nullable, so a layout without the header or empty view makes this method
        // throw a NullPointerException.
        mEmptyView.setVisibility(View.VISIBLE);

        mHeader.setVisibility(View.GONE);
        mExpandableListView.setVisibility(View.GONE);
        mLayoutBtAddToCheckout.setVisibility(View.GONE);
    }

    @Override
    public void setBtSelectedAllEnable(boolean isEnable) {
        mImgSelectedAll.setEnabled(isEnable);
    }


    @Override
    protected void updateNumberOfProductSelectedText(int numberOfProductSelected) {
        // Zero gets its own string instead of the plural form, so the header reads as "no item
        // selected" rather than a count of zero.
        if (numberOfProductSelected == 0) {
            mHeaderTitle.setText(R.string.list_no_item_selected_text);
        } else {
            mHeaderTitle.setText(getContext().getResources().getQuantityString(R.plurals.product_list_selected,
                    numberOfProductSelected, numberOfProductSelected));
        }
    }


    /**
     * Sets the 'All selected' icon in the header according to the
     * selection status of the child products of the products of the cart
     *
     * @param isAllSelected
     */
    @Override
    protected void updateAllSelectedImage(boolean isAllSelected) {
        mImgSelectedAll.setSelected(isAllSelected);
    }

    /**
     * Selects all product in cart
     * @param v
     */
    @Nullable
    @OnClick(R.id.shoppinglist_img_selected)
    public void selectedAll(View v) {
        // Passes the icon's current selected state, from before any change here. The presenter
        // decides the new state and reports it back through updateAllSelectedImage.
        mPresenter.onAllSelectedProductsClicked(v.isSelected());
    }

}
