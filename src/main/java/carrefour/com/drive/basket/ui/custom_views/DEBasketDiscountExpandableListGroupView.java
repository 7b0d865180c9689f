/*
 * A single-line basket discount header that shows one of three things. When the pass card has an
 * owner and a day-discount title, it shows that title with an optional message. Otherwise it shows
 * a loyalty discount amount, formatted with or without the loyalty-card wording. Each constructor
 * calls init, which inflates the inner layout and binds mTextRdDiscount. Callers then pass a
 * DEBasketDicount to setViews. Two span helpers build the amount text, with the price in a medium
 * font and the rest in a light font.
 */
package carrefour.com.drive.basket.ui.custom_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.drive.widget.style.DECustomTypeFaceSpan;

public class DEBasketDiscountExpandableListGroupView extends RelativeLayout {

    @Bind(R.id.basket_amount_of_loyalty_discount_text)
    DETextView mTextRdDiscount;

    public DEBasketDiscountExpandableListGroupView(Context context) {
        super(context);
        init(context);
    }

    public DEBasketDiscountExpandableListGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEBasketDiscountExpandableListGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DEBasketDiscountExpandableListGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Butter Knife can only find the bound view after the inner layout has been attached to this
     * view, so inflate must run before bind.
     */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.basket_discount_group_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The container layout's root element must be this class, or the cast throws. attachToRoot is
     * false, so the caller adds the view itself, while parent still supplies the layout params.
     */
    public static DEBasketDiscountExpandableListGroupView inflate(ViewGroup parent) {
        DEBasketDiscountExpandableListGroupView itemView = (DEBasketDiscountExpandableListGroupView) LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_discount_group_container, parent, false);
        return itemView;
    }

    public void setViews(DEBasketDicount basketDicount) {
        // The pass-card branch needs both a non-empty owner and a non-empty title. The text is the
        // title, followed by a newline and the message only when the message is non-empty.
        if (basketDicount.getPassCardAdvantages() != null && !TextUtils.isEmpty(basketDicount.getPassCardAdvantages().getPassCardOwner()) && !TextUtils.isEmpty(basketDicount.getPassCardAdvantages().getPassCardDayDiscountTitle())) {
            String msg = basketDicount.getPassCardAdvantages().getPassCardDayDiscountTitle();
            msg += !TextUtils.isEmpty(basketDicount.getPassCardAdvantages().getPassCardDayDiscountMsg()) ? "\n" + basketDicount.getPassCardAdvantages().getPassCardDayDiscountMsg() : "";
            mTextRdDiscount.setText(msg);
        } else {
            // Only the exact string "0.0" counts as zero here, so "0" or "0.00" would still be
            // displayed. When neither branch applies, the text view keeps its previous text.
            if (!TextUtils.isEmpty(basketDicount.getDicountAmount()) && !basketDicount.getDicountAmount().equals("0.0")) {
                CharSequence amountLoyaltyDiscount = mTextRdDiscount.getFormattedSimplePriceText(basketDicount.getDicountAmount());
                if (basketDicount.isHasLoyaltyFidCard()) {
                    mTextRdDiscount.setText(getAmountTextWithDifferentFonts(amountLoyaltyDiscount, R.string.basket_amount_of_loyalty_discount_text));
                } else {
                    mTextRdDiscount.setText(getAmountIntoTextWithDifferentFonts(amountLoyaltyDiscount, R.string.basket_amount_of_loyalty_discount_without_fid_text));
                }
            }
        }
    }

    /**
     * The resource is formatted with the price as its argument, and the spans assume the price
     * starts at character 18. The medium span covers the price plus one following character. For
     * example, a 6-character price gives lenghtMedium 7: medium over 18–25, light over 0–18 and 25
     * to the end. The formatted text must be at least lenghtMedium + 18 long, or setSpan throws.
     */
    private SpannableStringBuilder getAmountIntoTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {
        Typeface robotoMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        String finalText = getResources().getString(resourceId, simplePriceText);
        //add +1 to spare the space
        int lenghtMedium = simplePriceText.length() + 1;
        int lenghtLight = finalText.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoMedium), 18, lenghtMedium + 18, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoLight), 0, 18, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoLight), lenghtMedium + 18, lenghtLight, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Builds price + space + resource text. lenghtLight equals the length of the whole text. For
     * example, price "3,50 €" (6 chars) and a 9-char label give a 16-char text, with medium over
     * 0–6 and light over 6–16, including the space. Both fonts are loaded from assets on every
     * call.
     */
    private SpannableStringBuilder getAmountTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {
        Typeface robotoMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        int lenghtMedium = simplePriceText.length();
        //add +1 to spare the space
        int lenghtLight = getResources().getString(resourceId).length() + lenghtMedium + 1;
        String finalText = simplePriceText + " " + getResources().getString(resourceId);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoMedium), 0, lenghtMedium, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(
                new DECustomTypeFaceSpan("", robotoLight), lenghtMedium, lenghtLight, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }


}
