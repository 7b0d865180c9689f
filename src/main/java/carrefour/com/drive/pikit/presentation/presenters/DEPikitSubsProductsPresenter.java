/*
 * Presenter for a screen that lists possible substitutes for one saved Pikit product and records
 * the one the user picks. onCreate reads the product from the bundle and the selected store, then
 * asks the service manager for substitute candidates. The list arrives as an event and goes to the
 * view. A tapped substitute cell sends a set-substitute request and a tag, and the success event
 * closes the screen. EventBus registration runs from onResume to onPause, and each resume also
 * sends a page tag.
 */
package carrefour.com.drive.pikit.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSubsProductsPresenter;
import carrefour.com.drive.pikit.presentation.views_interfaces.IDEPikitSubsProductsView;
import carrefour.com.drive.pikit.ui.events.PikitSearchCellEvent;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.pikit_android_module.domain.managers.PikitServicesManager;
import carrefour.com.pikit_android_module.model.events.PikitProductListEvent;
import carrefour.com.pikit_android_module.model.events.PikitSetSubstituteProductEvent;
import carrefour.com.pikit_android_module.model.exceptions.PikitException;
import carrefour.com.pikit_android_module.model.pojo.PikitProductDetailsListData;
import carrefour.com.pikit_android_module.model.pojo.PikitSLProduct;
import carrefour.com.pikit_android_module.model.pojo.PikitSearchedProductDetails;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;
import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

public class DEPikitSubsProductsPresenter implements IDEPikitSubsProductsPresenter
{
    public static final String TAG = DEPikitSubsProductsPresenter.class.getSimpleName();

    private Context mContext;
    private IDEPikitSubsProductsView mIDEPikitSubsProductsView;
    private MFConnectManagerAPI mConnectManager;
    private IStoreLocatorManager mSLManager;
    /**
     * The product whose substitutes are listed, set only from the onCreate bundle. While it is
     * null no fetch starts.
     */
    private PikitSLProduct mCurentPikitProduct;

    public DEPikitSubsProductsPresenter(final Context context, final IDEPikitSubsProductsView view) {
        mIDEPikitSubsProductsView = view;
        mContext = context;
        mConnectManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(), mContext,
                EventBus.getDefault(), "connection_sharedprefs", DriveAppConfig.getAppUserAgent());

        mSLManager = new StoreLocatorManager(mContext, EventBus.getDefault(), DriveAppConfig.getStoreLocatorHostName(),
                "99", DriveAppConfig.getAppUserAgent());
    }

    // ==========================================================================================
    // LIFE CYCLE METHODS
    // ==========================================================================================
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Must come before the null check, since it fills mCurentPikitProduct.
        restoreFromBundle(savedInstanceState);
        mIDEPikitSubsProductsView.initUI();
        final SLStore selectedStore = mSLManager.getStore();

        if (mCurentPikitProduct != null && selectedStore != null) {
            mIDEPikitSubsProductsView.showProgress();
            // The whole product is passed, not just its id. The reply arrives as a
            // PikitProductListEvent.
            PikitServicesManager.getInstance().fetchPikitSubstituteProductListDetails(selectedStore.getRef(),
                    selectedStore.getServices(), mConnectManager.getAccessToken(), mCurentPikitProduct);
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
      EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        // Sent on every resume, so coming back to this screen records the page again.
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page28.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page28.toString());

    }

    @Override
    public void onStart() {
    }

    private void restoreFromBundle(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurentPikitProduct = (PikitSLProduct) savedInstanceState.getSerializable("PIKIT_PRODUCT_ID_EXTRA");
        }
    }

    // Call back method when an item of the list is selected
    public void onPikitSearchProductSelected(final PikitSearchedProductDetails pikitProduct) {
        mIDEPikitSubsProductsView.showProgress();

        // "stock" is the default. It becomes "user" when isPikitAvailableProduct is true for the
        // current product.
        String subType = "stock";
        if (PikitServicesManager.isPikitAvailableProduct(mCurentPikitProduct)) {
            subType = "user";
        }

        // The request pairs the chosen product's EAN with the current product's id. The reply
        // arrives as a PikitSetSubstituteProductEvent.
        PikitServicesManager.getInstance().setPikitSubstituteProduct(pikitProduct.getEan(), mCurentPikitProduct.getId(),
                mConnectManager.getAccessToken(),mConnectManager.getUserId(),
                subType);
    }

    // ==========================================================================================
    // EVENT HANDLING METHODS
    // ==========================================================================================

    public void onEventMainThread(PikitProductListEvent event) {
        mIDEPikitSubsProductsView.hideProgress();
        if(event.getType ().equals(PikitProductListEvent.Type.fetchPikitProductListDetailsSucceeded)) {
            // Two arguments are required: args[0] is an unused category and args[1] is the list.
            // Fewer leaves the view's list unchanged after progress is hidden.
            if (event.getArguments () != null && event.getArguments ().length > 1) {
                Object[] args = event.getArguments();
                String category = (String) args[0];
                PikitProductDetailsListData pikitSubProductsList = (PikitProductDetailsListData) args[1];
                mIDEPikitSubsProductsView.updatePikitProductList(pikitSubProductsList);
            }
        }

        if(event.getType ().equals(PikitProductListEvent.Type.fetchPikitProductListDetailsFailure)) {
            PikitException pikitException = event.getException();
            // With no exception, the view receives a null message.
            String msg = pikitException != null ? pikitException.getLocalizedMessage(mContext) : null;
            mIDEPikitSubsProductsView.diaplayInfoMsg(msg);
        }
    }

    public void onEventMainThread(PikitSetSubstituteProductEvent event) {
        mIDEPikitSubsProductsView.hideProgress();
        if(event.getType ().equals(PikitSetSubstituteProductEvent.Type.setSubstitutePikitProductSucceeded)) {
            // Only success closes the screen; after a failure the user stays on the list and can
            // choose again.
            mIDEPikitSubsProductsView.goBackWithSuccess();
        }

        if(event.getType ().equals(PikitSetSubstituteProductEvent.Type.setSubstitutePikitProductFailure)) {
            PikitException pikitException = event.getException();
            String msg = pikitException != null ? pikitException.getLocalizedMessage(mContext) : null;
            mIDEPikitSubsProductsView.diaplayInfoMsg(msg);
        }
    }

    public void onEventMainThread(PikitSearchCellEvent event)
    {
        // Only the substitute cell type is handled here; the replace type is handled by the
        // searched-products presenter.
        if(event.getType ().equals(PikitSearchCellEvent.Type.mfPikitSubstituteProduct)) {
            if (event.getArguments () != null && event.getArguments ().length > 0) {
                PikitSearchedProductDetails pikitProduct = (PikitSearchedProductDetails) event.getArguments()[0];
                onPikitSearchProductSelected(pikitProduct);

                // The tag is sent right after the request is issued, before its outcome is known,
                // so a failed request is still tagged.
                TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.pikit.toString(),
                        DriveTagCommanderConfig.Event_Action.pikitreplaceproduct.toString(), pikitProduct.getShortDesc(), null,
                        null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page28.toString(), null);
            }
        }
    }
}
