/*
 * Tablet list row built from its layout by inflate. In onFinishInflate it wraps its children in
 * the shared StoreLocatorStoreRowViews. setViews shows the store and sets a click listener that
 * posts a goToMoreDetail event on the bus it was given. The badge state can be read back through
 * ifProchainementVisible.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.ui.events.TabStoreLocatorListeEvent;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

/**
 * A row of the tablet store list: logo, name, address, distance, "new" and "soon" badges. A tap
 * posts goToMoreDetail with the store and its distance, as a tap on its marker does.
 */
public class TabStoreLocatorStoreListeCustomView extends LinearLayout {

    private StoreLocatorStoreRowViews mViews;

    public TabStoreLocatorStoreListeCustomView(Context context) {
        super(context);
    }

    public TabStoreLocatorStoreListeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static TabStoreLocatorStoreListeCustomView inflate(ViewGroup parent) {
        return (TabStoreLocatorStoreListeCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_storelocator_store_liste_row, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The shared holder is created here, not in a constructor, because the children only exist
        // once inflation is finished; setViews called earlier would find mViews null.
        mViews = new StoreLocatorStoreRowViews(this);
    }

    /**
     * The bus is passed in by the caller, so the event goes to whichever bus that screen listens
     * on, not necessarily the default one.
     */
    public void setViews(final SLStore store, final EventBus bus) {
        mViews.show(store);
        // The listener is replaced on every bind and captures the store and bus of this call, so a
        // recycled row posts the store it shows now.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TabStoreLocatorListeEvent event = new TabStoreLocatorListeEvent(TabStoreLocatorListeEvent.Type.goToMoreDetail);
                // The distance string goes in as the event's argument, and the store itself
                // through setmStore.
                event.setArguments(store.getDistanceString());
                event.setmStore(store);
                // A plain post, not sticky, so only subscribers registered at the moment of the
                // tap receive it.
                bus.post(event);
            }
        });
    }

    /** True when the store opens later ("soon" shown). */
    public boolean ifProchainementVisible() {
        return mViews.isSoonVisible();
    }
}
