/*
 * Two-pane controller for the tablet lists tab. The left-pane fragment reports clicks through the
 * DEComConfigWorkFlowContainerListener callbacks. A list click rebuilds the right-pane content
 * fragment, and a product click adds a details fragment over the same container. The three
 * children are tracked in fields. The header is shown when details open and hidden when back or a
 * new list click closes them. The other callbacks of the interface do nothing here.
 */
package carrefour.com.drive.listes.ui.fragments.shoppingListes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.product.ui.fragments.DEProductDetailsFragment;
import carrefour.com.drive.product.utils.IProductFilter;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;
import carrefour.module.mfproduct.model.pojo.Sort;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

/**
 * Tablet "my lists" tab: the lists on the left (TabMesListesFragment), the products of the list
 * tapped on the right (TabMesListesContentFragment), and a product's details over the right pane.
 */
public class TabDEMesListesFragment extends Fragment implements DEComConfigWorkFlowContainerListener {

    private TabMesListesFragment mListsFragment;
    private TabMesListesContentFragment mContentFragment;
    private DEProductDetailsFragment mProductDetailsFragment;
    private View mHeader;
    private View mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_mes_listes_fragment, container, false);
        mHeader = rootView.findViewById(R.id.header);
        mEmptyView = rootView.findViewById(R.id.shoppinglist_empty_sl_view);
        rootView.findViewById(R.id.header_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // A new lists fragment replaces whatever fills the left container each time the view is
        // created, and this fragment registers itself as its listener.
        mListsFragment = new TabMesListesFragment();
        mListsFragment.setmShoppingListListner(this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.mes_listes_list_container, mListsFragment, mListsFragment.getClass().getSimpleName())
                .commit();
        return rootView;
    }

    /**
     * Shows the products of the list tapped; null refs and list (no list at all) show the empty
     * state.
     */
    @Override
    public void onShoppingClickedLoadChilds(String refs, ShoppingListView shoppingListView) {
        // Once detached, the child fragment manager is no longer usable, so a late callback is
        // dropped.
        if (!isAdded()) {
            return;
        }
        // All changes for one click go into a single transaction, so closing the details and
        // swapping the content happen together.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Open details belong to the previously shown list, so they are closed before the right
        // pane changes.
        if (mProductDetailsFragment != null) {
            transaction.remove(mProductDetailsFragment);
            mProductDetailsFragment = null;
            mHeader.setVisibility(View.GONE);
        }
        // Only shoppingListView decides the empty state; refs is not checked here.
        if (shoppingListView == null) {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mContentFragment != null) {
                transaction.remove(mContentFragment);
                mContentFragment = null;
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
            // These keys must match the ones the content fragment reads. The list name is copied
            // out of the serialized list into its own entry.
            Bundle bundle = new Bundle();
            bundle.putString("shopping_list_res", refs);
            bundle.putSerializable("shoppinglist_extra", shoppingListView);
            bundle.putString("shoppinglist_name", shoppingListView.getListName());
            // A fresh content fragment is created for every click rather than reused, so its
            // arguments always describe the list just tapped.
            mContentFragment = new TabMesListesContentFragment();
            mContentFragment.setArguments(bundle);
            mContentFragment.setDEProductConfigWorkFlowContainerListener(this);
            transaction.replace(R.id.shopping_list_content, mContentFragment, mContentFragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets a click that arrives after the state is saved still apply.
        // The cost is that this change is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the product's details over the list's products; the header's back button closes them.
     */
    @Override
    public void onProductClickedGoToProductDetails(String ref, String facetQte, int position) {
        mHeader.setVisibility(View.VISIBLE);
        mProductDetailsFragment = new DEProductDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_ID", ref);
        bundle.putString("productCurrentMaxQuantity", facetQte);
        // The position travels as a string, so 4 is stored as "4".
        bundle.putString("product_position", String.valueOf(position));
        mProductDetailsFragment.setArguments(bundle);
        // add rather than replace keeps the content fragment underneath, so closing the details
        // shows the list again with its state. The four animations are, in order, for enter, exit,
        // pop enter and pop exit.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .add(R.id.shopping_list_content, mProductDetailsFragment, mProductDetailsFragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Hides the header even when no details are open, so it is safe to call at any time.
     */
    public void back() {
        mHeader.setVisibility(View.GONE);
        if (mProductDetailsFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .remove(mProductDetailsFragment)
                    .commit();
            // Cleared so that the next list click does not try to remove the details a second
            // time.
            mProductDetailsFragment = null;
        }
    }

    @Override
    public void gotToAPropos(boolean isFromMenu) {
    }

    @Override
    public void onBookSlotClicked() {
    }

    @Override
    public void onConnectedBtnClicked() {
    }

    @Override
    public void onFilterClickedGoToProductFilterActivity(int requestCode, List<FacetDTO> productAttribute, List<Sort> productSort, boolean isFromSearch, boolean isFromMenu, IProductFilter productFilter) {
    }

    @Override
    public void onOrderClickedLoadDetail(String orderId, String currentOperation) {
    }

    /**
     * "See the departments" of the empty favourites: back to the shop.
     */
    @Override
    public void onSeeDepartementBtnClicked() {
        // getActivity returns null once the fragment is detached, hence the check.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onProductHeaderClicked() {
    }
}
