/*
 * Displays an immediate-discount amount in a basket list row as one styled text: the formatted
 * price in a medium font, followed by a label in a light font. Each constructor inflates the row
 * layout into the view and binds mTextRiDiscount. The static inflate method instead creates the
 * view from a container layout whose root is this class. setViews writes the text only for a
 * non-empty amount other than the exact string "0.0". In every other case it leaves whatever text
 * the view already had.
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

/**
 * Expandable View Basket Rabais Immediat
 */
public class DEBasketRIDiscountExpandableListGroupView extends RelativeLayout {

    /**
     * Filled by ButterKnife.bind in init; until the row layout has been inflated and bound it is
     * null.
     */
    @Bind(R.id.basket_amount_of_immediate_discount_text)
    DETextView mTextRiDiscount;

    public DEBasketRIDiscountExpandableListGroupView(Context context) {
        super(context);
        init(context);
    }

    public DEBasketRIDiscountExpandableListGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEBasketRIDiscountExpandableListGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public DEBasketRIDiscountExpandableListGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Sets up initial things.
     *
     * @param context a valid context object.
     */
    protected void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this view, which lets
        // ButterKnife.bind find the discount text right after.
        LayoutInflater.from(context).inflate(R.layout.basket_ri_discount_group_item, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Provides a custom view inflation with the containing top.
     *
     * @param parent parent view
     * @return view object
     */
    public static DEBasketRIDiscountExpandableListGroupView inflate(ViewGroup parent) {
        // The cast only works if the container layout's root element is this class; inflating it
        // runs one of the constructors and therefore init. Because attachToRoot is false, the view
        // gets the parent's layout params but is not added to it.
        DEBasketRIDiscountExpandableListGroupView expandableListGroupView = (DEBasketRIDiscountExpandableListGroupView) LayoutInflater
                .from(parent.getContext()).inflate(R.layout.basket_ri_discount_group_container, parent, false);

        return expandableListGroupView;
    }

    /**
     * Set up view objects from passed data.
     *
     * @param basketDicount product object
     */
    public void setViews(DEBasketDicount basketDicount) {
        // Only the exact text "0.0" counts as zero here, so values such as "0" or "0.00" still
        // pass and are displayed.
        if (!TextUtils.isEmpty(basketDicount.getDicountAmount()) && !basketDicount.getDicountAmount().equals("0.0")) {
            // The text view formats the amount as an absolute price before fonts are applied.
            CharSequence amountImmediateDiscountTotal = mTextRiDiscount.getFormattedAbsolutePriceText(basketDicount.getDicountAmount());
            mTextRiDiscount.setText(getAmountTextWithDifferentFonts(amountImmediateDiscountTotal, R.string.basket_amount_of_immediate_discount_text));
        }
    }

    /**
     * Builds the price in medium font followed by the given label in light font.
     *
     * @param simplePriceText formatted price
     * @param resourceId      string resource of the label
     * @return styled text
     */
    private SpannableStringBuilder getAmountTextWithDifferentFonts(CharSequence simplePriceText, int resourceId) {

        // Both typefaces are loaded from the app assets on every call.
        Typeface robotoMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface robotoLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        int lenghtMedium = simplePriceText.length();
        // The light span ends at the full text length: price length plus one space plus label
        // length. With a 6-character price and a 10-character label the text has 17 characters.
        // The medium span covers 0 to 6 and the light span covers 6 to 17, so the separating space
        // takes the light font.
        int lenghtLight = getResources().getString(resourceId).length() + lenghtMedium + 1;

        String finalText = simplePriceText + " " + getResources().getString(resourceId);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(finalText);

        DECustomTypeFaceSpan spannableRegular = new DECustomTypeFaceSpan("", robotoMedium);
        DECustomTypeFaceSpan spannableLight = new DECustomTypeFaceSpan("", robotoLight);

        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of a span extend that span.
        spannableStringBuilder.setSpan(spannableRegular, 0, lenghtMedium, spannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(spannableLight, lenghtMedium, lenghtLight, spannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }

}
