/*
 * Abstract host fragment for a tab. It inflates a layout with a list area, a content area, an
 * empty view, a progress bar and a header, binds them, and forwards lifecycle events to a
 * presenter that the subclass creates in initPresenter. initUI places the list and content
 * children in their containers. A product click adds a DEProductDetailsFragment over the content
 * area and shows the header, and the header button removes it again. Many view callbacks here have
 * empty bodies.
 */
package carrefour.com.drive.listes.ui.fragments.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEFreqFavCommonView;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDECommonListPresenter;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.widget.DETextView;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.shopping_list_module.model.pojo.PojoSLProductItem;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public abstract class TabDECommonFragment extends Fragment implements ITabDEFreqFavCommonView, DEComConfigWorkFlowContainerListener {

    @Bind(R.id.pikit_listes_shopping_list)
    View mList;

    @Bind(R.id.pikit_shopping_list_content)
    View mListContent;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.frequent_sales_empty_view)
    View mCommonEmpty;

    @Bind(R.id.frequent_sales_empty_view_text)
    protected DETextView mDETextTitleEmpty;

    @Bind(R.id.header)
    RelativeLayout mHeader;

    /**
     * The two children are used unchecked by initUI, so both must be assigned before it runs.
     */
    protected TabDECommonListFragment mTabDECommonListFragment;

    protected TabDECommonContentFragment mTabDECommonContentFragment;

    /**
     * Points to the most recently added details fragment; back removes only this one.
     */
    protected DEProductDetailsFragment mTabDEProductDetailsFragment;

    /**
     * Must be assigned by the subclass's initPresenter before onCreateView uses it. Each lifecycle
     * forwarder dereferences it without a null check.
     */
    protected ITabDECommonListPresenter mPresenter;

    View mRootView;

    @Override
    public abstract void initFragments(List<DEExpandableListObject> resultDto, List<ProductDTO> productDTOList, String hostName);

    @Override
    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.tab_frequent_sales_fragment, container, false);
        // Views are bound before the presenter is created and told about the view, so calls it
        // makes back during onCreateView find the fields set.
        ButterKnife.bind(this, mRootView);
        initPresenter();
        // The fragment itself goes in as the view interface, together with the context and the
        // fragment arguments.
        mPresenter.onCreateView(this, getContext(), getArguments());
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same arguments Bundle object given at onCreateView is passed on pause.
        mPresenter.onPause(getArguments());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here the bound view fields are null, so view methods such as showProgressBar must
        // not run after this point.
        ButterKnife.unbind(this);
        mPresenter.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child references are dropped only here, not in onDestroyView, so they outlive a view
        // recreation while the fragment exists.
        mTabDECommonListFragment = null;
        mTabDECommonContentFragment = null;
        mTabDEProductDetailsFragment = null;
    }

    protected void initUI() {
        // The header is shown only while product details are open, so it starts hidden.
        mHeader.setVisibility(View.GONE);

        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // Both replaces share one transaction, so the two children are attached together. Each is
        // tagged with its class's simple name.
        mFragmentTransaction.replace(R.id.pikit_shopping_list_content, mTabDECommonContentFragment, mTabDECommonContentFragment.getClass().getSimpleName());
        mFragmentTransaction.replace(R.id.pikit_listes_shopping_list, mTabDECommonListFragment, mTabDECommonListFragment.getClass().getSimpleName());
        // commit is asynchronous: the children are attached when the transaction executes, not on
        // return.
        mFragmentTransaction.commit();
    }

    /********************************************************
     **************                         ********************
     **************       IFreqFavCommonViews        ********************
     **************                         ********************
     *********************************************************
     */

    @Override
    public void loadProducts(List<DEExpandableListObject> results) {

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
    public void showMsg(String Msg) {
        // getView() is null when there is no view, and in that case the message is dropped.
        View view = getView();
        if (view != null) {
            Snackbar.make(view, Msg, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showSnackBar(String message) {

    }

    @Override
    public void showRemoveAlert(String popUpTitle, PojoSLProductItem productItem) {

    }

    @Override
    public void gotoDepartment(int position) {

    }

    @Override
    public void scrollTolastPosition(int mDepartmentProsition, int mPosition) {

    }

    @Override
    public void onChangeProductSate(String productCatalogRef, boolean pIsSelected) {

    }

    @Override
    public void selectAll() {

    }

    @Override
    public void unSelectAll() {

    }

    @Override
    public void updateDisplay() {

    }

    @Override
    public void updateFavoriteImageView() {

    }

    @Override
    public void showError() {
        View view = getView();
        if (view != null) {
            // Starts as a short snackbar whose action calls fetchFrequentSales to retry. The later
            // setDuration replaces that length with LENGTH_LONG.
            Snackbar.make(view, getResources().getString(R.string.frequent_sales_error_text), Snackbar.LENGTH_SHORT).setActionTextColor(getResources().getColor(R.color.basket_snackbar_modified_text_color))
                    .setAction(getString(R.string.basket_synchronise_failed_snack_bar_button_title), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.fetchFrequentSales();
                        }
                    })
                    .setDuration(Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void saveLastPosition() {

    }

    @Override
    public void showEmpty() {
        // Hides both list panes so only the empty view shows. None of the shown methods makes them
        // visible again.
        mCommonEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        mListContent.setVisibility(View.GONE);
    }

    @Override
    public void gotToCoachmarkActivity() {

    }

    @Override
    public void onProductClickedGoToProductDetails(String ref, String facetQte, int position) {
        // Each call creates a new details fragment and adds it with add rather than replace, so
        // the content fragment stays underneath.
        mHeader.setVisibility(View.VISIBLE);
        mTabDEProductDetailsFragment = new DEProductDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("product_ID", ref);
        bundle.putString("productCurrentMaxQuantity", facetQte);
        // The position is sent as text: 7 becomes "7". The product ref and quantity string are
        // also passed.
        bundle.putString("product_position", String.valueOf(position));
        mTabDEProductDetailsFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit: details slide in from the
        // right.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.add(R.id.pikit_shopping_list_content, mTabDEProductDetailsFragment, mTabDEProductDetailsFragment.getClass().getSimpleName());
        // The transaction is not added to the back stack, so this fragment is removed only by
        // back.
        fragmentTransaction.commit();
    }

    @Override
    public void onFilterClickedGoToProductFilterActivity(int height, List<FacetDTO> facetDTOList, List<Sort> sortList, boolean isDiscount, boolean isSearch, IProductFilter productFilters) {

    }

    @Override
    public void onSeeDepartementBtnClicked() {

    }

    @Override
    public void onProductHeaderClicked() {

    }

    @Override
    public void onShoppingClickedLoadChilds(String eans, ShoppingListView currentNameList) {

    }

    @Override
    public void onOrderClickedLoadDetail(String eans, String currentNameList) {

    }

    @Override
    public void onConnectedBtnClicked() {

    }

    @Override
    public void onBookSlotClicked() {

    }

    @OnClick(R.id.frequent_sales_empty_btn)
    public void onBtnGoToDepartmentClicked(View view) {
        Activity activity = getActivity();
        // Closes the whole host activity. The checks skip finish when there is no activity or it
        // is already finishing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @OnClick(R.id.header_button)
    public void back() {
        // Hides the header and removes the details fragment using the same four animations. It
        // relies on mTabDEProductDetailsFragment having been set by a product click.
        mHeader.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.remove(mTabDEProductDetailsFragment);
        fragmentTransaction.commit();
    }
}
