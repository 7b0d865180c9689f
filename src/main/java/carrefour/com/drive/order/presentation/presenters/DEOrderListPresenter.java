/*
 * Drives the order-history screen. It fetches the user's orders, keeps them as current and old
 * lists, resolves the store behind each order, loads slots for the selected store, and turns
 * order-cell actions into cancel, slot-change, confirmation and navigation calls. Managers answer
 * on the default EventBus through the onEventMainThread overloads, which update the fields and
 * then the view. The constructor sets up the managers, onCreate registers and fetches, onResume
 * re-registers and redraws, onPause unregisters and onDestroy drops pending callbacks. Order
 * fetches are limited to one per ANTI_SPAM_DELAY.
 */
package carrefour.com.drive.order.presentation.presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.order.presentation.views_interfaces.IDEOrderListPresenter;
import carrefour.com.drive.order.presentation.views_interfaces.IDEOrderListView;
import carrefour.com.drive.order.ui.event.MFOrderCellEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.DEStoreLocatorDatePickerCustomUtils;
import carrefour.com.order_android_module.domain.managers.MFOrderManager;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DEOrderListPresenter implements IDEOrderListPresenter {

    /**
     * MEMBERS.
     */

    private static final String TAG = DEOrderListPresenter.class.getSimpleName();
    /**
     * Set when a cancel request is sent and cleared by either cancel result, so further cancel
     * taps while one is in flight are ignored.
     */
    private boolean isDeleteREquestProcessing = false;
    private Context mContext;
    private IDEOrderListView mDEOrderListView;
    private StoreLocatorManager mStoreLocatoreManager;
    private MFConnectManagerAPI mConnectManager;
    /**
     * Orders still in progress; every MFOrderEvent replaces this list, either from the event's
     * first argument or from the manager.
     */
    List<OrderViewPojo> mCurrentOrders = new ArrayList<OrderViewPojo>();
    List<OrderViewPojo> mOldOrders = new ArrayList<OrderViewPojo>();
    /**
     * Order whose slot is being changed. An update-slot cell event sets it, and modifyOrderSlot
     * does nothing while it is empty.
     */
    private String mOrderRef = "";
    /**
     * Filtered slots keyed by date string, built from a successful slot fetch; null until the
     * first one arrives.
     */
    private HashMap<String, List<SlotItem>> mSlotsMap;
    private HashMap<Integer, String> mDateSlotsMap;
    /**
     * Slot last sent by modifyOrderSlot; saveSlotSelected persists it.
     */
    private SlotItem mSlotSelected = null;
    private boolean mRelaunchOrderAfterChangeSLot = false;
    /**
     * True for ANTI_SPAM_DELAY after an order fetch is sent; while it is set,
     * fetchUserOldOrderList only hides the progress.
     */
    private boolean mIsAntiSpamActivated = false;
    private SLStore mStore;
    /**
     * Store per reference for every store seen in the orders; a null value marks a reference whose
     * store still has to be fetched.
     */
    private HashMap<String, SLStore> listStores = new HashMap<String, SLStore>();
    private Handler mHanderAntiSpam;

    /**
     * In milliseconds: 10 seconds.
     */
    private static final int ANTI_SPAM_DELAY = 10 * 1000;


    /**
     * CONSTRUCTOR.
     *
     * @param context
     * @param orderListView
     */
    public DEOrderListPresenter(Context context, IDEOrderListView orderListView, EventBus mEventBus) {
        mDEOrderListView = orderListView;

        // The order and slot managers are singletons set up here, while the connection and store
        // managers are new objects. Only the connection manager gets the passed bus; the others
        // post on the default bus this presenter subscribes to.
        MFOrderManager.getInstance().init(context, DriveAppConfig.getFoodEcoOrderHostName(), "order_sharedprefs", "order_module_db", DriveAppConfig.getAppUserAgent());
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), context, mEventBus, "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
        mStoreLocatoreManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
        mContext = context;
        mHanderAntiSpam = new Handler();


    }

    @Override
    public void onCreate() {

        // EventBus throws if the same subscriber registers twice, which is why onResume registers
        // only after an isRegistered check.
        EventBus.getDefault().register(this);
        fetchUserOldOrderList(true);


    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Current store from the store manager. Putting it in listStores keeps it from being
        // fetched again; when it is absent no slots load and getStoreAdressBundle returns null.
        mStore = mStoreLocatoreManager.getStore();
        if (mStore != null) {
            fetchSlots(mStore.getRef(), mStore.getServices());
            listStores.put(mStore.getRef(), mStore);
        }
        // Redraws from the cached lists straight away; fresh orders arrive later through
        // MFOrderEvent.
        getOrders(mDEOrderListView.isCurrentOrdersChecked());

    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * call MFOrderManager to fetch the user orders, unless a fetch was already launched during the anti-spam delay.
     *
     * @param isRefresh forwarded to MFOrderManager as the refresh flag of the fetch.
     */
    @Override
    public synchronized void fetchUserOldOrderList(boolean isRefresh) {
        // The flag is set before the request and cleared by a delayed runnable, so only the first
        // call in any 10 s window reaches the manager. For example, calls at 0 s and 4 s send one
        // request, and a call at 11 s sends another.
        if (!mIsAntiSpamActivated) {
            mIsAntiSpamActivated = true;
            // The store's ref is read without a null check, so the store manager must already hold
            // a store; 6 is passed as is.
            MFOrderManager.getInstance().fetchUserOrders(mConnectManager.getUserId(), 6,
                    mConnectManager.getAccessToken(), isRefresh, mStoreLocatoreManager.getStore().getRef());
            mHanderAntiSpam.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsAntiSpamActivated = false;
                }
            }, ANTI_SPAM_DELAY);
        } else {
            if (mDEOrderListView != null) {
                mDEOrderListView.hideProgress();
            }
        }

    }

    @Override
    public void getOrders(Boolean isCurrentOrders) {
        // Each store ref in the chosen list is added with a null value, and already-resolved
        // stores are kept, so getStoreRefList can tell which ones still need fetching.
        List<OrderViewPojo> curOrders = isCurrentOrders ? mCurrentOrders : mOldOrders;
        for (OrderViewPojo order : curOrders) {
            if (!listStores.containsKey(order.getStoreRef())) {
                listStores.put(order.getStoreRef(), null);
            }
        }
        if (isCurrentOrders) {
            // The view is drawn first with whatever stores are known; the store fetch below
            // redraws it when results arrive.
            mDEOrderListView.displayCurrentOrders(mCurrentOrders, listStores);
            TagManager.getInstance().sendOrderPage(true);
        } else {
            mDEOrderListView.displayOldOrders(mOldOrders, listStores);
            TagManager.getInstance().sendOrderPage(false);
        }
        // Only refs still mapped to null are requested; when every store is resolved, nothing is
        // fetched.
        if (listStores != null && listStores.size() > 0) {
            fetchStoreByStoreRefList(getStoreRefList(listStores));
        }

    }

    private HashSet<String> getStoreRefList(HashMap<String, SLStore> listStores) {
        HashSet<String> mListOrderStoreRef = new HashSet<String>();
        for (Map.Entry<String, SLStore> listStore : listStores.entrySet()) {
            // Null keys are skipped. For example, {A: store, B: null, null: null} yields {B}.
            if (listStore.getKey() != null && listStore.getValue() == null) {
                mListOrderStoreRef.add(listStore.getKey());
            }
        }
        // An empty set becomes null, which fetchStoreByStoreRefList treats as nothing to fetch.
        if (mListOrderStoreRef.size() <= 0) {
            mListOrderStoreRef = null;
        }
        return mListOrderStoreRef;
    }

    private void fetchStoreByStoreRefList(HashSet<String> listOrderStoreRef) {
        if (listOrderStoreRef != null) {
            mStoreLocatoreManager.fetchStoreByStoreRefList(listOrderStoreRef);
        }
    }

    @Override
    public void modifyOrderSlot(SlotItem slot) {
        // Needs both a slot and an order picked by an earlier update-slot cell event; otherwise
        // nothing happens and no progress is shown. The outcome arrives as
        // mfModifyOrderSlotSuccessed or mfModifyOrderSlotFailed.
        if (slot != null && !TextUtils.isEmpty(mOrderRef)) {
            mDEOrderListView.showProgress(false);
            mSlotSelected = slot;
            MFOrderManager.getInstance().modifyOrderSlot(mOrderRef, mSlotSelected.getRef(), mConnectManager.getAccessToken(),
                    mSlotSelected.getDateBegin(), mSlotSelected.getDateEnd(), mStoreLocatoreManager.getStore().getRef());

        }
    }


    @Override
    public void fetchSlots(String storeRef, String serviceType) {
        // The answer arrives as an MFSlotEvent; only its failure and no-connection branches hide
        // this progress.
        mDEOrderListView.showProgress(false);
        MFSlotManager.getInstance().getListSlotsByStore(storeRef, serviceType);
    }

    @Override
    public void saveSlotSelected() {
        if (mSlotSelected != null) {
            // Clears the stored slot before saving the new one; does nothing until a slot change
            // has been sent.
            cleanSlot();
            MFSlotManager.getInstance().saveSlot(mSlotSelected);
        }
    }

    @Override
    public void cleanSlot() {
        MFSlotManager.getInstance().cleanSlot();
    }

    @Override
    public void onDestroy() {
        // Dropping pending callbacks cancels the delayed reset of the anti-spam flag.
        mHanderAntiSpam.removeCallbacksAndMessages(null);
        mHanderAntiSpam = null;
    }

    @Override
    public Intent getStoreAdressBundle() {
        Intent intent = null;
        if (mStore != null) {

            String addresseStore = mStore.getStoreAddressAddress1() + " " + mStore.getStoreAddressPostalCode() + " " + mStore.getStoreAddressCity();

            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + addresseStore));

        }
        return intent;
    }

    @Override
    public List<SlotItem> getCurrentTimeslotList(String currentDateItem) {
        // The key is a date string as produced by DEStoreLocatorDatePickerCustomUtils.transform.
        // The result is null when slots haven't loaded, the date is empty, or that date has no
        // slots.
        if (mSlotsMap != null && !TextUtils.isEmpty(currentDateItem))
            return mSlotsMap.get(currentDateItem);
        else {
            return null;
        }
    }

    public void onEventMainThread(MFOrderEvent event) {

        // Every order event first replaces mCurrentOrders. A non-String first argument is taken as
        // the current order list, while a String first argument or no arguments falls back to the
        // manager's cached list.
        if (event.getArguments() != null && !(event.getArguments()[0] instanceof String)) {
            mCurrentOrders = (List<OrderViewPojo>) event.getArguments()[0];
        } else {
            mCurrentOrders = MFOrderManager.getInstance().getCurrentOrders();
        }
        // On a fetch success the current-orders tab is preselected only when there is at least one
        // current order. The old orders are then reloaded from the manager and the checked tab is
        // redrawn.
        if (event.getType().equals(MFOrderEvent.Type.mfFetchOrdersSuccessed)) {
            if (mCurrentOrders != null && mCurrentOrders.size() > 0) {
                mDEOrderListView.preselectedRadioButtonCurrentOrder();
            }

            mOldOrders = MFOrderManager.getInstance().getOldOrders();
            getOrders(mDEOrderListView.isCurrentOrdersChecked());


        } else if (event.getType().equals(MFOrderEvent.Type.mfFetchOrdersFailed)) {
            mDEOrderListView.diaplayFetchOrderError(event.getException());
            mDEOrderListView.hideProgress();


        } else if (event.getType().equals(MFOrderEvent.Type.mfCancelOrderFailed)) {
            // Either cancel outcome clears the cancel guard and the manager's cache date, and
            // resets the anti-spam flag so the refetch goes out. The refresh flag is false on
            // failure and true on success.
            isDeleteREquestProcessing = false;
            MFOrderManager.getInstance().resetCachDate();
            mIsAntiSpamActivated = false;
            fetchUserOldOrderList(false);
            mDEOrderListView.hideProgress();

        } else if (event.getType().equals(MFOrderEvent.Type.mfCancelOrderSuccessed)) {
            isDeleteREquestProcessing = false;
            MFOrderManager.getInstance().resetCachDate();
            mIsAntiSpamActivated = false;
            fetchUserOldOrderList(true);
            mDEOrderListView.hideProgress();
        } else if (event.getType().equals(MFOrderEvent.Type.mfModifyOrderSlotSuccessed)) {
            // Unlike the cancel branches, the anti-spam flag is left as it is, so this refetch is
            // sent only when no fetch went out in the last 10 s.
            mRelaunchOrderAfterChangeSLot = true;
            MFOrderManager.getInstance().resetCachDate();
            fetchUserOldOrderList(false);
            mDEOrderListView.hideProgress();
        } else if (event.getType().equals(MFOrderEvent.Type.mfModifyOrderSlotFailed)) {
            mDEOrderListView.diaplayFetchOrderError(event.getException());
            mDEOrderListView.hideProgress();
        } else if (event.getType().equals(MFOrderEvent.Type.mfGetOrderConfirmSuccessed)) {
            // The first argument is the confirmation string shown by the view; a download
            // interaction is also tracked.
            Object[] atrguments = event.getArguments();
            mDEOrderListView.showOrderConfirm((String) atrguments[0]);
            mDEOrderListView.hideProgress();

            TagManager.getInstance().sendInteractionVariables(
                    DriveTagCommanderConfig.Event_Category.telechargement.toString(),
                    DriveTagCommanderConfig.Event_Action.bonRetrait.toString(),
                    DriveTagCommanderConfig.Event_Label.commandeEnCours.toString(),
                    null,
                    null,
                    DriveTagCommanderConfig.SCREEN_NAME_TYPE.page39.toString(),
                    null);


        } else if (event.getType().equals(MFOrderEvent.Type.mfGetOrderConfirmFailed)) {
            mDEOrderListView.diaplayFetchOrderError(event.getException());
            mDEOrderListView.hideProgress();
        }

    }

    public void onEventMainThread(MFOrderCellEvent event) {
        // A cancel needs at least one argument, the order reference; while a cancel is in flight,
        // further cancel requests are dropped.
        if (event.getType().equals(MFOrderCellEvent.Type.mfRequestCancelOrder) && event.getArguments().length > 0) {
            if (!isDeleteREquestProcessing) {
                isDeleteREquestProcessing = true;
                mDEOrderListView.showProgress(false);
                Object[] arguments = event.getArguments();
                MFOrderManager.getInstance().cancelOrder((String) arguments[0], mConnectManager.getAccessToken(),
                        mStoreLocatoreManager.getStore().getRef());

                TagManager.getInstance().sendInteractionVariables(
                        DriveTagCommanderConfig.Event_Category.ecommerce.toString(),
                        DriveTagCommanderConfig.Event_Action.annulationCommande.toString(),
                        mOrderRef,
                        null,
                        DriveTagCommanderConfig.Ecommerce_Action.refund.toString(),
                        DriveTagCommanderConfig.SCREEN_NAME_TYPE.page39.toString(),
                        null);
            }

        } else if (event.getType().equals(MFOrderCellEvent.Type.mfRequestUpdateSlot) && event.getArguments().length > 0) {
            Object[] arguments = event.getArguments();
            // Stores the order for a later modifyOrderSlot; the picker gets the slot maps, which
            // are still null if no slots have loaded.
            mOrderRef = (String) arguments[0];
            mDEOrderListView.initSlotPicker(mDateSlotsMap, mSlotsMap);


        } else if (event.getType().equals(MFOrderCellEvent.Type.mfGoToStore)) {
            mDEOrderListView.gotToStore();
        } else if (event.getType().equals(MFOrderCellEvent.Type.mfGetOrderConfirm)) {
            mDEOrderListView.showProgress(false);
            Object[] arguments = event.getArguments();

            // The confirmation comes back as mfGetOrderConfirmSuccessed or
            // mfGetOrderConfirmFailed, which hide this progress.
            MFOrderManager.getInstance().getOrderConfirm((String) arguments[0], mConnectManager.getAccessToken());


        } else if (event.getType().equals(MFOrderCellEvent.Type.mfGoToProductList)) {
            // Expects the order number and then a references string; both are cast without checks
            // and passed to the detail screen.
            Object[] arguments = event.getArguments();
            String orderNumber = (String) arguments[0];
            String orderListOfRefs = (String) arguments[1];
            mDEOrderListView.gotToOrderDetailList(orderNumber, orderListOfRefs);

        }

    }

    public void onEventMainThread(MFSlotEvent event) {
        // Removed from the sticky cache first, so a later sticky registration doesn't receive the
        // same slot result again.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {
            if (event.getListSlot() != null) {
                // Slots are filtered, grouped by date string into mSlotsMap, and mDateSlotsMap is
                // then derived from that map. A null slot list leaves both maps as they were.
                List<SlotItem> listSlotFilter = DEStoreLocatorUtils.filterListSlot(event.getListSlot());
                mSlotsMap = DEStoreLocatorDatePickerCustomUtils.transform(listSlotFilter);
                mDateSlotsMap = DEStoreLocatorDatePickerCustomUtils.transformDateSlot(mSlotsMap);


            }

        } else if (event.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
            LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des slots");

            mDEOrderListView.showError(mContext.getResources().getString(R.string.sl_text_error_slot));
            mDEOrderListView.hideProgress();

        } else if (event.getType().equals(MFSlotEvent.Type.mfNoConnection)) {
            LogUtils.log(LogUtils.Type.e, TAG, "Pas de connection internet");
            mDEOrderListView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
            mDEOrderListView.hideProgress();

        }
    }

    public void onEventMainThread(StorelocatorEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getType().equals(StorelocatorEvent.Type.mfSearchSuccessed)) {
            // Each returned store replaces its null placeholder in listStores, then the tab
            // currently checked is redrawn with the filled map.
            List<SLStore> mStoreResult = event.getListObject();
            for (SLStore stores : mStoreResult) {
                listStores.put(stores.getRef(), stores);
            }
            if (mDEOrderListView.isCurrentOrdersChecked()) {
                mDEOrderListView.displayCurrentOrders(mCurrentOrders, listStores);
                TagManager.getInstance().sendOrderPage(true);
            } else {
                // Old orders are read from the manager here rather than from mOldOrders.
                mDEOrderListView.displayOldOrders(MFOrderManager.getInstance().getOldOrders(), listStores);
                TagManager.getInstance().sendOrderPage(false);
            }

        } else if (event.getType().equals(StorelocatorEvent.Type.mfSearchFailed)) {
            LogUtils.log(LogUtils.Type.d, "mfDetailStoreError", "Pas de résultats ");
            mDEOrderListView.diaplayFetchOrderStoreError(event.getException());
        } else if (event.getType().equals(StorelocatorEvent.Type.mfNoConnection)) {
            LogUtils.log(LogUtils.Type.d, "mfNoConnection", "Pas de connection ");
            mDEOrderListView.diaplayFetchOrderStoreError(event.getException());
        }

        // Progress is hidden after every store locator event, including types not handled above.
        mDEOrderListView.hideProgress();
    }

}
