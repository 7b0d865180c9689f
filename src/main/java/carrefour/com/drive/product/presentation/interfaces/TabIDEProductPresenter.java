/*
 * Presenter contract for setting up the product tab sort menu.
 */
package carrefour.com.drive.product.presentation.interfaces;

import android.view.View;

public interface TabIDEProductPresenter {
    void initSortMenu(TabIDEProductView tabIDEProductView, final View view);

}
