/*
 * Drives the "my store" tab screen and keeps the view's basket total current. Construction sets up
 * the store locator manager and the shared slot manager, so onCreate can pass the saved store and
 * slot to the view. Between onResume and onPause the presenter is subscribed to the default
 * EventBus. There, cart events refresh the total and may show a snackbar. The basketIsLaunch flag
 * stops the basket screen from opening more than once until it is reset from outside.
 */
package carrefour.com.drive.storelocator.presentation.presenters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.storelocator.presentation.interfaces.IMyStoreView;
import carrefour.com.drive.storelocator.presentation.interfaces.ITabMyStorePresenter;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.slot_module_model.domain.managers.MFSlotManager;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoModifiedBasketItem;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TabMyStorePresenter implements ITabMyStorePresenter {

    private static final String TAG = TabMyStorePresenter.class.getSimpleName();

    private PojoBasket mCurrentBasket;

    /**
     * Stays true after the first basket click until setBasketIsLaunch clears it, so repeated taps
     * do nothing.
     */
    private boolean basketIsLaunch;

    private IMyStoreView mView;

    private Context mContext;

    private StoreLocatorManager mStoreLocatorManager;

    public TabMyStorePresenter(Context context, IMyStoreView view) {
        mContext =  context;
        mView = view;

        mStoreLocatorManager = new StoreLocatorManager(mContext, EventBus.getDefault(),
                DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        // Must run before onCreate, which reads the slot from this singleton.
        MFSlotManager.getInstance().init(context, DriveAppConfig.getFoodEcoSlotHostName(),"slot_sharedprefs", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void setBasketIsLaunch(boolean pIsLaunch) {
        basketIsLaunch = pIsLaunch;
    }

    @Override
    public void onResume() {
        // Checking first keeps a second onResume from registering the presenter twice on the
        // EventBus, which that library rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBasketTotalAmount();
    }

    @Override
    public void onCreate(Intent pIntent) {

        // Missing extras default to not booking a slot and to coming from the menu.
        boolean isBookSlot = pIntent.getBooleanExtra("isBookSlot", false);
        boolean isFromMenu = pIntent.getBooleanExtra("isFromMenu", true);

        mView.goToMyStoreFragment(mStoreLocatorManager.getStore(), MFSlotManager.getInstance().getSlot(),
                isBookSlot, isFromMenu);

    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
        mContext = null;
    }

    @Override
    public void onBasketClicked() {
        // A destroyed view or a basket screen that is already launching makes the click do
        // nothing.
        if (mView == null || basketIsLaunch) {
            return;
        }
        basketIsLaunch = true;
        mView.goToBasketActivity();
    }


    /**************
     * EventBus listener
     *
     * ****/

    public void onEventMainThread(MFCarteEvent mfCarteEvent) {
        // For a successful cart process, the arguments hold the basket at index 0 and the items
        // changed with errors at index 2.
        if (mfCarteEvent.getType().equals(MFCarteEvent.Type.mfProcessCartSuccessed)) {
            Object[] args = mfCarteEvent.getArguments();
            PojoBasket pojoBasket = (PojoBasket) args[0];

            List<PojoModifiedBasketItem> listProductWithError = (List<PojoModifiedBasketItem>) args[2];

            // Update Total price in basket.
            mView.updateBasketTotalAmount(pojoBasket.getTotalAmount());

            // The snackbar shows only when at least one item came back with an error. A null or
            // empty list only updates the total.
            if (listProductWithError != null && listProductWithError.size() > 0) {

                mView.showBasketSnackBar();
            }
        } else if (mfCarteEvent.getType().equals(MFCarteEvent.Type.mfFetchLocalcart)) {
            Object[] args = mfCarteEvent.getArguments();

            PojoBasket basket = (PojoBasket) args[0];

            mView.updateBasketTotalAmount(basket.getTotalAmount());
        }

    }

    private void initBasketTotalAmount() {
        mCurrentBasket = MFCartManager.getInstance().getCurrentBasket();

        // With no current basket or an empty total, the view keeps whatever total it already
        // shows.
        if (mCurrentBasket != null && !TextUtils.isEmpty(mCurrentBasket.getTotalAmount())) {
            // Show the current basket total
            mView.updateBasketTotalAmount(mCurrentBasket.getTotalAmount());

        }
    }

}
