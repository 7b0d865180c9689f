/*
 * The tablet version of the product filter screen. It changes three hooks of
 * DEProductFilterActivity: the layout, the filter fragment it loads and the action of the
 * translucent area. The filter arguments received in the Intent are copied into the fragment,
 * which reports back through this activity as its listener.
 */
package carrefour.com.drive.product.ui.activities;

import android.os.Bundle;
import android.view.View;

import carrefour.com.drive.R;
import carrefour.com.drive.product.ui.events.DEProductFilterActivityEvent;
import carrefour.com.drive.product.ui.fragments.TabDEProductFilterFragment;

import de.greenrobot.event.EventBus;

/**
 * Tablet filter panel over the product list, started by the master screen: the tablet filter
 * fragment, and a tap on the list area above the panel applies the shown choice
 * (DEProductFilterActivityEvent) before the panel closes.
 */
public class TabDEProductFilterActivity extends DEProductFilterActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.tab_product_filter_activity);
    }

    @Override
    protected void loadFilterFragment() {
        TabDEProductFilterFragment fragment = new TabDEProductFilterFragment();
        Bundle b = new Bundle();
        Bundle extras = getIntent().getExtras();
        // getExtras() must not be null here. A missing filterHeightSize becomes 0 and a missing
        // serializable gives null, so the fragment must handle absent filter, facet and sort
        // values.
        b.putInt("filterHeightSize", extras.getInt("filterHeightSize"));
        b.putBoolean("filterFilterDepartmentIsDiscount", extras.getBoolean("filterFilterDepartmentIsDiscount", false));
        b.putBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH", extras.getBoolean("ARGUMENT_FILTER_DEPARTMENT_IS_SEARCH", false));
        b.putSerializable("filterFilterProductFilter", extras.getSerializable("filterFilterProductFilter"));
        b.putSerializable("facetFilterProductFilter", extras.getSerializable("facetFilterProductFilter"));
        b.putSerializable("sortFilterProductFilter", extras.getSerializable("sortFilterProductFilter"));
        fragment.setArguments(b);
        // The fragment calls back into this activity, so the listener must be set before
        // loadFragment adds the fragment.
        fragment.setFilterActivityListener(this);
        loadFragment(fragment, true);
    }

    @Override
    protected void initCacheTranslucentListener() {
        mCacheTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before posting so a quick second tap cannot post a second
                // DEProductFilterActivityEvent while the panel is closing.
                mCacheTranslucent.setEnabled(false);
                EventBus.getDefault().post(new DEProductFilterActivityEvent());
            }
        });
    }
}
