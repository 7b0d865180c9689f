/*
 * Keeps all behaviour of DEPikitSubsProductsActivity and only changes the layout that initLayout
 * sets.
 */
package carrefour.com.drive.listes.ui.activities;

import carrefour.com.drive.R;
import carrefour.com.drive.pikit.ui.activities.DEPikitSubsProductsActivity;

public class TabDEPikitSubsProductsActivity extends DEPikitSubsProductsActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.tab_pikit_searched_products_activity);
    }

}
