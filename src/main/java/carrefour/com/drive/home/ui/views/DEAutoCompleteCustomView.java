/*
 * Builds the suggestion row of the search drop-down from its layout. The two constructors let the
 * view be created in code or from XML.
 */
package carrefour.com.drive.home.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import carrefour.com.drive.R;

/**
 * Suggestion row of the search field's drop-down (DEAutoCompleteAdapter).
 */
public class DEAutoCompleteCustomView extends LinearLayout {

    public DEAutoCompleteCustomView(Context context) {
        super(context);
    }

    public DEAutoCompleteCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View inflate(ViewGroup parent) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // params and leaves attaching to the caller.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.home_autocomplete_item_view, parent, false);
    }
}
