package carrefour.com.drive.storelocator.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.ui.events.TabStoreLocatorListeEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * A row of the tablet store list: logo, name, address, distance, "new" and "soon" badges. A tap
 * posts goToMoreDetail with the store and its distance, as a tap on its marker does.
 */
public class TabStoreLocatorStoreListeCustomView extends LinearLayout {

    private ImageView mLogo;
    private DETextView mName;
    private DETextView mAddress;
    private DETextView mDistance;
    private DETextView mNew;
    private DETextView mSoon;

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
        mLogo = (ImageView) findViewById(R.id.storelocator_liste_store_logo);
        mName = (DETextView) findViewById(R.id.storelocator_liste_store_name);
        mAddress = (DETextView) findViewById(R.id.storelocator_liste_store_address);
        mDistance = (DETextView) findViewById(R.id.storelocator_liste_store_distance);
        mNew = (DETextView) findViewById(R.id.storelocator_liste_store_new);
        mSoon = (DETextView) findViewById(R.id.storelocator_liste_store_soon);
    }

    public void setViews(final SLStore store, final EventBus bus) {
        mLogo.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), true));
        mName.setText(store.getName());
        mAddress.setText(store.getStoreAddressAddress1() + "\n" + store.getStoreAddressPostalCode() + " " + store.getStoreAddressCity());
        mDistance.setText(store.getDistanceString() + " km");
        boolean soon = store.getOpeningDate() != null && store.getOpeningDate().after(new Date());
        mSoon.setVisibility(soon ? View.VISIBLE : View.GONE);
        mNew.setVisibility(!soon && DEStoreLocatorUtils.checkIfStoreIsNew(store.getOpeningDate()) ? View.VISIBLE : View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TabStoreLocatorListeEvent event = new TabStoreLocatorListeEvent(TabStoreLocatorListeEvent.Type.goToMoreDetail);
                event.setArguments(store.getDistanceString());
                event.setmStore(store);
                bus.post(event);
            }
        });
    }

    /** True when the store opens later ("soon" shown). */
    public boolean ifProchainementVisible() {
        return mSoon.getVisibility() == View.VISIBLE;
    }
}
