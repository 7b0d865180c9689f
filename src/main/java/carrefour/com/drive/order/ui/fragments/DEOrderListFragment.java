package carrefour.com.drive.order.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.home.presentation.views_interfaces.DEComConfigWorkFlowContainerListener;
import carrefour.com.drive.order.presentation.presenters.DEOrderListPresenter;
import carrefour.com.drive.order.presentation.views_interfaces.IDEOrderListPresenter;
import carrefour.com.drive.order.presentation.views_interfaces.IDEOrderListView;
import carrefour.com.drive.order.ui.activities.DEOrderWithDrawalActivity;
import carrefour.com.drive.order.ui.adapters.DEOrderListAdapter;
import carrefour.com.drive.storelocator.ui.custom_views.StoreLocatorSlotDatePickerCustom;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Shows current or old orders, chosen with two radio buttons, and passes loading, slot and
 * navigation events to the presenter.
 */
public class DEOrderListFragment extends Fragment implements IDEOrderListView, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = DEOrderListFragment.class.getSimpleName();

    @Bind(R.id.order_list_header_view_current_rbtn)
    RadioButton mCurrentOrderRBtn;

    @Bind(R.id.order_list)
    ListView mOrderList;

    @Bind(R.id.order_pb)
    ProgressBar mProgressBar;

    @Bind(R.id.order_list_empty_title_txt)
    TextView mTextEmpty;

    @Bind(R.id.order_list_header_view_old_rbtn)
    RadioButton mOldOrderRBtn;

    @Bind(R.id.order_list_header_segmented_group)
    SegmentedGroup mOrderTypeSegmentedGroup;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.mf_order_list_empty_view)
    View mListEmptyView;


    private Context mMainContext;
    private DEOrderListAdapter mDEOrderListAdapter;
    private IDEOrderListPresenter mDEOrderListPresenter;
    private StoreLocatorSlotDatePickerCustom mDatePickerCustom = null;
    private DEComConfigWorkFlowContainerListener mDEOrderListConfigWorkFlowContainerListener;
    private boolean mIsTablet = false;
    private View mRootView;
    /**
     * Stays false until the user taps a radio button. While false, data callbacks may pick the
     * default button; afterwards they leave the user's choice alone.
     */
    private Boolean userAction = false;

    /**
     * @param mMainContext
     */
    public void setmMainContext(Context mMainContext) {
        this.mMainContext = mMainContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces any context set earlier through setmMainContext.
        mMainContext = getActivity();
        /*
        Init Fragment dependencies
         */
        this.mDEOrderListPresenter = new DEOrderListPresenter(mMainContext, this, EventBus.getDefault());
        this.mDEOrderListPresenter.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.mDEOrderListPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEOrderListPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEOrderListPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEOrderListPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
        UI
         */
        initUI(inflater, container);
        /*
        Data
         */
        initData(getArguments());
        return this.mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mDEOrderListPresenter.onDestroy();
    }

    /**
     * Used to init data after init UI
     *
     * @param bundle
     */
    private void initData(Bundle bundle) {
        // Create the adapter with no data (orders list is empty first)
        mDEOrderListAdapter = new DEOrderListAdapter(mMainContext, null);
        // The empty view has to be registered before an adapter is set, so the ListView can switch
        // to it as soon as the list is empty.
        mOrderList.setEmptyView(mListEmptyView);

        // Set new adapter
        mOrderList.setAdapter(mDEOrderListAdapter);
    }

    /**
     * Used to init UI. It's called firstly in CreateView of View
     *
     * @param inflater  from onCreateView
     * @param container from onCreateView
     */
    private void initUI(LayoutInflater inflater, ViewGroup container) {
        // Create view of fragment
        this.mRootView = initLayout(inflater, container);
        // Bind views with ButterKnife
        ButterKnife.bind(this, mRootView);

        /*Listener of the two radio buttons for order type, current orders and old orders*/
        mOldOrderRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if the old order button is selected and pass false or true
                boolean checked = ((RadioButton) v).isChecked();
                // A tap marks the choice as made by the user, so later data callbacks stop
                // overriding the checked button.
                userAction = true;
                // A tap on a radio button that is already checked keeps it checked, so checked is
                // true and the orders are fetched again.
                initCheckedRadioButton(checked);
                if (checked) {
                    mDEOrderListPresenter.getOrders(isCurrentOrdersChecked());
                }
            }
        });

        mCurrentOrderRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check if the current order button is selected and pass false or true
                boolean checked = ((RadioButton) v).isChecked();
                userAction = true;
                // Inverted because initCheckedRadioButton(true) checks the old orders button.
                initCheckedRadioButton(!checked);
                if (checked) {
                    mDEOrderListPresenter.getOrders(isCurrentOrdersChecked());
                }
            }
        });

        /*
        * Init SwipeRefreshLayout
        * */
        mSwipeRefreshLayout.setOnRefreshListener(this);

        /*
        Tablet
         */
        if (mIsTablet) {
            // On tablets the backgrounds are made fully transparent so the container behind shows
            // through.
            this.mOrderTypeSegmentedGroup.setBackgroundColor(0x00000000);
            this.mRootView.setBackgroundColor(0x00000000);
        }
    }

    /**
     * Init View. Just inflate view with layout, XML file
     *
     * @param inflater
     * @param container
     * @return View inflated
     */
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.mf_order_list_fragment, container, false);
    }

    /**
     * A true value checks the old orders button. Both buttons are set every time, so exactly one
     * of them is always checked.
     */
    private void initCheckedRadioButton(Boolean checked) {
        /*
        * true checks the old orders button, false checks the current orders button
        * */
        mOldOrderRBtn.setChecked(checked);
        mCurrentOrderRBtn.setChecked(!checked);
    }

    @Override
    public void showProgress(boolean isRefresh) {
        if (isRefresh) {
            // For a refresh, the swipe indicator is stopped instead of being shown.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Show all old orders
     * if empty, display the empty history text
     *
     * @param orderItems
     */
    @Override
    public void displayOldOrders(List<OrderViewPojo> orderItems, HashMap<String, SLStore> listStore) {
        mDEOrderListAdapter.notifyDataSetChanged(orderItems, listStore);
        //Show emptyView
        mTextEmpty.setText(getResources().getString(R.string.order_list_empty_last_title_txt));

        // The old orders button is checked by default only until the user picks a tab.
        if (!userAction) {
            //Pre-selected OldOrder list Btn
            initCheckedRadioButton(true);
        }

        //Progress Bar is gone animating
        hideProgress();
    }

    /**
     * Preselect the RadioButton of the current order
     */
    @Override
    public void preselectedRadioButtonCurrentOrder() {
        //Hide Empty View
        mListEmptyView.setVisibility(View.INVISIBLE);
        if (!userAction) {
            //Pre-selected CurrentOrder list Btn
            initCheckedRadioButton(false);
        }

    }

    /**
     * Open the order confirmation PDF
     *
     */
    @Override
    public void showOrderConfirm(String urlOrderConfirm) {
        // A null or empty URL does nothing, with no message shown.
        if (!TextUtils.isEmpty(urlOrderConfirm)) {
            try {
                Intent intent = new Intent(getActivity(), DEOrderWithDrawalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("MF_ORDER_PDF_URL_EXTRA", urlOrderConfirm);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfE) {
                // Shown if the withdrawal activity cannot be started.
                Snackbar.make(mRootView, getString(R.string.checkout_no_pdf_lector), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /*
    Go to the order detail shopping list
     */
    @Override
    public void gotToOrderDetailList(String orderNumber, String orderListOfEans) {
        if (mDEOrderListConfigWorkFlowContainerListener != null) {
            mDEOrderListConfigWorkFlowContainerListener.onOrderClickedLoadDetail(orderListOfEans, orderNumber);
        }
    }

    /**
     * Fetch the current order or not
     *
     * @return true if the current order is checked
     */
    @Override
    public boolean isCurrentOrdersChecked() {
        // The radio button state decides which list is requested.
        return this.mCurrentOrderRBtn.isChecked();
    }

    /**
     * Fetch if P is in the progress state
     *
     * @return true if P is in the progress state
     */
    @Override
    public boolean isInProgress() {
        // TODO implements the view state
        return false;
    }

    /**
     * Show all current orders
     * if empty, display the no planned orders text
     *
     * @param orderItems
     */
    @Override
    public void displayCurrentOrders(List<OrderViewPojo> orderItems, HashMap<String, SLStore> listStore) {
        mDEOrderListAdapter.notifyDataSetChanged(orderItems, listStore);
        //Show emptyView
        mTextEmpty.setText(getResources().getString(R.string.order_list_empty_title_txt));

        //Progress Bar is gone animating
        hideProgress();
    }

    /**
     * Display message when there is an error
     *
     * @param exception
     */
    @Override
    public void diaplayFetchOrderError(MFOrderSDKException exception) {
        if (exception != null) {
            ToasterUtils.diaplayToaster(exception.getLocalizedTitle(mMainContext), mMainContext, Toast.LENGTH_LONG);
        }
    }

    /**
     * Display message when there is an error
     *
     * @param exception
     */
    @Override
    public void diaplayFetchOrderStoreError(StoreLocatoreSDKException exception) {
        if (exception != null) {
            ToasterUtils.diaplayToaster(exception.getLocalizedTitle(mMainContext), mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void showError(String error) {
        Snackbar.make(mRootView, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * show store map view
     *
     */
    @Override
    public void gotToStore() {
        // The Intent comes from the presenter.
        startActivity(this.mDEOrderListPresenter.getStoreAdressBundle());
    }

    /**
     * init slot picker
     *
     * @param dateSlotsMap
     * @param slotsMap
     */
    @Override
    public void initSlotPicker(HashMap<Integer, String> dateSlotsMap, HashMap<String, List<SlotItem>> slotsMap) {
        // When either map is null, no picker is shown, but the progress bar is still hidden.
        if (dateSlotsMap != null && slotsMap != null) {
            mDatePickerCustom = new StoreLocatorSlotDatePickerCustom(getContext(), dateTimeListener);
            Set<Integer> dateSlotsKey = dateSlotsMap.keySet();
            List<String> dateSlot = new ArrayList<String>();
            // The order follows the HashMap key set, which is not guaranteed to be ascending. The
            // date list therefore may not match the key order.
            for (Integer key : dateSlotsKey) {
                dateSlot.add(dateSlotsMap.get(key));
            }
            mDatePickerCustom.setDateAdapter(dateSlot.toArray(new String[dateSlot.size()]));
            // The time slots are for the date the picker currently shows, so the first list on
            // screen matches that date.
            List<SlotItem> timeSlot = slotsMap.get(mDatePickerCustom.getCurrentDateItem());
            mDatePickerCustom.setTimeAdapter(timeSlot);
            mDatePickerCustom.show();
        }

        //Progress Bar is gone animating
        hideProgress();

    }

    /**
     * update slot
     */
    @Override
    public void updateSlot() {
        this.mDEOrderListPresenter.saveSlotSelected();
    }

    /**
     * Event click listener on slot dialog
     */
    private StoreLocatorSlotDatePickerCustom.DateTimeListener dateTimeListener =
            new StoreLocatorSlotDatePickerCustom.DateTimeListener() {
                @Override
                public void onDateSelected() {
                    mDatePickerCustom.setTimeAdapter(
                            mDEOrderListPresenter
                                    .getCurrentTimeslotList(mDatePickerCustom.getCurrentDateItem()));
                }

                @Override
                public void onDelivarySlotSelected(SlotItem slot) {
                    // The selected slot is logged at error level.
                    LogUtils.log(LogUtils.Type.e, TAG, "Slot selected " + slot.getDateBegin());
                    mDEOrderListPresenter.modifyOrderSlot(slot);
                }
            };

    /**
     * Set value of mIsTablet
     *
     * @param isTablet Boolean
     */
    public void setIsTablet(boolean isTablet) {
        this.mIsTablet = isTablet;
    }

    @Override
    public void onRefresh() {
        //Update the Order List
        mDEOrderListPresenter.fetchUserOldOrderList(true);
    }

    public void setDEOrderListConfigWorkFlowContainerListener(DEComConfigWorkFlowContainerListener dEOrderListConfigWorkFlowContainerListener) {
        this.mDEOrderListConfigWorkFlowContainerListener = dEOrderListConfigWorkFlowContainerListener;
    }


}
