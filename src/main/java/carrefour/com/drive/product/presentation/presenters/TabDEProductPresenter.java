/*
 * Extends DEProductPresenter with a sort menu shown in a drop-down PopupWindow. initSortMenu
 * builds the popup view from the current filter's sort type and mSorts, creating an empty
 * ProductFilter if none is set. When a Sort-type DEProductFilterEvent arrives, its type, name and
 * field are copied into the filter and the field becomes the sorted terms. The filter is then
 * applied through the inherited DEProductFilterApplyEvent handler, and the popup is refreshed and
 * dismissed. initSortMenu must have run before such an event, because the handler uses both popup
 * fields.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import carrefour.com.drive.product.presentation.interfaces.TabIDEProductPresenter;
import carrefour.com.drive.product.presentation.interfaces.TabIDEProductView;
import carrefour.com.drive.product.ui.custom_views.TabDEProductFilterSortCustomView;
import carrefour.com.drive.product.ui.events.DEProductFilterApplyEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.utils.ProductFilter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class TabDEProductPresenter extends DEProductPresenter implements TabIDEProductPresenter {

    TabDEProductFilterSortCustomView mPopupView;
    PopupWindow mPopupWindow;

    public TabDEProductPresenter(Context context) {
        super(context);
    }


    @Override
    public void initSortMenu(final TabIDEProductView view, View ancherView) {
        mPopupView = TabDEProductFilterSortCustomView.inflate(mContext, null);

        if (getProductFilter() == null) {
            setProductFilter(new ProductFilter());
        }

        mPopupView.updateUI(getProductFilter().getSortType(), mSorts);

        mPopupWindow = new PopupWindow(mPopupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // A background together with outside-touchable lets a tap outside the popup dismiss it,
        // which fires the listener below.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Lets the hosting view refresh its sort control whenever the menu closes, whether
                // by a choice or by a touch outside.
                view.updateSortLayoutState();
            }
        });
        // A focusable popup takes key input, so Back also dismisses it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(ancherView);
        mPopupWindow.update();


    }

    public void onEventMainThread(DEProductFilterEvent item) {
        // The sticky copy is removed first so it is not delivered again at the next sticky
        // registration.
        EventBus.getDefault().removeStickyEvent(item);
        if (item.getEventType().equals(DEProductFilterEvent.Type.Sort)) {
            getProductFilter().setSortType(item.getSortType());
            getProductFilter().setSortName(item.getSortName());
            getProductFilter().setSortField(item.getSortField());
            setSortedTerms(item.getSortField());
            // Applies the updated filter directly through the apply handler, passing null as the
            // second argument and the event's facets.
            onEventMainThread(new DEProductFilterApplyEvent(getProductFilter(), null, item.getFacets()));
            mPopupView.updateUI(getProductFilter().getSortType(), mSorts);
            mPopupWindow.dismiss();
        }
    }

    private void setSortedTerms(String sortField) {
        HashMap<String, String> sortedTerms = new HashMap<String, String>();
        if (sortField != null) {
            // Only one field is sorted, always ascending; for example, field "price" gives
            // {price=asc}. A null field leaves the map empty, which clears the sorted terms.
            sortedTerms.put(sortField, "asc");
        }
        getProductFilter().setSortedTerms(sortedTerms);
    }

    @Override
    protected boolean isFilterActivated() {
        return getProductFilter() == null || getProductFilter().isNoFilter();
    }
}
