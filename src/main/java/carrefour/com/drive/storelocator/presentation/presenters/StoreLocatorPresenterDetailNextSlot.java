/*
 * Presents the next available pickup slot for a store passed in through the Intent, and applies a
 * store choice. onCreate reads the store and its distance from the extras. onResume registers on
 * the default EventBus and asks MFSlotManager for that store's next slot, and the MFSlotEvent
 * answer is either shown or turned into an error. An MFStoreEvent either saves the chosen store
 * and returns to home, or opens the linked stores view. When the store being saved differs from
 * the one already stored, the basket, product and catalog caches are emptied and any booked slot
 * is released first.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorNextSlotView;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorPresenterDetailNextSlot;
import carrefour.com.drive.storelocator.ui.events.MFStoreEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.ad4screen.sdk.A4S;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class StoreLocatorPresenterDetailNextSlot implements IDEStoreLocatorPresenterDetailNextSlot {

    private final static String TAG = StoreLocatorPresenterSlot.class.getSimpleName();
    /**
     * Account connection manager; its access token is needed to release a booked slot when the
     * store changes.
     */
    protected MFConnectManagerAPI mConnectionManager;
    /**
     * Vue qui implemente {@link carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorNextSlotView }
     * permettant la comunication entre le modèle et la vue
     */
    private IDEStoreLocatorNextSlotView mView;
    /**
     * Le store sélectionné
     */
    private SLStore mStore;
    /**
     * La distance entre le magasin et l'utilisateur
     */
    private String mStoreDistance;
    /**
     * Last next-slot result received from the slot manager.
     */
    private SlotItem mSlot = null;
    private Context mContext;
    /**
     * Manager qui traite toutes les informations concernant le magasin
     */
    private StoreLocatorManager mStoreLocatoreManager;


    /**
     * Constructeur
     *
     * @param context        context
     * @param iStoreLocatorView vue
     */
    public StoreLocatorPresenterDetailNextSlot(final Context context, final IDEStoreLocatorNextSlotView iStoreLocatorView) {
        mContext = context;
        mView = iStoreLocatorView;

        // The shared slot manager is initialised with the default bus, so its results reach
        // onEventMainThread(MFSlotEvent).
        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(),
                "slot_sharedprefs", EventBus.getDefault(),DriveAppConfig.getAppUserAgent());



        mStoreLocatoreManager = new StoreLocatorManager(mContext,
                EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99",DriveAppConfig.getAppUserAgent());

        mConnectionManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                mContext, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void onCreate(Intent intent) {
        // Both extras are optional; a missing store leaves mStore null, and onResume then sends no
        // slot request.
        if (intent.getExtras().containsKey("storeDistance")) {
            mStoreDistance = intent.getExtras().getString("storeDistance");
        }

        if (intent.getExtras().containsKey("storeSelected")) {
            mStore = (SLStore) intent.getExtras().getSerializable("storeSelected");
            // Sends the store's tagging variables once, when the screen is created with a store.
            TagManager.getInstance().sendVariablesMagasin(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page5.toString(),mStore.getName(), mStore);
        }

    }

    /**
     * Resume {@link IDEStoreLocatorPresenterDetailNextSlot}
     */
    @Override
    public void onResume() {
        // Registers without checking isRegistered, so each resume depends on onPause having
        // unregistered first.
        EventBus.getDefault().register(this);

        if (mStore != null) {
            // Requests the next slot again on every resume, so the shown slot is refreshed
            // whenever the user returns; the store's services string is passed as the distribution
            // support.
            getStoreNextSLot(mStore.getRef(), mStore.getServices());
        }
    }

    /**
     * Pause {@link IDEStoreLocatorPresenterDetailNextSlot}
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stop {@link IDEStoreLocatorPresenterDetailNextSlot}
     */
    @Override
    public void onStop() {
    }

    @Override
    public void getStoreNextSLot(String storeRef, String distributionSupport) {
        mView.showProgress();
        // The result comes back later as an MFSlotEvent, and that handler hides the progress
        // indicator.
        MFSlotManager.getInstance().getNextSlotByStore(storeRef, distributionSupport);
    }

    @Override
    public SLStore getCurrentStore() {
        return mStore;
    }

    @Override
    public String getStoreDistance() {
        return mStoreDistance;
    }

    /**
     * Event provenant du module slot indiquant si la récupération du prochain créneau a réussi ou non
     *
     * @param servicesEvent result
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final MFSlotEvent servicesEvent) {
        EventBus.getDefault().removeStickyEvent(servicesEvent);
        // Success and failure both hide the progress indicator; any other slot event type is
        // ignored and leaves it showing.
        if (servicesEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {
            mSlot = servicesEvent.getLastSlot();
            mView.showSlotResult(mSlot);
            mView.hideProgress();

        } else if (servicesEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
            LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des slots");
            // The error text is the exception's localized title, so a failure event must carry an
            // exception.
            mView.showError(servicesEvent.getException().getLocalizedTitle(mContext));
            mView.hideProgress();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final MFStoreEvent storeEvent) {
        EventBus.getDefault().removeStickyEvent(storeEvent);
        if (storeEvent.getType().equals(MFStoreEvent.Type.mfStoreSelected)) {
            // This local hides the mStore field, so the selected store is saved without changing
            // the store this screen shows.
            SLStore mStore = storeEvent.getmStore();
            initStore(mStore);
            mView.goToHome();
        } else if (storeEvent.getType().equals(MFStoreEvent.Type.mfGoToLinkedStore)) {
            // Arguments are read by position: index 0 holds the linked store list, 1 the format
            // and 2 the store name.
            ArrayList<SLLinkedStorePojo> linkedStoreList = (ArrayList<SLLinkedStorePojo>) storeEvent.getArguments()[0];
            String format = (String) storeEvent.getArguments()[1];
            String storeName = (String) storeEvent.getArguments()[2];
            mView.goToLinkedStoreView(linkedStoreList, format, storeName);
        }
    }

    /**
     * Saves a newly chosen store. If a store with a different ref was saved before, the basket,
     * product and catalog caches are cleared, and any booked slot is released and forgotten.
     * Choosing the same store, or having no saved store, skips that cleanup. For any non-null
     * store, the push profile and the saved store are then updated.
     */
    private void initStore(SLStore store) {
        if (store != null) {
            // An empty saved ref means no store was chosen before, so there is nothing to clean
            // up.
            if (TextUtils.isEmpty(mStoreLocatoreManager.getStore().getRef())) {


            } else if (!mStoreLocatoreManager.getStore().getRef().equals(store.getRef())) {
                cleanUserCatalogCache();
                SlotItem slotLast = MFSlotManager.getInstance().getSlot();
                if (slotLast != null) {
                    // Only a booked slot is released on the server, using the current basket ref
                    // and the account token; an unbooked slot is only dropped by cleanSlot below.
                    if (slotLast.isBooked()) {
                        String ref = MFCartManager.getInstance().getCurrentBasket().getRef();
                        MFSlotManager.getInstance().unBookSlot(ref, slotLast, mConnectionManager.getAccessToken());
                    }
                }
                MFSlotManager.getInstance().cleanSlot();
            }

            // Updates the push notification profile with the new store's ref, services and format.
            A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileStoreBundle(store.getRef(), store.getServices(), store.getFormat()));


            // Saved last, because the comparison above must still read the previous store's ref.
            mStoreLocatoreManager.saveStore(store);

        }
    }

    private void cleanUserCatalogCache() {
        MFBasketSDK.getBasketAPI().cleanBasket(mContext, "basket");
        MFProductManager.getInstance().clearCache();
        // The catalog manager is only asked for once its SDK has started.
        if (MFCatalogSDK.hasStarted()) {
            MFCatalogSDK.getCatalogManager().cleanCatalog();
        }
        // Also resets the static max item state kept by the basket presenter.
        DEBasketPresenter.cleanMaxItems();

    }
}
