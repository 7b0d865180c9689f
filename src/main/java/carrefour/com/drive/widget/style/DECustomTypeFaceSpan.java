/*
 * Span that sets a given Typeface on the text paint both when the text is measured and when it is
 * drawn, so widths match the glyphs. A bold or italic style that the surrounding text asks for but
 * the font lacks is simulated.
 */
package carrefour.com.drive.widget.style;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * TypefaceSpan that draws its text with the given Typeface (a font loaded from the assets).
 */
public class DECustomTypeFaceSpan extends TypefaceSpan {

    private final Typeface mTypeface;

    public DECustomTypeFaceSpan(String family, Typeface typeface) {
        // The family name only feeds the parent TypefaceSpan; measuring and drawing use mTypeface.
        super(family);
        mTypeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, mTypeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, mTypeface);
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        // A null typeface leaves the paint untouched.
        if (typeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // Keeps the style bits set on the current paint but missing from the new font. For
        // example, bold text given a regular font yields fake = BOLD, so bold is simulated.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            // A skew of -0.25 slants the glyphs to mimic italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
