/*
 * Drives the third catalog level screen. onCreateView reads the parent reference and header values
 * from a Bundle, shows the title and header, and looks up the department item for that reference
 * in the catalog manager from MFCatalogSDK. While resumed, the presenter is registered on the
 * default EventBus. Each DECatalogDepartmentEvent is then tagged and turned into either opening a
 * group in place or navigating to a products view through the view's workflow listener.
 * onHeaderTitleClicked relies on the department item that onCreateView filled. onDestroyView
 * clears sticky events, destroys the manager and drops the context and view.
 */
package carrefour.com.drive.catalog.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.catalog.presentation.events.DECatalogDepartmentEvent;
import carrefour.com.drive.catalog.presentation.interfaces.ITabDECatalogLevelThreePresenter;
import carrefour.com.drive.catalog.presentation.interfaces.ITabDECatalogLevelThreeView;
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

/**
 * Presenter des Niveaux 3 du catalogue
 */
public class TabDECatalogLevelThreePresenter implements ITabDECatalogLevelThreePresenter {

    private Context mContext;
    private ITabDECatalogLevelThreeView mView;
    private boolean mIsScanHeaderAsked;
    private boolean mIsDiscountDepartment;
    private String mCategoryParentRef;
    private String mCategoryParentText;
    private CatalogItem mDeparmentCatalogItem;
    private StoreLocatorManager mSLManager;
    private String mHeaderURL;
    private String mHeaderText;
    private String mUrlHeaderImgParentDef;

    public TabDECatalogLevelThreePresenter(Context context, ITabDECatalogLevelThreeView testActivity) {
        this.mContext = context;
        this.mView = testActivity;
        mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(),
                "99", DriveAppConfig.getAppUserAgent());
        // Sets up the SDK-wide catalog manager with the catalog host, the "catalog" name and the
        // default EventBus. The matching destroy call is in onDestroyView, so both act on the
        // manager that MFCatalogSDK hands out rather than on a copy owned by this presenter.
        getManager().init(mContext, DriveAppConfig.getDriveConvertigoHostName(), "catalog", EventBus.getDefault(),
                DriveAppConfig.getAppUserAgent());
    }

    public MFCatalogManagerAPI getManager() {
        return MFCatalogSDK.getCatalogManager();
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // With a null Bundle every field keeps its previous value, which is null on a fresh
        // presenter, so the title and header calls below then receive nulls.
        updateValuesFromBundle(savedInstanceState);
        mView.updateTitle(mHeaderText);
        mView.loadHeaderBackground(mHeaderURL, mCategoryParentText, mUrlHeaderImgParentDef);
        // Runs after the header calls, so the header shows even when the reference matches no
        // catalog item.
        initDepartmentCatalogItems();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        if (mView != null) {
            // Paired with the unregister in onPause, so department events are only handled while
            // the screen is resumed.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Clearing these sticky events stops a later subscriber that registers with sticky
        // delivery from receiving a stale catalog result or scan.
        EventBus.getDefault().removeStickyEvent(MFCatalogEvent.class);
        EventBus.getDefault().removeStickyEvent(DEScanEvent.class);
        getManager().destroy();
        mContext = null;
        mView = null;
    }

    public void onEventMainThread(DECatalogDepartmentEvent departmentEvent){
        if (departmentEvent.getCatalogItem() != null) {
            TagManager.getInstance().newSendTagCatalog(departmentEvent.getCatalogItem(), DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page19.toString(),departmentEvent.getCatalogItem().getShortDescription());
        }

        // For a Group event the choice is made in order. With products, the group opens inline.
        // Without products but with an item, the app navigates using the event's item text. With
        // neither, the app navigates using this screen's header text and a tree structure tag is
        // sent.
        if(departmentEvent.getEventType().equals(DECatalogDepartmentEvent.Type.Group)){

            if (departmentEvent.hasProducts() ){
                mView.updateOpenGroup(departmentEvent.getDepartmentRef());
            }else if(departmentEvent.getCatalogItem() != null) {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(departmentEvent.getDepartmentRef(), departmentEvent.getDepartmentItemText(),false);
            }else {
                mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(departmentEvent.getDepartmentRef(), mHeaderText, false);
                TagManager.getInstance().sendTreeStructure(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(), departmentEvent.getDepartmentItemText());
            }
        }
        else if(departmentEvent.getEventType().equals(DECatalogDepartmentEvent.Type.Item)){
            // An Item event always navigates to the products view and sends the same tree
            // structure tag as the last Group case.
            mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(departmentEvent.getDepartmentRef(), departmentEvent.getDepartmentItemText(),false);
            TagManager.getInstance().sendTreeStructure(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(), departmentEvent.getDepartmentItemText());
        }
    }

    @Override
    public void onItemClicked(CatalogItem catalogItem) {
        if (mView != null) {
            mView.getDECatalogConfigWorkFlowContainerListener().onCatalogClickedGoToProductsView(catalogItem.getRef(), catalogItem.getShortDescription(),false);
        }
    }

    @Override
    public void updateValuesFromBundle(Bundle bundle) {
        if (bundle != null) {
            // The keys must match the ones the caller used when building the arguments Bundle; a
            // missing key leaves that field null, and "search_scan" defaults to false.
            mCategoryParentRef = bundle.getString("parentRef");
            mIsScanHeaderAsked = bundle.getBoolean("search_scan", false);
            mHeaderURL = bundle.getString("header_url");
            mHeaderText = bundle.getString("headerText");
            mCategoryParentText = bundle.getString("headerParentText");
            mUrlHeaderImgParentDef = bundle.getString("headerurlImageParentDefaut");
        }
    }

    @Override
    public void hideKeyBoard() {
        if (mView != null) {
            mView.getDECatalogConfigWorkFlowContainerListener().disableMenuSearch();
        }
    }

    /**
     * Depends on initDepartmentCatalogItems having found an item; if the parent reference matched
     * nothing, the department item is still null here and the click is ignored.
     */
    @Override
    public void onHeaderTitleClicked() {
        if (mDeparmentCatalogItem != null) {
            mView.onHeaderTitleClicked(mDeparmentCatalogItem.getParentRef(),mCategoryParentText, mHeaderURL, mUrlHeaderImgParentDef);
        }
    }


    private void initDepartmentCatalogItems(){
        // Only the first item returned for the parent reference is kept as the department item; a
        // null or empty list leaves it unchanged and skips updateUI.
        List<CatalogItem> catalogItems = MFCatalogSDK.getCatalogManager().getCatalogItemsByRef(mCategoryParentRef);
        if(catalogItems!=null && catalogItems.size()>0){
            mDeparmentCatalogItem = MFCatalogSDK.getCatalogManager().getCatalogItemsByRef(mCategoryParentRef).get(0);
            mView.updateUI(mCategoryParentText, mCategoryParentRef, mDeparmentCatalogItem);
        }
    }
}
