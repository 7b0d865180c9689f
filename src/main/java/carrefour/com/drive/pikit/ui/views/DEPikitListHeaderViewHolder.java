/*
 * Holds the pikit list header, whose only action turns a tap on the add-new layout into a
 * pair-new-pikit event. The event goes to the default EventBus, so the holder needs no reference
 * to the list or the activity. Whatever subscribes to PikitCellEvent handles the pairing.
 */
package carrefour.com.drive.pikit.ui.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.events.PikitCellEvent;

import de.greenrobot.event.EventBus;

/*
*  Classe qui décrit le header de la list
* */
public class DEPikitListHeaderViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = DEPikitListHeaderViewHolder.class.getName();

    public DEPikitListHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setViews() {

    }
   /*
         * Bouton appairer un nouveau pikit
         * */
    @OnClick(R.id.pikit_settings_add_new_lyt)
    public void onRemovePikitBtnClicked() {
        // The event carries a null payload; its type alone tells subscribers what was asked.
        PikitCellEvent event = new PikitCellEvent(PikitCellEvent.Type.mfPairNewPikit, null);
        EventBus.getDefault().post(event);
    }

}
