/*
 * Backs a multi-select list of departments. The constructor marks each department as checked when
 * its reference appears among the already filtered departments, keeping a state list at the same
 * indexes as the items. Check events over EventBus update that list. Validation posts a sticky
 * Department-type DEProductFilterEvent holding only the checked departments, in their original
 * order, and an activity-level event triggers the same validation.
 */
package carrefour.com.drive.product.presentation.presenters;

import carrefour.com.drive.product.model.DepartmentItem;
import carrefour.com.drive.product.model.DepartmentItems;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterR1DepartmentView;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterSortPresenter;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterBrandEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterR1DepartmentEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DEProductFilterR1DepartmentPresenter implements IDEProductFilterSortPresenter {

    IDEProductFilterR1DepartmentView mView;
    private ArrayList<DepartmentItem> mDepartmentItems;
    private ArrayList<Boolean> mDepartmentItemsCheckBoxState;

    public DEProductFilterR1DepartmentPresenter(IDEProductFilterR1DepartmentView view,
            DepartmentItems departmentItems, DepartmentItems filteredDepartmentItems) {

        this.mView = view;
        this.mDepartmentItems = departmentItems.getDepartmentItems();
        // Example: items A, B, C with filtered refs [C] give states false, false, true; an empty
        // refs list leaves every item unchecked.
        initCheckBoxState(mDepartmentItems.size(), filteredDepartmentItems.getDepartmentRefs());
    }

    private void initCheckBoxState(int size, ArrayList<String> filteredDepartmentItems) {
        boolean isChecked;
        mDepartmentItemsCheckBoxState = new ArrayList<>();
        for (int nIndex = 0; nIndex < size; nIndex++) {
            isChecked = false;
            for (String ref : filteredDepartmentItems) {
                if (mDepartmentItems.get(nIndex).getRef().equals(ref)) {
                    isChecked = true;
                }
            }
            mDepartmentItemsCheckBoxState.add(isChecked);
        }
    }

    //region /*  Lifecycle */
    @Override
    public void onResume() {
        // Sticky registration delivers any pending check event at once; the handler removes it so
        // it is not applied again on the next resume.
        EventBus.getDefault().registerSticky(this);
        mView.updateUI(mDepartmentItems, mDepartmentItemsCheckBoxState);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Clears a leftover check event so the next list does not start by applying a stale
        // toggle.
        EventBus.getDefault().removeStickyEvent(DEProductFilterR1DepartmentEvent.class);
    }
    //endregion

    @Override
    public void onClickedValidate(boolean gotoOtherFragment) {
        DEProductFilterEvent event = new DEProductFilterEvent(
                DEProductFilterEvent.Type.Department);
        event.setDepartmentItems(getFiltereDepartmentItems());
        event.setFromValidate(gotoOtherFragment);
        EventBus.getDefault().postSticky(event);
    }

    //region /*  EVENT BUS */

    public void onEventMainThread(DEProductFilterR1DepartmentEvent event) {
        // The event's position indexes mDepartmentItems in the order given to the view in
        // onResume.
        EventBus.getDefault().removeStickyEvent(event);
        //set state from the check event
        mDepartmentItemsCheckBoxState.set(event.getPosition(), event.isChecked());
        //update adapter with new check box state
        mView.updateAdapter(mDepartmentItemsCheckBoxState);
    }

    public void onEventMainThread(DEProductFilterActivityEvent event) {
        if (mView != null) {
            onClickedValidate(true);
        }
    }

    //endregion

    private DepartmentItems getFiltereDepartmentItems() {
        ArrayList<DepartmentItem> filteredDepartmentItems = new ArrayList<>();
        int size = mDepartmentItems.size();
        for (int nIndex = 0; nIndex < size; nIndex++) {
            // Keeps the items whose state is true; with nothing checked the posted DepartmentItems
            // is empty.
            if (mDepartmentItemsCheckBoxState.get(nIndex)) {
                filteredDepartmentItems.add(mDepartmentItems.get(nIndex));
            }
        }
        return new DepartmentItems(filteredDepartmentItems);
    }
}
