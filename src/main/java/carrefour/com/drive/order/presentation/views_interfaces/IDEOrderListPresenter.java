/*
 * Contract between the order-list screen and its presenter. It covers life-cycle hooks that mirror
 * the fragment's, loading of old and current orders, and slot changes. A slot change runs from
 * fetching the slots of a store and service type, through choosing and saving one, to clearing the
 * choice.
 */
package carrefour.com.drive.order.presentation.views_interfaces;

import android.content.Intent;

import carrefour.slot_module_model.model.pojo.SlotItem;

import java.util.List;

/**
 * Presenter of the order list: the fragment forwards its life cycle and the user's actions here.
 */
public interface IDEOrderListPresenter {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void fetchUserOldOrderList(boolean isRefresh);

    /**
     * The flag is a boxed Boolean, so null can be passed; how null is treated is up to the
     * implementation.
     */
    void getOrders(Boolean isCurrentOrders);

    void modifyOrderSlot(SlotItem slot);

    void fetchSlots(String storeRef, String serviceType);

    void saveSlotSelected();

    void cleanSlot();

    Intent getStoreAdressBundle();

    List<SlotItem> getCurrentTimeslotList(String currentDateItem);
}
