/*
 * Shows a category list the caller has already grouped, with no fetching of its own. onResume
 * displays the list, registers on the default EventBus and restores the scroll position.
 */
package carrefour.com.drive.listes.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.service.wrappers.dto.ProductDTO;
import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.com.drive.shopping_list.presentation.presenters.DECommonListPresenter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TabDECommonContentPresenter extends DECommonListPresenter {

    /**
     * @param context
     */
    public TabDECommonContentPresenter(Context context, List<DEExpandableListObject> resultsCaterogory, boolean isFreqSales, String hostname) {
        super(context,isFreqSales);
        mResultDto = resultsCaterogory;
        mProductHostName = hostname;
    }

    /**
     * @param context
     */
    public TabDECommonContentPresenter(Context context, List<DEExpandableListObject> resultsCaterogory, List<ProductDTO> resultProductList, boolean isFreqSales) {
        // This constructor keeps the flat product list but sets no host name, so onResume passes
        // whatever mProductHostName the superclass holds.
        super(context,isFreqSales);
        mResultDto = resultsCaterogory;
        mProductDTOList = resultProductList;
    }


    @Override
    public void onResume() {

        mView.displayProductList(mResultDto,mProductHostName);
        EventBus.getDefault().register(this);
        // An empty list skips the scroll, since there is no position to return to.
        if (mResultDto.size() > 0) {
            mView.scrollTolastPosition(mDepartmentProsition, mPosition);
        }
    }

}
