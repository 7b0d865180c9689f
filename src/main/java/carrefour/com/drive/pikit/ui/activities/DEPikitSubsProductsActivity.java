/*
 * Shows a product list that a presenter supplies, and ends by returning a result code to the
 * calling screen. onCreate inflates the layout, binds the views, creates the presenter and hands
 * it its start bundle, and resume and pause are forwarded to it. The presenter then drives the
 * screen through the view interface: list setup, progress visibility, toast messages, list updates
 * and a success exit. The header button ends the screen as cancelled.
 */
package carrefour.com.drive.pikit.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitSubsProductsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSubsProductsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSubsProductsView;
import carrefour.com.drive.pikit.ui.adapters.PikitSubsProductAdapter;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;

public class DEPikitSubsProductsActivity extends FragmentActivity implements IDEPikitSubsProductsView {

    private static final String TAG = DEPikitSubsProductsActivity.class.getSimpleName();

    @Bind(R.id.pikit_pb)
    ProgressBar mProgressBar;

    @Bind(R.id.pikit_searched_product_list)
    RecyclerView mRecyclerView;

    private IDEPikitSubsProductsPresenter mDEPikitSubsProductsPresenter;

    private PikitSubsProductAdapter mPikitProductListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the required views cannot be
        // found and binding fails.
        initLayout();
        ButterKnife.bind(this);
        // The presenter is created after binding, so any view callback it makes already finds
        // mProgressBar and mRecyclerView set.
        mDEPikitSubsProductsPresenter = new DEPikitSubsProductsPresenter(this, this);
        // On first launch the intent extras are passed, and these may be null. After recreation
        // the saved bundle is passed instead; onSaveInstanceState copies the same extras into it,
        // so the presenter reads the same keys either way.
        mDEPikitSubsProductsPresenter.onCreate(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the launch extras into the saved state so onCreate can hand them back after
        // recreation. If the intent had no extras, nothing is added.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            outState.putAll(extras);
        }
    }

    protected void initLayout() {
        setContentView(R.layout.pikit_searched_products_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitSubsProductsPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitSubsProductsPresenter.onPause();
    }

    @Override
    public void initUI() {
        // Needs the bound mRecyclerView, so it only works after ButterKnife.bind in onCreate.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void diaplayInfoMsg(String msg) {
        ToasterUtils.diaplayToaster(msg, this, Toast.LENGTH_SHORT);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updatePikitProductList(PikitProductDetailsListData pikitProductDetailsListData) {
        // A null payload is ignored and the current list stays on screen. The first non-null
        // payload creates the adapter and attaches it; later ones pass the new list and base URL
        // to that same adapter.
        if (pikitProductDetailsListData != null) {
            if (mPikitProductListAdapter != null) {
                mPikitProductListAdapter.notifyDataSetChanged(pikitProductDetailsListData.getProductDetailsListObject(), pikitProductDetailsListData.getBaseURL());
            } else {
                mPikitProductListAdapter = new PikitSubsProductAdapter(pikitProductDetailsListData.getProductDetailsListObject(), pikitProductDetailsListData.getBaseURL());
                mRecyclerView.setAdapter(mPikitProductListAdapter);
            }
        }
    }

    @Override
    public void goBackWithSuccess() {
        // The empty intent carries no data, so the caller only sees RESULT_OK.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @OnClick(R.id.pikit_searched_product_header_imgB)
    public void onExitBtnClicked() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
