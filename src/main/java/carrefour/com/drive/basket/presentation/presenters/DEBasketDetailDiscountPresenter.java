/*
 * Builds the discount-detail list for the current basket. The constructor creates the
 * store-locator and connection managers and calls init on the MFCartManager singleton with the
 * located store; onCreate later reads the current basket from that singleton. Items with an RI or
 * RD discount (crescendo variants folded into their base type) are grouped, and each group is
 * passed to the view as one expandable entry. The RI header uses the basket's bundle-discount
 * total. The RD header uses the loyalty total, the pass-card advantages and whether a loyalty card
 * is registered.
 */
package carrefour.com.drive.basket.presentation.presenters;

import android.content.Context;
import android.text.TextUtils;

import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketDetailEconomiesView;
import carrefour.com.drive.basket.ui.custom_views.DEBasketDicount;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEBasketDetailEconomiesPresenter;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DEBasketDetailDiscountPresenter implements IDEBasketDetailEconomiesPresenter {

    private final String TAG = DEBasketDetailDiscountPresenter.class.getName();
    private IDEBasketDetailEconomiesView mView;
    private PojoBasket mCurrentBasket;
    private List<DEExpandableListObject> mResultDto;

    private MFConnectManager mConnectionManager;
    private StoreLocatorManager mSLManager;

    public DEBasketDetailDiscountPresenter(IDEBasketDetailEconomiesView mView, Context context) {
        this.mView = mView;
        this.mSLManager = new StoreLocatorManager(context, EventBus.getDefault(), DriveAppConfig
                .getStoreLocatorHostName(), "99", DriveAppConfig
                .getAppUserAgent());
        this.mConnectionManager = new MFConnectManager("drive", DriveAppConfig.getFoodEcoAccountHostName(),
                context, EventBus.getDefault(), "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());

        MFCartManager.getInstance().init(context, DriveAppConfig.getDriveHostName(), mSLManager.getStore(),"basket");
    }

    @Override
    public void onCreate() {

        // The basket must be assigned before getSortedResults runs, because that method reads its
        // totals for the group headers.
        mCurrentBasket = MFCartManager.getInstance().getCurrentBasket();

        mResultDto = getSortedResults(mCurrentBasket.getItems());
        mView.loadProducts(mResultDto);
    }


    /**
     * Make list of DEExpandableListObject organised by category
     * @param results => basket content
     * @return List<DEExpandableListObject>
     */
    private List<DEExpandableListObject> getSortedResults(RealmList<PojoBasketItem> results) {

        HashMap<String, ArrayList<PojoBasketItem>> mResultsCategory = new HashMap<>();
        List<DEExpandableListObject> mResultDto = new ArrayList<>();

        /** separate by category*/
        for (PojoBasketItem product : results) {

            // Only the four listed discount types pass this check. The code assumes getType() is
            // non-null whenever discount infos are present.
            if (null != product.getProductSimpleView().getDiscountInfos() &&
                    (product.getProductSimpleView().getDiscountInfos().getType().equals("RD") ||
                            product.getProductSimpleView().getDiscountInfos().getType().equals("RD_CRESCENDO") ||
                            product.getProductSimpleView().getDiscountInfos().getType().equals("RI_CRESCENDO") ||
                            product.getProductSimpleView().getDiscountInfos().getType().equals("RI") )) {

                // The bundle defaults to 1, so an item with no bundle information qualifies with
                // any quantity of at least 1.
                double bundle = 1;

                String categoryType = product.getProductSimpleView().getDiscountInfos().getType();

                /** Which bundle reference depending on basket content*/
                if (!TextUtils.isEmpty(product.getProductSimpleView().getDiscountInfos().getBundle())) {
                    bundle = Double.parseDouble(product.getProductSimpleView().getDiscountInfos().getBundle());
                } else if (null != product.getProductSimpleView().getDiscountInfos().getCrescendo() &&
                        product.getProductSimpleView().getDiscountInfos().getCrescendo().size() > 0 &&
                        !TextUtils.isEmpty( product.getProductSimpleView().getDiscountInfos().getCrescendo().get(0).getBundle())) {
                    bundle = Double.parseDouble(product.getProductSimpleView().getDiscountInfos().getCrescendo().get(0).getBundle());
                }

                if (!TextUtils.isEmpty(categoryType)) {

                    /** depending Crescendo or not*/
                    if (null != product.getProductSimpleView().getDiscountInfos().getCrescendo()) {

                        if (categoryType.equals("RI_CRESCENDO")) {
                            categoryType = "RI";
                        }
                        if (categoryType.equals("RD_CRESCENDO")) {
                            categoryType = "RD";
                        }
                    }

                    /** update HashMap depending conditions*/
                    if (mResultsCategory.containsKey(categoryType)) {

                        /** Add product respect condition */
                        double qMin = Double.parseDouble(product.getQty()) / bundle;
                        // The item is included when its quantity reaches the bundle size. For
                        // example, quantity "3" with bundle 2 gives 1.5 and is included, while
                        // quantity "1" gives 0.5 and is skipped. The quantity must parse as a
                        // double.
                        if (qMin >= 1) {
                            mResultsCategory.get(categoryType).add(product);
                        }
                    } else {

                        /** Add product respect condition */
                        double qMin = Double.parseDouble(product.getQty()) / bundle;
                        // A category's list is created only for its first qualifying item, so
                        // every key in the map has at least one product.
                        if (qMin >= 1) {
                            ArrayList<PojoBasketItem> productDTOList = new ArrayList();
                            productDTOList.add(product);
                            mResultsCategory.put(categoryType, productDTOList);
                        }
                    }
                }
            }
        }

        /** fil DTO*/
       if (mResultsCategory.containsKey("RI")) {
           // The RI group is added before RD, so when both exist RI comes first in the list given
           // to the view.
           DEBasketDicount discount = new DEBasketDicount(mCurrentBasket.getBundleDiscountTotalAmount(),
                   "RI");
            mResultDto.add(new DEExpandableListObject(discount,new ArrayList<Object>(mResultsCategory.get("RI"))));
        }

        /** fil DTO*/
        if (mResultsCategory.containsKey("RD")) {
            // The RD header also reports whether the connected account has a registered loyalty
            // card.
            DEBasketDicount discount = new DEBasketDicount(mCurrentBasket.getLoyaltyTotalAmount(),
                    mCurrentBasket.getPassCardAdvantages(),
                    mConnectionManager.isLoyaltyCardRegistred(), "RD");
            mResultDto.add(new DEExpandableListObject(discount,new ArrayList<Object>(mResultsCategory.get("RD"))));
        }

        // The list is empty when no basket item qualifies.
        return mResultDto;
    }
}
