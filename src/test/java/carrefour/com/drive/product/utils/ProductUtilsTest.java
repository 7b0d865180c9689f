/*
 * Checks that ProductUtils.extractEnergeticNumberFromString keeps the whole number before the
 * unit: a comma or dot decimal, an integer, or zero. It returns an empty string when there is no
 * number at all.
 */
package carrefour.com.drive.product.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The energy values of the composition chart's centre text are read whole, comma decimals
 * included, so a small or large energy is not taken for zero and dropped.
 */
public class ProductUtilsTest {

    @Test
    public void energyNumbersAreReadWhole() {
        assertEquals("0,5", ProductUtils.extractEnergeticNumberFromString("0,5 kcal"));
        assertEquals("12.5", ProductUtils.extractEnergeticNumberFromString("12.5 kcal"));
        assertEquals("250", ProductUtils.extractEnergeticNumberFromString("250 kJ"));
        assertEquals("0", ProductUtils.extractEnergeticNumberFromString("0 kcal"));
        // With no digits, the result is the empty string, not "0".
        assertEquals("", ProductUtils.extractEnergeticNumberFromString("kcal"));
    }
}
