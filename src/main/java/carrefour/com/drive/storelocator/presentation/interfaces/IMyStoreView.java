/*
 * Declares the callbacks a my-store screen receives: opening the store screen with a store, the
 * current slot and two flags, opening the basket, showing snackbars, and updating the basket's
 * formatted total.
 */
package carrefour.com.drive.storelocator.presentation.interfaces;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

public interface IMyStoreView {

    void goToMyStoreFragment(SLStore mStoreRef, SlotItem currentSlot, boolean mFromBasket, boolean mIsReservation);

    void goToBasketActivity();

    void showSnackBarSessionExpirer();
    void showSnackBar(String pMessage);

    void showBasketSnackBar();

    void updateBasketTotalAmount(String totalFormatPrice);
}
