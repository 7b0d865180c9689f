/*
 * Backs the linked-store screen. It restores a list of linked stores and the first store's name
 * and format from a Bundle, and shows them each time it resumes. When a store is picked, it
 * requests that store's detail, makes the returned store the saved one and sends the view home. It
 * listens on the default EventBus only between onResume and onPause. Switching to a store other
 * than the saved one first empties the basket, product and catalog caches, then releases and
 * clears the current slot.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorLinkedStorePresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorLinkedStoreView;
import carrefour.com.drive.storelocator.ui.events.DEStoreLocatorSuggestionEvent;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.event.StorelocatorEvent;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StoreLocatorLinkedStorePresenter implements IDEStoreLocatorLinkedStorePresenter {
    public static final String TAG = StoreLocatorLinkedStorePresenter.class.getSimpleName();
    private IDEStoreLocatorLinkedStoreView mView;
    private Context mContext;
    private StoreLocatorManager mStoreLocatoreManager;

    /**
     * Filled from the bundle; onResume shows them only when mResults is non-empty and
     * mFirstStoreFormat is not empty.
     */
    private String mFirstStoreName;
    private String mFirstStoreFormat;
    private List<SLLinkedStorePojo> mResults;
    /**
     * In this class it is used only to read the access token needed to release a booked slot.
     */
    protected MFConnectManagerAPI mConnectionManager;

    public StoreLocatorLinkedStorePresenter(Context context, IDEStoreLocatorLinkedStoreView view) {
        this.mView = view;
        this.mContext = context;
        // Both managers get the default EventBus, the same bus this presenter registers on in
        // onResume.
        mStoreLocatoreManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());
    }

    @Override
    public void onCreate(Bundle bundle) {
        updateValuesFromBundle(bundle);
    }

    @Override
    public void onResume() {
        // Registers only when not already registered, since EventBus rejects a second registration
        // of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // With no list, an empty list or no format, the view is left unchanged.
        if (mResults != null && mResults.size() > 0 && !TextUtils.isEmpty(mFirstStoreFormat)) {
            mView.initUi(mFirstStoreName, mFirstStoreFormat);
            mView.showResult(mResults);
        }
    }

    @Override
    public void onPause() {
        // Events posted while paused are not delivered to this presenter.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        // Both event handlers skip their work while mView is null, so events that arrive after
        // this are ignored.
        mContext=null;
        mView=null;
    }

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        // The list is stored under the key mStoreRef, and both it and storeFormat must be present;
        // storeName may be missing, in which case getString gives null.
        if (bundle != null && bundle.containsKey("mStoreRef") && bundle.containsKey("storeFormat")) {
            mResults = (List<SLLinkedStorePojo>) bundle.getSerializable("mStoreRef");
            mFirstStoreFormat = bundle.getString("storeFormat");
            mFirstStoreName = bundle.getString("storeName");
        }
    }


    /*
    *  get Store detail when store selected
     */


    /**
     * @param pEvent search by suggestion mode
     */
    public void onEventMainThread(DEStoreLocatorSuggestionEvent pEvent) {
        // Clearing any sticky copy stops this event from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(pEvent);
        if (mView != null) {
            // Only mfGoToSlot events are handled; the first argument is taken as the store id, and
            // a null or empty id starts no search.
            if (pEvent.getType().equals(DEStoreLocatorSuggestionEvent.Type.mfGoToSlot)) {
                String storeid = (String) pEvent.getArguments()[0];
                if (!TextUtils.isEmpty(storeid))
                    mStoreLocatoreManager.searchStoreDetail(storeid);
            }
        }
    }

    /**
     * handles the store detail result: saves the store and goes home
     *
     * @param pEvent
     */

    public void onEventMainThread(final StorelocatorEvent pEvent) {
        // Clearing any sticky copy stops the detail result from being handled twice.
        EventBus.getDefault().removeStickyEvent(pEvent);
        if (mView != null) {
            // On success the store becomes the saved store and the view goes home; on error only a
            // debug log is written and the view stays where it is.
            if (pEvent.getType().equals(StorelocatorEvent.Type.mfDetailStoreSuccessed)) {
                SLStore mStoreResult = pEvent.getDocumentDetail();
                initStore(mStoreResult);
                mView.goToHome();
            } else if (pEvent.getType().equals(StorelocatorEvent.Type.mfDetailStoreError)) {
                LogUtils.log(LogUtils.Type.d, TAG, "Pas de résultats store details ");
            }
        }
    }

    public void initStore(SLStore mStore) {
        // A null store is ignored entirely; any other store ends up saved.
        if(mStore != null){
            // Cleanup runs only when a ref is already saved and differs from the new one. Example:
            // saved A, new B cleans the caches and slot, then saves B; saved A, new A, or no saved
            // ref, goes straight to saveStore.
            if(!TextUtils.isEmpty(mStoreLocatoreManager.getStore().getRef()) && !mStoreLocatoreManager.getStore().getRef().equals(mStore.getRef())) {
                cleanUserCatalogCache();
                SlotItem slot = MFSlotManager.getInstance().getSlot();
                String  accesToken;
                accesToken = mConnectionManager.getAccessToken();
                // A booked slot is released only when an access token is available, and the
                // release uses the current basket's ref.
                if(slot != null && slot.isBooked() && accesToken != null){
                    MFSlotManager.getInstance().unBookSlot(MFCartManager.getInstance().getCurrentBasket().getRef(), slot, accesToken);
                }
                // The slot is cleared locally whether or not it was booked or released.
                MFSlotManager.getInstance().cleanSlot();
            }
            mStoreLocatoreManager.saveStore(mStore);
        }
    }

    /**
     * Empties the basket stored as basket, the product cache and, if started, the catalog, then
     * calls DEBasketPresenter.cleanMaxItems.
     */
    public void cleanUserCatalogCache() {
        MFBasketSDK.getBasketAPI().cleanBasket(mContext,"basket");
        MFProductManager.getInstance().clearCache();
        // The catalog manager is used only after its SDK has started.
        if(MFCatalogSDK.hasStarted()) {
            MFCatalogSDK.getCatalogManager().cleanCatalog();
        }
        DEBasketPresenter.cleanMaxItems();

    }
}
