/*
 * Draws the totals footer of the basket screen and turns taps on it into actions. Every
 * constructor inflates basket_fragment_recycler_footer into this layout, binds the child views and
 * then attaches click listeners, so the fields are usable as soon as construction returns. A
 * caller pushes a PojoBasket, payment card lists and flags into setViews. setViews fills the price
 * lines and switches each optional row between VISIBLE and GONE through a chain of helper methods,
 * and the economies link depends on which rows those helpers leave visible. A tap either opens a
 * confirmation dialog that empties the cart through MFCartManager, or posts a DEBasketEvent or
 * DEPVFREvent on the default EventBus for its subscribers.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.basket.events.DEBasketEvent;
import carrefour.com.drive.basket.events.DEPVFREvent;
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

public class DEBasketFooterView extends RelativeLayout {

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

    /**
     * Label beside the final total. setViews switches its text between the PVFR maximum wording
     * and the plain after-discount wording.
     */
    @Bind(R.id.basket_total_after_discount)
    DETextView mTotalText;

    @Bind(R.id.basket_amount_of_immediate_discount_text)
    DETextView mAmountOfImmediateDiscount;

    /**
     * Shows either the pass-card day-discount text or a formatted loyalty amount, depending on
     * which branch of showRDDiscount applies.
     */
    @Bind(R.id.basket_amount_of_loyalty_discount_text)
    DETextView mAmountOfLoyaltyDiscount;

    @Bind(R.id.basket_cp_discount_text)
    DETextView mAmountOfPromoCodeDiscount;

    @Bind(R.id.basket_cp_discount)
    DETextView mAmountOfPromoCodeDiscountLabel;

    @Bind(R.id.basket_frais_prepa_text)
    DETextView mFeePreparation;

    @Bind(R.id.basket_frais_prepa)
    DETextView mFeePreparationTxt;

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

    @Bind(R.id.basket_total_with_pvfr)
    DETextView mTextPVFR;

    @Bind(R.id.basket_total_with_pvfr_text)
    DETextView mAmountTextPVFR;

    @Bind(R.id.product_pvinfo)
    DETextView mTextPVFRInfo;

    @Bind(R.id.pvfr_info)
    DETextView mTextPVFRPlus;

    @Bind(R.id.img_pvfr)
    ImageView mImgPVFR;

    /**
     * Container for the PVFR information block. It is shown whenever isPVFR is true, whether or
     * not the user is connected.
     */
    @Bind(R.id.layout_pvfr)
    RelativeLayout mInfoPVFR;

    public DEBasketFooterView(Context context) {
        super(context);
        init(context);
    }

    public DEBasketFooterView(Context context, AttributeSet attrs) {
    super(context, attrs);
        init(context);
}

    public DEBasketFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DEBasketFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The order matters. Inflating with attachToRoot true adds the layout's children to this view.
     * ButterKnife.bind(this) can only find those children afterwards, and initClickListeners needs
     * the bound fields to be non-null.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.basket_fragment_recycler_footer, this, true);
        ButterKnife.bind(this);
        initClickListeners();
    }

    private void initClickListeners() {
        mCleanText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DEBasketFooterView.this.onDeleteBasketButtonClick();
            }
        });
        mBtDetailEconomie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DEBasketFooterView.this.goToDetailEconomies();
            }
        });
    }
        // Load component displayed at the bottom of the basket
    public void setViews(final PojoBasket basketDTO, List<String> onLinecardList, List<String> onSitecardList, boolean isConnected, boolean hasLoyaltyFidCard, String feesPreparation, boolean isPVFR) {
        // Each call rewrites the whole footer, so calling it again with a new basket replaces the
        // earlier values and visibilities. One exception: when isPVFR is true and isConnected is
        // false, the PVFR amount rows are left in their previous state.
        setEmptyBasketLayoutIfNecessary(basketDTO);
        setFreePreparationVisibility(isConnected);
        // feesPreparation is compared as text, and only exactly "0" shows the free-preparation
        // string. Any other value is parsed as a double and formatted with two decimals and a euro
        // sign. For example, "2.5" becomes "2.50€", written with the default locale's decimal
        // separator.
        if (feesPreparation.equals("0")){
            mFeePreparation.setText(getResourceString(R.string.checkout_praparation_fees_offert));
        }else {
            DecimalFormat decim = new DecimalFormat("0.00\u20ac");
			String feespreparationdouble = decim.format(Double.valueOf(feesPreparation));
            mFeePreparation.setText(feespreparationdouble);
        }
        // With isPVFR and a connected user, the unweighted total appears as an extra line and the
        // total label switches to the maximum wording. A visitor only sees the info block. Without
        // isPVFR, all PVFR rows are hidden and the label goes back to the after-discount wording.
        if (isPVFR){
            if (isConnected) {
                mTextPVFR.setVisibility(VISIBLE);
                mAmountTextPVFR.setVisibility(VISIBLE);
                mTextPVFRPlus.setVisibility(VISIBLE);
                mAmountTextPVFR.setSimplePriceText(basketDTO.getUnweightedTotalAmount());
                mTotalText.setText(getContext().getString(R.string.basket_total_maximum_pvfr_text));
            }
            mInfoPVFR.setVisibility(VISIBLE);
        }else {
            mTextPVFR.setVisibility(GONE);
            mAmountTextPVFR.setVisibility(GONE);
            mTextPVFRPlus.setVisibility(GONE);
            mTotalText.setText(getContext().getString(R.string.basket_total_after_discount_text));
            mInfoPVFR.setVisibility(GONE);
        }
        mTotalWithoutDiscount.setSimplePriceText(basketDTO.getProductTotalAmount());
        // Forces a leading minus on the bundle discount: "1.20" is shown as "-1.20", while "-1.20"
        // is kept as it is.
        mImmediateDisount.setSimplePriceText(basketDTO.getBundleDiscountTotalAmount().contains("-") ? basketDTO.getBundleDiscountTotalAmount() : "-" + basketDTO.getBundleDiscountTotalAmount());
        mTotalAfterDiscount.setSimplePriceText(basketDTO.getTotalAmount());


        // These calls must come before the check below. showRIDiscount and showRDDiscount set the
        // visibility of the two rows that decide whether the economies link appears.
        showCodePromoDiscount(basketDTO.getDiscountTotalAmount());
        showRIDiscount(basketDTO.getBundleDiscountTotalAmount());
        showRIVisitorText(basketDTO,isConnected);
        showRDDiscount(basketDTO.getLoyaltyTotalAmount(), basketDTO.getPassCardAdvantages(), hasLoyaltyFidCard);
        showOnLinePaymentCards(onLinecardList);
        showOnSitePaymentCards(onSitecardList);

        // The economies link is shown when at least one of the immediate or loyalty discount rows
        // is visible, and hidden otherwise.
        if (mAmountOfImmediateDiscount.getVisibility() == View.VISIBLE || mAmountOfLoyaltyDiscount.getVisibility() == View.VISIBLE) {
            mBtDetailEconomie.setVisibility(VISIBLE);
        } else {
            mBtDetailEconomie.setVisibility(GONE);
        }
    }

    /**
     * The preparation fees and their label are shown only to a connected user.
     */
    void setFreePreparationVisibility(boolean isConnected) {
        mFeePreparation.setVisibility(isConnected?VISIBLE:GONE);
        mFeePreparationTxt.setVisibility(isConnected?VISIBLE:GONE);
    }

    private void showCodePromoDiscount(String discountTotalAmount) {
        // The comparison is on text. The row is hidden for null, empty or exactly "0.0", and any
        // other string, such as "2.00", is displayed as a discount.
        if (!TextUtils.isEmpty(discountTotalAmount) && (!discountTotalAmount.equals("0.0"))) {
            mAmountOfPromoCodeDiscount.setVisibility(VISIBLE);
            mAmountOfPromoCodeDiscountLabel.setVisibility(VISIBLE);
            mAmountOfPromoCodeDiscount.setSimplePriceText(discountTotalAmount);
        } else {
            mAmountOfPromoCodeDiscount.setVisibility(GONE);
            mAmountOfPromoCodeDiscountLabel.setVisibility(GONE);
        }
    }

    /**
     * Pass-card advantages take priority. When they have both an owner and a day-discount title,
     * the row shows the title, plus the message on a second line if there is one, and the loyalty
     * amount is ignored. Otherwise, an amount that is neither empty nor "0.0" is formatted and
     * combined with a label chosen by hasLoyaltyFidCard. With neither, the row is hidden.
     */
    private void showRDDiscount(String loyaltyTotalAmount, PojoPassCardAdvantages passCardAdvantages, boolean hasLoyaltyFidCard) {
        if (passCardAdvantages != null && !TextUtils.isEmpty(passCardAdvantages.getPassCardOwner())
                && !TextUtils.isEmpty(passCardAdvantages.getPassCardDayDiscountTitle())) {
            mAmountOfLoyaltyDiscount.setVisibility(VISIBLE);

            String msg = passCardAdvantages.getPassCardDayDiscountTitle();
            msg += !TextUtils.isEmpty(passCardAdvantages.getPassCardDayDiscountMsg()) ? ("\n" + passCardAdvantages.getPassCardDayDiscountMsg()) : "";

            mAmountOfLoyaltyDiscount.setText(msg);
        } else if (!TextUtils.isEmpty(loyaltyTotalAmount) && (!loyaltyTotalAmount.equals("0.0"))) {
            mAmountOfLoyaltyDiscount.setVisibility(VISIBLE);
            CharSequence amountLoyaltyDiscount = mAmountOfLoyaltyDiscount.getFormattedSimplePriceText(loyaltyTotalAmount);
            if (hasLoyaltyFidCard) {
                mAmountOfLoyaltyDiscount.setText(getAmountTextWithDifferentFonts(amountLoyaltyDiscount, R.string.basket_amount_of_loyalty_discount_text));
            } else {
                mAmountOfLoyaltyDiscount.setText(getAmountIntoTextWithDifferentFonts(amountLoyaltyDiscount, R.string.basket_amount_of_loyalty_discount_without_fid_text));
            }
        } else {
            mAmountOfLoyaltyDiscount.setVisibility(GONE);
        }
    }

    /**
     * setViews calls this with the bundle discount amount, not the loyalty amount. It formats the
     * amount with the view's absolute-price method, not the simple one used for mImmediateDisount.
     */
    private void showRIDiscount(String loyaltyTotalAmount) {
        if (!TextUtils.isEmpty(loyaltyTotalAmount) && (!loyaltyTotalAmount.equals("0.0"))) {
            mAmountOfImmediateDiscount.setVisibility(VISIBLE);
            CharSequence amountImmediateDiscountTotal = mAmountOfImmediateDiscount.getFormattedAbsolutePriceText(loyaltyTotalAmount);
            mAmountOfImmediateDiscount.setText(getAmountTextWithDifferentFonts(amountImmediateDiscountTotal, R.string.basket_amount_of_immediate_discount_text));
        } else {
            mAmountOfImmediateDiscount.setVisibility(GONE);
        }
    }

    /**
     * Scans the items until the first one whose product discount info has type "RI", skipping
     * items with no discount info. The visitor notice appears only when such an item exists and
     * the user is not connected.
     */
    private void showRIVisitorText(PojoBasket basketDTO, boolean isConnected) {
        boolean containsRI = false;
        List<PojoBasketItem> basketlist = basketDTO.getItems();
        for (PojoBasketItem pojoBasketItem : basketlist) {
            if (pojoBasketItem.getProductSimpleView().getDiscountInfos() != null && pojoBasketItem.getProductSimpleView().getDiscountInfos().getType().equals("RI")) {
                containsRI = true;
                break;
            }
        }
        if (!isConnected && containsRI) {
            mTextVisitorRI.setVisibility(VISIBLE);
        } else {
            mTextVisitorRI.setVisibility(GONE);
        }
    }

    /**
     * The product total is parsed as a double. A total of "12.40" shows the clear-basket link and
     * its separator, while "0" or "0.00" hides them. A non-numeric string throws
     * NumberFormatException.
     */
    private void setEmptyBasketLayoutIfNecessary(PojoBasket basketDTO) {
        if (Double.parseDouble(basketDTO.getProductTotalAmount()) > 0) {
            mCleanText.setVisibility(VISIBLE);
            mCleanSeparator.setVisibility(VISIBLE);
        } else {
            mCleanText.setVisibility(GONE);
            mCleanSeparator.setVisibility(GONE);
        }
    }

    private String getResourceString(int resourceId) {
        return getContext().getResources().getString(resourceId);
    }

    private AssetManager getAssets() {
        return getContext().getResources().getAssets();
    }

    /**
     * Builds "price label" with the price in Roboto Medium and the space plus label in Roboto
     * Light. For a 6-character price and a 10-character label, finalText has 17 characters. The
     * medium span covers 0 to 6 and the light span 6 to 17, which is exactly the end of the text.
     * Both fonts are loaded from assets on every call.
     */
    private SpannableStringBuilder getAmountTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {
        Typeface robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        int lenghtMedium = simplePriceText.length();
        int lenghtLight = getResourceString(resourceId).length() + (lenghtMedium + 1);
        String finalText = simplePriceText + " " + getResourceString(resourceId);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);
        spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoMedium), 0, lenghtMedium, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoLight), lenghtMedium, lenghtLight, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * The label resource is a format string that takes the price as its argument. The spans rely
     * on the fixed offset 18. For a 6-character price, lenghtMedium is 7, so characters 18 to 25
     * are medium, and 0 to 18 plus 25 to the end are light. The formatted text must be at least 25
     * characters long for setSpan to accept these bounds.
     */
    private SpannableStringBuilder getAmountIntoTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {
        Typeface robotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        String finalText = getContext().getString(resourceId, simplePriceText);
        int lenghtMedium = simplePriceText.length() + 1;
        int lenghtLight = finalText.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);
        spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoMedium), 18, lenghtMedium + 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoLight), 0, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new DECustomTypeFaceSpan("", robotoLight), lenghtMedium + 18, lenghtLight, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


    /**
     * A null or empty list hides both the card view and its caption. Otherwise the cards are
     * passed to the view before it is made visible. showOnSitePaymentCards applies the same rule
     * to the on-site views.
     */
    public void showOnLinePaymentCards(List<String> cardList) {
        if (cardList != null && cardList.size() > 0) {
            mOnLinePaymentCardView.showCardList(cardList);
            mOnLinePaymentCardView.setVisibility(VISIBLE);
            mOnLinePaymentCardTxt.setVisibility(VISIBLE);
        } else {
            mOnLinePaymentCardView.setVisibility(View.GONE);
            mOnLinePaymentCardTxt.setVisibility(View.GONE);
        }
    }

    public void showOnSitePaymentCards(List<String> cardList) {
        if (cardList != null && cardList.size() > 0) {
            mSitePaymentCardView.showCardList(cardList);
            mSitePaymentCardView.setVisibility(VISIBLE);
            mSitePaymentCardTxt.setVisibility(VISIBLE);
        } else {
            mSitePaymentCardView.setVisibility(View.GONE);
            mSitePaymentCardTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Only the positive button acts: it empties the cart through the MFCartManager singleton and
     * calls DEBasketPresenter.cleanMaxItems. The negative button just dismisses the dialog.
     * Nothing here redraws the footer itself.
     */
    private void showDeleteBaksetAlertView() {

        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        CharSequence title = getResourceString(R.string.basket_remove_basket_validation_title);
        CharSequence message = getResourceString(R.string.basket_remove_basket_validation_msg);
        CharSequence positiveBtn = getResourceString(R.string.basket_text_bouton_oui);
        CharSequence negativeBtn = getResourceString(R.string.basket_text_bouton_non);

        myDialog.setPositiveButton(positiveBtn , new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MFCartManager.getInstance().cleanBasket();
				DEBasketPresenter.cleanMaxItems();
            }
        });

        myDialog.setTitle(title);
        myDialog.setMessage(message);

        myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        myDialog.show();
    }

    /**
     * Posts a request to show the PVFR popup on the default EventBus; this view does not show the
     * popup itself. Clicks on pvfr_info reach this method through the binding.
     */
    @OnClick(R.id.pvfr_info)
    public void displayPopInfPVFR() {
        EventBus.getDefault().post(new DEPVFREvent(DEPVFREvent.Type.displayPopPVFR));

    }

    public void onDeleteBasketButtonClick() {
        showDeleteBaksetAlertView();
    }

    /**
     * Posts a basketGoToDetailEconomies event on the default EventBus, and its subscribers carry
     * out the navigation.
     */
    private void goToDetailEconomies() {
        DEBasketEvent event = new DEBasketEvent(DEBasketEvent.Type.basketGoToDetailEconomies);
        EventBus.getDefault().post(event);

    }
    /////////////////////////////////////////
    //// BUTTERKNIFE VIEW CONTAINER START////
    /////////////////////////////////////////

    /**
     * Standard implementation using butterknife inflation in XML
     */
    public static DEBasketFooterView inflate(ViewGroup parent) {
        // The root of basket_fragment_recycler_footer_container must be a DEBasketFooterView, or
        // the cast throws ClassCastException. With attachToRoot false, the parent only supplies
        // layout parameters, and the caller must add the view.
        DEBasketFooterView basketFooterView = (DEBasketFooterView)
                LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_fragment_recycler_footer_container, parent, false);
        return basketFooterView;
    }

    public static DEBasketFooterView inflate(Context context) {
        // With a null root, there is no parent to turn the root's layout attributes into layout
        // parameters, so the returned view has none.
        DEBasketFooterView basketFooterView = (DEBasketFooterView)
                LayoutInflater.from(context).inflate(R.layout.basket_fragment_recycler_footer_container, null, false);
        return basketFooterView;
    }
}
