/*
 * Presenter contract for the product details screen. It has lifecycle callbacks starting with
 * onCreateView, which takes a Bundle. It also has handlers for quantity, basket, more and less
 * clicks, the favourite-list toggle and image taps or long presses.
 */
package carrefour.com.drive.product.presentation.views_interfaces;

import android.os.Bundle;

public interface IDEProductDetailsPresenter {

    void onResume();

    void onPause();

    void onCreateView(Bundle bundle);

    void onDestroyView();

    void onQuantityClicked();

    void onBasketClicked();

    void onMoreClicked();

    void onLessClicked();

    void updateFavShoppingList(boolean value);

    void onProductImageClicked();

    void onProductImageLongPressed();

    void sendGoToMyListEvent();
}
