/*
 * A RecyclerView adapter base that inflates one checkbox layout per row, takes the row's text from
 * the subclass's getLabel and ticks the box from a Boolean list kept by index. Taps are handled on
 * the whole row rather than on the box: the row flips the box and reports the new state by adapter
 * position on the default EventBus. The state list can be swapped later, which redraws every row.
 */
package carrefour.com.drive.product.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterBrandEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The values of a filter (brand names or facet terms, given by the subclass), each with a checkbox
 * whose state is at the same index of the state list; a tap posts DEProductFilterBrandEvent.
 */
public abstract class DEProductFilterCheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the reference is kept, so changes the caller makes to this list show on the next bind.
     */
    private ArrayList<Boolean> mCheckBoxState;

    protected DEProductFilterCheckListAdapter(ArrayList<Boolean> checkBoxState) {
        mCheckBoxState = checkBoxState;
    }

    /** The text of the value at this position. */
    protected abstract String getLabel(int position);

    public void setBrandNamesCheckBoxState(ArrayList<Boolean> checkBoxState) {
        mCheckBoxState = checkBoxState;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_filter_item_checkbox, viewGroup, false);
        // An empty anonymous holder is enough because binding looks the checkbox up again on every
        // bind.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.product_filter_item_checkbox);
        // The box ignores taps so that the row's listener is the only toggle path; a tap handled
        // by the box itself would flip it without posting.
        checkBox.setClickable(false);
        checkBox.setText(getLabel(position));
        // A missing list, or an index past its end, shows unticked; with 3 states, the row at
        // index 4 is unticked.
        checkBox.setChecked(mCheckBoxState != null && position < mCheckBoxState.size() && mCheckBoxState.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
                // The position is read at tap time rather than taken from the bind, so a moved row
                // reports where it is now; during a pending layout it can be
                // RecyclerView.NO_POSITION (-1).
                EventBus.getDefault().post(new DEProductFilterBrandEvent(holder.getAdapterPosition(), checkBox.isChecked()));
            }
        });
    }
}
