/*
 * Lists what the second-step presenter drives on its screen: set-up from basket, store and fees,
 * promo-code display and errors, on-site and online card lists, progress, and navigation to
 * payment validation.
 */
package carrefour.com.drive.checkout.presentation.views_interfaces;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.module.basket.PojoBasket;

import java.math.BigDecimal;
import java.util.List;

public interface IDECheckoutStepTwoView {

/**
 * The fees come as a BigDecimal, so the view gets the exact decimal value rather than a double.
 */
void initUI(PojoBasket currentBasket, SLStore store, BigDecimal dynFees);

void diaplayErrorToast(String message);

void goToPaymentValidationView();

void hideKeyBoard();

void enableValidateView(boolean status);

void showProgress();

void hideProgress();

void diaplayAddCodePromoError(MFCheckoutException exception);

void updatePomoCodeView(String providedCode, String validCode, String description, boolean needfullCode);

void resetCodePromoError();

/**
 * The on-site and online card lists are passed separately, so each can be shown or left empty on
 * its own.
 */
void showOnSitePaymentCards(List<String> listenabledPaymentcards);

void showOnLinePaymentCards(List<String> listenabledPaymentcards);

void showPVFR(PojoBasket currentBasket);
}
