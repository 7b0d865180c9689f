/*
 * Suggestion row created by inflate from its layout, with its three widgets found in
 * onFinishInflate. setViews shows the store's format logo, its name, and "postal code city" on one
 * line.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Suggestion row of a store: its format logo, its name and its city.
 */
public class StoreLocatorSuggestionStoreCustomView extends LinearLayout {

    private ImageView mLogo;
    private DETextView mName;
    private DETextView mCity;

    /**
     * The constructors inflate nothing; the widgets exist only after onFinishInflate, so setViews
     * needs a view built from the layout.
     */
    public StoreLocatorSuggestionStoreCustomView(Context context) {
        super(context);
    }

    public StoreLocatorSuggestionStoreCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static StoreLocatorSuggestionStoreCustomView inflate(ViewGroup parent) {
        return (StoreLocatorSuggestionStoreCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storelocator_suggestion_store_cell, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLogo = (ImageView) findViewById(R.id.storelocator_suggestion_store_logo);
        mName = (DETextView) findViewById(R.id.storelocator_suggestion_store_name);
        mCity = (DETextView) findViewById(R.id.storelocator_suggestion_store_city);
    }

    public void setViews(SLStore store) {
        // The logo is picked from the store's format through the same helper, with the same true
        // flag, that the store list rows use.
        mLogo.setImageResource(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), true));
        mName.setText(store.getName());
        // Unlike the list rows, the postal code and the city share one line here, for example
        // "59000 Lille".
        mCity.setText(store.getStoreAddressPostalCode() + " " + store.getStoreAddressCity());
    }
}
