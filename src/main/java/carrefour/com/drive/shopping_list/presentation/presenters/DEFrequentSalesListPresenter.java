/*
 * Frequent-sales presenter built on the common presenter. On each resume it also sends this
 * screen's page variables to the tag manager, after registering and fetching.
 */
package carrefour.com.drive.shopping_list.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;

public class DEFrequentSalesListPresenter extends DECommonListPresenter{

    public DEFrequentSalesListPresenter(Context context, boolean isFav) {
        super(context, isFav);
    }


    @Override
    public void onResume() {
        super.onResume();
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page16.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page43.toString());
    }

}
