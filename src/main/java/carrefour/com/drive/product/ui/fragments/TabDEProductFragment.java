/*
 * Tablet product list screen: it shows products in a four-column grid and adds a sort toggle to
 * the header that asks the presenter for a sort menu. It also switches the header and empty views
 * between a normal list, an empty catalog and an empty search, with a reset-filters or
 * see-department link. Update calls from the presenter go to the adapter only while one exists,
 * since destroyAdapter clears it and the next initAdapter builds a new one. Login requests open
 * the tablet connection activity for a result.
 */
package carrefour.com.drive.product.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.connection.ui.activities.TabDEConnectionMainActivity;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.product.presentation.interfaces.TabIDEProductView;
import carrefour.com.drive.product.presentation.presenters.DEProductPresenter;
import carrefour.com.drive.product.presentation.presenters.TabDEProductPresenter;
import carrefour.com.drive.product.ui.adapter.TabDEProductDTOAdapter;
import carrefour.com.drive.product.ui.custom_listeners.DECustomOnScrollListener;
import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.product.ui.utils.DividerItemDecoration;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;

import com.cysanex.utils.Utils;

import java.util.List;

public class TabDEProductFragment extends DEProductFragment implements TabIDEProductView {

    private final static String TAG = TabDEProductFragment.class.getName();
    @Bind(R.id.product_header_sort_layout)
    View mSortLayout;
    @Bind(R.id.product_header_sort_text)
    View mSortText;
    @Bind(R.id.product_header_sort_image)
    View mSortImg;
    protected TabDEProductDTOAdapter mAdapter;
    protected TabDEProductPresenter mPresenter;



    @Override
    protected View getInflatedView(LayoutInflater pInflater, ViewGroup pRoot) {
        return pInflater.inflate(R.layout.tab_product_fragment, pRoot, false);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the context only; the view side is reached through this fragment's
        // methods.
        mPresenter = new TabDEProductPresenter(getContext());
    }

    @Override
    protected DEProductPresenter getPresenter() {
        // Returns the tab presenter so shared base-class code can drive it as a
        // DEProductPresenter.
        return mPresenter;
    }

    @Override
    protected void initAdapter(final List<ProductDTO> products, String productHostName) {
        // The first call, or the first after destroyAdapter, builds the grid; later calls only
        // refresh the data in the existing adapter.
        if (mAdapter == null) {
            mAdapter = new TabDEProductDTOAdapter(products, this, productHostName);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext().getApplicationContext(), 4);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            // The adapter and divider are attached only when the RecyclerView has no adapter yet,
            // so repeated setups do not stack dividers.
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), 2));
            }

            mRecyclerView.addOnScrollListener(new DECustomOnScrollListener(this, gridLayoutManager, Utils.dpFromPx(getContext(), 80f)));

            mRecyclerView.setOnClickListener(this);

            if (mRecyclerView.getItemAnimator() == null) {
                // Returning true makes the animator reuse the same holder for change animations
                // instead of cross-fading a copy, so in-place updates such as quantities redraw
                // without a flicker.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
                    @Override
                    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder pViewHolder) {
                        return true;
                    }
                });
            }
            mSortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle runs before the check, so the menu opens only on the click that
                    // turns the sort header on. From unselected, one click selects and opens the
                    // menu, and the next click deselects without opening it.
                    updateSortLayoutState();

                    if (mSortLayout.isSelected()) {
                        createSortMenu();

                    }
                }
            });
            // Restores the list to lastPosition once the new adapter is attached.
            mRecyclerView.scrollToPosition(lastPosition);
        } else {
            mAdapter.notifyDataSetChanged(products, productHostName);
        }
    }

    @Override
    public void updateSortLayoutState() {
        // Text and image follow the layout's new state. The arrow turns to -90 degrees while the
        // sort header is selected and back to 90 when it is not.
        mSortLayout.setSelected(!mSortLayout.isSelected());
        mSortText.setSelected(mSortLayout.isSelected());
        mSortImg.setSelected(mSortLayout.isSelected());
        if (mSortLayout.isSelected()) {
            mSortImg.setRotation(-90f);
        } else {
            mSortImg.setRotation(90f);
        }
    }

    private void createSortMenu() {
        mPresenter.initSortMenu(this, mSortLayout);
    }

    @Override
    public void setHeaderSearchTitle(String keyword) {
        // On this layout the keyword view stays hidden whatever the keyword; setSearchDisplay puts
        // the keyword into mHeaderTitle instead.
        mHeaderSearchKeyword.setVisibility(View.GONE);
    }

    @Override
    public DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener() {
        return mListener;
    }

    @Override
    public void setDEProductConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener pListener) {
        mListener = pListener;
    }

    @Override
    public void setSearchDisplay(final int resultSize, final String keyword, int filterNumber) {

        // The header title is only rebuilt for a keyword. For example, with 3 results and a
        // keyword, the plural text for quantity 3 is joined with the search text formatted with
        // the keyword, followed by a trailing space.
        if (TextUtils.isEmpty(keyword)) {
            hideSearchKeyword();
        } else {
            String headerStringNb = getResources().getQuantityString(R.plurals.product_header_search_text,
                    resultSize, resultSize);
            String headerString = String.format("%1$s %2$s ", headerStringNb, String.format(getString(R.string.product_search_res_text), keyword));
            mHeaderTitle.setText(headerString);
        }


        // Three cases: no results and no keyword shows the empty catalog, no results with a
        // keyword shows the empty search, and any results show the list. In that last case, the
        // header title's visibility is left as it was.
        if (resultSize == 0 && TextUtils.isEmpty(keyword)) {
            hideSearchKeyword();
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mHeaderResultSize.setVisibility(View.INVISIBLE);
            // As on the phone, the catalog's empty page keeps its sub-text empty.
            String noResultString = "";
            setDepartMentVisibility(keyword, filterNumber, noResultString);
            // Strings are passed by value, so the text picked inside setDepartMentVisibility never
            // reaches noResultString here; this call replaces the sub-text that method already
            // set.
            mNoResultSubText.setText(noResultString);
            mSearchNoresultTxt.setVisibility(View.GONE);
            mSeeDepartementText.setVisibility(View.GONE);
            mSearchNoresultHeaderTxt.setText(getString(R.string.product_catalog_0_results_header_text));
            mHeaderTitle.setVisibility(View.GONE);
        } else if (resultSize == 0 && !TextUtils.isEmpty(keyword)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mHeaderResultSize.setVisibility(View.INVISIBLE);
            String noResultString = "";
            setDepartMentVisibility(keyword, filterNumber, noResultString);
            // Made visible after setDepartMentVisibility runs, so the link shows even when filters
            // are active and that method had hidden it.
            mSeeDepartementText.setVisibility(View.VISIBLE);
            mSearchNoresultHeaderTxt.setVisibility(View.VISIBLE);
            mSearchNoresultHeaderTxt.setText(getString(R.string.product_search_0_results_header_text));
            mHeaderTitle.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDepartMentVisibility(String keyword, int filterNumber, String
            noResultString) {
        // The incoming noResultString is overwritten in both branches, and only the sub-text view
        // receives the result. With no active filters, the sub-text names the keyword and the
        // see-department link calls the listener if one is set. With filters, both texts use
        // filterNumber as the plural quantity and the substituted number; for example, with 2
        // filters the plural forms for 2 are picked.
        if (filterNumber == 0) {
            noResultString = String.format(getString(R.string.product_search_0_results_sub_text), keyword);
            mSeeDepartementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSeeDepartementBtnClicked();
                    }
                }
            });
            mSeeDepartementText.setVisibility(View.VISIBLE);
            mNoResultResetText.setVisibility(View.GONE);
        } else {
            noResultString = getResources().getQuantityString(R.plurals.product_filtrer_no_results_sub_text, filterNumber, filterNumber);
            String noResultResetFilterString = getResources().getQuantityString(R.plurals.product_filtrer_reset_filter_text, filterNumber, filterNumber);
            mSeeDepartementText.setVisibility(View.GONE);
            mNoResultResetText.setVisibility(View.VISIBLE);
            mNoResultResetText.setText(noResultResetFilterString);
            mNoResultResetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset is handled by the presenter, which then redraws the screen through
                    // this view's methods.
                    mPresenter.onResetFilterClicked();
                }
            });
        }
        mNoResultSubText.setText(noResultString);
    }

    @Override
    protected void destroyAdapter() {
        // Clearing the reference makes the next initAdapter build a fresh adapter and makes the
        // update methods below do nothing until then.
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
    }

    @Override
    public void enabledFilter(boolean isEnabled) {
        // Filter and sort controls are enabled or disabled together.
        mFilterLayout.setEnabled(isEnabled);
        mSortLayout.setEnabled(isEnabled);
    }

    @Override
    public void updateProducts(List<ProductDTO> pProducts, List<Integer> pPositions) {
        // Ignored before the first initAdapter and after destroyAdapter, when no adapter exists.
        if (mAdapter != null) {
            mAdapter.updateData(pProducts, pPositions);
        }
    }

    @Override
    public void updateFavoriteProductStatus(DEProductDTOViewHolder holder, boolean addToFavorite) {
        if (mAdapter != null) {
            mAdapter.updateFavorite(holder, addToFavorite);
        }
    }

    @Override
    public void updateProducts(List<ProductDTO> pProducts, int startIndex, int offsetCount) {
        if (mAdapter != null) {
            mAdapter.updateData(pProducts, startIndex, offsetCount);
        }
    }

    @Override
    public void updateQuantityFromPicker(int position, int quantity, DEProductDTOViewHolder holder) {
        if (mAdapter != null) {
            mAdapter.updateQuantityFromPicker(position, quantity, holder);
        }
    }

    @Override
    protected void unbind() {
        // Runs the view binder's unbind, which clears the sort views and the parent's bound
        // fields.
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.product_header_image, R.id.product_header_title_layout})
    public void onBackClickedOn(View v) {
        if (mListener != null) {
            mListener.onProductHeaderClicked();
        }
    }

    @Override
    public void goToLogInView(int requestCode, String referenceId, String ean) {
        Intent connexionIntent = new Intent(getActivity(), TabDEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        // The connection screen starts at workflow step 0 and receives the product reference and
        // EAN to act on after login.
        bundle.putInt("workflow_step", 0);
        bundle.putString("ref", referenceId);
        bundle.putString("ean", ean);
        connexionIntent.putExtras(bundle);
        // Started from the hosting activity, so the result goes to the activity's onActivityResult
        // with this request code, not to the fragment's.
        getActivity().startActivityForResult(connexionIntent, requestCode);
    }

    @Override
    public void notifyDataItemChanged(int pPosition) {
        // Refreshes one position through the adapter's position overload.
        mAdapter.notifyDataSetChanged(pPosition);
    }
}
