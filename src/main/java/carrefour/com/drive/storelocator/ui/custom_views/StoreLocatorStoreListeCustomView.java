/*
 * Phone store view that inflates its cell layout in its constructor and hands the widgets to a
 * shared StoreLocatorStoreRowViews. setViews keeps the store and shows it. selectedStore builds
 * the details intent from the store held by the view it is given, sending the store and its
 * distance string.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorDetailsStoreActivity;
import carrefour.module_storelocator.model.dao.SLStore;

/**
 * A store of the phone store locator (a row of the list, the card under a tapped marker): logo,
 * name, address, distance, "new" and "soon" badges. Choosing it opens the store's details with
 * its next slot.
 */
public class StoreLocatorStoreListeCustomView extends LinearLayout {

    private StoreLocatorStoreRowViews mViews;
    private SLStore mStore;

    public StoreLocatorStoreListeCustomView(Context context) {
        super(context);
        init(context);
    }

    public StoreLocatorStoreListeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Vertical orientation is set before inflating, so the cell's children stack one under
        // another inside this view.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.storelocator_store_liste_cell, this, true);
        mViews = new StoreLocatorStoreRowViews(this);
    }

    public void setViews(SLStore store) {
        mStore = store;
        mViews.show(store);
    }

    public SLStore getStore() {
        return mStore;
    }

    /**
     * Opens the details of the store shown by the view given.
     */
    public void selectedStore(StoreLocatorStoreListeCustomView view) {
        SLStore store = view.getStore();
        // A view that has never been bound has no store, and a tap on it then does nothing.
        if (store == null) {
            return;
        }
        Intent intent = new Intent(getContext(), StoreLocatorDetailsStoreActivity.class);
        // The details screen reads these two extras, "storeSelected" and "storeDistance", so
        // renaming either key breaks that screen.
        intent.putExtra("storeSelected", store);
        intent.putExtra("storeDistance", store.getDistanceString());
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
