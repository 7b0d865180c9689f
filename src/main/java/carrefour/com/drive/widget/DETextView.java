/*
 * A TextView that loads a font from assets/fonts, either from its XML attribute or from a default
 * style. It formats prices in French form, with a comma as decimal separator, two fixed decimals
 * and a trailing euro sign, and adds spans for smaller cents, bold or strikethrough. It also
 * reports taps on compound drawables to an IDEDrawableClickListener. Every instance shares the
 * static sSymbols. setCompoundDrawables records the drawables that onTouchEvent tests, and the
 * ACTION_DOWN coordinates it stores feed isCentredDrawableHit.
 */
package carrefour.com.drive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import carrefour.com.common.R;
import carrefour.com.drive.widget.style.DECustomTypeFaceSpan;

import com.cysanex.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DETextView extends TextView {

    private final static String TAG = DETextView.class.getName();
    /**
     * Size ratio for the cents part in setPriceText and setBoldPriceText: with 20 px text, the
     * cents render at ceil(20 × 0.60) = 12 px.
     */
    private final double mPercentValue = 0.60;
    /**
     * Cents ratio for setStrikethroughPriceText: with 20 px text, ceil(20 × 0.80) = 16 px.
     */
    private final double mStrikeThroughPercentValue = 0.80;
    /**
     * Static, so every instance formats with the same symbols. init sets the comma and space again
     * each time a view is built with attributes. The "0.00€" patterns have no grouping, so only
     * the decimal comma shows up in output.
     */
    private static DecimalFormatSymbols sSymbols = new DecimalFormatSymbols(Locale.FRANCE);

    /**
     * Coordinates of the latest ACTION_DOWN, in view pixels, read by isCentredDrawableHit.
     */
    int actionX, actionY;
    private IDEDrawableClickListener clickListener;

    /**
     * Drawables kept for hit-testing. setCompoundDrawables only overwrites them with non-null
     * values, so passing null does not stop an old drawable from being tested.
     */
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableBottom;
    private Drawable drawableTop;

    public DETextView(Context context) {
        super(context);
        init(null);
    }

    public DETextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DETextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Views built in code (attrs null) get no custom font. The font file name is index 0 of the
     * DETextView styleable. When the XML does not set it, the value comes from the
     * Widget_TextView_DETextView style instead. A missing asset is only logged, and the view keeps
     * its inherited typeface.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            sSymbols.setDecimalSeparator(',');
            sSymbols.setGroupingSeparator(' ');
            Typeface myTypeface;
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DETextView);
            String fontName = typedArray.getString(0);
            if (fontName != null) {
                try {
                    myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(myTypeface);
                } catch (Exception e) {
                    LogUtils.log(LogUtils.Type.e, TAG, "font " + fontName + " not found for @id/" + getResources().getResourceEntryName(getId()));
                }
            } else {
                TypedArray defaultTypedArray = getContext().obtainStyledAttributes(null, R.styleable.DETextView, 0, carrefour.com.drive.R.style.Widget_TextView_DETextView);
                fontName = defaultTypedArray.getString(0);
                if (fontName != null) {
                    try {
                        myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                        setTypeface(myTypeface);
                    } catch (Exception e) {
                        LogUtils.log(LogUtils.Type.e, TAG, "default font " + fontName + " not found @id/" + getResources().getResourceEntryName(getId()));
                    }
                }
                // The fallback array is recycled inside its own branch; the main array is recycled
                // after the branch.
                defaultTypedArray.recycle();
            }
            typedArray.recycle();
        }
    }

    /**
     * Unlike init, this catches nothing, so a missing asset propagates as the exception thrown by
     * Typeface.createFromAsset.
     */
    public void setFont(String fontName) {
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
        setTypeface(myTypeface);
    }

    /**
     * A null price becomes "0.0" and shows as "0,00€", with "00€" drawn at 60 % of the text size.
     */
    public void setPriceText(final String priceText) {

        String validPriceText = ifNullsetDefaultPriceText(priceText);
        final CharSequence finalText = getFormattedPriceText(validPriceText, mPercentValue);
        setText(finalText);
    }

    /**
     * Adds "-" unless the text already contains "- "; empty or null text is never prefixed.
     * Example: "12.5" with shouldBeNegative gives "-12,50€". Then toString drops the cents sizing,
     * and getBoldText renders the whole string bold at one size.
     */
    public void setBoldPriceText(String priceText, boolean shouldBeNegative) {
        if (shouldBeNegative && !TextUtils.isEmpty(priceText) && !priceText.contains("- ")) {
            priceText = "-" + priceText;
        }
        priceText = ifNullsetDefaultPriceText(priceText);
        final CharSequence finalText = getFormattedPriceText(priceText, mPercentValue);
        setText(getBoldText(finalText.toString()));
    }

    /**
     * Swaps every '.' for ','; no rounding, parsing or euro sign is added.
     */
    public void setLabelPriceText(final String priceText) {
        setText(priceText.replace(".", ","));
    }

    /**
     * Rounds to two decimals with a euro suffix, for example "3.456" gives "3,46€". Text that is
     * not numeric throws NumberFormatException from Double.parseDouble.
     */
    public void setSimplePriceText(final String priceText) {

        CharSequence finalText = getFormattedSimplePriceText(ifNullsetDefaultPriceText(priceText));
        setText(finalText);
    }

    /**
     * formatedText needs a %s slot for the price; for example "Total %s" with "2" gives "Total
     * 2,00€".
     */
    public void setFormatedPriceText(String formatedText, String priceText) {

        CharSequence finalText = getFormattedSimplePriceText(ifNullsetDefaultPriceText(priceText));
        String finalFormattedText = String.format(formatedText, finalText);
        setText(finalFormattedText);
    }

    public void setFormatedPriceText(String formatedText, double price) {

        CharSequence finalText = getFormattedSimplePriceText(price);
        String finalFormattedText = String.format(formatedText, finalText);
        setText(finalFormattedText);
    }

    /**
     * Bold covers the first finalText.length() characters, so it lands on the price only when the
     * format string starts with it; for example "%s TTC" with 5 makes "5,00€" bold and leaves "
     * TTC" plain.
     */
    public void setFormatedBoldPriceText(String formatedText, double price) {

        CharSequence finalText = getFormattedSimplePriceText(price);
        String finalFormattedText = String.format(formatedText, finalText);
        SpannableStringBuilder spannable = new SpannableStringBuilder(finalFormattedText);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }

    /**
     * intValue truncates toward zero: "2.9" shows "2" and "-2.9" shows "-2".
     */
    public void setQuantityText(final String quantityText) {
        Double quantityDouble = Double.parseDouble(quantityText);
        int quantityInt = quantityDouble.intValue();
        setText("" + quantityInt);
    }

    public CharSequence getFormattedSimplePriceText(String priceText) {

        priceText = ifNullsetDefaultPriceText(priceText);

        // The literal € comes after exactly two decimals, with no grouping: 1234.5 gives
        // "1234,50€".
        DecimalFormat form = new DecimalFormat("0.00€");
        form.setDecimalFormatSymbols(sSymbols);

        return form.format(Double.parseDouble(priceText));
    }

    public CharSequence getFormattedSimplePriceText(double price) {
        DecimalFormat form = new DecimalFormat("0.00€");
        form.setDecimalFormatSymbols(sSymbols);

        return form.format(price);
    }

    /**
     * Drops the sign before formatting: "-4.2" gives "4,20€".
     */
    public CharSequence getFormattedAbsolutePriceText(String priceText) {

        priceText = ifNullsetDefaultPriceText(priceText);

        DecimalFormat form = new DecimalFormat("0.00€");
        form.setDecimalFormatSymbols(sSymbols);

        return form.format(Math.abs(Double.parseDouble(priceText)));
    }

    /**
     * Formats the price, then splits on the single decimal comma, so the whole part keeps the full
     * size and the cents plus € shrink by percentValue. Example with 20 px text and 0.60: "12.5"
     * gives "12" at 20 px and "50€" at 12 px, joined back with ",".
     */
    private CharSequence getFormattedPriceText(String priceText, double percentValue) {

        priceText = ifNullsetDefaultPriceText(priceText);

        int textSize = (int) Math.ceil(getTextSize());
        int miniTextSize = (int) Math.ceil(getTextSize() * percentValue);

        String priceValue = priceText;
        if (priceValue == null) {
            priceValue = "0.0";
        }
        DecimalFormat form = new DecimalFormat("0.00€");

        form.setDecimalFormatSymbols(sSymbols);

        String formatedPriceText = form.format(Double.parseDouble(priceValue));
        String[] arrayPrice = formatedPriceText.split(",");
        SpannableString span1 = new SpannableString(arrayPrice[0]);
        span1.setSpan(new AbsoluteSizeSpan(textSize), 0, arrayPrice[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString span2 = new SpannableString(arrayPrice[1]);
        span2.setSpan(new AbsoluteSizeSpan(miniTextSize), 0, arrayPrice[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return TextUtils.concat(span1, ",", span2);
    }

    /**
     * Same formatting as getFormattedSimplePriceText but with no spans, used for the promo price
     * parts.
     */
    private CharSequence getFormattedDefaultPriceText(String priceText) {

        priceText = ifNullsetDefaultPriceText(priceText);

        String priceValue = priceText;
        if (priceValue == null) {
            priceValue = "0.0";
        }
        DecimalFormat form = new DecimalFormat("0.00€");

        form.setDecimalFormatSymbols(sSymbols);

        return form.format(Double.parseDouble(priceValue));
    }

    /**
     * Bold is applied three ways: a StyleSpan, a DECustomTypeFaceSpan carrying the default bold
     * typeface, and an absolute size. Because the size is fixed at the value current at call time,
     * a later setTextSize does not resize this text.
     */
    public SpannableString getBoldText(String stringToBold) {
        int textSize = (int) Math.ceil(getTextSize());
        Typeface boldTypeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        SpannableString span1 = new SpannableString(stringToBold);

        span1.setSpan(new StyleSpan(Typeface.BOLD), 0, stringToBold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(new AbsoluteSizeSpan(textSize), 0, stringToBold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(new DECustomTypeFaceSpan("", boldTypeface), 0, stringToBold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span1;
    }

    /**
     * Same structure as getBoldText, with a normal StyleSpan and no typeface span.
     */
    public SpannableString getNormalText(String stringToBold) {
        final int textSize = (int) Math.ceil(getTextSize());
        SpannableString span1 = new SpannableString(stringToBold);

        span1.setSpan(new StyleSpan(Typeface.NORMAL), 0, stringToBold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span1.setSpan(new AbsoluteSizeSpan(textSize), 0, stringToBold.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span1;
    }

    /**
     * Works on a copy, so the passed SpannableString is not struck.
     */
    public SpannableString getStrikethrough(SpannableString stringToBold) {
        SpannableString content = new SpannableString(stringToBold);
        content.setSpan(new StrikethroughSpan(), 0, content.length(), 0);
        return content;
    }

    public void setBoldText(String text) {
        setText(getBoldText(text));
    }

    public void setStyleText(String text, boolean doSetBold) {

        if (doSetBold) {
            setBoldText(text);
        } else {
            setText(getNormalText(text));
        }
    }

    /**
     * Changes nothing unless there are at least five parts. Parts 0 and 3 are plain, part 1 is
     * bold, and parts 2 and 4 are prices formatted as "0,00€" (null becomes "0,00€") and made
     * bold. Part 4 is struck through when shouldStrikePrice is set. miniTextSize equals textSize
     * here, so no part is shrunk.
     */
    public void setFormattedPromoText(String[] arrayPrice, boolean isForDetailView, boolean isTablet, boolean shouldStrikePrice) {
        if (arrayPrice != null && arrayPrice.length >= 5) {
            int textSize = (int) Math.ceil(getTextSize());
            int miniTextSize = (int) Math.ceil(getTextSize());

            Typeface boldTypeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            final SpannableString span1 = new SpannableString(arrayPrice[0]);
            span1.setSpan(new AbsoluteSizeSpan(textSize), 0, arrayPrice[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            final SpannableString span2 = new SpannableString(getBoldText(arrayPrice[1]));
            span2.setSpan(new AbsoluteSizeSpan(textSize), 0, arrayPrice[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            String priceText = arrayPrice[2];
            priceText = ifNullsetDefaultPriceText(priceText);
            final CharSequence priceFinalText = getFormattedDefaultPriceText(priceText);
            final SpannableString span3 = getBoldText(priceFinalText.toString());

            final SpannableString span4 = new SpannableString(arrayPrice[3]);
            span4.setSpan(new AbsoluteSizeSpan(miniTextSize), 0, arrayPrice[3].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            String strikethroughPriceText = arrayPrice[4];
            strikethroughPriceText = ifNullsetDefaultPriceText(strikethroughPriceText);
            final CharSequence finalText = getFormattedDefaultPriceText(strikethroughPriceText);
            final SpannableString span5 = getBoldText(finalText.toString());
            if (shouldStrikePrice) {
                span5.setSpan(new StyleSpan(Typeface.BOLD), 0, finalText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span5.setSpan(new StrikethroughSpan(), 0, finalText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // Equivalent to isForDetailView || isTablet: one line on detail views and tablets,
            // otherwise part 3 starts a second line.
            if (isForDetailView || (!isForDetailView && isTablet)) {
                setText(TextUtils.concat(span1, " ", span2, " ", span3, " ", span4, " ", span5));
            } else {
                setText(TextUtils.concat(span1, " ", span2, " ", span3, "\n", span4, " ", span5));
            }
        }
    }

    /**
     * Cents at 80 % of the text size, and the strikethrough covers the whole string, euro sign
     * included.
     */
    public void setStrikethroughPriceText(final String strikethroughPriceText) {

        String validPriceText = ifNullsetDefaultPriceText(strikethroughPriceText);
        final CharSequence finalText = getFormattedPriceText(validPriceText, mStrikeThroughPercentValue);
        SpannableString content = new SpannableString(finalText);
        content.setSpan(new StrikethroughSpan(), 0, content.length(), 0);
        setText(content);
    }

    public void setStyle(Context context, int resId) {
        // setTextAppearance(int) exists only from API 23 (M); earlier levels need the Context
        // overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            super.setTextAppearance(context, resId);
        } else {
            super.setTextAppearance(resId);
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            drawableLeft = left;
        }
        if (right != null) {
            drawableRight = right;
        }
        if (top != null) {
            drawableTop = top;
        }
        if (bottom != null) {
            drawableBottom = bottom;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            // Bounds are in the drawable's own coordinates, not the view's. For top and bottom
            // drawables the tap point is moved into those coordinates first.
            if (drawableBottom != null && isCentredDrawableHit(drawableBottom, getHeight() - getPaddingBottom() - drawableBottom.getBounds().height())) {
                if (clickListener != null) {
                    clickListener.onClick(IDEDrawableClickListener.DrawablePosition.BOTTOM);
                }
                return super.onTouchEvent(event);
            }

            if (drawableTop != null && isCentredDrawableHit(drawableTop, getPaddingTop())) {
                if (clickListener != null) {
                    clickListener.onClick(IDEDrawableClickListener.DrawablePosition.TOP);
                }
                return super.onTouchEvent(event);
            }

            if (drawableLeft != null) {
                Rect bounds = drawableLeft.getBounds();
                // Extra reach of 13 dp, rounded to pixels: at density 2.0 that is 26 px.
                int extraTapArea = (int) (13 * getResources().getDisplayMetrics().density + 0.5);

                /** Ajust de la zone cliquable */
                int x = actionX;
                int y = actionY;

                // A tap outside the bounds is tested again after shifting it up-left by the extra
                // area. For example, with bounds 0–24 on both axes, a tap at (30, 40) and 26 px of
                // extra area gives (4, 14). Since x < y, y becomes 4, and (4, 4) is a hit.
                if (!bounds.contains(actionX, actionY)) {
                    /** Approximation zone clicquable */
                    x = (actionX - extraTapArea);
                    y = (actionY - extraTapArea);

                    // A shift that would reach zero or below is dropped on that axis, so taps near
                    // the top or left edge are tested unshifted.
                    if (x <= 0) {
                        x = actionX;
                    }

                    if (y <= 0) {
                        y = actionY;
                    }

                    /** Ajust de la zone cliquable y compris sur la partie bas. */
                    if (x < y) {
                        y = x;
                    }
                }

                if (bounds.contains(x, y)) {
                    if (clickListener != null) {
                        clickListener.onClick(IDEDrawableClickListener.DrawablePosition.LEFT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
            }

            // The right drawable uses a fixed 20 px of extra reach, not scaled by density.
            if (drawableRight != null) {
                int extraTapAreaRight = 20;
                int extraTapArea = 20;

                /** Ajust de la zone cliquable */
                int x = actionX + extraTapAreaRight;
                int y = actionY - extraTapArea;

                // Mirrors the tap from the right edge. With width 300 and a tap at x 290, x = 300
                // − 310 = −10; the next step adds 20, giving 10. That is then compared with the
                // drawable's own bounds.
                x = getWidth() - x;
                if (x <= 0) {
                    x += extraTapAreaRight;
                }

                if (y <= 0) {
                    y = actionY;
                }

                if (drawableRight.getBounds().contains(x, y)) {
                    if (clickListener != null) {
                        clickListener.onClick(IDEDrawableClickListener.DrawablePosition.RIGHT);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                }
                // A right drawable that is present but missed ends the checks here, passing the
                // event to TextView.
                return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * "0.0" formats as "0,00€" in every price method.
     */
    private String ifNullsetDefaultPriceText(String price) {
        if (price == null) {
            return "0.0";
        }
        return price;
    }

    /**
     * Checks the tap point against a drawable drawn horizontally centred at the given top offset.
     */
    private boolean isCentredDrawableHit(Drawable drawable, int top) {
        Rect bounds = drawable.getBounds();
        // Width available between the compound paddings. The drawable is centred in it: with width
        // 200, paddings of 10 each and a 40 px drawable, hspace is 180 and left is 10 + 70 = 80,
        // so a tap at x 100 becomes 20 in drawable coordinates.
        int hspace = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int left = getCompoundPaddingLeft() + (hspace - bounds.width()) / 2;
        return bounds.contains(actionX - left, actionY - top);
    }

    @SuppressWarnings("deprecation")
    @Override protected void finalize() throws Throwable {
        drawableLeft = null;
        drawableRight = null;
        drawableBottom = null;
        drawableTop = null;
        super.finalize();
    }

    /**
     * Holds one listener; a new call replaces it. While it is null, drawable hits are detected but
     * nothing is notified and the event is not cancelled.
     */
    public void setDrawableClickListener(IDEDrawableClickListener listener) {
        this.clickListener = listener;
    }
}
