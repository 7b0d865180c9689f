/*
 * Connects the lists screen to the cart manager singleton and updates the basket total, snackbars
 * and the merge dialog from bus events. onResume registers with the event bus and resumes the cart
 * manager, and onPause undoes both, so the two onEventMainThread handlers only run while the
 * screen is in front. Cart events carry positional argument arrays whose layout depends on the
 * event type, and each branch casts the slots it needs. The isMergeDialogOnScreen flag is shared
 * between the event handler and the dialog buttons, so only one merge dialog is shown at a time.
 * onDestroy clears the view and context references.
 */
package carrefour.com.drive.listes.presentation.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import carrefour.com.drive.R;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.service.events.MFCarteEvent;
import carrefour.com.drive.shopping_list.presentation.presenters.DEListesPresenter;
import carrefour.com.drive.shopping_list.presentation.views_interfaces.IDEListesView;
import carrefour.com.drive.utils.MinibasketUtils;

import com.cysanex.module.basket.ExceptionCodeBasket;
import com.cysanex.module.basket.MFBasketEvent;
import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoModifiedBasketItem;
import com.cysanex.module.basket.PojoUpdateBasketItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manage events from the DE Liste activity.
 */
public class TabDEListesPresenter extends DEListesPresenter {

    /**
     * Set when the merge dialog opens and cleared only by its two buttons. Because the dialog
     * cannot be cancelled, one of those buttons is the only way to close it, so merge events that
     * arrive meanwhile are dropped.
     */
    private boolean isMergeDialogOnScreen;

    //######################### PUBLIC METHODS ####################//

    /**
     * Constructor.
     *
     * @param context Current calling context.
     */
    public TabDEListesPresenter(Context context, IDEListesView view) {
        super(context, view);
    }

    /**
     * Called each time the user resumes the view. </br>
     * - Register to the event bus </br>
     * - Initializes top navigation view </br>
     * - Initializes basket minibasket icon view
     */
    @Override
    public void onResume() {
        // The isRegistered check keeps repeated resumes from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(TabDEListesPresenter.this)) {
            EventBus.getDefault().register(TabDEListesPresenter.this);
        }
        setUpViewSwitchComponants();
        MFCartManager.getInstance(). onResume();
    }

    /**
     * Called each time the user resumes the fragment. </br>
     * - Initializes basket total amount
     */
    @Override
    public void onResumeFragment () {
        // Reads the cart manager's current total directly, without waiting for an event.
        mView.updateBasketTotalAmount(MFCartManager.getInstance().getBaskTotalAmount());
    }

    /**
     * Called each time the user pauses the view. </br>
     * - Unregister to the event bus
     */
    @Override
    public void onPause(Bundle arguments, final int checkedRadioButtonId) {
        // Unregistering while paused stops bus events from reaching the view in the background;
        // onResume registers again.
        if (EventBus.getDefault().isRegistered(TabDEListesPresenter.this)) {
            EventBus.getDefault().unregister(TabDEListesPresenter.this);
        }
        MFCartManager.getInstance(). onPause();
        mView.onPauseSegmentedFragment();
    }

    @Override
    public void onDestroy() {
        // After this, mView and mContext are null; the MFBasketEvent handler checks mContext
        // before it uses either.
        MFCartManager.getInstance(). onDestroy();
        this.mView = null;
        this.mContext = null;
    }

    /**
     * Called by the event bus. </br>
     * Catch MFCarteEvent and do stuff. </br>
     *
     * @param event MFCarteEvent triggered
     */
    @SuppressWarnings("unchecked")
    public void onEventMainThread(MFCarteEvent event) {

        // Every branch except the failure branch needs a non-null argument array. For the merge
        // event the slots are: 0 the basket count, 1 the local PojoBasket, 2 the server basket
        // ref, 3 the server basket version.
        if (event.getType().equals(MFCarteEvent.Type.mfCartShowPopInLocalOrMergeWithServer)
                && event.getArguments() != null) {

            if (!isMergeDialogOnScreen) {

                isMergeDialogOnScreen = true;

                final Object[] arguments = event.getArguments();
                // The count is used twice: it picks the plural form and it fills the message. For
                // example, 3 picks the plural form for 3 and prints 3.
                int basketCount = (int) arguments[0];

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(mContext);
                builder.setMessage(mContext.getResources().getQuantityString(R.plurals.basket_module_basket_merge_popin,
                        basketCount, basketCount));
                // Accepting merges: the local basket is synchronised with the server basket
                // reference and version, using the signed-in user's access token.
                builder.setPositiveButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_ok),
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        isMergeDialogOnScreen = false;

                        // The slots are read inside the click handler from the captured final
                        // array, so they hold the values from the event that opened this dialog.
                        String serverBasketRef = (String) arguments[2];
                        String serverBasketLastVersion = (String) arguments[3];
                        final PojoBasket localPojoBasket = (PojoBasket) arguments[1];

                        MFCartManager.getInstance().synchroniseBasket(localPojoBasket, mSigninManager.getAccessToken(),
                                serverBasketRef, serverBasketLastVersion);

                    }
                });// positive  buton
                // Declining passes the same values to updateBasket, with the token and ref in a
                // different order than synchroniseBasket takes them. It then shows the local
                // basket's product total at once.
                builder.setNegativeButton(mContext.getString(R.string.fec_basket_module_basket_merge_popin_cancel),
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        isMergeDialogOnScreen = false;

                        String serverBasketRef = (String) arguments[2];
                        String serverBasketLastVersion = (String) arguments[3];
                        final PojoBasket localPojoBasket = (PojoBasket) arguments[1];

                        MFCartManager.getInstance().updateBasket(localPojoBasket, serverBasketRef,
                                mSigninManager.getAccessToken(), serverBasketLastVersion);

                        mView.updateBasketTotalAmount(localPojoBasket.getProductTotalAmount());
                    }
                });//negative buton
                // Without this, back or an outside touch could close the dialog and leave
                // isMergeDialogOnScreen stuck at true.
                builder.setCancelable(false);
                builder.show();
            }


        } else if (event.getType().equals(MFCarteEvent.Type.mfCartProductUpdateDisplay)
                && event.getArguments() != null) {

            // Product update events carry a PojoUpdateBasketItems in slot 0.
            final PojoUpdateBasketItems pojoUpdateBasketItems = (PojoUpdateBasketItems) event.getArguments()[0];

            updateViewDataSet(pojoUpdateBasketItems);

        } else if (event.getType().equals(MFCarteEvent.Type.mfFetchLocalcart)
                && event.getArguments() != null) {

            Object arguments[] = event.getArguments();
            // Fetch-local-cart events carry the basket in slot 0, and its total is shown directly.
            PojoBasket mCurrentBasket = (PojoBasket) arguments[0];
            mView.updateBasketTotalAmount(mCurrentBasket.getTotalAmount());

        } else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartSuccessed)
                && event.getArguments() != null) {

            Object[] arguments = event.getArguments();
            PojoBasket pojoBasket = (PojoBasket) arguments[0];
            // Success events carry the basket in slot 0 and the list of modified items in slot 2;
            // slot 1 is not read here.
            List<PojoModifiedBasketItem> modifiedBasketItems = (List<PojoModifiedBasketItem>) arguments[2];
            mView.updateBasketTotalAmount(pojoBasket.getTotalAmount());

            // The basket snackbar appears only when at least one item was changed.
            if (modifiedBasketItems != null && modifiedBasketItems.size() > 0) {
                mView.showBasketSnackBar();
            }
        } else if (event.getType().equals(MFCarteEvent.Type.mfProcessCartFailed)) {
            // Failure events are handled even without arguments. A missing connection shows a
            // fixed message. Any other exception shows its localized title, and null is passed
            // when there is no exception.
            if (event.getException() != null &&
                    event.getException().getExceptionCode() == ExceptionCodeBasket.NoInternetConnexion) {
                mView.showSnackBar(mContext.getResources()
                        .getString(R.string.sl_text_error_connection));
            } else {
                mView.showSnackBar(event.getException() != null
                        ? event.getException().getLocalizedTitle(mContext) : null);
            }
        }

    }


    //######################### PRIVATE METHODS ####################//

    /**
     * Update back view data list
     * @param pojoUpdateBasketItems
     */
    private void updateViewDataSet(PojoUpdateBasketItems pojoUpdateBasketItems) {

        if (pojoUpdateBasketItems != null) {

            // The total comes from the cart manager's current basket, not from the event payload,
            // and is turned into a String by concatenation.
            mView.updateBasketTotalAmount("" + MFCartManager.getInstance().getCurrentBasket().getTotalAmount());

            // The map is keyed by error kind. The quantity key is tested first, so when both keys
            // are present only the quantity snackbar is shown.
            HashMap<String, ?> errorMessageMap = MinibasketUtils.updateError(pojoUpdateBasketItems);

            if (errorMessageMap != null && errorMessageMap.size() > 0) {
                if (errorMessageMap.containsKey("quantityMaxOrUnavailable")) {
                        // The Integer in the map is both the plural selector and the format
                        // argument.
                        mView.showSnackBar(mContext.getResources()
                                .getQuantityString(R.plurals.basket_service_quantity_errors,
                                        (Integer) errorMessageMap.get
                                                ("quantityMaxOrUnavailable"),
                                        (Integer) errorMessageMap.get
                                                ("quantityMaxOrUnavailable")));
                } else if (errorMessageMap.containsKey("quantyEcxeeded")){
                    // The flag is true only when the update covered more than one product. For
                    // example, 2 products give true, while 1 or 0 give false.
                    mView.goToLimitRayonDialogError((ArrayList<String>) errorMessageMap.get
                            ("quantyEcxeeded"),
                            pojoUpdateBasketItems.getProducts().size() <= 1 ? false : true);
                }
            }

        }
    }

    /**
     * Basket events are ignored completely once onDestroy has cleared mContext.
     */
    public void onEventMainThread(MFBasketEvent event) {

        if (mContext  != null) {
            if (event.getType().equals(MFBasketEvent.Type.associateBasketSuccess)
                    && event.getArguments() != null) {

                mView.updateBasketTotalAmount(MFCartManager.getInstance().getBaskTotalAmount());

                // For association success, slot 0 is a boolean that tells whether the basket was
                // modified.
                boolean isModified = (boolean) event.getArguments()[0];

                if (isModified) {
                    mView.showBasketSnackBar();
                }

            } else if (event.getType().equals(MFBasketEvent.Type.updateAllProductsSuccess)
                    && event.getArguments() != null) {

                mView.updateBasketTotalAmount(MFCartManager.getInstance().getBaskTotalAmount());

                // For update-all success, slot 1 holds the modified items, and the snackbar is
                // shown when that list is non-empty.
                List<PojoModifiedBasketItem> modifiedBasketItems = (List<PojoModifiedBasketItem>) event.getArguments()[1];
                boolean modified = modifiedBasketItems.size() > 0;

                if (modified) {
                    mView.showBasketSnackBar();
                }


            } else if (event.getType().equals(MFBasketEvent.Type.getUserBasketFailed)) {

                // Only authentication failures react here, with the session-expired snackbar;
                // other failure codes are ignored.
                if (event.getException().getExceptionCode().equals(ExceptionCodeBasket.AuthenticationFailure)) {
                    mView.showSnackBarSessionExpirer();
                }

            }
        }

    }

}
