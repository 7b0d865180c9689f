/*
 * Tablet filter check-box row that, on a click, flips its box, records the new state on the facet
 * at its position and posts a sticky filter event carrying the facet list, position, view type and
 * checked state.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.view.View;

import carrefour.com.drive.product.ui.events.DEProductFilterEvent;

import de.greenrobot.event.EventBus;

public class TabDEProductFilterCheckBoxViewHolder extends DEProductFilterCheckBoxViewHolder {

    public TabDEProductFilterCheckBoxViewHolder(View view, int viewType) {
        super(view, viewType);
    }

    public void onClick(View view) {
        // The box is toggled here, so the state read below is the state after the click.
        mCheckBox.setChecked(!mCheckBox.isChecked());
        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.CheckBox);
        mFacetsDTO.get(mPosition).setIsSelected(mCheckBox.isChecked());
        event.setPosition(mPosition);
        event.setFacets(mFacetsDTO);
        event.setViewType(mViewType);
        event.setDiscount(mCheckBox.isChecked());
        // Posting sticky keeps this event in the bus, so a subscriber that registers later still
        // receives the latest selection.
        EventBus.getDefault().postSticky(event);
    }
}
