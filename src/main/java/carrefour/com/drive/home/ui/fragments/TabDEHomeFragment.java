/*
 * Grid variant of the home screen that reuses the parent's lifecycle and click handling but
 * supplies its own presenter, layout and adapter type, and lays items out in two columns with a
 * full-width header. It declares its own mAdapterNew, which hides the parent's field, so the
 * showCatalog and initUI overrides here and the span lookup all use this one. Each resume also
 * asks the presenter to reload data. A click on the root view hides the soft keyboard.
 */
package carrefour.com.drive.home.ui.fragments;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.presenters.TabDEHomePresenter;
import carrefour.com.drive.home.ui.adapters.TabDEHomeAdapter;
import carrefour.com.drive.home.ui.utils.TabHomeDividerItemDecoration;
import carrefour.connection_module.model.pojo.DECustomerPojo;

import com.cysanex.module.mfcatalog.CatalogItem;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TabDEHomeFragment extends DEHomeFragment {
    /**
     * Hides the parent's field of the same name; the parent's own code still sees its own field.
     */
    protected TabDEHomeAdapter mAdapterNew;

    @Override
    protected void initPresenter() {
        mPresenter = new TabDEHomePresenter(getContext(), this, EventBus.getDefault());
    }
    @Override
    protected void resume() {
        mPresenter.onResume();
        // Unlike the parent, each resume reloads the data after the presenter resumes.
        refreshData();
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.tab_de_home_fragment, container, false);
    }


    @Override
    public void showCatalog(List<CatalogItem> items, boolean hasSlot) {
        if (!isRemoving()) {
            if (mAdapterNew == null) {
                mAdapterNew = new TabDEHomeAdapter(items, mPresenter.getCurrentUser(), mPresenter.getCurrentStore(),this) ;
            } else {
                mAdapterNew.setData(items, mPresenter.getCurrentUser(), mPresenter.getCurrentStore());
            }

            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(mAdapterNew);
            }
            // Adds the reuse-friendly animator only when the list has none.
            if (mRecyclerView.getItemAnimator() == null) {
                mRecyclerView.setItemAnimator(new DefaultItemAnimator() {

                    @Override
                    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                        return true;
                    }
                });
            }
            mAdapterNew.setHeaderViewHolder(getContext(), mRecyclerView, onConnectedBtnListener);
            // Same inversion as the parent: no slot means resetHeader receives true.
            mAdapterNew.resetHeader(!hasSlot);
        }
    }

    @Override
    protected void initRecyclerView() {

        //---add divider
        mRecyclerView.addItemDecoration(new TabHomeDividerItemDecoration(2, 10, true));
        // Two columns, matching the span values returned by the lookup below.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        // Decides by the list's current animator rather than by mDefaultAnimator, which this
        // override never sets.
        if (mRecyclerView.getItemAnimator() == null ) {
            mRecyclerView.setItemAnimator(new DefaultItemAnimator() {

                @Override
                public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                    return true;
                }
            });
        }
        mRecyclerView.setOnClickListener(this);


        // the header (view type 0) spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two columns, a header returning 2 fills a whole row, and items returning 1
                // sit two per row. mAdapterNew must already exist when layout asks for spans;
                // showCatalog creates it before attaching it.
                boolean isHeader = mAdapterNew.getItemViewType(position) == 0;
                return isHeader ? 2 : 1;
            }
        });
    }

    @Override
    public void initUI(DECustomerPojo userAccount) {

        if (mAdapterNew == null) {
            // Same as the parent but builds the grid adapter; attaching is left to showCatalog.
            mAdapterNew = new TabDEHomeAdapter(mPresenter.getmResults(), userAccount, mPresenter.getCurrentStore(), this);
        } else {
            mAdapterNew.setData(mPresenter.getmResults(), userAccount, mPresenter.getCurrentStore());
        }
    }


    /**
     * Bound by the generated binder to the root view, so taps outside the list items close the
     * keyboard.
     */
    @OnClick(R.id.tab_de_home_fragment)
    public void onHomeViewClicked(View view) {
        hideKeyBoard();
    }
    public void hideKeyBoard() {
        final InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The list's window token identifies the window to hide the keyboard for; this needs an
        // attached activity and a bound list.
        keyboard.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
    }
}
