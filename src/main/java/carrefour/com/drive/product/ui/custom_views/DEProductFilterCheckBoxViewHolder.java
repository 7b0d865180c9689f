/*
 * A RecyclerView holder that remembers the facet list and its own row index from the last bind. On
 * a tap it writes the new checked state straight into that facet, then tells the filter screen
 * through a sticky EventBus post. The view type given at construction goes into every event so the
 * receiver can tell which row kind sent it.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterEvent;
import carrefour.com.drive.service.wrappers.dto.FacetDTO;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * A filter row with a checkbox (a one-term facet). A tap ticks it, marks the facet and posts
 * DEProductFilterEvent(CheckBox).
 */
public class DEProductFilterCheckBoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected CheckBox mCheckBox;
    protected List<FacetDTO> mFacetsDTO;
    protected int mPosition;
    protected int mViewType;

    public DEProductFilterCheckBoxViewHolder(View view, int viewType) {
        super(view);
        mViewType = viewType;
        mCheckBox = (CheckBox) view.findViewById(R.id.product_filter_item_checkbox);
        // The box is display-only; the row's click listener does the toggling, so every tap also
        // updates the facet and posts.
        mCheckBox.setClickable(false);
        view.setOnClickListener(this);
    }

    public void setViews(String name, boolean isChecked, List<FacetDTO> facets, int position) {
        mCheckBox.setText(name);
        mCheckBox.setChecked(isChecked);
        mFacetsDTO = facets;
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        mCheckBox.setChecked(!mCheckBox.isChecked());
        // The facet is marked only when the index is in range; the event is posted either way and
        // carries the same list.
        if (mFacetsDTO != null && mPosition < mFacetsDTO.size()) {
            mFacetsDTO.get(mPosition).setIsSelected(mCheckBox.isChecked());
        }
        DEProductFilterEvent event = new DEProductFilterEvent(DEProductFilterEvent.Type.CheckBox);
        event.setPosition(mPosition);
        event.setFacets(mFacetsDTO);
        event.setViewType(mViewType);
        // The checked state travels in the discount field.
        event.setDiscount(mCheckBox.isChecked());
        // Sticky: the event stays on the bus after posting, so a subscriber that registers later
        // still receives the last one.
        EventBus.getDefault().postSticky(event);
    }
}
