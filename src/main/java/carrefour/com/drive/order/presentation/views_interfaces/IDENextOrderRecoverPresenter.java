/*
 * Presenter contract: fetch a store by reference, and follow screen pause and resume.
 */
package carrefour.com.drive.order.presentation.views_interfaces;

public interface IDENextOrderRecoverPresenter {
    void getStoreByRef(String storeRef);
    void onPause();
    void onResume();
}
