/*
 * Tablet variant of the searched-products screen. It replaces only the layout supplied through
 * initLayout, with tab_pikit_searched_products_activity, and inherits everything else from
 * DEPikitSearchedProductsActivity.
 */
package carrefour.com.drive.listes.ui.activities;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.activities.DEPikitSearchedProductsActivity;

/**
 * Same behaviour as the parent (match a memo or an audio memo to a product), with the tablet
 * layout, as TabDEPikitSubsProductsActivity does for substitutes.
 */
public class TabDEPikitSearchProductsActivity extends DEPikitSearchedProductsActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.tab_pikit_searched_products_activity);
    }

}
