/*
 * Shows the products of an order through the common list presenter. fetchList reads the product
 * references from the bundle and asks the product manager singleton to load them. onResume also
 * sends page-tracking variables after the parent's resume.
 */
package carrefour.com.drive.order.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.shopping_list.presentation.presenters.DECommonListPresenter;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.module.mfproduct.domain.manager.MFProductManager;

public class DEOrderExpadableListPresenter extends DECommonListPresenter {
    public DEOrderExpadableListPresenter(Context context) {
        super(context, false);
    }



    @Override
    protected void fetchList() {
        mView.showProgressBar();
        // mBundle must be non-null here; the references string under "shopping_list_res" goes to
        // the manager unparsed, with null as the second argument.
        mProductRefs = mBundle.getString("shopping_list_res");
        getProductAPI().loadSimpleProductsWithRefs(mProductRefs, null);

    }
    private MFProductManager getProductAPI() {
        return MFProductManager.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(),
                DriveTagCommanderConfig.SCREEN_NAME_TYPE.page46.toString());
    }
}
