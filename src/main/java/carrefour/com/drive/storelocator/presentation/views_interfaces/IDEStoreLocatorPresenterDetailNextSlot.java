/*
 * Contract for a next-slot presenter: onCreate takes the launching Intent. It exposes the current
 * store and its distance as a string, and it requests the next slot by store reference and
 * service.
 */
package carrefour.com.drive.storelocator.presentation.views_interfaces;

import android.content.Intent;

import carrefour.module_storelocator.model.dao.SLStore;

/**
 * Interface for the Presenter
 */
public interface IDEStoreLocatorPresenterDetailNextSlot {

    void onResume();

    void onPause();

    void onStop();

    void onCreate(Intent pIntent);

    String getStoreDistance();

    void getStoreNextSLot(String pStoreRef, String pStoreService);

    SLStore getCurrentStore();
}
