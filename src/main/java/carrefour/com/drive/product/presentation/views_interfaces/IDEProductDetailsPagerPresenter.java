/*
 * Presenter contract for the product image pager: it takes a product reference, then follows the
 * screen lifecycle.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

public interface IDEProductDetailsPagerPresenter {

    void setCurrentProductRef(String productRef);

    void onResume();

    void onPause();

    void onDestroy();
}
