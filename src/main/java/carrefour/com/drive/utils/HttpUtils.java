package carrefour.com.drive.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class HttpUtils {

	public static final String SUFFIX_HD = "_hd";
	public static final String EXTENSION_PNG = ".png";
	public static final String EXTENSION_JPG = ".jpg";
	
	/**
	 * Replace a String that represent a url, with a path with '//' by '/' And
	 * keep only the last http: part if the url contains several
	 * 
	 * @param pUrl
	 *            : the URL String that contains a duplicated http://.
	 * @return String the URL with only one http://.
	 */
	public static String getWellFormedHttpURL(final String pUrl) {
		final String result = pUrl.replaceAll("https?:.*http", "http")
				.replaceAll("(?<!https?:)\\/\\/", "/");
		return result;

	}

	
	/**
	 * Replace a String that represent a url, with a path with '//' by '/' And
	 * keep only the last http: part if the url contains several
	 * if screen resolution is high add _hd to the url
	 * 
	 * @param pUrl
	 *            : the URL String that contains a duplicated http://.
	 * @param context
	 *            : context useful to choose the resolution
	 * @return String the URL with only one http://.
	 */
	public static String getWellFormedHttpURLAndReturnHdURLIfNecessary(final String pUrl, Context context) {
		String wellFormedUrl = getWellFormedHttpURL(pUrl);
		// Only screens at or above xhigh density get the "_hd" variant; a null context keeps the
		// plain URL.
		if(context!=null && context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
			if(wellFormedUrl.contains(EXTENSION_JPG)) {
				// replaceAll takes a regex, so the '.' in ".jpg" matches any char, and every match
				// in the URL gets the suffix, not only the last.
				wellFormedUrl = wellFormedUrl.replaceAll(EXTENSION_JPG, SUFFIX_HD+EXTENSION_JPG);
			} else if(wellFormedUrl.contains(EXTENSION_PNG)) {
				wellFormedUrl = wellFormedUrl.replaceAll(EXTENSION_PNG, SUFFIX_HD+EXTENSION_PNG);
			}
		}
		return wellFormedUrl;

	}
}
