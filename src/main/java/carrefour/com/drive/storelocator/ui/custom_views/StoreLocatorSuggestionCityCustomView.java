/*
 * Suggestion row built from its layout by inflate, which finds the text view in onFinishInflate.
 * It then shows "city (postal code)" with the first match of the typed text set in bold, matching
 * case-insensitively.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;
import carrefour.module_storelocator.model.dao.SLStore;

import java.util.Locale;

/**
 * Suggestion row of a city: "CITY (postal code)", the part typed by the user in bold.
 */
public class StoreLocatorSuggestionCityCustomView extends LinearLayout {

    private DETextView mCity;

    /**
     * This constructor does not inflate anything, so mCity is set only when the view comes from
     * its layout through onFinishInflate.
     */
    public StoreLocatorSuggestionCityCustomView(Context context) {
        super(context);
    }

    public StoreLocatorSuggestionCityCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static StoreLocatorSuggestionCityCustomView inflate(ViewGroup parent) {
        return (StoreLocatorSuggestionCityCustomView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storelocator_suggestion_city_cell, parent, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCity = (DETextView) findViewById(R.id.storelocator_suggestion_city_txt);
    }

    public void setViews(SLStore store, String searchText) {
        String text = store.getStoreAddressCity() + " (" + store.getStoreAddressPostalCode() + ")";
        SpannableString span = new SpannableString(text);
        if (searchText != null && !searchText.isEmpty()) {
            // Both strings are lowercased with the French locale before the search, so the match
            // ignores case. For example, city "LILLE", code "59000" and search "lil" give the text
            // "LILLE (59000)", a start of 0, and a bold span over positions 0 to 3, "LIL".
            int start = text.toLowerCase(Locale.FRANCE).indexOf(searchText.toLowerCase(Locale.FRANCE));
            // When there is no match, start is -1, and the text is shown with no bold part.
            if (start >= 0) {
                // The span's end uses the typed text's length. EXCLUSIVE_EXCLUSIVE keeps the bold
                // from spreading to characters inserted at either edge.
                span.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mCity.setText(span);
    }
}
