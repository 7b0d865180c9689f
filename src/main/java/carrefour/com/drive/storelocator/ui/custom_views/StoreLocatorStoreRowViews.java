/*
 * Holder that finds the six store widgets once, by id, in any row that holds them; both the phone
 * cell and the tablet row rely on it. show fills them from a store and chooses which badge to
 * display. The two badges never show together: "soon" wins whenever the opening date is still in
 * the future.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.view.View;
import android.widget.ImageView;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.Date;

/**
 * The views of a store row, phone (list row, card under a marker) and tablet (list row): logo,
 * name, address, distance, "new" and "soon" badges.
 */
class StoreLocatorStoreRowViews {

    private final ImageView mLogo;
    private final DETextView mName;
    private final DETextView mAddress;
    private final DETextView mDistance;
    private final DETextView mNew;
    private final DETextView mSoon;

    /**
     * Every layout given here must contain all six ids, since the widgets are cast and used
     * without null checks.
     */
    StoreLocatorStoreRowViews(View row) {
        mLogo = (ImageView) row.findViewById(R.id.storelocator_liste_store_logo);
        mName = (DETextView) row.findViewById(R.id.storelocator_liste_store_name);
        mAddress = (DETextView) row.findViewById(R.id.storelocator_liste_store_address);
        mDistance = (DETextView) row.findViewById(R.id.storelocator_liste_store_distance);
        mNew = (DETextView) row.findViewById(R.id.storelocator_liste_store_new);
        mSoon = (DETextView) row.findViewById(R.id.storelocator_liste_store_soon);
    }

    void show(SLStore store) {
        mLogo.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), true));
        mName.setText(store.getName());
        // The address takes two lines, for example "1 rue X\n59000 Lille".
        mAddress.setText(store.getStoreAddressAddress1() + "\n" + store.getStoreAddressPostalCode() + " " + store.getStoreAddressCity());
        // The distance string is shown as it is, followed by " km", for example "2,3" becomes "2,3
        // km".
        mDistance.setText(store.getDistanceString() + " km");
        // The date is compared with the current time at each bind. A null opening date never
        // counts as soon.
        boolean soon = store.getOpeningDate() != null && store.getOpeningDate().after(new Date());
        mSoon.setVisibility(soon ? View.VISIBLE : View.GONE);
        // "New" is only considered when "soon" is hidden, so a store that opens tomorrow shows
        // only "soon".
        mNew.setVisibility(!soon && DEStoreLocatorUtils.checkIfStoreIsNew(store.getOpeningDate()) ? View.VISIBLE : View.GONE);
    }

    /** True when the store opens later ("soon" shown). */
    boolean isSoonVisible() {
        // This reads the badge's visibility, so the answer reflects the last show call; it is
        // false before any bind only if the layout starts the badge hidden.
        return mSoon.getVisibility() == View.VISIBLE;
    }
}
