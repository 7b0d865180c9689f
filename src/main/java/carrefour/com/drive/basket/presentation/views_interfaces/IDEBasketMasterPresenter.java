package carrefour.com.drive.basket.presentation.views_interfaces;

/**
 * Presenter that mirrors the basket master activity lifecycle one to one, plus a sign-in callback.
 */
public interface IDEBasketMasterPresenter {


    /**
     * Callback method invoked when the Activity is created
     */
    void onCreate();


    /**
     * Callback method invoked when the Activity is started
     */
    void onStart();

    /**
     * Callback method invoked when the Activity is resumed
     */
    void onResume();

    /**
     * Callback method invoked when the Activity is paused
     */
    void onPause();

    /**
     * Callback method invoked when the Activity is stopped
     */
    void onStop();

    /**
     * Callback method invoked when the Activity is destroyed
     */
    void onDestroy();

    /***
     * When the connection Succeeded.
     */
    void onSignInSuccess();
}
