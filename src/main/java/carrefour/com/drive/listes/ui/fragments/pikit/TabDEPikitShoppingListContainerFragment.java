/*
 * Hosts the Pikit screens in a tab: an expandable department menu beside a content area where
 * child fragments are swapped. The four child fragments are built once in onCreate. onCreateView
 * binds views, queues the shopping list, then creates TabDEPikitShoppingListContainerPresenter,
 * whose lifecycle calls follow the fragment's. The presenter pushes menu data through
 * showDepartments and chooses screens through the load callbacks, and group and child clicks go
 * back to it. As the workflow listener, this fragment adds a product details fragment over the
 * content, which the header button or a child click removes.
 */
package carrefour.com.drive.listes.ui.fragments.pikit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.listes.presentation.presenters.TabDEPikitShoppingListContainerPresenter;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDEPikitShoppingListContainerView;
import carrefour.com.drive.listes.ui.activities.TabDEPikitMainActivity;
import carrefour.com.drive.listes.ui.adapters.TabDEPikitMenuExpandListAdapter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEListesWorkFlowListener;
import carrefour.com.drive.pikit.ui.fragments.DEPikitInfoFragment;
import carrefour.com.drive.pikit.ui.fragments.DEPikitSRListFragment;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public class TabDEPikitShoppingListContainerFragment extends Fragment implements ITabDEPikitShoppingListContainerView, DEComConfigWorkFlowContainerListener
        ,IDEListesWorkFlowListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    /**
     * Null means the next showDepartments builds a new adapter and selects the first entry again.
     */
    private TabDEPikitMenuExpandListAdapter mAdapter;

    @Bind(R.id.expandable_list)
    ExpandableListView mExpandableListView;

    @Bind(R.id.header)
    RelativeLayout mHeader;

    private View mRootView;

    /**
     * Details fragment for the current product, or null when none is open; replaced on each
     * product click.
     */
    private DEProductDetailsFragment mTabDEProductDetailsFragment;
    private DEComConfigWorkFlowContainerListener mListener;

    private DEPikitSRListFragment mDEPikitSRListFragment;
    private DEPikitInfoFragment mDEPikitInfoFragment;
    private TabDEPikitShoppingListContainerPresenter mPresenter;
    private TabDEPikitSettingsFragment mTabDEPikitSettingsFragment;
    private TabDEPikitShoppingList mTabPikitShoppingListFragment;
    public TabDEPikitShoppingListContainerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Children are created here, before onCreateView, because initUI uses them; they live as
        // long as this fragment, not its view.
        initFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.tab_de_pikit_shopping_list_fragment,
                container, false);
        // Binding must come before initUI, which sets listeners on the bound list view.
        ButterKnife.bind(this, mRootView);
        initUI();
        // A new presenter is made for each created view; its onResume, onPause and onDestroyView
        // follow the fragment's.
        mPresenter = new TabDEPikitShoppingListContainerPresenter(getActivity(), this);
        mPresenter.onCreateView();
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
        mPresenter.onPause();
        // Dropping the adapter makes the next showDepartments rebuild the list and redo the
        // first-item selection instead of only refreshing data.
        mAdapter = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroyView();
        // Views are unbound after the presenter's teardown call, so the fields are still set while
        // it runs.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initUI(){
        // The info fragment gets the activity as its context before it is ever shown.
        mDEPikitInfoFragment.setmMainContext(getActivity());
        mExpandableListView.setOnGroupClickListener(this);
        mExpandableListView.setOnChildClickListener(this);

        // The shopping list is the first content shown, with no back-stack entry.
        loadFragment(mTabPikitShoppingListFragment, false);
    }
    private void initFragments() {
        mTabPikitShoppingListFragment = new TabDEPikitShoppingList();
        mTabDEPikitSettingsFragment = new TabDEPikitSettingsFragment();
        mDEPikitInfoFragment = new DEPikitInfoFragment();
        mDEPikitSRListFragment = new DEPikitSRListFragment();
        // Only the list and SR fragments get this container as navigation listener, so their
        // navigation calls come back here.
        mTabPikitShoppingListFragment.setNavigationWorkFlowListener(this);
        mDEPikitSRListFragment.setNavigationWorkFlowListener(this);
    }

    protected void loadFragment(Fragment fragment, boolean addtobackstack) {

        // The child manager keeps the screens inside this fragment's content container. Replace
        // removes everything there, including a details fragment added on top.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.pikit_shopping_list_content, fragment, fragment.getClass().getSimpleName());

        // Every caller in this class passes false, so switching screens builds no back-stack
        // history.
        if(addtobackstack){
            ft.addToBackStack(fragment.getClass().getSimpleName());
        }
        // commit runs asynchronously, so an isVisible check made straight after may still see the
        // previous screen.
        ft.commit();
    }



    @Override
    public void loadPikitSLFragment() {
        // The visibility check skips replacing a screen that is already showing, so repeated
        // presenter calls do not restart it; the three loaders below do the same.
        if(mTabPikitShoppingListFragment != null && !mTabPikitShoppingListFragment.isVisible()) {
            loadFragment(mTabPikitShoppingListFragment, false);
        }
    }

    @Override
    public void loadPikitSettingsFragment() {
        if(mTabDEPikitSettingsFragment != null && !mTabDEPikitSettingsFragment.isVisible())
            loadFragment(mTabDEPikitSettingsFragment,false);
    }

    @Override
    public void loadMoreInfosView() {
        if(mDEPikitInfoFragment != null && !mDEPikitInfoFragment.isVisible()) {
            loadFragment(mDEPikitInfoFragment, false);
        }
    }

    @Override
    public void loadPikitSRView() {
        if(mDEPikitSRListFragment != null && !mDEPikitSRListFragment.isVisible()) {
            loadFragment(mDEPikitSRListFragment, false);
        }
    }

    @Override
    public void showDepartments(List<DEExpandableListObject> listDataHeader) {

        // On the first data set, the adapter is attached and row 0 is selected by a simulated
        // click. Later data only refreshes the existing adapter.
        if (mAdapter == null) {
            mAdapter = new TabDEPikitMenuExpandListAdapter(listDataHeader);
            mExpandableListView.setAdapter(mAdapter);
            mExpandableListView.performItemClick(mExpandableListView.getChildAt(0), 0, mExpandableListView.getAdapter().getItemId(0));
            // The simulated click at flat position 0 lands on group 0's header and reaches
            // onGroupClick, so child 0 is passed to the presenter directly.
            mPresenter.onItemChildClicked(0,0);
        } else {
            mAdapter.notifyDataSetChanged(listDataHeader);
            }
    }

    @Override
    public void goToPairConfigView() {
        // Uses the same request code 4 as the list fragment, plus the slide-up animation, which
        // must follow the start call.
        getActivity().startActivityForResult(new Intent(getActivity(), TabDEPikitMainActivity.class), 4);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.dont_move);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Any group click hides the details back header.
        mHeader.setVisibility(View.GONE);
        // Choosing another group collapses group 0, except on KitKat. For example, clicking group
        // 2 on API 21 collapses 0 and the method returns true.
        if((groupPosition != 0) && (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT)){
            parent.collapseGroup(0);
        }
        // Marks the clicked row as checked in the list's choice mode.
        parent.setItemChecked(groupPosition, true);
        mPresenter.onItemGroupClicked(groupPosition );
        // Returning false lets the list expand or collapse group 0 by default. The other groups
        // have no children, and the list's click position is stale once group 0 collapsed above.
        return  groupPosition != 0;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A child click first closes any open details and hides the header, then lets the
        // presenter load the content; returning false keeps the list's default handling.
        removeProductDetailFragment();
        mPresenter.onItemChildClicked(groupPosition, childPosition);
        return false;
    }
    public void goSettingView(){

    }




    @Override
    public DEComConfigWorkFlowContainerListener getProductWorkFlowContainerListener() {
        // Callers asking this listener for its product workflow listener get this same fragment
        // back.
        return this;
    }


    @Override
    public void onProductClickedGoToProductDetails(String sProductId, String currentMaxQuantity, int ItemPositin_in) {
        // Shows the back header, then adds, rather than replaces, a new details fragment on top of
        // the current content. No back-stack entry is made, so only back() or a child click closes
        // it.
        mHeader.setVisibility(View.VISIBLE);
        mTabDEProductDetailsFragment = new DEProductDetailsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("product_ID",sProductId);
        bundle.putString("productCurrentMaxQuantity",currentMaxQuantity);
        // The position travels as text, so 5 becomes '5'.
        bundle.putString("product_position",String.valueOf(ItemPositin_in));
        mTabDEProductDetailsFragment.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Enter and exit animations for this add, then pop enter and exit, which apply only when
        // the back stack is popped.
        ft.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.add(R.id.pikit_shopping_list_content, mTabDEProductDetailsFragment, mTabDEProductDetailsFragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * The remaining listener methods are empty, so these events are ignored in this tab.
     */
    @Override
    public void onFilterClickedGoToProductFilterActivity(int totalNumberOfTiles_in, List<FacetDTO> facetList_in, List<Sort> sortList_in, boolean isDiscountChecked_in, boolean isInShelf_in, IProductFilter productFilter) {

    }

    @Override
    public void onSeeDepartementBtnClicked() {

    }


    @Override
    public void onShoppingClickedLoadChilds(String productName, ShoppingListView child) {

    }

    @Override
    public void onOrderClickedLoadDetail(String orderID, String orderStatus) {

    }

    @Override
    public void onConnectedBtnClicked() {

    }

    @Override
    public void onBookSlotClicked() {

    }

    @Override
    public void onProductHeaderClicked() {
    }

    @Override
    public void gotToAPropos(boolean isfromRGPDScreen) {

    }

    @OnClick(R.id.header_button)
    public void back(){
        removeProductDetailFragment();
    }

    private void removeProductDetailFragment() {

        // The header is hidden even when no details fragment is showing.
        mHeader.setVisibility(View.GONE);
        // Removes the fragment only while it is still visible; otherwise just the reference is
        // dropped, for example after a replace has already removed it.
        if( mTabDEProductDetailsFragment != null && mTabDEProductDetailsFragment.isVisible()){
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            ft.remove(mTabDEProductDetailsFragment);
            ft.commit();
        }
        // Clearing the reference makes later calls no-ops until the next product click creates a
        // new fragment.
        mTabDEProductDetailsFragment = null;
    }
}
