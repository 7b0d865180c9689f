/*
 * Screen that shows a store's linked stores in a list. The logic lives in
 * StoreLocatorLinkedStorePresenter. onCreate inflates the layout, binds the views and hands the
 * intent extras to a new presenter. The presenter then calls back through
 * IDEStoreLocatorLinkedStoreView: initUi fills the header, showResult fills the list and goToHome
 * leaves for the master screen. Resume and pause are forwarded to the presenter, and the adapter
 * is created once and reused.
 */
package carrefour.com.drive.storelocator.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.ui.activities.BaseActivity;
import carrefour.com.drive.home.ui.activities.DEMasterActivity;
import carrefour.com.drive.storelocator.presentation.presenters.StoreLocatorLinkedStorePresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorLinkedStoreView;
import carrefour.com.drive.storelocator.ui.adapters.DEStoreLocatorLinkedStoreAdapter;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import java.util.List;

/**
 * This class is allow the user to select the linked store
 */
public class StoreLocatorLinkedStoreActivity extends BaseActivity implements IDEStoreLocatorLinkedStoreView {

    @Bind(R.id.relativeLayout)
    RelativeLayout mLayoutLinkedStore;

    @Bind(R.id.linked_store_recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.linked_store_img_logo_drive)
    ImageView mIcoStore;

    @Bind(R.id.linked_txt_store_name)
    DETextView mLinkedTextStore;

    @Bind(R.id.linked_store_txt)
    DETextView mSelectLinkedStore;

    private StoreLocatorLinkedStorePresenter mPresenter;

    private DEStoreLocatorLinkedStoreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        // Binding must come after initLayout, because the views are looked up in the layout that
        // setContentView inflated; in the other order findRequiredView fails.
        ButterKnife.bind(this);
        // The activity is passed twice, once as context and once as the view the presenter reports
        // to.
        mPresenter = new StoreLocatorLinkedStorePresenter(this ,this);
        // getExtras returns null when the intent carries no extras, so the presenter's onCreate
        // gets either the bundle or null.
        mPresenter.onCreate(getIntent().getExtras());
    }

    public void initLayout() {
        setContentView(R.layout.store_locator_linked_store);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initUi(String storeName, String storeFormat) {
        // The icon is chosen from the store format through DEStoreLocatorUtils.getResssourceImage,
        // with its boolean argument set to true.
        mIcoStore.setImageResource(DEStoreLocatorUtils.getResssourceImage(storeFormat, true));
        // storeName is inserted into the format string sl_linked_storetext.
        mLinkedTextStore.setText(getApplicationContext().getResources().getString(R.string.sl_linked_storetext,
                storeName));
        mSelectLinkedStore.setBoldText(getApplicationContext().getString(R.string.sl_linked_store_select_text));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initRecyclerView() {
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initAdapter(List<SLLinkedStorePojo> linkedStore) {
        // Create new adapter if null or else we update the adapter with the new generated list
        if(mAdapter == null) {
            // First call only: the adapter is built on this list and attached.
            mAdapter = new DEStoreLocatorLinkedStoreAdapter(linkedStore);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // Later calls re-attach the existing adapter and pass the new list to the adapter's
            // own notifyDataSetChanged(List) overload.
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged(linkedStore);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showResult(List<SLLinkedStorePojo> linkedStore) {
        // The layout manager and animator are set up again on every result, even when the list is
        // empty.
        initRecyclerView();
        // For a null or empty list the adapter is left as it was, so any earlier list stays on
        // screen.
        if (linkedStore != null && linkedStore.size() > 0){
            initAdapter(linkedStore);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void goToHome() {
        Intent intent = new Intent(this ,DEMasterActivity.class);
        // CLEAR_TOP removes every activity above an existing DEMasterActivity in the task instead
        // of stacking a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.dont_move);
        // Finishing removes this screen, so Back from home does not return to it.
        finish();
    }

}
