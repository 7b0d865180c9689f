/*
 * Shows one product's details: a header view for the product itself, an expandable list of
 * nutritional groups below it, and a progress bar. onCreateView inflates the layout, binds the
 * views and adds the header. It then creates DEProductDetailsPresenter, gives it this fragment as
 * its IDEProductDetailsView, and passes it the arguments. The IDEProductDetailsView methods below
 * update the header, list, progress bar and snackbars, and lifecycle events are forwarded to the
 * same presenter. The adapter outlives the view, while the bound views, header and presenter are
 * replaced each time the view is recreated.
 */
package carrefour.com.drive.product.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.views_interfaces.DEBasketWorkFlowContainerListener;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.product.presentation.presenters.DEProductDetailsPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsView;
import carrefour.com.drive.product.ui.activities.DEProductDetailsPagerActivity;
import carrefour.com.drive.product.ui.adapter.DEDetailsExpandableAdapter;
import carrefour.com.drive.product.ui.custom_views.DEProductDetailsExpandableListHeaderView;
import carrefour.com.drive.product.utils.ProductUtils;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.ui.fragments.DESLSelectionDialogFragment;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

import java.util.List;

public class DEProductDetailsFragment extends Fragment implements IDEProductDetailsView {

    private static final String TAG = DEProductDetailsFragment.class.getSimpleName();

    // UI
    private View mRoutView;
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by ButterKnife.unbind in onDestroyView,
     * so these views can only be used while the fragment's view exists.
     */
    @Bind(R.id.product_details_expandable_list)
    ExpandableListView mExpandableListView;
    @Bind(R.id.product_progress_bar)
    ProgressBar mProgressBar;

    // Tools
    private DEDetailsExpandableAdapter mAdapter;

    // Presenter
    DEProductDetailsPresenter mPresenter;

    // Views
    DEProductDetailsExpandableListHeaderView mHeaderView;

    /*
     *
     * --------------------------
     * LIFE CYCLE
     * --------------------------
     *
     */

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned root to the
        // container.
        mRoutView = initLayout(inflater);
        ButterKnife.bind(this, mRoutView);
        // Must follow bind, since the header is added to mExpandableListView. It must also precede
        // setAdapter, because older ListView versions reject addHeaderView once an adapter is set.
        initHeaderView();
        // Created only after the views and header exist, so calls from the presenter into this
        // view find them set.
        mPresenter = new DEProductDetailsPresenter(getActivity(), this);
        mPresenter.onCreateView(getArguments());
        return mRoutView;
    }

    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.product_details_fragment, null);
    }

    void initHeaderView() {
        mHeaderView = DEProductDetailsExpandableListHeaderView.inflate(getContext());
        mExpandableListView.addHeaderView(mHeaderView);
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
        mPresenter.onDestroyView();
        // Nulls the bound views. mAdapter keeps its reference, which is why initAdapter checks
        // whether a recreated list view already has an adapter.
        ButterKnife.unbind(this);
    }

    /*
     *
     * --------------------------
     * UI
     * --------------------------
     *
     */

    @Override
    public synchronized void updateUI(ProductDTO productDTO, Boolean connected, Boolean isPVFR, String productConfigHostName) {
        // Requires a non-null productDTO. The list is made visible first. The nutritional groups
        // are only rebuilt when the DTO holds a product, so a DTO without one leaves any previous
        // groups shown.
        mExpandableListView.setVisibility(View.VISIBLE);
        if (mHeaderView != null) {
            mHeaderView.setViews(productDTO, connected, isPVFR, productConfigHostName);
        }
        if (productDTO.getProduct() != null) {
            displayNutritionalInfoView(productDTO.getProduct().getRNutritionalInfo());
        }
    }

    /**
     * Only takes effect once onCreateView has created the header; a call made before that is
     * dropped, not stored.
     */
    public void setBasketWorkFlowContainerListener(DEBasketWorkFlowContainerListener listener) {
        if (mHeaderView != null) {
            mHeaderView.setBasketWorkFlowContainerListener(listener);
        }

    }

    @Override
    public void setQuantity(ProductDTO product) {
        // Requires onCreateView to have created mHeaderView, as do setFavoriteImage,
        // setDetailBakset and updateFavoriteProductStatus.
        mHeaderView.setQuantity(product);
    }

    @Override
    public void showSLSelection(ProductDTO product) {
        // A null product shows nothing; otherwise the product reference goes to the selection
        // dialog under the "product_ID" key.
        if (product != null) {
            Bundle bunde = new Bundle();
            bunde.putString("product_ID", product.getRef());
            DESLSelectionDialogFragment selectionDialogFragment = new DESLSelectionDialogFragment();
            selectionDialogFragment.setArguments(bunde);
            selectionDialogFragment.show(getActivity().getSupportFragmentManager(), DESLSelectionDialogFragment.TAG);
        }
    }

    @Override
    public void showProductInfos(ProductDTO product) {
        if (product != null) {
            // Opens the pager activity for the product, passing its reference under the same
            // "product_ID" key.
            Intent intent = new Intent(getContext(), DEProductDetailsPagerActivity.class);
            intent.putExtra("product_ID", product.getRef());
            startActivity(intent);
        }
    }

    @Override
    public void setFavoriteImage(boolean isFavorite) {
        mHeaderView.setFavoriteImage(isFavorite);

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
    public void setDetailBakset(boolean progressBarIsShowed) {
        mHeaderView.setDetailBakset(progressBarIsShowed);
    }

    @Override
    public void showSnackBarAddProductToList() {
        // The snackbar is anchored on the root view, which must still exist. Its action asks the
        // presenter to send the go-to-my-lists event.
        Snackbar.make(mRoutView, getString(R.string.shoplist_text_dialog_add_to_list), Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.basket_snackbar_modified_text_color))
                .setAction(getString(R.string.shoplist_text_dialog_show_lists), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.sendGoToMyListEvent();
                        }
                    }
                })
                .show();
    }

    @Override
    public void showSnackBar(String message) {
        Snackbar.make(mRoutView, message, Snackbar.LENGTH_SHORT)
                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.basket_snackbar_modified_text_color))
                .show();
    }

    @Override
    public void popBackCurrentFragment() {
        // Pops the activity's back stack synchronously, so the pop completes before this method
        // returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void goToLogInView(int requestCode, String reference, String ean) {
        // The login screen receives step 0 plus the product reference and EAN. It is started from
        // the activity, so the result for requestCode is delivered to the activity's
        // onActivityResult rather than to this fragment.
        final Intent connexionIntent = new Intent(getActivity(), DEConnectionMainActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("workflow_step", 0);
        bundle.putString("ref", reference);
        bundle.putString("ean", ean);
        connexionIntent.putExtras(bundle);
        getActivity().startActivityForResult(connexionIntent, requestCode);
    }

    @Override
    public void updateFavoriteProductStatus(boolean isSelected) {
        mHeaderView.updateFavoriteProductStatus(isSelected);
    }

    void displayNutritionalInfoView(RNutritionalInfo nutritionalInfos) {
        // ProductUtils turns the nutritional info into the expandable groups, which initAdapter
        // then shows.
        initAdapter(ProductUtils.getExpandableProductDetails(nutritionalInfos));
    }

    /**
     * The first call creates the adapter. Later calls push the new list to it, which keeps
     * the list's expansion state, and set it on a recreated list view that has no adapter yet.
     */
    protected void initAdapter(List<DEExpandableListObject> results) {
        if (mAdapter == null) {
            mAdapter = new DEDetailsExpandableAdapter(results);
            if (mExpandableListView.getAdapter() == null) {
                mExpandableListView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged(results);
            if (mExpandableListView.getAdapter() == null) {
                mExpandableListView.setAdapter(mAdapter);
            }
        }
    }


}
