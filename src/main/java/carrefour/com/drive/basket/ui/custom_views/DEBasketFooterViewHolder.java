/*
 * Renders the price summary footer of the basket list and handles its two tappable texts. setViews
 * is the entry point: it reads a PojoBasket plus card lists, connection and loyalty flags and a
 * fee string, then shows or hides each row and writes price text through the DETextView price
 * helpers. The discount rows mix Roboto Medium and Light text using DECustomTypeFaceSpan. The
 * constructor binds views and then attaches listeners. Tapping the clear text opens a yes/no
 * dialog whose yes empties the cart through MFCartManager, and tapping the savings-detail text
 * posts a DEBasketEvent on the default EventBus.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.events.DEBasketEvent;
import carrefour.com.drive.basket.presentation.presenters.DEBasketPresenter;
import carrefour.com.drive.service.MFCartManager;
import carrefour.com.drive.widget.DEPaymentCardView;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.style.DECustomTypeFaceSpan;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;
import com.cysanex.module.basket.PojoPassCardAdvantages;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class DEBasketFooterViewHolder extends RecyclerView.ViewHolder {

  /**
   * The fields stay package-private because the generated binder in this package assigns them
   * directly. Each one is null until the constructor's bind call, and again after unbind.
   */
  @Bind(R.id.basket_fragment_footer_clean_text)
  DETextView mCleanText;
  @Bind(R.id.basket_fragment_footer_clean_separator)
  View mCleanSeparator;
  @Bind(R.id.total_without_discount_text)
  DETextView mTotalWithoutDiscount;
  @Bind(R.id.basket_immediate_discount_text)
  DETextView mImmediateDisount;
  @Bind(R.id.basket_total_after_discount_text)
  DETextView mTotalAfterDiscount;
  @Bind(R.id.basket_amount_of_immediate_discount_text)
  DETextView mAmountOfImmediateDiscount;
  @Bind(R.id.basket_amount_of_loyalty_discount_text)
  DETextView mAmountOfLoyaltyDiscount;
  @Bind(R.id.basket_cp_discount_text)
  DETextView mAmountOfPromoCodeDiscount;
  @Bind(R.id.basket_cp_discount)
  DETextView mAmountOfPromoCodeDiscountLabel;
  @Bind(R.id.basket_frais_prepa_text)
  DETextView mFeePreparation;
  @Bind(R.id.basket_detail_economies)
  DETextView mBtDetailEconomie;
  @Bind(R.id.basket_online_payment_card_view)
  DEPaymentCardView mOnLinePaymentCardView;
  @Bind(R.id.basket_onsite_payment_card_view)
  DEPaymentCardView mSitePaymentCardView;
  @Bind(R.id.basket_online_payment_card_txt)
  DETextView mOnLinePaymentCardTxt;
  @Bind(R.id.basket_onsite_payment_card_txt)
  DETextView mSitePaymentCardTxt;
  @Bind(R.id.basket_module_basket_visitor_when_ri)
  DETextView mTextVisitorRI;
  @Bind(R.id.basket_fragment_footer_block_prices)
  View mBlockPrices;
  @Bind(R.id.basket_fragment_footer_prices_title)
  View mTitlePrices;

  /**
   * ButterKnife.bind has to run before initClickListeners, because the listeners attach to
   * mCleanText and mBtDetailEconomie, which are null until bound.
   */
  public DEBasketFooterViewHolder(View itemView) {
    super(itemView);

    ButterKnife.bind(this, itemView);
    initClickListeners();
  }

  /**
   * Listeners are attached once per holder rather than on each setViews call, so a recycled holder
   * keeps them.
   */
  private void initClickListeners() {
    mCleanText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DEBasketFooterViewHolder.this.onDeleteBasketButtonClick();
      }
    });

    mBtDetailEconomie.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DEBasketFooterViewHolder.this.goToDetailEconomies();
      }
    });
  }

  /**
   * basketDTO, its item list and each item's product view must be non-null, and productTotalAmount
   * must parse as a double. feesPreparation must be non-null and either "0" or numeric, otherwise
   * a NullPointerException or NumberFormatException escapes. Both card lists may be null or empty.
   * Each call sets every row's text or visibility anew.
   */
  public void setViews(final PojoBasket basketDTO, List<String> onLinecardList, List<String> onSitecardList, boolean isConnected, boolean hasLoyaltyFidCard, String feesPreparation) {

    setEmptyBasketLayoutIfNecessary(basketDTO);

    // Logged-out users get no price block or title, although the rows inside are still filled
    // below.
    if(isConnected){
      mBlockPrices.setVisibility(View.VISIBLE);
      mTitlePrices.setVisibility(View.VISIBLE);
    }else {
      mBlockPrices.setVisibility(View.GONE);
      mTitlePrices.setVisibility(View.GONE);
    }
    // Only the exact string "0" shows the free-fees label. Any other value is parsed and
    // formatted: "3.5" becomes "3.50€" and "0.0" becomes "0.00€", with the decimal separator
    // following the default locale.
    if(feesPreparation.equals("0")){
      mFeePreparation.setText(getResourceString(R.string.checkout_praparation_fees_offert));
    }else {
      final DecimalFormat decim = new DecimalFormat("0.00\u20ac");
      String feespreparationdouble = decim.format(Double.valueOf(feesPreparation));
      mFeePreparation.setText(feespreparationdouble);
    }
    mTotalWithoutDiscount.setSimplePriceText(basketDTO.getProductTotalAmount());
    // The bundle discount total feeds both this line and showRIDiscount below.
    mImmediateDisount.setSimplePriceText(basketDTO.getBundleDiscountTotalAmount());

    mTotalAfterDiscount.setSimplePriceText(basketDTO.getTotalAmount());


    showCodePromoDiscount(basketDTO.getDiscountTotalAmount());

    showRIDiscount(basketDTO.getBundleDiscountTotalAmount());

    showRIVisitorText(basketDTO, isConnected);
    showRDDiscount(basketDTO.getLoyaltyTotalAmount(), basketDTO.getPassCardAdvantages(), hasLoyaltyFidCard);


    showOnLinePaymentCards(onLinecardList);
    showOnSitePaymentCards(onSitecardList);

    // This must run after showRIDiscount and showRDDiscount, because it reads the visibility they
    // just set.
    if ((mAmountOfImmediateDiscount.getVisibility() == View.VISIBLE) || (mAmountOfLoyaltyDiscount.getVisibility() == View.VISIBLE)) {
      mBtDetailEconomie.setVisibility(View.GONE);
    } else {
      mBtDetailEconomie.setVisibility(View.GONE);
    }
  }

  /**
   * The row counts as empty only for null, empty or exactly "0.0", so "0" or "0.00" would still
   * show with that amount. The label and the amount are toggled together.
   */
  private void showCodePromoDiscount(String discountTotalAmount) {
    if (TextUtils.isEmpty(discountTotalAmount) || discountTotalAmount.equals("0.0")) {
      mAmountOfPromoCodeDiscount.setVisibility(View.GONE);
      mAmountOfPromoCodeDiscountLabel.setVisibility(View.GONE);
    } else {
      mAmountOfPromoCodeDiscount.setVisibility(View.VISIBLE);
      mAmountOfPromoCodeDiscountLabel.setVisibility(View.VISIBLE);
      mAmountOfPromoCodeDiscount.setSimplePriceText(discountTotalAmount);
    }
  }

  /**
   * Pass-card advantages take priority. When both an owner and a day-discount title exist, the row
   * shows that title, plus the day message on a second line if there is one, and the loyalty
   * amount is ignored. Otherwise a loyalty amount other than empty or "0.0" is shown with one of
   * two string resources, chosen by hasLoyaltyFidCard. With neither, the row is hidden.
   */
  private void showRDDiscount(String loyaltyTotalAmount, PojoPassCardAdvantages passCardAdvantages, boolean hasLoyaltyFidCard) {
    if (passCardAdvantages != null && !TextUtils.isEmpty(passCardAdvantages.getPassCardOwner()) && !TextUtils.isEmpty(passCardAdvantages.getPassCardDayDiscountTitle())) {
      mAmountOfLoyaltyDiscount.setVisibility(View.VISIBLE);
      String msg = passCardAdvantages.getPassCardDayDiscountTitle();
      msg += (!TextUtils.isEmpty(passCardAdvantages.getPassCardDayDiscountMsg()) ? "\n" + passCardAdvantages.getPassCardDayDiscountMsg() : "");
      mAmountOfLoyaltyDiscount.setText(msg);
    } else if (!TextUtils.isEmpty(loyaltyTotalAmount) && !loyaltyTotalAmount.equals("0.0")) {
      mAmountOfLoyaltyDiscount.setVisibility(View.VISIBLE);
      final CharSequence amountLoyaltyDiscount = mAmountOfLoyaltyDiscount.getFormattedSimplePriceText(loyaltyTotalAmount);
      // With a card, the amount comes first and the resource text follows it. Without a card, the
      // amount is inserted into the resource string as its format argument.
      if (hasLoyaltyFidCard) {
        mAmountOfLoyaltyDiscount.setText(
            getAmountTextWithDifferentFonts(amountLoyaltyDiscount, R.string.basket_amount_of_loyalty_discount_text));
      } else {
        mAmountOfLoyaltyDiscount.setText(
            getAmountIntoTextWithDifferentFonts(amountLoyaltyDiscount, R.string.basket_amount_of_loyalty_discount_without_fid_text));
      }
    } else {
      mAmountOfLoyaltyDiscount.setVisibility(View.GONE);
    }
  }

  /**
   * Despite the parameter's name, setViews passes the bundle discount total here. It is formatted
   * with the absolute-price helper, not the simple one used for the loyalty row.
   */
  private void showRIDiscount(String loyaltyTotalAmount) {
    if (TextUtils.isEmpty(loyaltyTotalAmount) || loyaltyTotalAmount.equals("0.0")) {
      mAmountOfImmediateDiscount.setVisibility(View.GONE);
    } else {
      mAmountOfImmediateDiscount.setVisibility(View.VISIBLE);
      final CharSequence amountImmediateDiscountTotal = mAmountOfImmediateDiscount.getFormattedAbsolutePriceText(loyaltyTotalAmount);
      mAmountOfImmediateDiscount.setText(
          getAmountTextWithDifferentFonts(amountImmediateDiscountTotal, R.string.basket_amount_of_immediate_discount_text));
    }
  }


  /**
   * The scan stops at the first item whose discount type is "RI". Items with null discount infos
   * are skipped, but non-null infos with a null type would throw. The notice shows only for a
   * logged-out user whose basket holds such an item.
   */
  private void showRIVisitorText(PojoBasket basketDTO, boolean isConnected) {
    boolean containsRI = false;

    for (PojoBasketItem pojoBasketItem : basketDTO.getItems()) {

      if (pojoBasketItem.getProductSimpleView().getDiscountInfos() != null && pojoBasketItem.getProductSimpleView().getDiscountInfos().getType().equals("RI")) {
        containsRI = true;
        break;
      }
    }
    if (isConnected == false && containsRI == true) {
      mTextVisitorRI.setVisibility(View.VISIBLE);
    } else {
      mTextVisitorRI.setVisibility(View.GONE);
    }
  }

  private void setEmptyBasketLayoutIfNecessary(final PojoBasket basketDTO) {
    // Any total above zero shows the clear action and its separator, and zero or negative hides
    // both. A null or non-numeric total throws from parseDouble.
    if (Double.parseDouble(basketDTO.getProductTotalAmount()) > 0) {
      mCleanText.setVisibility(View.VISIBLE);
      mCleanSeparator.setVisibility(View.VISIBLE);
    } else {
      mCleanText.setVisibility(View.GONE);
      mCleanSeparator.setVisibility(View.GONE);
    }
  }

  private String getResourceString(int resourceId) {
    return itemView.getContext().getResources().getString(resourceId);
  }

  private AssetManager getAssets() {
    return itemView.getContext().getResources().getAssets();
  }

  /**
   * Sets the price in Medium, followed by the space and resource text in Light. For example, a
   * 5-char price and a 20-char string give a 26-char text, with Medium over 0..5 and Light over
   * 5..26, so lenghtLight equals the full length. Both fonts are loaded from assets on every call.
   */
  private SpannableStringBuilder getAmountTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {
    Typeface robotoMedium =
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
    Typeface robotoLight = Typeface.createFromAsset(getAssets(),
        "fonts/Roboto-Light.ttf");

    int lenghtMedium = simplePriceText.length();
    int lenghtLight = lenghtMedium + 1 + (getResourceString(resourceId)).length();

    String finalText = simplePriceText + " " + getResourceString(resourceId);
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);

    spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoMedium), 0, lenghtMedium, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoLight), lenghtMedium, lenghtLight, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    return spannableStringBuilder;
  }

  /**
   * The resource is formatted with the price as its argument, and the text is then split at the
   * fixed offset 18. Light covers 0..18, Medium covers the next price length plus one characters,
   * and Light covers the rest. For example, a 6-char price gives Medium over 18..25 and Light over
   * 25 to the end.
   */
  private SpannableStringBuilder getAmountIntoTextWithDifferentFonts(final CharSequence simplePriceText, final int resourceId) {
    Typeface robotoMedium =
        Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
    Typeface robotoLight = Typeface.createFromAsset(getAssets(),
        "fonts/Roboto-Light.ttf");

    final String basketText = itemView.getContext().getString(resourceId, simplePriceText);

    final int lenghtMedium = simplePriceText.length() + 1;
    final int lenghtLight1 = 18;
    final int lenghtLight2 = basketText.length();

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(basketText);

    spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoMedium), lenghtLight1, lenghtLight1 + lenghtMedium, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoLight), 0, lenghtLight1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoLight), lenghtLight1 + lenghtMedium, lenghtLight2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    return spannableStringBuilder;
  }

  /**
   * A null or empty list hides both the card view and its caption. showCardList is called only for
   * a non-empty list.
   */
  public void showOnLinePaymentCards(List<String> cardList) {
    if (cardList != null && cardList.size() > 0) {
      mOnLinePaymentCardView.showCardList(cardList);
      mOnLinePaymentCardView.setVisibility(View.VISIBLE);
      mOnLinePaymentCardTxt.setVisibility(View.VISIBLE);
    } else {
      mOnLinePaymentCardView.setVisibility(View.GONE);
      mOnLinePaymentCardTxt.setVisibility(View.GONE);
    }
  }

  /**
   * Follows the same rule as the online list, applied to the on-site card view and its caption.
   */
  public void showOnSitePaymentCards(List<String> cardList) {
    if (cardList != null && cardList.size() > 0) {
      mSitePaymentCardView.showCardList(cardList);
      mSitePaymentCardView.setVisibility(View.VISIBLE);
      mSitePaymentCardTxt.setVisibility(View.VISIBLE);
    } else {
      mSitePaymentCardView.setVisibility(View.GONE);
      mSitePaymentCardTxt.setVisibility(View.GONE);
    }
  }

  /**
   * A new dialog is built on each tap from itemView's context. Yes empties the basket through the
   * MFCartManager singleton and then resets the presenter's static max-items state. No only
   * dismisses the dialog.
   */
  private void showDeleteBaksetAlertView() {
    final AlertDialog.Builder myDialog = new AlertDialog.Builder(itemView.getContext());
    CharSequence title = getResourceString(R.string.basket_remove_basket_validation_title);
    CharSequence message = getResourceString(R.string.basket_remove_basket_validation_msg);
    CharSequence positiveBtn = getResourceString(R.string.basket_text_bouton_oui);
    CharSequence negativeBtn = getResourceString(R.string.basket_text_bouton_non);

    myDialog.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        MFCartManager.getInstance().cleanBasket();
        DEBasketPresenter.cleanMaxItems();
      }
    });

    myDialog.setTitle(title);
    myDialog.setMessage(message);
    myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    myDialog.show();
  }

  /**
   * The clear text's listener calls this. Calling it from elsewhere opens the same confirmation
   * dialog.
   */
  public void onDeleteBasketButtonClick() {
    showDeleteBaksetAlertView();
  }

  /**
   * Posts basketGoToDetailEconomies on the default EventBus. The holder does not navigate itself,
   * so whichever subscriber is registered handles the event.
   */
  private void goToDetailEconomies() {
    DEBasketEvent event = new DEBasketEvent(DEBasketEvent.Type.basketGoToDetailEconomies);
    EventBus.getDefault().post(event);
  }

}
