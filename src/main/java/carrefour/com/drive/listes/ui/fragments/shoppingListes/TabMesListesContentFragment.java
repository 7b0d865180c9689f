/*
 * Shows the contents of one shopping list as an expandable product list. A header selects or
 * clears every product, a total shows the price of the selection, and a button sends the selected
 * products to the basket. onCreateView inflates and binds the layout, then hands the view and the
 * fragment arguments to the presenter built in the parent's onCreate. Selection state lives in the
 * inherited adapter. traitementClickSelectedProducts, unSelectAll and updateDisplay change or read
 * that state, then refresh the header image, the header text, the count title, the button and the
 * total so they agree with the adapter. An empty list hides the product list and shows one of two
 * empty views.
 */
package carrefour.com.drive.listes.ui.fragments.shoppingListes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.ui.activities.TabDEMasterActivity;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListDetailFragment;
import carrefour.com.drive.widget.DETextView;

public class TabMesListesContentFragment extends DEShoppingListDetailFragment {

    @Bind(R.id.pikit_product_img_selected)
    ImageView mImgSelectedAll;

    @Bind(R.id.shoppinglist_empty_sl_view)
    View mEmptyView;

    @Bind(R.id.shoppinglist_empty_fav_view)
    View mEmptyFavoriteView;


    @Bind(R.id.pikit_product_list_add_to_basket_lyt)
    LinearLayout mLayoutBtAddToCheckout;

    @Bind(R.id.layout_selected)
    RelativeLayout mLayoutSelected;

    @Bind(R.id.pikit_product_header_title)
    DETextView mHeaderTitle;

    @Bind(R.id.pikit_product_list_add_to_basket_total)
    DETextView mAddToBasketTotal;

    @Bind(R.id.pikit_product_txt_selected)
    DETextView mTextSelectedAll;

    /**
     * Set to true in onCreateView only when the inherited mIsOrder flag is true.
     */
    private boolean mFirstTimeUnSelectAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);

        // Binding must come before btAddToCheckoutEnable and initButtonSelected, because both
        // dereference the bound views.
        ButterKnife.bind(this,mRootView);

        // The basket button starts disabled because nothing is selected yet.
        // traitementClickSelectedProducts or updateDisplay enables it again later.
        btAddToCheckoutEnable(false);
        // Clears the stored first-launch flag each time this view is created.
        DriveAppConfig.setFirstLaunchMesListes(false);

        if(mIsOrder){
            mFirstTimeUnSelectAll = true;
        }

        //init items
        mExpandableListView.setOnChildClickListener(this);
        // mPresenter must already exist here. It receives this fragment as its view and the
        // fragment's arguments.
        mPresenter.onCreateView(this, getArguments());
        // Runs after the presenter call, so the header ends in the select-all state with the image
        // selected, the select-all text and the layout enabled, whatever that call set.
        initButtonSelected();

        return mRootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass's onCreate builds the presenter (initPresenter), before onCreateView
        // uses it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void unbindViewsAndListeners() {
        ButterKnife.unbind(this);
    }


    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return  inflater.inflate(R.layout.tab_shopping_list_content_fragment, container, false);
    }


    /**
     * Changes the enabled flag and the background drawable together, so the button's look follows
     * its state.
     */
    @Override
    protected void btAddToCheckoutEnable(boolean enable){
        mLayoutBtAddToCheckout.setEnabled(enable);
        if(enable){
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt);
        }
        else {
            mLayoutBtAddToCheckout.setBackgroundResource(R.drawable.shoppinglist_add_bt_enabled);
        }
    }

    @Override
    public void setListName(String listName){
        mHeaderTitle.setText(listName);
    }

    /**
     * Disables the select-all header and switches its text to a transparent colour before hiding
     * the product list. issFavoriteListe picks which of the two empty views is shown. The other
     * view keeps whatever visibility the layout gave it.
     */
    @Override
    public void showEmpty(boolean issFavoriteListe) {

        mLayoutSelected.setEnabled(false);

        mTextSelectedAll.setTextColor(getResources().getColor(R.color.link_blue_transparent));

        mExpandableListView.setVisibility(View.GONE);

        if(issFavoriteListe){
            mEmptyFavoriteView.setVisibility(View.VISIBLE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void updateAddToBasketTotal(){
        // Whatever type getTotalAmount returns is turned into its string form by concatenating it
        // with an empty string.
        mAddToBasketTotal.setPriceText(mAdapter.getTotalAmount()+"");
    }

    /**
     * This method is called to select all items
     */
    @Override
    protected void selectedAllProduct(){
        // Does nothing until an adapter exists.
        if(mAdapter != null){
            mAdapter.addAllSelectedItems();
        }
    }

    @Override
    public void setBtSelectedAllEnable(boolean isEnable){
        mLayoutSelected.setEnabled(isEnable);
    }

    /**
     * The image's selected flag means select-all is on offer. When it is set, a click selects
     * every product, clears the flag and enables the button. Otherwise the click clears the
     * selection and disables the button. Both branches then let the presenter process the new
     * selection and refresh the total.
     */
    @Override
    public void traitementClickSelectedProducts(){
        Boolean isSelected = mImgSelectedAll.isSelected();

        /**
         * We set the image's state
         * mImgSelectedAll.isSelected == true -> unSelected
         * mImgSelectedAll.isSelected == false -> Selected
         */
        if(isSelected){
            mImgSelectedAll.setSelected(false);
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_unselected_all_title));
            selectedAllProduct();
            btAddToCheckoutEnable(true);
        }
        else{
            mImgSelectedAll.setSelected(true);
            mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
            unSelectedAllProduct();
            btAddToCheckoutEnable(false);
        }

        // traitement liste selected
        mPresenter.traitementListeSelected();

        // set Amount
        updateAddToBasketTotal();
    }

    /**
     * Rebuilds every header control from the adapter, and the image flag written first is
     * overwritten by updateAllSelectedImage. Example with 2 of 5 products selected: the flag is
     * first set to false and then to true (not all selected), the text offers select-all, the
     * title reads "2" plus the plural text, and the button is enabled.
     */
    @Override
    public void updateDisplay(){
        if(mAdapter != null) {
            mImgSelectedAll.setSelected(mAdapter.isNoItemSelected());
            setNbProductSelected();
            updateAllSelectedImage(!mAdapter.isAllItemSelected());
            btAddToCheckoutEnable(!mAdapter.isNoItemSelected());
            updateAddToBasketTotal();
        }
    }

    /**
     * Leaves the header in the same state as the clearing branch of
     * traitementClickSelectedProducts, but does not notify the presenter.
     */
    @Override
    public void unSelectAll(){
        mImgSelectedAll.setSelected(true);
        mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
        unSelectedAllProduct();
        btAddToCheckoutEnable(false);
        updateAddToBasketTotal();
    }

    /**
     * This method is called to unselect all items
     */
    @Override
    public void unSelectedAllProduct(){
        // The count title is refreshed after the clear, so it shows the no-article text once the
        // adapter reports zero.
        if(mAdapter != null){
            mAdapter.removeAllSelectedItems();
        }
        setNbProductSelected();
    }

    /**
     * Puts the header in its initial select-all state. Called from onCreateView after the
     * presenter call.
     */
    private void initButtonSelected(){
        mImgSelectedAll.setSelected(true);
        mTextSelectedAll.setText(getActivity().getResources().getString(R.string.pikit_selected_all_title));
        mLayoutSelected.setEnabled(true);
    }

    @OnClick(R.id.layout_selected)
    public void onHeaderSelectedAllClicked(){
        traitementClickSelectedProducts();
    }

    /**
     * This method is called to display the nb of products "Selected"
     */
    @Override
    public void setNbProductSelected(){
        // A count of 0 shows the no-article text alone. A count of 1 gives "1 " plus the singular
        // text, and 3 gives "3 " plus the plural text. getSelectedCount is read again in each
        // branch.
        if (mAdapter.getSelectedCount()==0) {
            mHeaderTitle.setText(getActivity().getString(R.string.shoplist_no_article_selected));
        }
        else if (mAdapter.getSelectedCount()==1){
            mHeaderTitle.setText(String.valueOf(mAdapter.getSelectedCount()) + " "+ getActivity().getString(R.string.shoplist_one_article));
        }
        else {
            mHeaderTitle.setText(String.valueOf(mAdapter.getSelectedCount()) + " "+ getActivity().getString(R.string.shoplist_more_article));
        }
    }

    /**
     * This method is called to change the Switch's state
     */
    protected void updateAllSelectedImage(boolean isAllSelected){
        // The argument becomes the image's selected flag unchanged. False offers unselect-all and
        // true offers select-all, the same meaning traitementClickSelectedProducts uses.
        mImgSelectedAll.setSelected(isAllSelected);
        mTextSelectedAll.setText(getActivity().getResources().getString(!isAllSelected?
                R.string.pikit_unselected_all_title
                : R.string.pikit_selected_all_title));
    }

    @Override
    @OnClick(R.id.pikit_product_list_add_to_basket_lyt)
    public void addShoppingListToMyCheckout(View v){
        // disabled add to checkout button
        btAddToCheckoutEnable(false);

        // Sends the adapter's selected products and their total. The button stays disabled until
        // btAddToCheckoutEnable(true) is called again, for example through updateDisplay or a
        // select-all click.
        mPresenter.onBtnAddToCheckoutClicked(mAdapter.getSelectedList(), mAdapter.getTotalAmount());
    }

    @OnClick(R.id.frequent_sales_empty_text)
    public void goToHome() {

        Intent intent = new Intent(getActivity(), TabDEMasterActivity.class);
        // CLEAR_TOP removes the activities above an existing home activity in the task. The
        // hosting activity then finishes, so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
}
