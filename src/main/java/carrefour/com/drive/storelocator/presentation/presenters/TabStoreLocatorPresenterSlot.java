/*
 * Presents a store's slot list. The constructor builds a StoreLocatorManager and initialises the
 * MFSlotManager singleton, both wired to the default EventBus, and getStoreSLot shows progress
 * before asking the slot manager for the store's slots. Results are not returned; they arrive as
 * MFSlotEvent objects in onEventMainThread, which runs only while the presenter is registered,
 * between onResume and onPause. Saving and cleaning the store or slot pass straight through to the
 * two managers.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.storelocator.presentation.interfaces.ITabDEStoreLocatorSlotPresenter;
import carrefour.com.drive.storelocator.presentation.interfaces.ITabDEStoreLocatorSlotView;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Presenter to  to manage the view of list slot
 */
public class TabStoreLocatorPresenterSlot implements ITabDEStoreLocatorSlotPresenter {

    private static final String TAG = TabStoreLocatorPresenterSlot.class.getSimpleName();

    private ITabDEStoreLocatorSlotView mView;

    private Context mContext;

    private StoreLocatorManager mStoreLocatoreManager;

    public TabStoreLocatorPresenterSlot(Context pContext, ITabDEStoreLocatorSlotView pView) {
        mContext = pContext;
        mView = pView;

        // Each presenter creates its own StoreLocatorManager. MFSlotManager is a singleton, so its
        // init call runs again every time a presenter is constructed.
        mStoreLocatoreManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        MFSlotManager.getInstance().init(pContext, DriveAppConfig.getFoodEcoSlotHostName(), "slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onResume() {
        // Registration must happen before a slot request so that the response event reaches this
        // presenter. EventBus finds onEventMainThread by its name and calls it on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // After unregistering, slot events are no longer delivered here, so onPause must come
        // before onStop clears mContext and mView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        mContext = null;
        mView = null;
    }


    @Override
    public void getStoreSLot(String pStoreRef, String pStartDate, String pEndDate, String pStoreService) {
        // Progress is shown before the request. Of the event branches below, only the failure and
        // no-connection branches hide it.
        mView.showProgress();
        MFSlotManager.getInstance().getListSlotsByStore(pStoreRef, pStoreService);
    }

    @Override
    public void saveStoreSelected(SLStore pStore) {
        mStoreLocatoreManager.saveStore(pStore);
    }

    @Override
    public void saveSlotSelected(SlotItem pSlot) {
        MFSlotManager.getInstance().saveSlot(pSlot);
    }

    @Override
    public void cleanStore() {
        mStoreLocatoreManager.cleanStore();
    }

    @Override
    public void cleanSlot() {
        MFSlotManager.getInstance().cleanSlot();
    }

    @Override
    public SLStore getCurrentStore() {
        return mStoreLocatoreManager.getStore();

    }

    // receive notification from EventBus
    public void onEventMainThread(MFSlotEvent pSlotEvent) {
        // The sticky copy is removed first so the event is not kept as the sticky event for its
        // type.
        EventBus.getDefault().removeStickyEvent(pSlotEvent);

        if (pSlotEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {

            // A success event with a null list leaves the view unchanged.
            if (pSlotEvent.getListSlot() != null) {
                mView.showSlotResult(pSlotEvent.getListSlot());
            }
        } else if (pSlotEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
            LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des slots");
            // The error text is read from string resources through mContext, which onStop sets to
            // null. This is why the presenter must already be unregistered in onPause before
            // onStop runs.
            mView.showError(mContext.getResources().getString(R.string.sl_text_error_slot));
            mView.hideProgress();

        } else if (pSlotEvent.getType().equals(MFSlotEvent.Type.mfNoConnection)) {
            // Any other event type falls through all three branches and is ignored.
            LogUtils.log(LogUtils.Type.e, TAG, "Pas de connexion internet");
            mView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
            mView.hideProgress();
        }
    }


}
