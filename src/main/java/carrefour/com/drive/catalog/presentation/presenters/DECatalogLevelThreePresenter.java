/*
 * Presents the third catalog level. It reads the parent category and header values from the
 * fragment bundle, has the view draw the header, and passes the view the first catalog item found
 * under the parent ref. While resumed, it handles DECatalogDepartmentEvent from the default
 * EventBus. Such an event either opens a group in place or goes to the products view with a
 * tree-structure tag. onCreateView must run first, since it fills the fields the header and lookup
 * read.
 */
package carrefour.com.drive.catalog.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.catalog.presentation.events.DECatalogDepartmentEvent;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelThreePresenter;
import carrefour.com.drive.catalog.presentation.interfaces.IDECatalogLevelThreeView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.scan.event.DEScanEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogEvent;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DECatalogLevelThreePresenter implements IDECatalogLevelThreePresenter {
    private IDECatalogLevelThreeView mView;
    private Context mContext;
    private String mCategoryParentRef;
    private CatalogItem mDeparmentCatalogItem;
    private String mCategoryParentText;
    private String mHeaderText;
    private String mHeaderURL;
    private String mUrlHeaderImgParentDef;
    private boolean mIsScanHeaderAsked;
    private StoreLocatorManager mSLManager;
    private boolean mIsDiscountDepartment;

    /**
     * Builds a store-locator manager on the default bus and initialises the SDK catalog manager
     * with the catalog host, the "catalog" name, that bus and the app user agent.
     */
    public DECatalogLevelThreePresenter(Context context, IDECatalogLevelThreeView testActivity) {
        mContext = context;
        mView = testActivity;
        mSLManager = new StoreLocatorManager(context, 
                EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(), "99", DriveAppConfig.getAppUserAgent());
        getManager().init(mContext,
                DriveAppConfig.getDriveConvertigoHostName(),
                "catalog",
                EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent()
        );
    }


    /**
     * Each call asks MFCatalogSDK again, so init here and destroy in onDestroyView both act on
     * whatever instance the SDK returns rather than on a field.
     */
    public MFCatalogManagerAPI getManager() {
        return MFCatalogSDK.getCatalogManager();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // With a null bundle the fields keep their current values (null on a new presenter), and
        // those values reach the view as they are.
        updateValuesFromBundle(savedInstanceState);
        mView.loadHeaderBackground(mHeaderURL,mCategoryParentText,mUrlHeaderImgParentDef );
        mView.setHeaderIfNecessary();
        this.initDepartmentCatalogItems();
    }

    
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        if ( mView != null ) {


        // Registration is skipped once onDestroyView has dropped the view; onPause unregisters, so
        // each resume and pause pair adds and removes one registration.
        EventBus.getDefault().register(this);
        }
    }

    
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    
    @Override
    public void onDestroyView() {
        // Clearing these sticky events keeps a later sticky registration from replaying an old
        // catalog load or scan.
        EventBus.getDefault().removeStickyEvent(MFCatalogEvent.class);
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);
        getManager().destroy();
        // With mView null, onResume, onItemClicked and hideKeyBoard do nothing after teardown.
        mContext = null;
        mView = null;
    }

    
    /**
     * Runs on the main thread. A non-null item is tagged first. A Group event with products opens
     * that group in the view. A Group event without products, and any Item event, go to the
     * products view with the department ref and text and send a tree-structure tag.
     */
    public void onEventMainThread(DECatalogDepartmentEvent event) {

        final CatalogItem catalogItem =  event.getCatalogItem();

        if (catalogItem != null) {
            // Tag Commander
            TagManager.getInstance().newSendTagCatalog(event.getCatalogItem(),
                    DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page19.toString(),
                    event.getCatalogItem().getShortDescription()
            );
        }

        if (event.getEventType().equals(DECatalogDepartmentEvent.Type.Group)) {
            if (event.hasProducts()) {
                mView.updateOpenGroup(event.getDepartmentRef());
            } else {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(event.getDepartmentRef(),event.getDepartmentItemText(),false);
                TagManager.getInstance().sendTreeStructure(
                        DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(),
                        event.getDepartmentItemText());
            }
        } else if (event.getEventType().equals(DECatalogDepartmentEvent.Type.Item)) {
            mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(event.getDepartmentRef(),event.getDepartmentItemText(),false);
            TagManager.getInstance().sendTreeStructure(
                    DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(),
                    event.getDepartmentItemText());
        }
    }

    
    @Override
    public void onItemClicked(CatalogItem catalogItem) {
        if ( mView != null )
        mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(catalogItem.getRef(), catalogItem.getShortDescription(),false);
    }

    
    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        // Keys that are missing give null strings, and false for search_scan.
        if (bundle != null) {
            mCategoryParentRef = bundle.getString("parentRef");
            mIsScanHeaderAsked = bundle.getBoolean("search_scan", false);
            mHeaderURL = bundle.getString("header_url");
            mHeaderText = bundle.getString("headerText");
            mCategoryParentText = bundle.getString("headerParentText");
            mUrlHeaderImgParentDef =  bundle.getString("headerurlImageParentDefaut");
        }
    }



    @Override
    public void hideKeyBoard() {
        if ( mView != null )
            mView.getDECatalogConfigWorkFlowContainerListener().disableMenuSearch();
    }

    

    private void initDepartmentCatalogItems() {
        // Only the first item is kept as the department item; a null or empty list leaves it
        // unchanged and the view is not updated.
        List<CatalogItem> departments = MFCatalogSDK.getCatalogManager()
                .getCatalogItemsByRef(mCategoryParentRef);

        // Send the departments to View, if any.
        if (departments != null && departments.size() > 0) {
            mDeparmentCatalogItem = departments.get(0);
            mView.updateUI(mCategoryParentText, mCategoryParentRef, mDeparmentCatalogItem);
        }
    }

   
}
