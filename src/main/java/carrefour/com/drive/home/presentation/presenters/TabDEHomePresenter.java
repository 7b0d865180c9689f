/*
 * Variant of the home presenter that starts the same catalog fetch and, after a successful load,
 * also cleans the view's arguments and may request the lists coachmark. That request goes out only
 * on the first app launch and only when level 1 has at least one item, as a CoachmarkMesListeEvent
 * on the default bus that TabDEMasterPresenter reacts to.
 */
package carrefour.com.drive.home.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.coachmark.ui.CoachmarkMesListeEvent;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.home.presentation.views_interfaces.IDEHomePresenter;
import carrefour.com.drive.home.presentation.views_interfaces.IDEHomeView;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.domain.managers.MFSlotManager;

import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;

import de.greenrobot.event.EventBus;

public class TabDEHomePresenter extends DEHomePresenter implements IDEHomePresenter {

    public TabDEHomePresenter(Context context, IDEHomeView view, EventBus eventBus) {
        super(context, view, eventBus);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {


        // Same order as the parent: read the pending redirection, init the catalog manager, then
        // fetch for the current store.
        updateValuesFromBundle(savedInstanceState);
        SLStore currentStore = mStoreManager.getStore();
        MFCatalogSDK.getCatalogManager().init(mContext, DriveAppConfig.getFoodEcoCatalogueHostName(), "catalog", EventBus.getDefault(), DriveAppConfig.getAppUserAgent());

        // Fetch default catalog
        MFCatalogSDK.getCatalogManager().fetchCatalog("convertigo/projects/CommonModule/.json?__sequence=GetAllNavigation", "drive", "", currentStore.getRef(), "SVE", currentStore.getServices(), currentStore
                .getFormat(), false);
    }

    @Override
    public void onEventMainThread(MFCatalogEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (this.mDEHomeView != null) {
            if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadSucceed)) {


                mCatalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByLevel("1", null);
                this.mDEHomeView.showCatalog(mCatalogItems, ((MFSlotManager.getInstance().getSlot() != null) ? MFSlotManager.getInstance().getSlot().isBooked() : false));

                //Process catalog redirection
                processCatalogHomeRedirection(mCatalogItems);
                // Cleans the arguments even when no redirection was pending, whereas
                // processCatalogHomeRedirection cleans them only when a ref was set.
                this.mDEHomeView.cleanArguments();

                // Expects the manager to return a list here; an empty catalog posts no coachmark.
                if (mCatalogItems.size() != 0) {
                    if (true == DriveAppConfig.isFirstAppLaunch()) {
                        CoachmarkMesListeEvent coachmarkMesListeEvent = new CoachmarkMesListeEvent(CoachmarkMesListeEvent.Type.show);
                        EventBus.getDefault().post(coachmarkMesListeEvent);
                    }
                }

            } else if (event.getType().equals(MFCatalogEvent.Type.mfCatalogLoadFailed)) {
            }
        }
    }
 }
