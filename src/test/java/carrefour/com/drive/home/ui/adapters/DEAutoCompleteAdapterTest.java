/*
 * Calls DEAutoCompleteAdapter.getView directly, on the Robolectric application context with a bare
 * FrameLayout as parent, so no list or activity is needed. The boolean true in the constructor is
 * passed as it stands.
 */
package carrefour.com.drive.home.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import carrefour.com.drive.R;

import static org.junit.Assert.assertEquals;

/**
 * The search field's drop-down: each suggestion row shows its own suggestion, also in a row
 * the list recycles.
 */
@RunWith(RobolectricTestRunner.class)
public class DEAutoCompleteAdapterTest {

    @Test
    public void eachRowShowsItsSuggestion() {
        DEAutoCompleteAdapter adapter = new DEAutoCompleteAdapter(new ArrayList<>(Arrays.asList("pommes", "poires")), true);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, parent);
        assertEquals("pommes", ((TextView) row.findViewById(R.id.home_autocomplete_txt)).getText().toString());
        // The first row is passed back as convertView, so the assert checks that a recycled row is
        // rebound to position 1 rather than still showing "pommes".
        row = adapter.getView(1, row, parent);
        assertEquals("poires", ((TextView) row.findViewById(R.id.home_autocomplete_txt)).getText().toString());
    }
}
