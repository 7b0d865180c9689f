/*
 * Keeps the chosen sort option for the product filter screen and syncs it with the view through
 * the default EventBus. Between onResume and onPause the presenter is registered for sticky
 * events. An incoming Sort-type DEProductFilterEvent replaces the stored type, name and field and
 * refreshes the adapter. onClickedValidate publishes the stored choice as a sticky Sort event, and
 * a DEProductFilterActivityEvent triggers that same publication with the validate flag set.
 */
package carrefour.com.drive.product.presentation.presenters;

import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterSortPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterSortView;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.utils.ProductFilter;
import carrefour.module.mfproduct.model.pojo.Sort;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DEProductFilterSortPresenter implements IDEProductFilterSortPresenter {

    IDEProductFilterSortView mView;
    protected ProductFilter.SortType mSortType;
    private List<Sort> mSorts = null;
    private String mSortName;
    private String mSortField;

    public ProductFilter.SortType getSortType() {
        return mSortType;
    }

    public DEProductFilterSortPresenter(IDEProductFilterSortView view,
                                        ProductFilter.SortType sortType,
                                        String sortName,
                                        String sortField,
                                        List<Sort> sorts) {
        this.mView = view;
        this.mSortType = sortType;
        this.mSorts = sorts;
        this.mSortName = sortName;
        this.mSortField = sortField;
    }

    @Override
    public void onResume() {

        // Sticky events already posted are handed over on registration, so they can change
        // mSortType before updateUI reads it below.
        EventBus.getDefault().registerSticky(this);
        mView.updateUI(mSortType, mSorts);
    }

    @Override
    public void onPause() {

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onClickedValidate(boolean isFromValidate) {
        // Builds the event from the three stored fields. Posting it sticky lets a subscriber that
        // registers later still receive it.
        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.Sort);
        event.setSortType(mSortType);
        event.setSortName(mSortName);
        event.setSotField(mSortField);
        event.setFromValidate(isFromValidate);
        EventBus.getDefault().postSticky(event);
    }


    public void onEventMainThread(DEProductFilterEvent item) {
        // The sticky copy is removed first so the next registerSticky does not deliver it again.
        // The event is consumed even when it is not of Sort type.
        EventBus.getDefault().removeStickyEvent(item);
        if (item.getEventType().equals(DEProductFilterEvent.Type.Sort)) {
            mSortType = item.getSortType();
            mSortName = item.getSortName();
            mSortField = item.getSortField();
            // Only the adapter is refreshed here; the list of available sorts stays the one given
            // to the constructor.
            mView.updateAdapter(item.getSortType(), mSorts);
        }
    }

    /**
     * Reacts only while a view is set. Passing true marks the published choice as coming from
     * validation.
     */
    public void onEventMainThread(DEProductFilterActivityEvent item) {
        if (mView != null) {
            onClickedValidate(true);
        }
    }
}
