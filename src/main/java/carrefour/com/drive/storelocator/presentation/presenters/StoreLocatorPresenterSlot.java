/*
 * Runs the slot choosing screen for the store already saved by StoreLocatorManager. onCreate shows
 * the store and requests its slot list from MFSlotManager, and the MFSlotEvent answer either fills
 * the list or shows an error. Picking a slot first associates it with the current basket through
 * the basket SDK. The MFBasketEvent answer then books the slot with MFSlotManager; if a booked
 * slot is already held, the choice is instead marked booked and saved locally. A booking success
 * sends the user home, and bus registration lasts from onResume to onPause, alongside the cart
 * manager's own resume and pause.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotPresenter;
import carrefour.com.drive.storelocator.presentation.views_interfaces.IDEStoreLocatorSlotView;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.PushNotifUtils;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;
import carrefour.slot_module_model.model.event.MFSlotEvent;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.ad4screen.sdk.A4S;
import com.cysanex.module.basket.MFBasketEvent;
import com.cysanex.module.basket.MFBasketSDK;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * Presenter {@link IDEStoreLocatorSlotPresenter }
 */

public class StoreLocatorPresenterSlot implements IDEStoreLocatorSlotPresenter {


    private final static String TAG = StoreLocatorPresenterSlot.class.getSimpleName();
    /**
     * Read once in the constructor from the saved store, so it does not follow a store saved
     * later.
     */
    private final SLStore mStore;
    protected StoreLocatorManager mStoreLocatoreManager;
    protected MFConnectManagerAPI mConnectManager;
    protected Context mContext;
    /**
     * Slot held by MFSlotManager as last read; a new choice is compared with it to tell whether
     * the choice changes and whether a booking already exists.
     */
    protected SlotItem mCurrentSlot;
    private IDEStoreLocatorSlotView mView;
    /**
     * Choice waiting for the basket association answer; it is set before associateSlotToBasket and
     * cleared when association fails.
     */
    private SlotItem mSelectedSlot;
    private PojoBasket basketServer;


    /**
     * Constructeur
     *
     * @param context        context
     * @param iStoreLocatorView vue
     */
    public StoreLocatorPresenterSlot(final Context context, final IDEStoreLocatorSlotView iStoreLocatorView) {
        mContext = context;
        mView = iStoreLocatorView;

        mStoreLocatoreManager = new StoreLocatorManager(mContext,
                EventBus.getDefault(),
                DriveAppConfig.getStoreLocatorHostName(),
                "99",DriveAppConfig.getAppUserAgent());

        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(),
                "slot_sharedprefs", EventBus.getDefault(),DriveAppConfig.getAppUserAgent());

        //connection
        mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                context, EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

        // onCreate reads this store's ref and services, so a store must have been saved before
        // this screen opens.
        mStore = mStoreLocatoreManager.getStore();
    }

    /**
     * Oncreate {@link IDEStoreLocatorSlotPresenter}
     */
    @Override
    public void onCreate(Bundle mSavedInstanceState) {

        mView.initUI(mStore);
        getStoreSLot(mStore.getRef(), mStore.getServices());
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page10.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page9.toString());

    }

    @Override
    public void onClickSelectedSlot(SlotItem slotItem) {
        // Saving starts the asynchronous association or booking; the progress shown next stays
        // until a slot or basket event hides it or the view moves on.
        saveSlotSelected(slotItem);
        mView.showProgress();
        sendTagSelectedSlot(slotItem, mStore.getName());
    }

    /**
     * Clic sur le bouton suivant {@link IDEStoreLocatorSlotPresenter}
     */
    @Override
    public void onClickNextStep() {
        // Go home
        mView.goToHome();
    }

    @Override
    public void setmCurrentSlot(SlotItem mCurrentSlot) {
        this.mCurrentSlot = mCurrentSlot;
        // Also saves the slot in the shared manager, so later getSlot calls see it.
        MFSlotManager.getInstance().saveSlot(mCurrentSlot);
    }

    /**
     * Start {@link IDEStoreLocatorSlotPresenter}
     */

    @Override
    public void onStart() {
        if (mStore != null) {
            // Sends the store's ref, services and format to the push profile on every start.
            A4S.get(mContext).updateDeviceInfo(PushNotifUtils.getUserProfileStoreBundle(mStore.getRef(), mStore.getServices(), mStore.getFormat()));
        }

        // Makes sure a basket ref exists before a slot is associated with it.
        getUserBasket();

    }

    /**
     * Onresume {@link IDEStoreLocatorSlotPresenter}
     */
    @Override
    public void onResume() {

        // The cart manager resumes before registration and pauses after unregistration, so the two
        // calls mirror each other.
        MFCartManager.getInstance().onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Onpause {@link IDEStoreLocatorSlotPresenter}
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        MFCartManager.getInstance().onPause();
    }

    /**
     * OnStop {@link IDEStoreLocatorSlotPresenter}
     */
    @Override
    public void onStop() {

    }

    @Override
    public void getStoreSLot(String storeRef, String distributionSupport) {
        mView.showProgress();
        // The list arrives as an MFSlotEvent handled by onEventMainThread.
        MFSlotManager.getInstance().getListSlotsByStore(storeRef, distributionSupport);
    }

    @Override
    public SlotItem getCurrentSlot() {
        return mCurrentSlot;
    }

    @Override
    public void initCurrentSlot() {
        // Takes whatever slot the slot manager currently holds, which may be null.
        this.mCurrentSlot = MFSlotManager.getInstance().getSlot();
    }

    @Override
    public SLStore getCurrentStore() {
        return mStore;
    }

    /**
     * A non-null choice has three outcomes. If its ref is non-empty and differs from the held
     * slot's, or no slot is held, basket association starts and the choice waits in mSelectedSlot.
     * If the same slot is held but not booked, it is booked directly. Otherwise the user goes
     * home. Example: with slot A held and booked, choosing A goes home and choosing B associates
     * B.
     */
    protected void saveSlotSelected(SlotItem slotItem) {


        // With no held slot in the manager, the chosen slot is handled as a different slot.
        if (slotItem != null) {
            mCurrentSlot = MFSlotManager.getInstance().getSlot();
            String ref = mCurrentSlot != null ? mCurrentSlot.getRef() : null;
            if (!TextUtils.isEmpty(slotItem.getRef()) && !slotItem.getRef().equals(ref)) {
                mSelectedSlot = slotItem;
                // Uses the current basket's ref and the saved store's ref; booking waits for the
                // association answer in onEventMainThread(MFBasketEvent).
                MFBasketSDK.getBasketAPI().associateSlotToBasket(mConnectManager.getAccessToken(), MFCartManager.getInstance().getCurrentBasket().getRef(), slotItem.getRef(), mStoreLocatoreManager.getStore().getRef(), "1A");

            } else if (mCurrentSlot != null && !mCurrentSlot.isBooked()) {
                MFSlotManager.getInstance().bookNewSlot(MFCartManager.getInstance().getCurrentBasket().getRef(), slotItem, mConnectManager.getAccessToken());
            } else {
                mView.goToHome();

            }
        }

        // Max item limits are reset when no slot is held or the chosen slot starts on another
        // date; a choice with the same start keeps them.
        if (getCurrentSlot() == null || !getCurrentSlot().getDateBegin().equals(slotItem.getDateBegin())) {
            DEBasketPresenter.cleanMaxItems();
        }
    }


    public void onEventMainThread(final MFSlotEvent slotEvent) {
        EventBus.getDefault().removeStickyEvent(slotEvent);
        // Events that arrive with no view are taken out of the sticky store but otherwise ignored.
        if (mView != null) {
            if (slotEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefSuccessed)) {
                // Success enables slot editing even for an empty list; only a non-empty list
                // refreshes the held slot and is shown.
                mView.setEnableEditTextSlot(true);
                if (slotEvent.getListSlot() != null && slotEvent.getListSlot().size() > 0) {
                    //init current slot
                    initCurrentSlot();
                    mView.showSlotResult(slotEvent.getListSlot());
                }
            } else if (slotEvent.getType().equals(MFSlotEvent.Type.mfFetchSlotByStoreRefFailed)) {
                LogUtils.log(LogUtils.Type.e, TAG, "erreur lors de la récupération des slots");
                mView.showError(mContext.getResources().getString(R.string.sl_text_error_slot));
                mView.hideProgress();

            } else if (slotEvent.getType().equals(MFSlotEvent.Type.mfNoConnection)) {
                LogUtils.log(LogUtils.Type.e, TAG, "Pas de connexion internet");
                mView.showError(mContext.getResources().getString(R.string.sl_text_error_connection));
                mView.hideProgress();
            } else if (slotEvent.getType().equals(MFSlotEvent.Type.mfBookSlotSuccess)) {
                // A successful booking ends on the home screen, whether it came from
                // saveSlotSelected or from the basket association path.
                mView.goToHome();

            } else if (slotEvent.getType().equals(MFSlotEvent.Type.mfBookSlotFailed)) {
                LogUtils.log(LogUtils.Type.e, TAG, "Slot Booked failed ");
                // The error is shown and the progress hidden only when the failure carries an
                // exception.
                if (slotEvent.getException() != null) {
                    String msg = slotEvent.getException().getLocalizedMessage(mContext);
                    mView.showError(mContext.getResources().getString(R.string.sl_text_error_book_slot, msg));
                    mView.hideProgress();
                }

            }
        }
    }

    /**
     * Handles the answer to associateSlotToBasket. On success, or on a failure whose first
     * argument says the basket is already associated, the waiting mSelectedSlot continues. It is
     * booked through MFSlotManager unless a booked slot is held; in that case it is marked booked,
     * saved, and the user goes home. Other failures drop the waiting choice and show the
     * exception's localized title, or a null message when there is none.
     */
    public void onEventMainThread(final MFBasketEvent event) {

        if (event.getType().equals(MFBasketEvent.Type.associateBasketSuccess) && mSelectedSlot != null) {
            if (mCurrentSlot == null || !mCurrentSlot.isBooked()) {
                MFSlotManager.getInstance().bookNewSlot(MFCartManager.getInstance().getCurrentBasket().getRef(), mSelectedSlot, mConnectManager.getAccessToken());
            } else {
                mSelectedSlot.setBooked(true);
                MFSlotManager.getInstance().saveSlot(mSelectedSlot);
                mView.goToHome();
            }
        } else if (event.getType().equals(MFBasketEvent.Type.associateBasketFailure) && event.getArguments() != null) {
            // The first argument is cast to Boolean, so a failure that carries arguments must put
            // that flag first.
            boolean isAssociated = (Boolean) event.getArguments()[0];
            if (isAssociated && mSelectedSlot != null) {
                if (mCurrentSlot == null || !mCurrentSlot.isBooked()) {
                    MFSlotManager.getInstance().bookNewSlot(MFCartManager.getInstance().getCurrentBasket().getRef(), mSelectedSlot, mConnectManager.getAccessToken());
                } else {
                    mSelectedSlot.setBooked(true);
                    MFSlotManager.getInstance().saveSlot(mSelectedSlot);
                    mView.goToHome();
                }
            } else if (mSelectedSlot != null) {
                String msg = null;
                if (event.getException() != null && mContext != null) {
                    if (!TextUtils.isEmpty(event.getException().getLocalizedTitle(mContext))) {
                        msg = event.getException().getLocalizedTitle(mContext);
                    }
                }
                mSelectedSlot = null;
                mView.hideProgress();
                mView.showError(msg);
            }
        } else if (event.getType().equals(MFBasketEvent.Type.associateBasketFailure)) {
            String msg = null;
            if (event.getException() != null && mContext != null) {
                if (!TextUtils.isEmpty(event.getException().getLocalizedTitle(mContext))) {
                    msg = event.getException().getLocalizedTitle(mContext);
                }
            }
            mSelectedSlot = null;
            mView.hideProgress();
            mView.showError(msg);
        }
    }

    private void getUserBasket() {

        // An empty basket ref makes the cart manager fetch the user's cart.
        String basketRefSD = MFCartManager.getInstance().getCurrentBasket().getRef();
        if (TextUtils.isEmpty(basketRefSD)) {
            MFCartManager.getInstance().fetchUserCart(true, false);
        }
    }

    /**
     * Sends the choose-slot interaction tag with the slot's short formatted date and the store
     * name.
     */
    public static void sendTagSelectedSlot(SlotItem slotItem, String libelleStore) {
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.choisircreneau.toString(), DEStoreLocatorUtils.getFormatShortDate(slotItem), libelleStore, null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page9.toString(), null);
    }

}
