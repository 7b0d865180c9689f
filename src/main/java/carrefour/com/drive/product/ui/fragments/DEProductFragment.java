/*
 * Shows a list of products in a RecyclerView with a header (title, search keyword, filter count,
 * result size) and an empty-state panel, acting as the view for a DEProductPresenter. The
 * presenter is created in onCreate and is told of the fragment's lifecycle steps. It pushes data
 * back through the IDEProductView methods such as showProducts and updateProducts. The fragment
 * forwards item taps, filter taps, reset taps and last-item-reached events to the presenter.
 * Scroll callbacks from DECustomOnScrollListener hide the header on scroll down and restore it on
 * scroll up. Views are bound in onCreateView and released in onDestroyView, so the view methods
 * that touch them only work between those two calls.
 */
package carrefour.com.drive.product.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.product.presentation.presenters.DEProductPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductView;
import carrefour.com.drive.product.presentation.views_interfaces.OnScrollDirectionListener;
import carrefour.com.drive.product.ui.adapter.DEProductDTOAdapter;
import carrefour.com.drive.product.ui.custom_listeners.DECustomOnScrollListener;
import carrefour.com.drive.product.ui.custom_views.DEProductDTOViewHolder;
import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;

import com.cysanex.utils.Utils;

import java.util.List;

public class DEProductFragment extends Fragment implements IDEProductView, OnScrollDirectionListener, View.OnClickListener {

    /**
     * Built on the first showProducts call with non-null results and refreshed on later calls;
     * destroyAdapter destroys it and sets it back to null.
     */
    protected DEProductDTOAdapter mAdapter;
    protected DEProductPresenter mPresenter;
    /**
     * Index of the first visible row, saved in onPause and applied with scrollToPosition the next
     * time initAdapter builds a new adapter; it is 0 until the first save.
     */
    protected int lastPosition;
    protected String mSearchKeyword;
    /**
     * Set after showProducts fills the list, so that the next onScrollUp only clears it instead of
     * revealing the header.
     */
    protected boolean mIsFromScrollToPosition;
    private DECustomOnScrollListener mDECustomOnScrollListener;

    /**
     * Receives the "see department" tap; it is cleared in onDestroy and null-checked before each
     * use.
     */
    DEComConfigWorkFlowContainerListener mListener;

    /**
     * Nullable to match the optional binding; destroy() also sets it to null before unbind runs.
     */
    @Bind(R.id.product_list)
    @Nullable
    RecyclerView mRecyclerView;

    @Bind(R.id.product_progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.product_header_title)
    DETextView mHeaderTitle;

    @Bind(R.id.product_header_result_size)
    DETextView mHeaderResultSize;

    @Bind(R.id.product_header_filter)
    DETextView mHeaderFilter;

    @Bind(R.id.product_header_search_keyword)
    DETextView mHeaderSearchKeyword;

    @Bind(R.id.product_header_filter_number)
    DETextView mHeaderFilterNumber;

    @Bind(R.id.product_search_0_results_sub_text)
    DETextView mNoResultSubText;

    @Bind(R.id.product_search_0_results_reset_filter)
    DETextView mNoResultResetText;
    @Bind(R.id.product_header_image)
    ImageView mHeaderBgrightImg;
    @Bind(R.id.product_header)
    View mHeaderLayout;
    @Bind(R.id.product_no_results)
    View mEmptyLayout;
    @Bind(R.id.product_search_0_results_see_departement_text)
    View mSeeDepartementText;
    @Bind(R.id.product_header_filter_layout)
    LinearLayout mFilterLayout;


    @Bind(R.id.product_search_0_results_suggest_text)
    DETextView mSearchNoresultTxt;
    @Bind(R.id.product_search_0_results_header_text)
    DETextView mSearchNoresultHeaderTxt;

    /**
     * Every presenter call in this class goes through this getter rather than the field, so a
     * subclass can supply its own presenter.
     */
    protected DEProductPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }


    /**
     * Called from onCreate, which runs before onCreateView, so the presenter already exists when
     * onCreateView passes it the fragment arguments.
     */
    protected void initPresenter() {
        mPresenter = new DEProductPresenter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = getInflatedView(inflater, container);
        ButterKnife.bind(this, view);
        // The empty state stays hidden until setSearchDisplay decides that a zero-result case
        // applies.
        mEmptyLayout.setVisibility(View.GONE);
        mIsFromScrollToPosition = false;
        // Hands the presenter the arguments, this view and the context; views are already bound,
        // so the presenter may call back into view methods right away.
        getPresenter().onCreateView(getArguments(), this, getContext());
        return view;
    }



    /**
     * A subclass may inflate another layout, but it must still contain every required id, or
     * binding fails.
     */
    protected View getInflatedView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.product_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
        // Runs after the presenter's onPause and reads the list's layout manager, so the list must
        // still be bound at this point.
        saveLastPosition();
    }


    @Override
    public void onDestroyView() {
        // Order matters: the presenter is told first, then destroy() uses mRecyclerView to remove
        // its listeners, and only then does unbind clear the bound fields.
        super.onDestroyView();
        getPresenter().onDestroyView();
        destroy();
        unbind();
    }

    protected void unbind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
        setDEProductConfigWorkFlowContainerListener(null);
    }

    protected void destroy(){
        // Removes the scroll listener before dropping the reference, so scroll events stop
        // reaching this fragment.
        if (mRecyclerView != null && mDECustomOnScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mDECustomOnScrollListener);
        }

        mDECustomOnScrollListener = null;

        if (mRecyclerView != null) {
            mRecyclerView.setOnClickListener(null);
            mRecyclerView.destroyDrawingCache();
            mRecyclerView = null;
        }
        destroyAdapter();
    }

    protected void destroyAdapter(){
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
    }

    /**
     * Does nothing until an adapter exists, that is, until showProducts has received a non-null
     * list.
     */
    @Override
    public void updateProducts(List<ProductDTO> results, List<Integer> updatePositions) {
        if (mAdapter != null) {
            mAdapter.updateData(results, updatePositions);
        }
    }

    @Override
    public void updateProducts(List<ProductDTO> results, int oldSize, int itemCountInserted) {
        if (mAdapter != null) {
            mAdapter.updateData(results, oldSize, itemCountInserted);
        }
    }

    /**
     * Example: 12 results, keyword "milk" and filterNumberText "2" show the filter badge, fill the
     * adapter and reach the final branch of setSearchDisplay, which shows the list. With null
     * results the count stays 0 and the adapter is left alone, but setSearchDisplay still runs.
     * filterNumberText must be a non-null decimal string, since it is compared with "0" and parsed
     * with Integer.parseInt.
     */
    @Override
    public void showProducts(List<ProductDTO> results, String searchKeyword, String filterNumberText, String productHostName) {

        setHeaderFilterNumberText(filterNumberText);
        int countResults = 0;
        mSearchKeyword = searchKeyword;
        if (results != null) {
            countResults = results.size();

            if (countResults > 0) {
                // Zero results leave the header's visibility unchanged; only a non-empty list
                // forces it visible.
                setVisibilityHeaderBar(true);
            }

            initAdapter(results, productHostName);
            mIsFromScrollToPosition = true;
            // The same filter-tap listener is set again on each call, so repeating it is harmless.
            mFilterLayout.setOnClickListener(this);

        }
        setSearchDisplay(countResults, searchKeyword, Integer.parseInt(filterNumberText));
    }

    /**
     * The first call creates the adapter, a vertical layout manager, the scroll listener (with the
     * threshold from Utils.dpFromPx of 80f) and the item animator, then restores lastPosition.
     * Later calls only hand the new data and host name to the existing adapter.
     */
    protected void initAdapter(List<ProductDTO> results, String productHostName) {

        if (mAdapter == null) {
            mAdapter = new DEProductDTOAdapter(results, this, productHostName);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.VERTICAL, false);

            mRecyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is attached only if the list has none yet.
            if(mRecyclerView.getAdapter() == null){
                mRecyclerView.setAdapter(mAdapter);
            }
            // Removes a listener left from an earlier call so scroll events are not delivered
            // twice.
            if (mDECustomOnScrollListener != null) {
                mRecyclerView.removeOnScrollListener(mDECustomOnScrollListener);
            }

            mDECustomOnScrollListener = new DECustomOnScrollListener(this, linearLayoutManager, Utils.dpFromPx(getContext(), 80f));

            mRecyclerView.addOnScrollListener(mDECustomOnScrollListener);
            mRecyclerView.setOnClickListener(this);
            if (mRecyclerView.getItemAnimator() == null) {
                // Returning true from canReuseUpdatedViewHolder makes change animations reuse the
                // same holder instead of cross-fading between two copies.
                mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
                    @Override
                    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                        return true;
                    }
                });
            }
            // Restores the row saved by onPause; this is 0 when the fragment has never been
            // paused.
            mRecyclerView.scrollToPosition(lastPosition);
        } else {
            mAdapter.notifyDataSetChanged(results, productHostName);
        }
    }

    @Override
    public void setVisibilityChevronBack(boolean isVisible) {

        // The title's enabled state follows the chevron because both views trigger
        // onBackClickedOn.
        if (isVisible){
            mHeaderBgrightImg.setVisibility(View.VISIBLE);
            mHeaderBgrightImg.setEnabled(true);
            mHeaderTitle.setEnabled(true);
        }else {
            mHeaderBgrightImg.setVisibility(View.GONE);
            mHeaderBgrightImg.setEnabled(false);
            mHeaderTitle.setEnabled(false);
        }
    }

    @Override
    public void updateFavoriteProductStatus(DEProductDTOViewHolder selectedFavoriteView, boolean isSelected) {
        if (mAdapter != null) {
            mAdapter.updateFavorite(selectedFavoriteView, isSelected);
        }
    }

    @Override
    public void setVisibilityHeaderBar(boolean visible) {
        if (visible) {
            mHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the header's space, unlike hideFilterBlock's GONE. onScrollUp only
            // restores a GONE header, so a header hidden here stays hidden when the user scrolls.
            mHeaderLayout.setVisibility(View.INVISIBLE);
        }
    }

    protected void setHeaderFilterNumberText(String numberText) {
        // "0" hides the badge; any other value is formatted into it, and the result-size view is
        // also shown in that case.
        if (numberText.equals("0")) {
            mHeaderFilterNumber.setText("");
            mHeaderFilterNumber.setVisibility(View.GONE);
        } else {
            String text = String.format(getString(R.string.product_filter_number), numberText);
            mHeaderFilterNumber.setText(text);
            mHeaderFilterNumber.setVisibility(View.VISIBLE);
            mHeaderResultSize.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void saveLastPosition() {
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is shown.
        if (mRecyclerView.getLayoutManager() != null) {
            lastPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
    }

    /**
     * With a keyword, the title becomes the plural count text, chosen by countResults. Four cases
     * follow: an empty catalog with no keyword, an empty search with no filters, an empty search
     * with filters, and otherwise results. Example: count 0, keyword "milk" and filter 2 take the
     * third case.
     */
    protected void setSearchDisplay(int countResults, String searchKeyword, int filterNumber) {

        String strSearchKeyword = "";

        if (TextUtils.isEmpty(searchKeyword)) {
            hideSearchKeyword();
        }else {
            strSearchKeyword = getResources().getQuantityString(R.plurals.product_header_text, countResults, countResults);
            mHeaderTitle.setText(strSearchKeyword);
        }

        // strSearchKeyword stays "" here because setDepartMentVisibility only reassigns its own
        // copy. The setText below therefore clears the sub-text that call just wrote, and the
        // department link it may have shown is hidden again.
        if (countResults == 0 && TextUtils.isEmpty(searchKeyword)) {
            hideSearchKeyword();
            // catalog with no result : Display a special empty page
            strSearchKeyword = "";
            setDepartMentVisibility(searchKeyword, filterNumber, strSearchKeyword);

            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mHeaderResultSize.setVisibility(View.INVISIBLE);
            mSearchNoresultTxt.setVisibility(View.GONE);
            mSeeDepartementText.setVisibility(View.GONE);
            mNoResultSubText.setText(strSearchKeyword);
            mSearchNoresultHeaderTxt.setText(getString(R.string.product_catalog_0_results_header_text));
        } else if (countResults == 0 && !TextUtils.isEmpty(searchKeyword) && filterNumber == 0) {
            // Search with no result
            mSearchNoresultHeaderTxt.setText(getString(R.string.product_search_0_results_header_text));
            strSearchKeyword = "";
            setDepartMentVisibility(searchKeyword, filterNumber, strSearchKeyword);



            // These visibility calls come after setDepartMentVisibility, so they override whatever
            // it set for the department link.
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mHeaderResultSize.setVisibility(View.INVISIBLE);
            mSearchNoresultTxt.setVisibility(View.VISIBLE);
            mSeeDepartementText.setVisibility(View.VISIBLE);
        } else if (countResults == 0 && !TextUtils.isEmpty(searchKeyword)) {


            mSearchNoresultHeaderTxt.setText(getString(R.string.product_search_0_results_header_text));
            strSearchKeyword = "";
            setDepartMentVisibility(searchKeyword, filterNumber, strSearchKeyword);

            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mHeaderResultSize.setVisibility(View.INVISIBLE);
            mSearchNoresultTxt.setVisibility(View.INVISIBLE);
            // Shows the department link even though setDepartMentVisibility hid it for a non-zero
            // filter count, because this line runs later.
            mSeeDepartementText.setVisibility(View.VISIBLE);
        } else {
            // Any non-zero count reaches this branch regardless of keyword or filters.
            mEmptyLayout.setVisibility(View.GONE);
            mHeaderResultSize.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * With no filters, offers the department link; with filters, offers a reset whose wording
     * follows the filter count. The computed sub-text is shown in the sub-text view.
     */
    public void setDepartMentVisibility(String searchKeyword, int filterNumber, String strSearchKeyword) {
        // Each call replaces the listeners on both views. With filterNumber 3, both the sub-text
        // and the reset label use the plural forms for 3.
        if (filterNumber == 0) {
            // make visible see departement button
            strSearchKeyword = String.format(getString(R.string.product_search_0_results_sub_text), searchKeyword);
            // The tap reaches the container only if a listener has been set and not yet cleared by
            // onDestroy.
            mSeeDepartementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( mListener != null ){
                        mListener.onSeeDepartementBtnClicked();
                    }
                }
            });
            mSeeDepartementText.setVisibility(View.VISIBLE);
            mNoResultResetText.setVisibility(View.GONE);
        } else {
            strSearchKeyword = getResources().getQuantityString(R.plurals.product_filtrer_no_results_sub_text, filterNumber, filterNumber);
            String reset_filter_text = getResources().getQuantityString(R.plurals.product_filtrer_reset_filter_text, filterNumber, filterNumber);
            mSeeDepartementText.setVisibility(View.GONE);
            mNoResultResetText.setVisibility(View.VISIBLE);
            mNoResultResetText.setText(reset_filter_text);
            mNoResultResetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset tap goes to the presenter, which is then expected to reload the
                    // list through the view methods.
                    getPresenter().onResetFilterClicked();
                }
            });
        }
        mNoResultSubText.setText(strSearchKeyword);
    }

    protected void hideSearchKeyword() {
        mHeaderSearchKeyword.setVisibility(View.GONE);
    }

    @Override
    public DEComConfigWorkFlowContainerListener getDEProductConfigWorkFlowContainerListener() {
        return mListener;
    }

    public void setDEProductConfigWorkFlowContainerListener( DEComConfigWorkFlowContainerListener listener ) {
        mListener = listener;
    }

    @Override
    public void showProgressBar() {
        // The list is disabled while the bar shows; hideProgressBar enables it again.
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setEnabled(false);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setEnabled(true);

    }

    @Override
    public void enabledRecyclerView(boolean value) {
        mRecyclerView.setEnabled(value);
    }

    @Override
    public void enabledFilter(boolean value) {
        mFilterLayout.setEnabled(value);
    }

    @Override
    public void setHeaderTitle(String title) {
        mHeaderTitle.setText(title);
        // Setting the title also reveals the header, undoing an earlier scroll-down hide.
        showFilterBlock();
    }

    @Override
    public void setHeaderSearchTitle(String title) {
        mHeaderSearchKeyword.setVisibility(View.VISIBLE);
        String searchString = String.format(getString(R.string.product_search_header_text), title);
        mHeaderSearchKeyword.setText(searchString);
    }

    @Override
    public void diaplayInfoMsg(String msg) {
        ToasterUtils.diaplayToaster(msg, getContext(), Toast.LENGTH_LONG);
    }

    @Override
    public void updateQuantityFromPicker(int position, int quantity, DEProductDTOViewHolder holder) {
        mAdapter.updateQuantityFromPicker(position, quantity, holder);
    }

    @Override
    public void onScrollUp() {
        // Only a header hidden by onScrollDown (GONE) is revealed, and only if no showProducts
        // call is pending; any call that does not reveal it clears the flag. Example: after
        // showProducts, the first upward scroll only clears the flag and the second reveals the
        // header.
        if (mHeaderLayout != null && mHeaderLayout.getVisibility() == View.GONE && !mIsFromScrollToPosition) {
            if (!TextUtils.isEmpty(mSearchKeyword)){
                mHeaderSearchKeyword.setVisibility(View.VISIBLE);
            }
            showFilterBlock();
        }else {
            mIsFromScrollToPosition = false;
        }

    }

    @Override
    public void onScrollDown() {
        // The keyword line is hidden together with the header only when a search keyword is set.
        if (mHeaderLayout != null && mHeaderLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mSearchKeyword)){
                mHeaderSearchKeyword.setVisibility(View.GONE);
            }
            hideFilterBlock();
        }
    }

    @Override
    public void onLastItemReached(int totalItemCount) {
        // totalItemCount is not passed on; the presenter's loadNextPage fetches the next page.
        getPresenter().loadNextPage();
    }

    private void showFilterBlock() {
        mHeaderLayout.setVisibility(View.VISIBLE);
    }

    private void hideFilterBlock() {
        mHeaderLayout.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored while the fragment is being removed.
        if(!isRemoving()) {
            if (v == mFilterLayout) {
                // The offset is the filter text's bottom plus its height; for example, bottom 120
                // px and height 40 px give 160.
                final float extraHeightFilterShowSliderPixel = mHeaderFilter.getBottom() + mHeaderFilter.getHeight();
                getPresenter().onFilterClicked((int) extraHeightFilterShowSliderPixel);
            } else {
                // Clickability is reset to true on every tap, so the essential-but-unavailable
                // case below only blocks until the next tap.
                mRecyclerView.setClickable(true);
                // v must be a direct child of the list for getChildAdapterPosition to find its
                // row.
                int position = mRecyclerView.getChildAdapterPosition(v);
                ProductDTO productDTO = ((DEProductDTOAdapter) mRecyclerView.getAdapter()).getItemAtPosition(position);

                // Products flagged essential but not available are not opened; every other product
                // is passed to the presenter with its reference, maximum quantity and row.
                if (Boolean.valueOf(productDTO.getIsEssential()) && !Boolean.valueOf(productDTO.getIsAvailable())) {
                    mRecyclerView.setClickable(false);
                } else {
                    getPresenter().onItemCliked(productDTO.getRef(), productDTO.getCurrentMaxSellingQty(), position);
                }
            }
        }
    }

    @OnClick({R.id.product_header_title_layout,
            R.id.product_header_image})
    public void onBackClickedOn(View view) {
        // Both header views bound to this method go back through the host activity.
        getActivity().onBackPressed();
    }

    @Override
    public void showSnackBar(String message) {
        Snackbar
            .make(mRecyclerView, message, Snackbar.LENGTH_SHORT)
            .setActionTextColor(ContextCompat.getColor(getContext(), R.color.basket_snackbar_modified_text_color))
            .show();
    }

    @Override
    public void goToLogInView(int requestCode, String reference, String ean) {
        // The connection activity receives step 0 with the product reference and EAN.
        final Intent connexionIntent = new Intent(getActivity(), DEConnectionMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("workflow_step", 0);
        bundle.putString("ref", reference);
        bundle.putString("ean", ean);
        connexionIntent.putExtras(bundle);
        // Started from the activity, so the result goes to the activity's onActivityResult, not to
        // this fragment.
        getActivity().startActivityForResult(connexionIntent, requestCode);
    }

    @Override
    public void updatePosition(int position) {
        // Both update callbacks end in the same adapter call for a single row.
        mAdapter.notifyDataSetChanged(position);
    }

    @Override
    public void notifyDataItemChanged(int postition) {
        mAdapter.notifyDataSetChanged(postition);
    }

    @Override
    public void updateHeaderResultSize(String total) {
        // The total is inserted as text into the result-size format string.
        mHeaderResultSize.setText(String.format(getString(R.string.product_header_result_size_text), total));
    }
}
