/*
 * Drives a drill-down department picker backed by the catalog SDK, keeping two lists in step: the
 * catalog item for each opened group and a breadcrumb entry for it at the same index. The
 * constructor initialises the SDK, onCreateView rebuilds both lists from a previous breadcrumb,
 * and onResume opens the starting group when nothing was rebuilt. Department events arriving over
 * EventBus open a child group, store a chosen leaf item on the last breadcrumb, or cut the trail
 * back to a tapped group. Validation posts a Department-type DEProductFilterEvent, and onDestroy
 * releases the SDK.
 */
package carrefour.com.drive.product.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.com.drive.product.model.DEBreadCrumb;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterDepartmentPresenter;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterDepartmentView;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterDepartmentEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;

import com.cysanex.module.mfcatalog.CatalogItem;
import com.cysanex.module.mfcatalog.MFCatalogSDK;
import com.cysanex.module.mfcatalog.api.MFCatalogManagerAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DEProductFilterDepartmentPresenter implements IDEProductFilterDepartmentPresenter {

    /**
     * Starts as the reference passed in and is replaced by the reference of every department event
     * received.
     */
    private String mDepartmentRef;
    private boolean mIsDiscountDepartment;
    private ArrayList<CatalogItem> mDeparmentCatalogItems;
    /**
     * Holds one crumb per entry of mDeparmentCatalogItems at the same index; addGroup and
     * removeGroup change both lists together.
     */
    private ArrayList<DEBreadCrumb> mDepartmentGroupBreadCrumb;
    private IDEProductFilterDepartmentView mView;

    public DEProductFilterDepartmentPresenter(Context context,
            ArrayList<DEBreadCrumb> filtredDepartmentGroupBreadCrumb,
            String filtredDepartmentReference, boolean isDepartmentDiscount) {
        this.mDepartmentRef = filtredDepartmentReference;
        mIsDiscountDepartment = isDepartmentDiscount;
        this.mDeparmentCatalogItems = new ArrayList<>();
        this.mDepartmentGroupBreadCrumb =
                filtredDepartmentGroupBreadCrumb == null ? new ArrayList<>()
                        : filtredDepartmentGroupBreadCrumb;

        // Has to run before addGroup queries the catalog from onCreateView or onResume; the SDK is
        // given the default EventBus.
        getCatalogApi().init(context, DriveAppConfig.getDriveConvertigoHostName(), "catalog",
                EventBus.getDefault(), DriveAppConfig
                        .getAppUserAgent());
    }

    //region /*  private methods */
    private void initDepartmentCatalogItems(
            ArrayList<DEBreadCrumb> filtredDepartmentGroupBreadCrumb) {
        // Starts fresh lists because addGroup appends an item and a crumb for every group rebuilt
        // from the given breadcrumb.
        this.mDeparmentCatalogItems = new ArrayList<>();
        // The loop below still walks the list passed in, since the parameter keeps the old
        // reference after these fields are replaced.
        this.mDepartmentGroupBreadCrumb = new ArrayList<>();
        if (filtredDepartmentGroupBreadCrumb != null && filtredDepartmentGroupBreadCrumb.size() > 0) {
            for (DEBreadCrumb breadcrumb : filtredDepartmentGroupBreadCrumb) {
                addGroup(breadcrumb.getDepartmentRef());
            }//end for

            mView.updateUI(mDeparmentCatalogItems, mDepartmentRef);
        }

    }

    @Override
    public void onCreateView(IDEProductFilterDepartmentView view) {
        this.mView = view;
        initDepartmentCatalogItems(mDepartmentGroupBreadCrumb);
    }

    @Override
    public void onResume() {
        EventBus.getDefault().registerSticky(this);
        // Only when onCreateView rebuilt nothing, e.g. on first display, is the starting group
        // looked up; later resumes keep the current trail.
        if (mDeparmentCatalogItems.size() == 0) {
            addGroup(mDepartmentRef);
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Clears a leftover department event so a new view does not replay it.
        EventBus.getDefault().removeStickyEvent(DEProductFilterDepartmentEvent.class);
    }

    @Override
    public void onDestroy() {
        getCatalogApi().destroy();
    }

    //endregion

    @Override
    public void onClickedValidate(boolean fromFilterActivity) {
        DEProductFilterEvent event = new DEProductFilterEvent(
                DEProductFilterEvent.Type.Department);
        event.setFromValidate(fromFilterActivity);
        EventBus.getDefault().postSticky(event);
    }

    //region /*  EVENT BUS */
    public void onEventMainThread(DEProductFilterDepartmentEvent event) {
        // Removed before handling so a later sticky registration does not deliver it again.
        EventBus.getDefault().removeStickyEvent(event);
        mDepartmentRef = event.getDepartmentRef();
        if (event.getEventType().equals(DEProductFilterDepartmentEvent.Type.Group)) {
            checkGroupPosition();
        } else if (event.getEventType().equals(DEProductFilterDepartmentEvent.Type.Item)) {
            // An item without products is opened as a new group level; an item with products is a
            // final choice, stored as text on the deepest breadcrumb.
            if (!event.hasProducts()) {
                addGroup(event.getDepartmentRef());
            } else {
                mDepartmentGroupBreadCrumb.get(mDepartmentGroupBreadCrumb.size() - 1)
                        .setDepartmentItemText(event.getDepartmentItemText());
                mView.updateAdapter(mDeparmentCatalogItems, event.getDepartmentRef());
            }
        }

    }

    public void onEventMainThread(DEProductFilterActivityEvent event) {
        if (mView != null) {
            onClickedValidate(true);
        }
    }
    //endregion

    private void checkGroupPosition() {
        //index following the selected group
        int nIndexStartRemove = getGroupBreadCrumbIndexOf(mDepartmentRef) + 1;
        //remove the groups after the selected one
        for (int temp = nIndexStartRemove; temp < mDepartmentGroupBreadCrumb.size(); ) {
            // The loop counter never moves: each removal shrinks both lists, and the loop ends
            // once their size equals the start index, e.g. crumbs A, B, C with A tapped gives
            // start 1 and two removals at index 1, leaving A.
            removeGroup(nIndexStartRemove);
        }//end for
        // The tapped group is the deepest level again, so any leaf text stored on it is cleared.
        resetLastBreadCrumbItemText();
        mView.updateAdapter(mDeparmentCatalogItems, mDepartmentRef);
    }

    private int getGroupBreadCrumbIndexOf(String referenceGroup) {
        // Returned unchanged when no crumb has the given reference.
        int nIndex = Integer.MIN_VALUE;
        int size = mDepartmentGroupBreadCrumb.size();
        for (int temp = 0; temp < size; temp++) {
            if (mDepartmentGroupBreadCrumb.get(temp).getDepartmentRef().equals(referenceGroup)) {
                nIndex = temp;
                break;
            }
        }
        return nIndex;
    }

    private void addGroup(String referenceGroup) {
        // Only the first catalog item returned for the reference is used; a null or empty result
        // leaves both lists and the view unchanged.
        List<CatalogItem> tempCatalogItems = getCatalogApi().getCatalogItemsByRef(referenceGroup);
        if (tempCatalogItems != null && tempCatalogItems.size() > 0) {
            CatalogItem catalogItem = tempCatalogItems.get(0);
            mDeparmentCatalogItems.add(catalogItem);
            mDepartmentGroupBreadCrumb
                    .add(new DEBreadCrumb(catalogItem.getRef(), catalogItem.getShortDescription()));
            mView.updateUI(mDeparmentCatalogItems, mDepartmentRef);
        }
    }

    private void removeGroup(int nIndex) {
        mDeparmentCatalogItems.remove(nIndex);
        mDepartmentGroupBreadCrumb.remove(nIndex);
    }

    private void resetLastBreadCrumbItemText() {
        if (mDepartmentGroupBreadCrumb != null && mDepartmentGroupBreadCrumb.size() > 0) {
            mDepartmentGroupBreadCrumb.get(mDepartmentGroupBreadCrumb.size() - 1)
                    .setDepartmentItemText("");
        }
    }

    /**
     * Fetched from the SDK on each call rather than held in a field.
     */
    private MFCatalogManagerAPI getCatalogApi() {
        return MFCatalogSDK.getCatalogManager();
    }

}
