/*
 * Presenter for the basket master screen, built on the root presenter. It listens on the default
 * EventBus from onStart to onStop. On the basket-header event it opens the economies detail and
 * sends an analytics interaction, and it sends unauthenticated users to the login view. onDestroy
 * clears the view reference, and both uses of the view check for null first.
 */
package carrefour.com.drive.basket.presentation.presenters;

import android.content.Context;

import carrefour.com.drive.DERootMasterPresenter;
import carrefour.com.drive.basket.events.DEBasketEvent;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketMasterPresenter;
import carrefour.com.drive.basket.presentation.views_interfaces.IDEBasketMasterView;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.connection_module.model.pojo.DECustomerPojo;

import de.greenrobot.event.EventBus;

public class DEBasketMasterPresenter extends DERootMasterPresenter implements IDEBasketMasterPresenter {

    private final String TAG = DEBasketMasterPresenter.class.getName();

    private IDEBasketMasterView mView;


    public DEBasketMasterPresenter(Context _context, IDEBasketMasterView _view) {
        super(_context);
        mView = _view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // Sticky registration means the most recent sticky event of a subscribed type is delivered
        // as soon as the presenter registers, even if it was posted earlier.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cancels any pending toast when the screen leaves the foreground, so it doesn't appear
        // over the next screen.
        ToasterUtils.cancelToaster();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }


    /**
     * Handle sign in success from root presenter, and fetch shopping list in this case
     */
    @Override
    public void onSignInSuccess() {
        // After a successful sign-in reported by the root presenter, the shopping list is reloaded
        // with the inherited fetchShoppingList.
        fetchShoppingList();
    }

    /**
     * event sender is sent from basket header
     * @param event
     */
    public void onEventMainThread(DEBasketEvent event) {

        switch (event.getType()) {

            /** start Basket economies View */
            case basketGoToDetailEconomies:

                // After onDestroy the view is null, and then neither the navigation nor the
                // analytics call is made.
                if (mView != null) {
                    mView.goToDetailEconomie();

                    /*** routine for TAG server */
                    TagManager.getInstance().sendInteractionVariables(
                            DriveTagCommanderConfig.Event_Category.panier.toString(),
                            DriveTagCommanderConfig.Event_Action.detailsEconomie.toString(),
                            null,
                            null,
                            null,
                            DriveTagCommanderConfig.SCREEN_NAME_TYPE.page25.toString(),
                            null);
                    /*** end TAG server */
                }
                break;
        }
    }


    @Override
    protected void onUserAccountUpdated(DECustomerPojo currentAccount) {

    }

    @Override
    protected void onUserConnected(DECustomerPojo userAccount) {
    }

    /**
     * Sends the user to the login view when not authenticated
     */
    @Override
    protected void onUserNotAuthenticated() {
        // The null check skips the login redirect if this callback arrives after the view has been
        // released.
        if (mView != null) {
            mView.goToLogInView(5);
        }
    }


}
