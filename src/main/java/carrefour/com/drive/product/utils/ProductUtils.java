package carrefour.com.drive.product.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import carrefour.com.drive.shopping_list.model.DEExpandableListObject;
import carrefour.module.mfproduct.model.pojo.RNutritionalInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is used to handle the different utility methods used in the product module.
 */
public class ProductUtils {

	/**
	 * Matches offsets such as "+01:00" with one digit after "+0".
	 */
	private final static String NUMBER_BTWEEN_0_100_REGEX = "\\+0([0-9]){1}\\:00";
	private final static String NUMBER_BTWEEN_0_100_REPLACE = "+0$100";
	private final static String COLON_REGEX = ":";
	private final static String COLON_REPLACE = "";
	private final static String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
	private final static String DATE_FORMATTER_OUTPUT_PATTERN = "dd/MM/yyyy";
	/**
	 * SimpleDateFormat is not thread-safe, and these shared static formatters are used without
	 * synchronization.
	 */
	private final static DateFormat DATE_FORMATTER = new SimpleDateFormat(DATE_FORMATTER_OUTPUT_PATTERN, Locale.FRANCE);
	private final static DateFormat DATE_FORMATTER_TO_PARSE = new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.FRANCE);

	private static HashMap<String, String> mProductObject = new HashMap<>();

	private static String mProductEan = "";
	private static String mProductBasePrice = "";
	private static String mProductQty = "";
	public static final float DEFAULT_LINE_MARGIN = 5f;
	public static final float LAYOUT_WIDTH_OFFSET = 2f;
	public static final float DEFAULT_TAG_MARGIN = 5f;
	public static final float DEFAULT_TAG_TEXT_PADDING_RIGHT = 8f;
	public static final float DEFAULT_TAG_TEXT_PADDING_LEFT = 8f;
	public static final float DEFAULT_TAG_TEXT_PADDING_BOTTOM = 5f;
	public static final float DEFAULT_TAG_TEXT_PADDING_TOP = 5f;
	public static final String COMPONENT = "Composition";
	public static final String ADVICES = "Conseils et infos conso";

	public static final String getDateToStringFormatter(Date date) {
		return DATE_FORMATTER.format(date);
	}

	/**
	 * This method is used to parse a date provided as a string to a date element.
	 * @param date String containing date.
	 * @return The parsed date entity.
	 * @throws ParseException
     */
	public static Date parseStringToDate(String date) throws ParseException{
		// String is immutable and these replaceAll results are discarded, so the input is parsed
		// exactly as given.
		date.replaceAll(NUMBER_BTWEEN_0_100_REGEX, NUMBER_BTWEEN_0_100_REPLACE);
		date.replaceAll(COLON_REGEX, COLON_REPLACE);
		// Parses only the "yyyy-MM-dd'T'HH:mm:ss" prefix; any text after the seconds is ignored.
		return DATE_FORMATTER_TO_PARSE.parse(date);
	}

	/**
	 * Adds a "Composition" group and/or an "Advices" group, each holding the same info object,
	 * only for non-empty text. A null input gives an empty list.
	 */
	public static List<DEExpandableListObject> getExpandableProductDetails(RNutritionalInfo nutritionalInfos) {
		List<DEExpandableListObject> sortedResults = new ArrayList<DEExpandableListObject>();
		if (nutritionalInfos != null) {
			if (!TextUtils.isEmpty(nutritionalInfos.getCompositions())) {
				ArrayList<Object> listChildren = new ArrayList<>();
				listChildren.add(nutritionalInfos);
				sortedResults.add(new DEExpandableListObject(COMPONENT, listChildren));
			}
			if (!TextUtils.isEmpty(nutritionalInfos.getAdvices())) {
				ArrayList<Object> listChildren = new ArrayList<>();
				listChildren.add(nutritionalInfos);
				sortedResults.add(new DEExpandableListObject(ADVICES, listChildren));
			}
		}
		return sortedResults;
	}

	/**
	 * This method converts dip unit to equivalent pixels, depending on device density.
	 *
	 * @param c        Context to get resources and device specific display metrics
	 * @param dipValue A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @return returns the pixel value from the corresponding dp.
	 */
	public static int dipToPx(Context c, float dipValue) {
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		// Result is truncated toward zero, so 1.5 dp at density 1.0 gives 1 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}

	/**
	 * Returns the first decimal number, such as "12.5" from "12.5 kcal" or "0,5" from "0,5 kcal".
	 * If there is none, it returns the first whole number, so "250 kcal" gives "250". Returns ""
	 * when there are no digits.
	 */
	public static String extractEnergeticNumberFromString(String valueEt)
	{
		String value = "";
		Pattern isFloatFound = Pattern.compile("\\d+[.,]\\d*");
		Matcher matchFloat = isFloatFound.matcher(valueEt);

		Pattern isIntegetFound = Pattern.compile("[0-9]+");
		Matcher matchInteger = isIntegetFound.matcher(valueEt);

		if(matchFloat.find())
		{
			value = matchFloat.group(0);

		}
		else if(matchInteger.find())
		{
			value= matchInteger.group(0);
		}

		return value;
	}
}
