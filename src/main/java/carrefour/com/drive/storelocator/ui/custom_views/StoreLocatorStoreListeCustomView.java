package carrefour.com.drive.storelocator.ui.custom_views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.ui.activities.StoreLocatorDetailsStoreActivity;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.Date;

/**
 * A store of the phone store locator (a row of the list, the card under a tapped marker): logo,
 * name, address, distance, "new" and "soon" badges. Choosing it opens the store's details with
 * its next slot.
 */
public class StoreLocatorStoreListeCustomView extends LinearLayout {

    private ImageView mLogo;
    private DETextView mName;
    private DETextView mAddress;
    private DETextView mDistance;
    private DETextView mNew;
    private DETextView mSoon;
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
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.storelocator_store_liste_cell, this, true);
        mLogo = (ImageView) findViewById(R.id.storelocator_liste_store_logo);
        mName = (DETextView) findViewById(R.id.storelocator_liste_store_name);
        mAddress = (DETextView) findViewById(R.id.storelocator_liste_store_address);
        mDistance = (DETextView) findViewById(R.id.storelocator_liste_store_distance);
        mNew = (DETextView) findViewById(R.id.storelocator_liste_store_new);
        mSoon = (DETextView) findViewById(R.id.storelocator_liste_store_soon);
    }

    public void setViews(SLStore store) {
        mStore = store;
        mLogo.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), true));
        mName.setText(store.getName());
        mAddress.setText(store.getStoreAddressAddress1() + "\n" + store.getStoreAddressPostalCode() + " " + store.getStoreAddressCity());
        mDistance.setText(store.getDistanceString() + " km");
        boolean soon = store.getOpeningDate() != null && store.getOpeningDate().after(new Date());
        mSoon.setVisibility(soon ? View.VISIBLE : View.GONE);
        mNew.setVisibility(!soon && DEStoreLocatorUtils.checkIfStoreIsNew(store.getOpeningDate()) ? View.VISIBLE : View.GONE);
    }

    public SLStore getStore() {
        return mStore;
    }

    /**
     * Opens the details of the store shown by the view given.
     */
    public void selectedStore(StoreLocatorStoreListeCustomView view) {
        SLStore store = view.getStore();
        if (store == null) {
            return;
        }
        Intent intent = new Intent(getContext(), StoreLocatorDetailsStoreActivity.class);
        intent.putExtra("storeSelected", store);
        intent.putExtra("storeDistance", store.getDistanceString());
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
