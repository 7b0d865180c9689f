/*
 * Shows the user's shopping lists in a plain list view under a fixed header title and hands item
 * clicks to a DEShoppingListPresenter. onCreateView inflates and binds the layout, creates the
 * presenter with this fragment as its view, and sets the title. The presenter then delivers lists
 * through showShoppingList or refreshList. showShoppingList either builds the adapter and clicks
 * the first row, or reports an empty list back to the presenter. It adds one footer in both cases.
 */
package carrefour.com.drive.listes.ui.fragments.shoppingListes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.listes.ui.adapters.TabDeShoppingListAdapter;
import carrefour.com.drive.shopping_list.presentation.presenters.DEShoppingListPresenter;
import carrefour.com.drive.shopping_list.ui.fragments.DEShoppingListFragment;
import carrefour.com.drive.widget.DETextView;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import java.util.List;

public class TabMesListesFragment extends DEShoppingListFragment {

    @Bind(R.id.listview)
    ListView mListView;

    @Bind(R.id.listes_header_title)
    DETextView mHeaderTitle;

    /**
     * Held only for the overridden getter and setter below; this class never calls it.
     */
    protected DEComConfigWorkFlowContainerListener mShoppingListListner;

    /**
     * Created in showShoppingList only for a non-empty result. refreshList dereferences it, so a
     * non-empty showShoppingList must come first.
     */
    protected TabDeShoppingListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = initLayout(inflater, container);

        ButterKnife.bind(this,mRootView);

        // A new presenter is built each time the view is created, holding the activity and this
        // fragment.
        mPresenter = new DEShoppingListPresenter(getActivity(), this);

        findViews(mRootView);

        initHeaderTitle();

        return mRootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void unbindViewsAndListeners() {
        ButterKnife.unbind(this);
    }

    private void initHeaderTitle(){
        mHeaderTitle.setText(getResources().getString(R.string.listes_rayons_title));
    }


    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return  inflater.inflate(R.layout.tab_pikit_rayons_shopping_list, container, false);
    }

    /**
     * Both progress callbacks are empty, so presenter calls to them have no visible effect in this
     * tab.
     */
    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast relies on the adapter returning ShoppingListView items. The footer is added
        // non-selectable, so its row does not reach this method.
        ShoppingListView catalogItem = (ShoppingListView)parent.getItemAtPosition(position);

        // call Presenter
        mPresenter.onItemClicked(catalogItem);
    }

    @Override
    public DEComConfigWorkFlowContainerListener getmShoppingListListner() {
        return mShoppingListListner;
    }

    @Override
    public void setmShoppingListListner(DEComConfigWorkFlowContainerListener mShoppingListListner) {
        this.mShoppingListListner = mShoppingListListner;
    }

    @Override
    public void refreshList(List<ShoppingListView> results) {
        mAdapter.notifyDataSetChanged(results);
    }

    @Override
    public void showShoppingList(List<ShoppingListView> results) {

        if (results != null && results.size() > 0) {
            mAdapter = new TabDeShoppingListAdapter(results);
            mListView.setAdapter(mAdapter);
            // Simulates a click on position 0, so onItemClick passes the first list to the
            // presenter straight away.
            mListView.performItemClick(mListView.getChildAt(0), 0, mListView.getAdapter().getItemId(0));
        } else {  //shopping list is empty!
            // For a null or empty result the previous adapter is kept and the presenter handles
            // the empty case.
            mPresenter.setEmptyShoppingList();
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The footer count check stops repeated calls from stacking footers. The footer is added
        // with no data and is not selectable.
        if (mListView.getFooterViewsCount() == 0) {
            ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.shoppinglist_footer, null);
            mListView.addFooterView(footer, null, false);
        }
    }
}
