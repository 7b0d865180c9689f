/*
 * A RecyclerView holder that stores the row index from its last bind. Tapping the row flips the
 * non-clickable box and posts that index with the new state as a plain, non-sticky post on the
 * default EventBus.
 */
package carrefour.com.drive.product.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterR1DepartmentEvent;

import de.greenrobot.event.EventBus;

/**
 * A department row of the department filter: a tap ticks or unticks it and posts
 * DEProductFilterR1DepartmentEvent.
 */
public class DEProductFilterR1DepartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final CheckBox mCheckBox;
    private int mPosition;

    public DEProductFilterR1DepartmentViewHolder(View view) {
        super(view);
        mCheckBox = (CheckBox) view.findViewById(R.id.product_filter_item_checkbox);
        mCheckBox.setClickable(false);
        view.setOnClickListener(this);
    }

    public void setViews(String title, boolean checked, int position) {
        mCheckBox.setText(title);
        mCheckBox.setChecked(checked);
        // The tap reports this bound index, not getAdapterPosition.
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        mCheckBox.setChecked(!mCheckBox.isChecked());
        // The receiver gets the state after the flip: an unticked row reports true.
        EventBus.getDefault().post(new DEProductFilterR1DepartmentEvent(mPosition, mCheckBox.isChecked()));
    }
}
