/*
 * Shows the home catalog in a vertical RecyclerView and passes user actions on to a presenter and
 * to a host workflow listener. onCreateView creates the presenter, inflates and binds the layout,
 * sets up the list, and only then hands the arguments to the presenter, so any early callback into
 * showCatalog finds a ready list. Lifecycle callbacks are forwarded to the presenter, which drives
 * the screen back through the view methods. The adapter is built on first use and later only
 * refilled with setData. Subclasses swap presenter, layout, list setup and resume behaviour
 * through the protected hooks.
 */
package carrefour.com.drive.home.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.presenters.DEHomePresenter;
import carrefour.com.drive.home.presentation.views_interfaces.DECatalogConfigWorkFlowContainerListener;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.home.presentation.views_interfaces.IDEHomePresenter;
import carrefour.com.drive.home.presentation.views_interfaces.IDEHomeView;
import carrefour.com.drive.home.ui.adapters.DEHomeAdapter;
import carrefour.com.drive.mf_connection_module.ui.activities.DEConnectionMainActivity;
import carrefour.com.drive.widget.DETextView;
import carrefour.connection_module.model.pojo.DECustomerPojo;

import com.cysanex.module.mfcatalog.CatalogItem;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DEHomeFragment extends Fragment implements IDEHomeView, View.OnClickListener {


    public static final String TAG = DEHomeFragment.class.getSimpleName();

    /**
     * Marked Nullable because the binder looks this view up as optional; onClick checks it for
     * null before use.
     */
    @Nullable
    @Bind(R.id.home_listview)
    RecyclerView mRecyclerView;
    /**
     * Lets initRecyclerView install the custom animator only once per view; onDestroyView clears
     * it so a recreated view gets a new one.
     */
    protected DefaultItemAnimator mDefaultAnimator;

    /**
     * Set by the host and cleared in onDestroy; every use checks it for null first.
     */
    protected DEComConfigWorkFlowContainerListener mDEHomeConfigWorkFlowContainerListener;
    protected IDEHomePresenter mPresenter;
    /**
     * Created by initUI or showCatalog and not cleared in onDestroyView, so the same adapter is
     * attached again to a recreated list.
     */
    protected DEHomeAdapter mAdapterNew;


    public void setDEHomeConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener listener) {
        mDEHomeConfigWorkFlowContainerListener = listener;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        View view = initLayout(inflater, container);
        // Binding must come before initRecyclerView, which dereferences mRecyclerView.
        ButterKnife.bind(this, view);
        initRecyclerView();
        mPresenter.onCreateView(getArguments());
        return view;
    }

    protected void initPresenter() {
        mPresenter = new DEHomePresenter(getContext(), this, EventBus.getDefault());
    }
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.de_home_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }
    /**
     * Hook for subclasses; the tab variant also reloads data here.
     */
    protected void resume() {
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
        mDefaultAnimator = null;
        // The presenter is told before the views are unbound, while the list is still reachable.
        mPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a fragment destroyed before onCreateView ever created the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        setDEHomeConfigWorkFlowContainerListener(null);
    }

    @Override
    public void goToSlot() {
        if (mDEHomeConfigWorkFlowContainerListener != null) {
            mDEHomeConfigWorkFlowContainerListener.onBookSlotClicked();
        }
    }

    @Override
    public void initUI(DECustomerPojo userAccount) {

        // Builds or refills the adapter from the presenter's current results but does not attach
        // it; only showCatalog puts it on the list.
        if (mAdapterNew == null) {
            mAdapterNew = new DEHomeAdapter(mPresenter.getmResults(), userAccount, mPresenter.getCurrentStore(), this);
        } else {
            mAdapterNew.setData(mPresenter.getmResults(), userAccount, mPresenter.getCurrentStore());
        }
    }

    @Override
    public void showCatalog(List<CatalogItem> items, boolean hasSlot) {
        // Updates are skipped while the fragment is being removed, so no adapter work is done on a
        // view that is going away.
        if (!isRemoving()) {
            if (mAdapterNew == null) {
                mAdapterNew = new DEHomeAdapter(items, mPresenter.getCurrentUser(), mPresenter.getCurrentStore(), this);
            } else {
                mAdapterNew.setData(items, mPresenter.getCurrentUser(), mPresenter.getCurrentStore());
            }

            // The adapter is attached only once; later calls only swap its data through setData
            // above.
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(mAdapterNew);
            }

            mAdapterNew.setHeaderViewHolder(getContext(), mRecyclerView, onConnectedBtnListener);
            // The flag is inverted: with no slot, hasSlot is false and resetHeader receives true.
            mAdapterNew.resetHeader(!hasSlot);
        }
    }
    @Override
    public void cleanArguments() {
        if (getArguments() != null) {
            // The key is overwritten with null rather than removed, so later reads of the
            // redirection reference get null.
            getArguments().putString("ARGUMENT_REDIRECTION_CATEGORY_REF", null);
        }
    }

    /**
     * Handed to the adapter header and dispatched by view class: a DETextView opens the connection
     * flow only when the user is not connected, and a RelativeLayout asks the presenter to book a
     * slot. The two checks are independent.
     */
    View.OnClickListener onConnectedBtnListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view instanceof DETextView) {
                if (!mPresenter.isUserConnected()) {
                    if (mDEHomeConfigWorkFlowContainerListener != null) {
                        mDEHomeConfigWorkFlowContainerListener.onConnectedBtnClicked();
                    }
                }

            }
            if (view instanceof RelativeLayout) {
                mPresenter.onBookSlotClicked();
            }
        }
    };


    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        if (mDefaultAnimator == null) {
            // Returning true lets RecyclerView rebind the existing holder on a change, instead of
            // creating a second holder for a cross-fade.
            mDefaultAnimator = new DefaultItemAnimator() {

                @Override
                public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                    return true;
                }
            };
            mRecyclerView.setItemAnimator(mDefaultAnimator);

        }
        // Clicks on the list itself reach onClick, where getChildAdapterPosition yields
        // NO_POSITION and nothing happens.
        mRecyclerView.setOnClickListener(this);
    }

    @Override
    public DECatalogConfigWorkFlowContainerListener getDECatalogConfigWorkFlowContainerListener() {
        Activity activty = getActivity();
        // Returns null while there is no activity or it is finishing; otherwise the host activity
        // must implement the listener, or the cast throws ClassCastException.
        return (activty != null && !activty.isFinishing()) ? (DECatalogConfigWorkFlowContainerListener) activty : null;
    }

    @Override
    public void hideCatalogList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void goToLogInView(final int requestCode) {

        final Intent connexionIntent = new Intent(getActivity(), DEConnectionMainActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putBoolean("MF_CONNECTION_DISPLAY_SIGN_FROM_BASKET_EXTRA", true);
        bundle.putBoolean("connection_display_sign_uplink", false);
        bundle.putString("connection_display_sub_title", getString(R.string.connection_sign_in_sub_title_basket_txt));
        bundle.putInt("workflow_step", 0);
        connexionIntent.putExtras(bundle);
        // Started from the activity, so the result with requestCode goes to the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(connexionIntent, requestCode);
    }

    public void refreshData() {

        if(mPresenter!=null) mPresenter.refreshData();
    }

    @Override
    public void onClick(View v) {

        // Drops the click if the presenter, the view or the list is missing, for example after
        // unbinding.
        if (mPresenter == null || v == null || mRecyclerView == null) return;

        mPresenter.hideKeyBoard();
        final int position = mRecyclerView.getChildAdapterPosition(v);
        // NO_POSITION covers views that are not children of the list with an adapter position.
        if (position != RecyclerView.NO_POSITION) {

            final CatalogItem catalogItem = ((DEHomeAdapter) mRecyclerView.getAdapter()).getItemAtPosition(position);
            // TextUtils.isEmpty treats a null ref as empty, so items without a reference ignore
            // clicks.
            if (!TextUtils.isEmpty(catalogItem.getRef())) {
                mPresenter.onItemClicked(catalogItem);
            }
        }

    }
}
