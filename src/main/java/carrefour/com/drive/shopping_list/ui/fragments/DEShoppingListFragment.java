/*
 * Shows the user's shopping lists in a ListView and hands lifecycle events and row clicks to a
 * DEShoppingListPresenter, which calls back through the IDEShoppingListView methods. onCreateView
 * inflates the layout, binds the views, attaches the click listener and creates the presenter, so
 * the presenter exists by the time onResume and onPause forward to it. The presenter drives the
 * screen through showShoppingList, refreshList, the progress bar methods and showError. A click on
 * a list row shows the progress bar and passes the chosen list to the presenter. Subclasses can
 * replace the layout and view setup through initLayout and findViews.
 */
package carrefour.com.drive.shopping_list.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.shopping_list.presentation.presenters.DEShoppingListPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEShoppingListView;
import carrefour.com.drive.shopping_list.ui.adapters.DEShoppingListAdapter;
import carrefour.com.drive.shopping_list.ui.custom_views.ShoppingListCustomView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.shopping_list_module.model.pojo.ShoppingListView;

import com.cysanex.utils.LogUtils;

import java.util.List;

/**
 * Shopping List view
 */
public class DEShoppingListFragment extends Fragment implements IDEShoppingListView, AdapterView.OnItemClickListener {

    protected static final String TAG = DEShoppingListFragment.class.getSimpleName();
    @Bind(R.id.listview)
    ListView mListView;
    @Nullable @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    protected DEShoppingListPresenter mPresenter;
    protected DEShoppingListAdapter mAdapter;
    /**
     * Stays null until setmShoppingListListner is called, and is returned as is by the getter.
     */
    protected DEComConfigWorkFlowContainerListener mShoppingListListner;
    /**
     * Kept so that showError can anchor its snackbar on the fragment's view.
     */
    protected View mRootView;

    /**
     * Constructor
     */
    public DEShoppingListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before findViews, because findViews uses mListView, which is
        // only set by the binding.
        mRootView = initLayout(inflater, container);
        ButterKnife.bind(DEShoppingListFragment.this, mRootView);
        findViews(mRootView);
        mPresenter = new DEShoppingListPresenter(getActivity(), this);
        // Sends this screen's page variables to the tag manager each time the view is created.
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page13.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page12.toString());
        return mRootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter is assigned only in onCreateView, which is why it is checked for null before
        // onDestroy is forwarded.
        unbindViewsAndListeners();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

    }

    protected void unbindViewsAndListeners() {
        // Runs the binder's unbind, which sets the bound view fields to null so the fragment no
        // longer refers to the destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.shopping_list_fragment, container, false);
    }

    protected void findViews(View root) {
        // Row clicks are delivered to onItemClick on this fragment.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void showShoppingList(List<ShoppingListView> results) {
        // A null or empty list leaves the current adapter and rows untouched, but the progress bar
        // is still hidden below.
        if (results != null && results.size() > 0) {
            // Each non-empty result replaces the adapter, and refreshList later updates this
            // instance.
            mAdapter = new DEShoppingListAdapter(results);
            int countResults = results.size();
            LogUtils.log(LogUtils.Type.d, TAG, String.valueOf(countResults));
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // The footer is added only while none exists, so repeated results do not stack
            // footers, and the false flag makes it not selectable.
            if (mListView.getFooterViewsCount() == 0) {
                ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.shoppinglist_footer, null);
                mListView.addFooterView(footer, null, false);
            }

            mListView.setAdapter(mAdapter);
        }
        hideProgressBar();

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
    public void showError(String messageError) {
        Snackbar.make(mRootView, messageError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows drawn as ShoppingListCustomView start the click flow; clicks on any other view
        // are ignored.
        if (view instanceof ShoppingListCustomView) {
            // The progress bar stays visible until a later hideProgressBar call, for example from
            // showShoppingList.
            showProgressBar();
            ShoppingListView catalogItem = (ShoppingListView) parent.getItemAtPosition(position);
            mPresenter.onItemClicked(catalogItem);
            LogUtils.log(LogUtils.Type.d, TAG, catalogItem.getListName());
        }
    }

    @Override
    public void refreshList(List<ShoppingListView> results) {
        // Hands the new results to the existing adapter instead of building a new one.
        mAdapter.notifyDataSetChanged(results);
    }

    /**
     * Getters and setters
     */

    @Override
    public DEComConfigWorkFlowContainerListener getmShoppingListListner() {
        return mShoppingListListner;
    }

    public void setmShoppingListListner(DEComConfigWorkFlowContainerListener mShoppingListListner) {
        this.mShoppingListListner = mShoppingListListner;
    }
}
