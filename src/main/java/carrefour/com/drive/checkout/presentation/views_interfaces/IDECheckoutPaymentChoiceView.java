/*
 * Lists what the payment-choice presenter can ask of its screen: initial display of order, store,
 * slot and loyalty state, the loyalty and cagnote panels, amount errors, progress, errors, and
 * navigation to confirmation, the payment web view or PME validation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import android.os.Bundle;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.connection_module.model.exceptions.MFConnectSDKException;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;

public interface IDECheckoutPaymentChoiceView {


/**
 * isLoyaltyEnabled comes in once at set-up together with the order, store and slot; the loyalty
 * panels are driven afterwards by the display and hide methods.
 */
void initUI(DEBasketOrderPojo currentOrder, SLStore store, SlotItem slotItem, boolean isLoyaltyEnabled);

void displayLoyaltyView(double totalAmount, double resteTopay);

void enableValidateView(boolean status);

void updateTotalBasket(String amount);

void goToOrderConfirmationView();

void goToPaymentWebView(Bundle mBundle);

void goToPMEValidationView();

void hideKeyBoard();

void displayAddLoyaltyCagnote(double max, double total, double totalRemainingAmount);

void showLoyaltyViewWithCagnote();

void hideLoyaltyView();

void resetLoyaltyCustomAmountError();

void setLoyaltyCustomAmountError(String errorMsg);

void displayLoyaltyCagnoteToUseView(double totalToPay, double cagnoteMaxToUse, double totalAdded);

void displayLoyaltyModifyCagnoteToUseView(double totalAmount, double cagnoteToPayLeft, double totalCagnoteToUse, boolean isCombinedPayeemnt);

void showProgress();

void hideProgress();

/**
 * Overloaded with an MFConnectSDKException version further down, so the declared type of the
 * argument picks which error display runs.
 */
void diaplayError(MFCheckoutException exception);

/**
 * Kept apart from diaplayError so that a failure to fetch the loyalty amount can be shown
 * differently from other checkout errors.
 */
void diaplayFetchLoyaltyError(MFCheckoutException exception);

void hideSnackBarIfNeeded();

void diaplayError(MFConnectSDKException mfConnectSDKException);

void enableAddCagnoteView(boolean showAddCagnoteBtn);

void hideCadSelectionView(boolean isLoyalCagnote);
}
