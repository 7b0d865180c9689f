/*
 * Loads the user's smart reminder list and groups it by catalog master category for an expandable
 * list. onCreate shows progress and asks PikitServicesManager to fetch the list for the current
 * user, access token and store. The results arrive as EventBus events, which are handled only
 * between the register in onResume and the unregister in onPause. A successful fetch is grouped by
 * getSortedPikitSRListResults and handed to the view along with a host name. Cell events open the
 * update screen or add an item to the shopping list, and a successful update triggers a refetch.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSRListPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSRListView;
import carrefour.com.drive.pikit.ui.events.PikitSRCellEvent;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitShoppingListEvent;
import carrefour.com.pikit_android_module.model.events.PikitSmartEvent;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetails;
import carrefour.com.pikit_android_module.model.pojo.PikitSMRItem;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.MasterInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DEPikitSRListPresenter implements IDEPikitSRListPresenter {

    /**
     * Constants
     */
    public static final String TAG = DEPikitSRListPresenter.class.getSimpleName();
    /**
     * Reminder items from the last successful fetch; each new success replaces the list.
     */
    private List<PikitSMRItem> mPikitSRList;

    /**
     * Main interface
     */
    private IDEPikitSRListView mDEPikitSRListView;
    private Context mContext;
    private MFConnectManagerAPI mConnectManager;
    private StoreLocatorManager mSLManager;
    private String mHostName;

    /**
     * Constructors
     */
    public DEPikitSRListPresenter(Context context, IDEPikitSRListView view) {
        mDEPikitSRListView = view;
        mContext = context;
        mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                context,
                EventBus.getDefault(),
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());
        // Supplies the current store, whose reference scopes every smart reminder fetch.
        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
    }

    /**
     * Activity life cycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateValuesFromBundle(savedInstanceState);

        mDEPikitSRListView.showProgress();
        // Asynchronous; the outcome is delivered as a PikitSmartEvent to onEventMainThread.
        PikitServicesManager.getInstance().fetchSmartReminderList(mConnectManager.getUserId(), mConnectManager.getAccessToken(), mSLManager.getStore().getRef());
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page27.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page29.toString());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void updateValuesFromBundle(Bundle savedInstanceState) {

    }

    /**
     * Views click events
     */
    @Override
    public void onChildClick(PikitSMRItem mPikitSRProduct, int groupPosition, int childPosition) {
        // A reminder without product details ignores the click, because the reference and the
        // maximum quantity come from those details.
        if (mPikitSRProduct.getPikitProductDetails() != null) {
            mDEPikitSRListView.getListWorkFlowListener().getProductWorkFlowContainerListener().onProductClickedGoToProductDetails(mPikitSRProduct.getPikitProductDetails().getReference(), mPikitSRProduct.getPikitProductDetails().getMaxSellingQty(), childPosition);
        }
    }

    /**
     * Events Handlers
     */
    public void onEventMainThread(PikitSmartEvent event) {
        // Progress is hidden for every PikitSmartEvent type, including updatePikitSmartSucceeded,
        // which shows it again at once for the refetch.
        mDEPikitSRListView.hideProgress();
        if (event.getType().equals(PikitSmartEvent.Type.fetchPikitSmartSucceeded) && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] arguments = event.getArguments();
            // On success, argument 0 holds the item list and argument 1 holds the host name passed
            // on to the view.
            mPikitSRList = (List<PikitSMRItem>) arguments[0];
            mHostName = (String) arguments[1];
            mDEPikitSRListView.initUI(getSortedPikitSRListResults(), mHostName);
        } else if (event.getType().equals(PikitSmartEvent.Type.fetchPikitSmartFailure)) {
            // A failure without an exception shows no message; only the progress indicator is
            // hidden.
            if (event.getException() != null) {
                String msg = event.getException().getLocalizedMessage(mContext);
                mDEPikitSRListView.diaplayInfoMsg(msg);
            }
        } else if (event.getType().equals(PikitSmartEvent.Type.updatePikitSmartSucceeded)) {
            mDEPikitSRListView.showProgress();
            // Refetches after an update so the list shows the changed reminder.
            PikitServicesManager.getInstance().fetchSmartReminderList(mConnectManager.getUserId(), mConnectManager.getAccessToken(), mSLManager.getStore().getRef());
        }
    }

    public void onEventMainThread(PikitSRCellEvent event) {
        if (event.getType().equals(PikitSRCellEvent.Type.mfPikitUpdateSR) && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] arguments = event.getArguments();
            PikitSMRItem mCurentPikitProduct =  (PikitSMRItem) arguments[0];
            Bundle bundle = new Bundle();
            // The update screen receives the item under "SMR_ITEM", and ADD_SMR_ITEM set to false
            // marks it as an edit, not an addition.
            bundle.putSerializable("SMR_ITEM", mCurentPikitProduct);
            bundle.putBoolean("ADD_SMR_ITEM", false);
            mDEPikitSRListView.goToUpdateSRFragment(bundle);
        } else if (event.getType().equals(PikitSRCellEvent.Type.mfPikitAddSRToPikitList) && event.getArguments() != null && event.getArguments().length > 0) {
            Object[] arguments = event.getArguments();
            PikitSMRItem pikitSMRItem =  (PikitSMRItem) arguments[0];
            // The add call needs product details, because the item's short description comes from
            // them.
            if(pikitSMRItem != null && pikitSMRItem.getPikitProductDetails() != null) {
                mDEPikitSRListView.showProgress();
                PikitServicesManager.getInstance().addItemToPikitList(mConnectManager.getUserLogin(), mConnectManager.getUserId(), pikitSMRItem.getEan(), pikitSMRItem.getPikitProductDetails().getShortDesc(), mConnectManager.getAccessToken());
            }
        }
    }

    public void onEventMainThread(PikitShoppingListEvent event) {
        // Clears every sticky event on the default bus, not only shopping list events, before
        // handling the result.
        EventBus.getDefault().removeAllStickyEvents();
        mDEPikitSRListView.hideProgress();
        if (event.getType().equals(PikitShoppingListEvent.Type.addPikitItemToListSucceeded)) {
            mDEPikitSRListView.diaplayInfoMsg(mContext.getString(R.string.pikit_sr_to_list_ok_txt));
        } else if (event.getType().equals(PikitShoppingListEvent.Type.addPikitItemToListFailure)) {
            if (event.getException() != null) {
                String msg = event.getException().getLocalizedMessage(mContext);
                mDEPikitSRListView.diaplayInfoMsg(msg);
            }
        }
    }

    /**
     * Helper methods
     */
    protected List<DEExpandableListObject> getSortedPikitSRListResults() {
        // Groups items under their master category title; items with no details, no category
        // reference, or no catalog master info go into the miscellaneous list.
        HashMap<String, ArrayList<Object>> productsByMasterMap = new HashMap<>();
        ArrayList<Object> productDTODiversList = new ArrayList<>();
        List<DEExpandableListObject> sortedResults = new ArrayList<>();
        if (mPikitSRList != null) {
        /* Create HashMap organized by category */
            for (PikitSMRItem item : mPikitSRList) {
                PikitProductDetails pikitProductDetails = item.getPikitProductDetails();
                MasterInfo masterInfo;
                if (pikitProductDetails != null && !TextUtils.isEmpty(pikitProductDetails.getMasterCategoryRef())) {
                    masterInfo = MFCatalogSDK.getCatalogManager().getMasterInfos(item.getPikitProductDetails().getMasterCategoryRef());
                    if (masterInfo != null) {
                        String masterTitle = masterInfo.getTitle();
                        // Groups are keyed by title, so two category references that share a title
                        // merge into one group.
                        if (productsByMasterMap.containsKey(masterTitle)) {
                            productsByMasterMap.get(masterTitle).add(item);
                        } else {
                            ArrayList<Object> productDTOList = new ArrayList<>();
                            productDTOList.add(item);
                            productsByMasterMap.put(masterTitle, productDTOList);
                        }
                    } else {
                        productDTODiversList.add(item);
                    }
                } else {
                    productDTODiversList.add(item);
                }
            }

        /* Creation of DEExpandableListObjects for adapter */
            for (Map.Entry<String, ArrayList<Object>> thisEntry : productsByMasterMap.entrySet()) {
                String key = thisEntry.getKey();
                ArrayList<Object> productDTOList = thisEntry.getValue();
                sortedResults.add(new DEExpandableListObject(key, productDTOList));
            }

        /* Sort by master category title */
            Collections.sort(sortedResults, new Comparator<DEExpandableListObject>() {
                @Override
                public int compare(DEExpandableListObject lhs, DEExpandableListObject rhs) {
                    // Compares titles ignoring case, so "boissons" sorts before "Epicerie".
                    return ((String) lhs.getParent()).compareToIgnoreCase((String) rhs.getParent());
                }
            });

        /* Add divers departement*/
            if (productDTODiversList.size() > 0) {
                // Appended after the sort, so the miscellaneous group is always last and is left
                // out when empty; for example, two "Fruits" items and one item without details
                // give [Fruits(2), misc(1)].
                sortedResults.add(new DEExpandableListObject(mContext.getString(R.string.pikit_header_divers_department), productDTODiversList));
            }
        }
        // Returns an empty list when no fetch has succeeded yet.
        return sortedResults;
    }
}
