/*
 * Backs a multi-select list of facet terms. The constructor sorts the given terms by value and
 * mirrors each term's selected flag into a list of check-box states, one per term at the same
 * index. While resumed, the presenter receives check events over EventBus and flips the matching
 * state. Validating copies the states back onto the terms and posts a sticky Brand-type
 * DEProductFilterEvent carrying the terms and the checked values. An activity-level event triggers
 * the same validation.
 */
package carrefour.com.drive.product.presentation.presenters;

import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterComboView;
import carrefour.com.drive.product.presentation.views_interfaces.IDEProductFilterSortPresenter;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterBrandEvent;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.service.wrappers.dto.TermDTO;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DEProductFilterComboPresenter implements IDEProductFilterSortPresenter {

    /**
     * Sorted in place by the constructor, so the caller's list is reordered too; entry n here
     * pairs with entry n in mBrandNamesCheckBoxState.
     */
    private List<TermDTO> mTerms;
    private ArrayList<Boolean> mBrandNamesCheckBoxState;
    IDEProductFilterComboView mView;

    public DEProductFilterComboPresenter(IDEProductFilterComboView view, List<TermDTO> terms) {
        mView = view;
        // Ascending by term value, e.g. "Zeta", "Alpha" becomes "Alpha", "Zeta"; positions
        // reported by check events refer to this order.
        Collections.sort(terms, new Comparator<TermDTO>() {
            @Override
            public int compare(TermDTO t2, TermDTO t1) {
                return t2.getValue().compareTo(t1.getValue());
            }
        });
        mTerms = terms;
        initCheckBoxState();
    }

    private void initCheckBoxState() {
        if (mTerms != null) {
            boolean isChecked;
            mBrandNamesCheckBoxState = new ArrayList<>();
            for (TermDTO termDTO : mTerms) {
                isChecked = false;
                // A null term still gets an unchecked entry, so the state list stays the same
                // length as mTerms.
                if (termDTO != null && termDTO.isSelected()) {
                    isChecked = true;
                }
                mBrandNamesCheckBoxState.add(isChecked);
            }
        }
    }

    @Override
    public void onResume() {
        // Sticky registration delivers any pending sticky check event at once; the handler removes
        // what it consumes so it is not replayed on the next resume.
        EventBus.getDefault().registerSticky(this);
        mView.updateUI(mTerms, mBrandNamesCheckBoxState);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Drops a leftover check event so a new list does not start by applying a stale position.
        EventBus.getDefault().removeStickyEvent(DEProductFilterBrandEvent.class);
    }

    @Override
    public void onClickedValidate(boolean gotoOtherFragment) {
        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.Brand);
        event.setTerms(mTerms);
        event.setFiltredValues(getFilteredValue());
        event.setBrandNames(getFilteredBrandNames());
        event.setFromValidate(gotoOtherFragment);
        EventBus.getDefault().postSticky(event);
    }

    //region /*  EVENT BUS */

    public void onEventMainThread(DEProductFilterBrandEvent event) {
        // Removed first so registering again in onResume does not apply the same toggle twice.
        EventBus.getDefault().removeStickyEvent(event);
        //set state from the check event
        mBrandNamesCheckBoxState.set(event.getPosition(), event.isChecked());
        //update adapter with new check box state
        mView.updateAdapter(mBrandNamesCheckBoxState);
    }

    public void onEventMainThread(DEProductFilterActivityEvent event) {
        if (mView != null) {
            onClickedValidate(true);
        }
    }
    //endregion

    private ArrayList<String> getFilteredBrandNames() {
        ArrayList<String> fiteredBrandNamesValue = new ArrayList<>();

        int size = mTerms.size();
        for (int nIndex = 0; nIndex < size; nIndex++) {
            // Writes the check state back onto the term, so the terms posted by onClickedValidate
            // carry the user's choices.
            mTerms.get(nIndex).setSelected(mBrandNamesCheckBoxState.get(nIndex));
            if (mBrandNamesCheckBoxState.get(nIndex)) {
                fiteredBrandNamesValue.add(mTerms.get(nIndex).getValue());
            }
        }

        return fiteredBrandNamesValue;
    }

    /**
     * Builds the same list of checked term values as getFilteredBrandNames; onClickedValidate
     * sends one list as filtered values and the other as brand names.
     */
    private ArrayList<String> getFilteredValue() {
        ArrayList<String> fiteredVal = new ArrayList<>();

        int size = mTerms.size();
        for (int nIndex = 0; nIndex < size; nIndex++) {
            mTerms.get(nIndex).setSelected(mBrandNamesCheckBoxState.get(nIndex));
            if (mBrandNamesCheckBoxState.get(nIndex)) {
                fiteredVal.add(mTerms.get(nIndex).getValue());
            }
        }

        return fiteredVal;
    }

}
