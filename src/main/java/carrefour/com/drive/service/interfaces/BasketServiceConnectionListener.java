package carrefour.com.drive.service.interfaces;

/**
 * Simple interface that will be called on connected or disconnected
 */
public interface BasketServiceConnectionListener {
    /**
     * Called once the basket service is bound and usable; the disconnected callback mirrors it.
     */
    void onBasketServiceConnected();

    void onBasketServiceDisconnected();
}
