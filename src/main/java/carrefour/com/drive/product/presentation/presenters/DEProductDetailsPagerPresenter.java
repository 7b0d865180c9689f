/*
 * Presents the image pager of a product's detail screen. The constructor builds a store locator
 * and initialises the shared MFProductManager singleton with that store's ref. On each resume it
 * subscribes to the default EventBus and fills the view with the high-definition image URLs of the
 * product whose ref was given to setCurrentProductRef, so that setter must run before onResume.
 * Pager edge events reach the view until onDestroy drops the view and context and clears the
 * sticky product-detail event.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.events.DEProductDetailsPagerEvent;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsPagerPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductDetailsPagerView;
import carrefour.module.mfproduct.domain.manager.MFProductManager;
import carrefour.module.mfproduct.model.event.MFDetailProductEvent;
import carrefour.module.mfproduct.model.pojo.Image;
import carrefour.module.mfproduct.model.pojo.Products;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DEProductDetailsPagerPresenter implements IDEProductDetailsPagerPresenter {

    private Context mContext;
    private IDEProductDetailsPagerView mView;
    private String mCurrentProductRef;


    private StoreLocatorManager mSLManager;

    public DEProductDetailsPagerPresenter(Context context, IDEProductDetailsPagerView view) {
        mContext = context;
        mView = view;

        mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig.getDriveConvertigoHostName(), "99", DriveAppConfig.getAppUserAgent());
        // The product manager is given the ref of mSLManager's current store, so the store locator
        // must be built first.
        MFProductManager.getInstance().init(context, EventBus.getDefault(), "product", DriveAppConfig.getFoodEcoProductHostName(), "drive", mSLManager.getStore().getRef(), 45L, DriveAppConfig.getAppUserAgent());

    }

    @Override
    public void onResume() {
        // Sticky registration also delivers the latest sticky DEProductDetailsPagerEvent straight
        // away, if one was posted.
        EventBus.getDefault().registerSticky(this);
        initViewPager();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so no pager events arrive while the screen is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().removeStickyEvent(MFDetailProductEvent.class);
        mContext = null;
        mView = null;
    }

    @Override
    public void setCurrentProductRef(String productRef) {
        this.mCurrentProductRef = productRef;
    }

    private void initViewPager() {
        String hostName = MFProductManager.getInstance().getProductConfigHostName();
        Products mProduct = MFProductManager.getInstance().getDetailFromProduct(mCurrentProductRef);
        mView.initViewPager(getHighDefImageUrls(mProduct),hostName);
    }

    /**
     * EventBus calls this on the main thread; the null check covers events that arrive after
     * onDestroy has cleared mView.
     */
    public void onEventMainThread(DEProductDetailsPagerEvent event) {
        if (mView!= null)
        mView.updatePagerIsOnEdge(event.isOnEdge());
    }

    /**
     * Keeps the URIs of images whose type contains "ZOOMHIGHDEF" anywhere in it, in the product's
     * own order; the list is empty when none match.
     */
    private List<String> getHighDefImageUrls(Products product) {
        List<String> images = new ArrayList<>();

        for(Image image : product.getImages()) {
            if (image.getType().contains("ZOOMHIGHDEF")) images.add(image.getUri());
        }
        return images;
    }

}
