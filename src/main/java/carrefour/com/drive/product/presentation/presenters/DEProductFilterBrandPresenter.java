/*
 * Holds the brand-filter state: a list of brand names and a checked list built at construction,
 * both sharing the same indices, where a brand is checked if it appears among the already filtered
 * names. Checkbox events update entries by position. Validation, either direct or triggered by a
 * DEProductFilterActivityEvent, posts a sticky Brand DEProductFilterEvent carrying only the
 * checked names.
 */
package carrefour.com.drive.product.presentation.presenters;

import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterBrandView;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterSortPresenter;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterBrandEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DEProductFilterBrandPresenter implements IDEProductFilterSortPresenter {

    IDEProductFilterBrandView mView;
    private ArrayList<String> mBrandNames;
    private ArrayList<Boolean> mBrandNamesCheckBoxState;

    public DEProductFilterBrandPresenter(IDEProductFilterBrandView view, ArrayList<String> brandNames, ArrayList<String> filteredNames) {
        this.mView = view;
        this.mBrandNames = brandNames; // real name of the brand.
        initCheckBoxState(brandNames.size(), filteredNames);
    }

    /**
     * Each brand is checked if it equals any filtered name, and filtered names absent from the
     * list are ignored; e.g. brands [A, B, C] with filtered [C] give [false, false, true].
     */
    private void initCheckBoxState(int brandNamesSize, ArrayList<String> filteredNames) {
        mBrandNamesCheckBoxState = new ArrayList<>();
        for (int i = 0; i < brandNamesSize; i++) {
            boolean state = false;
            for (String name : filteredNames) {
                if (mBrandNames.get(i).equals(name)) {
                    state = true;
                }
            }
            mBrandNamesCheckBoxState.add(state);
        }
    }

    @Override
    public void onResume() {
        EventBus.getDefault().registerSticky(this);
        mView.updateUI(mBrandNames, mBrandNamesCheckBoxState);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().removeStickyEvent(DEProductFilterBrandEvent.class);
    }

    @Override
    public void onClickedValidate(boolean isFromValidate) {

        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.Brand);

        event.setBrandNames(getFilteredBrandNames());
        event.setFromValidate(isFromValidate);
        // Posted sticky so a subscriber that registers later still receives the chosen brands.
        EventBus.getDefault().postSticky(event);
    }

    public void onEventMainThread(DEProductFilterBrandEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The event's state replaces the entry at that position rather than toggling it; the
        // position must lie within the brand list.
        mBrandNamesCheckBoxState.set(event.getPosition(), event.isChecked());
        mView.updateAdapter(mBrandNamesCheckBoxState);
    }

    public void onEventMainThread(DEProductFilterActivityEvent event) {
        if (mView != null) onClickedValidate(true);
    }

    /**
     * Checked names keep the order of mBrandNames.
     */
    private ArrayList<String> getFilteredBrandNames() { // return only checked brand names.
        ArrayList<String> brandNames = new ArrayList<>();
        int size = mBrandNames.size();
        for (int i = 0; i < size; i++) {
            if (mBrandNamesCheckBoxState.get(i)) {
                brandNames.add(mBrandNames.get(i));
            }
        }
        return brandNames;
    }
}
