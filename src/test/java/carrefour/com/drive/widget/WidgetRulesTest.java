/*
 * Checks how DETextView writes prices and quantities and how DEPaymentCardView builds its icon
 * row, using a view inflated from an app layout and the application context.
 */
package carrefour.com.drive.widget;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import carrefour.com.drive.HomeTestBase;
import carrefour.com.drive.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The shared text view loads its asset font and writes prices the French way, cents smaller;
 * the payment view shows one icon per known payment code.
 */
public class WidgetRulesTest extends HomeTestBase {

    @Test
    public void pricesAreWrittenTheFrenchWay() {
        // a layout's DETextView, with its font attribute (the basket total of the home toolbar)
        LinearLayout bar = (LinearLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.home_tool_bar_view, null);
        DETextView total = (DETextView) bar.findViewById(R.id.home_menu_basket_txt);
        // A typeface other than the default shows that the layout's font attribute was loaded.
        assertNotEquals(Typeface.DEFAULT, total.getTypeface());

        total.setTextSize(20);
        total.setPriceText("1234.5");
        // "1234.5" is written with a comma, two decimals and the euro sign right after, with no
        // space.
        assertEquals("1234,50€", total.getText().toString());
        Spanned price = (Spanned) total.getText();
        AbsoluteSizeSpan cents = price.getSpans(price.length() - 1, price.length(), AbsoluteSizeSpan.class)[0];
        // The last character carries an AbsoluteSizeSpan of ceil(textSize × 0.6), compared with
        // the text size in pixels.
        assertEquals((int) Math.ceil(total.getTextSize() * 0.6), cents.getSize());

        total.setPriceText(null);
        // A null price is written as zero.
        assertEquals("0,00€", total.getText().toString());
        total.setBoldPriceText("3.2", true);
        // Passing true puts a minus sign in front: "3.2" becomes "-3,20€".
        assertEquals("-3,20€", total.getText().toString());
        // The absolute form drops the sign: "-3.5" becomes "3,50€".
        assertEquals("3,50€", total.getFormattedAbsolutePriceText("-3.5").toString());
        total.setQuantityText("2.9");
        // A quantity is cut to its whole part: "2.9" shows as "2", not rounded to 3.
        assertEquals("2", total.getText().toString());
    }

    @Test
    public void thePaymentViewShowsTheKnownCodes() {
        DEPaymentCardView cards = new DEPaymentCardView(RuntimeEnvironment.getApplication());

        cards.showCardList(Arrays.asList("CB", "visa", "bitcoin", "ticket_restaurant"));

        LinearLayout row = (LinearLayout) cards.findViewById(R.id.payment_card_sc_view);
        // Four codes give three icons, so one code isn't known; each child is a plain ImageView.
        assertEquals(3, row.getChildCount());
        assertEquals(ImageView.class, row.getChildAt(0).getClass());
    }
}
