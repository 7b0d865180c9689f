/*
 * Holds one linked-store cell: ButterKnife fills the two bound fields at construction, and
 * setViews shows a store's label and makes its button post an mfGoToSlot suggestion event carrying
 * that store's linked reference on the default EventBus.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.ui.events.DEStoreLocatorSuggestionEvent;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.pojo.suggest.SLLinkedStorePojo;

import de.greenrobot.event.EventBus;

public class DEStoreLocatorStoreLinkedViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.linked_store_txt) DETextView mTextView;
    @Bind(R.id.linked_store_button) RelativeLayout mButton;

    public DEStoreLocatorStoreLinkedViewHolder(View v) {
        super(v);
        // Binding must happen here, before any setViews call, or the fields stay null.
        ButterKnife.bind(this, v);
    }

    public void setViews(final SLLinkedStorePojo linkedStoreTitle){


        mTextView.setText(linkedStoreTitle.getLabel());

        // Each bind replaces the listener, so a recycled holder posts the reference of the store
        // it was last bound to.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DEStoreLocatorSuggestionEvent event = new DEStoreLocatorSuggestionEvent(DEStoreLocatorSuggestionEvent.Type.mfGoToSlot);
                event.setArguments(linkedStoreTitle.getLinkedStoreRef());
                EventBus.getDefault().post(event);
            }
        });
    }
}
