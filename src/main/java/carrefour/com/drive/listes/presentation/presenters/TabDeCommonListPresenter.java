/*
 * Forwards department clicks from a common list as a sticky mfGoToDepartments event that carries
 * the clicked position, and asks the view to update when a shopping-list modification succeeds. It
 * is subscribed to EventBus from onResume until onPause.
 */
package carrefour.com.drive.listes.presentation.presenters;

import carrefour.com.drive.listes.presentation.presenters.interfaces.ITabDEFrequentsSalesListPresenter;
import carrefour.com.drive.listes.presentation.views_interfaces.ITabDECommonDepartementFragmentView;
import carrefour.shopping_list_module.model.event.MFShoppingListEvent;

import de.greenrobot.event.EventBus;

public class TabDeCommonListPresenter implements ITabDEFrequentsSalesListPresenter {

    ITabDECommonDepartementFragmentView mView;

    public TabDeCommonListPresenter(ITabDECommonDepartementFragmentView view){
        mView = view;
    }


    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClicked(int position) {
        MFShoppingListEvent event = new MFShoppingListEvent(MFShoppingListEvent.Type.mfGoToDepartments);
        event.setmPositionDepartement(position);
        // Posted sticky so that a department screen subscribing after this post still receives the
        // position.
        EventBus.getDefault().postSticky(event);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MFShoppingListEvent event) {
        if(event.getType().equals(MFShoppingListEvent.Type.mfModifyShoppingListSuccessed)) {
            mView.updateView();
        }
    }
}
