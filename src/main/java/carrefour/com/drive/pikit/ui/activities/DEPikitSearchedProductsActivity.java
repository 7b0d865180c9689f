/*
 * Shows a list of searched Pikit products as a passive view driven by
 * DEPikitSearchedProductsPresenter. onCreate sets the layout, binds views, creates the presenter
 * with this activity as both context and view, and hands it the intent extras. onResume and
 * onPause are forwarded to the presenter. The presenter calls back through the view interface to
 * set up the list, toggle progress, show toasts, supply product data and close the screen with
 * RESULT_OK. The header exit button closes it with RESULT_CANCELED.
 */
package carrefour.com.drive.pikit.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.presentation.presenters.DEPikitSearchedProductsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSearchedProductsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSearchedProductsView;
import carrefour.com.drive.pikit.ui.adapters.PikitSearchedProductAdapter;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;

public class DEPikitSearchedProductsActivity extends FragmentActivity implements IDEPikitSearchedProductsView {

    private static final String TAG = DEPikitSearchedProductsActivity.class.getSimpleName();

    protected IDEPikitSearchedProductsPresenter mDEPikitSearchedProductsPresenter;
    protected PikitSearchedProductAdapter mPikitProductListAdapter;

    @Bind(R.id.pikit_pb)
    ProgressBar mProgressBar;
    @Bind(R.id.pikit_searched_product_header_title_txt)
    DETextView mTitleTxt;
    @Bind(R.id.pikit_searched_product_list)
    RecyclerView mRecyclerView;

    /**************************************************************************************************************
     * ACTIVITY Lifcycle management
     **************************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        ButterKnife.bind(this);

        // The presenter is created after ButterKnife.bind, so any view callback it makes finds the
        // bound fields already set.
        mDEPikitSearchedProductsPresenter = new DEPikitSearchedProductsPresenter(this, this);

        // Both a fresh start and a recreation pass the intent extras, which the system keeps; the
        // presenter may receive null.
        mDEPikitSearchedProductsPresenter.onCreate(getIntent().getExtras());
    }

    /**
     * The method is protected, so a subclass can supply another layout; it must still contain the
     * three bound ids.
     */
    protected void initLayout() {
        setContentView(R.layout.pikit_searched_products_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEPikitSearchedProductsPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEPikitSearchedProductsPresenter.onPause();
    }
    /**************************************************************************************************************
     * ACTIVITY Lifcycle management
     **************************************************************************************************************/

    /**************************************************************************************************************
     * IDEPikitSearchedProductsView INTERFACE IMPLEMENTATION
     **************************************************************************************************************/
    @Override
    public void initUI(String title) {
        // Set up the product list and display the title
        mRecyclerView.setHasFixedSize(true);
        // The list is laid out vertically with the application context rather than the activity.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        }
    }

    @Override
    public void diaplayInfoMsg(String msg) {
        // Display Info menssage
        ToasterUtils.diaplayToaster(msg, this, Toast.LENGTH_SHORT);

    }

    @Override
    public void showProgress() {
        //Show progress bar
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        //Hide progress bar
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void updatePikitProductList(PikitProductDetailsListData pikitProductDetailsListData) {
        // Null data is ignored. The first non-null call creates the adapter and attaches it to the
        // list. Later calls pass the new list and base URL to the same adapter's
        // notifyDataSetChanged, so the list is not reattached.
        if (null != pikitProductDetailsListData) {
            if (null != mPikitProductListAdapter) {
                mPikitProductListAdapter.notifyDataSetChanged(
                        pikitProductDetailsListData.getProductDetailsListObject(), pikitProductDetailsListData.getBaseURL());
            } else {
                mPikitProductListAdapter = new PikitSearchedProductAdapter(
                    pikitProductDetailsListData.getProductDetailsListObject(), pikitProductDetailsListData.getBaseURL());

                    mRecyclerView.setAdapter(mPikitProductListAdapter);
            }
        }
    }

    @Override
    public void goBackWithSuccess() {
        // The caller receives RESULT_OK with an intent that carries no extras.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);

        // Go back to previous screen
        finish();
    }

    @OnClick(R.id.pikit_searched_product_header_imgB)
    public void onExitBtnClicked() {
        // Exiting returns RESULT_CANCELED, which lets the caller tell an exit apart from
        // goBackWithSuccess.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
    /**************************************************************************************************************
     * IDEPikitSearchedProductsView INTERFACE IMPLEMENTATION End
     **************************************************************************************************************/
}
