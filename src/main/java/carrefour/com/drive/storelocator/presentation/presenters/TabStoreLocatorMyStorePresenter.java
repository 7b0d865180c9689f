/*
 * Drives the tab that shows the user's current store and its slots. On resume it reads the store
 * saved by the store locator manager and asks the shared MFSlotManager singleton for that store's
 * slot list. Booking opens the picker when the connection manager reports a connection, otherwise
 * it opens the login view. Saving a slot goes through the parent presenter and then refreshes the
 * slot detail from the slot manager's stored slot. The view is cast once in the constructor and
 * set to null in onStop, so no view call may come after onStop.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.storelocator.presentation.interfaces.ITabStoreLocatorMyStorePresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotView;
import carrefour.com.drive.storelocator.ui.interfaces.IDEStoreLocatorMyStoreView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

/**
 * Presenter to manage the view of the current store
 */
public class TabStoreLocatorMyStorePresenter extends StoreLocatorPresenterSlot implements ITabStoreLocatorMyStorePresenter {

    private static final String TAG = TabStoreLocatorMyStorePresenter.class.getSimpleName();

    private IDEStoreLocatorMyStoreView mView;

    public TabStoreLocatorMyStorePresenter(Context pContext, IDEStoreLocatorSlotView pView) {
        super(pContext, pView);
        // The constructor accepts the parent's view type but casts it to
        // IDEStoreLocatorMyStoreView, so a view that doesn't also implement that interface throws
        // ClassCastException here.
        mView = (IDEStoreLocatorMyStoreView) pView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no store has been saved yet, no slot request is made and the tab keeps whatever it
        // showed before.
        SLStore mStore = mStoreLocatoreManager.getStore();
        if (mStore != null) {
            getStoreSLot(mStore.getRef(), mStore.getServices());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        mContext = null;
        mView = null;
    }

    @Override
    public void getStoreSLot(String pStoreRef, String pStoreService) {
        // This only starts the request. Unlike the parent's path, no progress indicator is shown,
        // and nothing is returned here.
        MFSlotManager.getInstance().getListSlotsByStore(pStoreRef, pStoreService);
    }

    @Override
    public void saveSlotSelected(SlotItem pSlot) {
        super.saveSlotSelected(pSlot);
        showDetailCurrentSlot(pSlot);
    }

    @Override
    public void cleanSlot() {
        MFSlotManager.getInstance().cleanSlot();
    }

    @Override
    public void onBookClicked() {

        // The choice depends only on the connection manager's current state, checked at click
        // time.
        if (mConnectManager.isConnected()) {
            mView.goToPicker();
        } else {
            mView.goToLogInView(12);
        }
    }


    @Override
    public void showDetailCurrentSlot(SlotItem mLastSlot) {
        // The booked state comes from the slot manager's stored slot, not from the argument. If
        // that stored slot is booked, it is shown with true; otherwise the passed-in slot is shown
        // with false.
        mCurrentSlot = MFSlotManager.getInstance().getSlot();
        if (mCurrentSlot.isBooked()) {
            // show detail slot
            mView.showDetailCurrentSlot(true, mCurrentSlot);
        } else {
            // empty view
            mView.showDetailCurrentSlot(false, mLastSlot);
        }
    }
}
