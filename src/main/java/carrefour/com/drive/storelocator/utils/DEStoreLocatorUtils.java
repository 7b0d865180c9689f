/*
 * Stateless static helpers shared by several screens. Slot service strings are parsed by
 * parseStringToDate and formatted in French with a capital first letter. Store formats pick logos
 * and map pins, and suggestion lists are filtered with accent- and case-free matching through
 * normalize. The permission helpers ask for location access and leave the answer to the activity's
 * onRequestPermissionsResult, which tells the two requests apart by their request codes.
 */
package carrefour.com.drive.storelocator.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import carrefour.com.drive.R;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.slot_module_model.model.pojo.SlotItem;
import carrefour.slot_module_model.utils.MFSlotUtils;

import com.cysanex.utils.DateUtil;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Helpers of the store locator screens, also used by the checkout, order and home screens: slot
 * dates, store formats and pins, suggestion lists, location permission and keyboard.
 */
public class DEStoreLocatorUtils {

    /** Request code of the location permission asked by checkPermissionLocalisationMarshmallow. */
    public static final int REQUEST_CODE_LOCATION = 1;
    /** Request code of the location permission asked by manageLocationPermission. */
    public static final int REQUEST_CODE_LOCATION_MAP = 2;

    /** A store is shown as new during this many days after its opening date. */
    public static final int NEW_STORE_DAYS = 30;

    /**
     * Store format codes, compared without case. Any other or null format falls back to the drive
     * logo and the blue pin.
     */
    public static final String FORMAT_HYPER = "HYPER";
    public static final String FORMAT_SUPER = "SUPER";
    public static final String FORMAT_PROXI = "PROXI";
    public static final String FORMAT_DRIVE = "DRIVE";

    /**
     * Used for both parsing and day and month names, so the output words are French whatever the
     * device language.
     */
    private static final Locale FRENCH = Locale.FRANCE;
    /** Slot dates of the slot service, e.g. "20240105T083000+0100". */
    private static final String SLOT_DATE = "yyyyMMdd'T'HHmmssZ";

    private DEStoreLocatorUtils() {
    }

    /* ---------------- dates ---------------- */

    /**
     * Reads a slot or order date: the slot service's "yyyyMMdd'T'HHmmssZ", else ISO 8601.
     */
    public static Date parseStringToDate(String date) throws ParseException {
        // Empty or null input is rejected as a ParseException at offset 0, so callers handle it
        // with the same catch as a malformed date.
        if (TextUtils.isEmpty(date)) {
            throw new ParseException("empty date", 0);
        }
        try {
            // A new SimpleDateFormat is built per call because that class is not thread safe. The
            // Z pattern reads a numeric offset such as +0100. Text that fails this pattern is
            // retried as ISO 8601 by DateUtil.
            return new SimpleDateFormat(SLOT_DATE, FRENCH).parse(date);
        } catch (ParseException e) {
            return DateUtil.parseISO8601Date(date);
        }
    }

    /** "Mardi 12 mars à 09h30" */
    public static String getFullTextDateTimeString(Date date) {
        if (date == null) {
            return "";
        }
        // French day names come out in lower case, so capitalize raises only the first letter. The
        // quoted à and h are literal text.
        return capitalize(new SimpleDateFormat("EEEE d MMMM 'à' HH'h'mm", FRENCH).format(date));
    }

    /** "Mardi 12 mars": the day of a slot, also the key of the days of the slot picker. */
    public static String getFullTextDateString(Date date) {
        if (date == null) {
            return "";
        }
        return capitalize(new SimpleDateFormat("EEEE d MMMM", FRENCH).format(date));
    }

    /** "Mar. 12 mars" */
    public static String getFullTextShortDateString(Date date) {
        if (date == null) {
            return "";
        }
        // EEE and MMM give the locale's abbreviated day and month names.
        return capitalize(new SimpleDateFormat("EEE d MMM", FRENCH).format(date));
    }

    /** "09h30" */
    public static String getDateToTimeString(Date date) {
        if (date == null) {
            return "";
        }
        // Zero-padded 24-hour clock, so 9:05 in the evening gives 21h05.
        return new SimpleDateFormat("HH'h'mm", FRENCH).format(date);
    }

    /** The start of a slot as "12/03/2024 09:30" (tag of the slot chosen), "" when it can't be read. */
    public static String getFormatShortDate(SlotItem slotItem) {
        if (slotItem == null) {
            return "";
        }
        try {
            // DateUtil.formatFullDate sets the output layout. A slot whose start can't be parsed,
            // including an empty one, gives an empty tag instead of an exception.
            return DateUtil.formatFullDate(parseStringToDate(slotItem.getDateBegin()));
        } catch (ParseException e) {
            return "";
        }
    }

    /** True while the store opened less than NEW_STORE_DAYS days ago (or opens later). */
    public static boolean checkIfStoreIsNew(Date openingDate) {
        if (openingDate == null) {
            return false;
        }
        // The limit is now minus 30 days and keeps the current time of day. For example, on 31
        // March at 10:00 the limit is 1 March at 10:00. A store opened on 2 March is new, one
        // opened on 28 February is not, and one opened on 1 March at 09:00 is not either.
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.DAY_OF_YEAR, -NEW_STORE_DAYS);
        return openingDate.after(limit.getTime());
    }

    private static String capitalize(String text) {
        // Upper-cases the first character with the French locale. An empty string comes back
        // unchanged.
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(FRENCH) + text.substring(1);
    }

    /* ---------------- slots ---------------- */

    /** The open slots of the list. */
    public static List<SlotItem> filterListSlot(List<SlotItem> listSlot) {
        // Delegates entirely to MFSlotUtils, where the rule for an open slot is kept.
        return MFSlotUtils.filterListSlot(listSlot);
    }

    /* ---------------- formats and pins ---------------- */

    public static boolean isFormatStoreSuper(String format) {
        // Called on the constant, so a null format gives false rather than an exception. Case is
        // ignored, so super and Super both match.
        return FORMAT_SUPER.equalsIgnoreCase(format);
    }

    /**
     * Logo of a store format: the large one for image views, the small one beside a text.
     */
    public static int getResssourceImage(String format, boolean big) {
        // Upper-cased with the root locale so the match does not depend on the device language; a
        // Turkish locale would otherwise turn i into a dotted capital. Null becomes the empty
        // string because a switch on null throws. FORMAT_DRIVE, the empty string and unknown
        // formats all reach the default branch.
        String f = format == null ? "" : format.toUpperCase(Locale.ROOT);
        switch (f) {
            case FORMAT_HYPER:
                return big ? R.drawable.storelocator_logo_hyper : R.drawable.storelocator_logo_hyper_small;
            case FORMAT_SUPER:
                return big ? R.drawable.storelocator_logo_super : R.drawable.storelocator_logo_super_small;
            case FORMAT_PROXI:
                return big ? R.drawable.storelocator_logo_proxi : R.drawable.storelocator_logo_proxi_small;
            default:
                return big ? R.drawable.storelocator_logo_drive : R.drawable.storelocator_logo_drive_small;
        }
    }

    public static BitmapDescriptor initPinMarker(SLStore store) {
        // Super-format stores get the red pin; every other format, and a null store, get the blue
        // one.
        return BitmapDescriptorFactory.fromResource(store != null && isFormatStoreSuper(store.getFormat()) ? R.mipmap.pin_red : R.mipmap.pin_blue);
    }

    public static BitmapDescriptor initBigPinMarker(SLStore store) {
        // Same red-or-blue choice as initPinMarker, using the big pin resources.
        return BitmapDescriptorFactory.fromResource(store != null && isFormatStoreSuper(store.getFormat()) ? R.mipmap.big_pin_red : R.mipmap.big_pin_blue);
    }

    /** The markers ordered by the distance of their store, nearest first. */
    public static HashMap<Marker, SLStore> sortByValues(HashMap<Marker, SLStore> map) {
        // Entries are copied into a list because a HashMap has no order that could be sorted in
        // place.
        List<Map.Entry<Marker, SLStore>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<Marker, SLStore>>() {
            @Override
            public int compare(Map.Entry<Marker, SLStore> a, Map.Entry<Marker, SLStore> b) {
                // Ascending by store distance. Collections.sort is stable, so stores at equal
                // distance keep their iteration order from the map.
                return Double.compare(a.getValue().getDistance(), b.getValue().getDistance());
            }
        });
        // A LinkedHashMap keeps insertion order, so iterating the returned map gives the nearest
        // marker first even though the declared type is HashMap. Copying it into a plain HashMap
        // would lose that order.
        HashMap<Marker, SLStore> sorted = new LinkedHashMap<>();
        for (Map.Entry<Marker, SLStore> e : entries) {
            sorted.put(e.getKey(), e.getValue());
        }
        return sorted;
    }

    /* ---------------- search texts and suggestions ---------------- */

    public static boolean isNumeric(String text) {
        // Only digits after trimming count. " 75001 " is numeric, while "75 001", "" and null are
        // not.
        return !TextUtils.isEmpty(text) && text.trim().matches("\\d+");
    }

    /** One store per city (the first one), in the order of the list. */
    public static List<SLStore> removeDuplicatesStoreCity(List<SLStore> stores) {
        // Always a new list, empty for null input, never the argument itself.
        List<SLStore> result = new ArrayList<>();
        if (stores == null) {
            return result;
        }
        Set<String> cities = new HashSet<>();
        for (SLStore store : stores) {
            // Set.add returns false for a city already seen, so only the first store of each city
            // is kept. Cities are compared after normalize, so Saint-Étienne and saint etienne
            // count as one city, and a null city is keyed as the empty string.
            if (cities.add(normalize(store.getStoreAddressCity()))) {
                result.add(store);
            }
        }
        return result;
    }

    /** The stores whose city holds the search text, or whose postal code starts with it (accents and case ignored). */
    public static List<SLStore> removeStoreNoContainsSearchText(List<SLStore> stores, String searchText) {
        List<SLStore> result = new ArrayList<>();
        if (stores == null) {
            return result;
        }
        // The search text is normalized the same way as each city, so ETIENNE matches
        // Saint-Étienne. An empty or null text normalizes to the empty string, which every city
        // contains, so every store is kept.
        String text = normalize(searchText);
        for (SLStore store : stores) {
            String cp = store.getStoreAddressPostalCode();
            // The postal code itself is not normalized; the prefix test uses the already trimmed
            // and lowered text. For example, 750 keeps a store in 75015 whatever its city.
            if (normalize(store.getStoreAddressCity()).contains(text) || (cp != null && cp.startsWith(text))) {
                result.add(store);
            }
        }
        return result;
    }

    /**
     * The city name as a geocoder takes it: without "CEDEX" and its number, without a district
     * number ("PARIS 15" gives "PARIS").
     */
    public static String cleantCityBeforeGPSSearch(String city) {
        if (city == null) {
            return "";
        }
        // The first pattern drops the word CEDEX in any case and everything after it, so LYON
        // CEDEX 03 gives LYON. The second drops a trailing number with an optional lower-case
        // ordinal suffix, so PARIS 15e and PARIS 1er both give PARIS. An upper-case suffix such as
        // 15E is not matched. trim removes the space left over.
        return city.replaceAll("(?i)\\bcedex\\b.*$", "").replaceAll("\\s+\\d+(er|e|eme|ème)?\\s*$", "").trim();
    }

    private static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits each accented letter into a base letter plus a combining mark, and removing
        // \p{M} drops the marks, so é becomes e. Hyphens then become spaces, so compound city
        // names match with either separator.
        String n = Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.replace('-', ' ').toLowerCase(Locale.ROOT);
    }

    /* ---------------- permissions and keyboard ---------------- */

    /**
     * True when the location permission is granted; otherwise asks for it (request code 1, the
     * message telling why) and returns false: the activity goes on in onRequestPermissionsResult.
     */
    public static boolean checkPermissionLocalisationMarshmallow(Activity activity, String message) {
        // An already granted permission returns at once, with no request and no toast.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The toast appears only when the system reports that a rationale is due and a message was
        // given. The request below is made in every case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
        // The request is asynchronous, so false means not granted yet, not refused.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION);
        return false;
    }

    /**
     * True when the location permission is granted (the map may show the user's position);
     * otherwise asks for it (request code 2) and returns false.
     */
    public static boolean manageLocationPermission(Context context, Activity activity) {
        // The granted state is read through context while the request goes through activity.
        // Unlike checkPermissionLocalisationMarshmallow, no rationale is ever shown here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // This request code lets onRequestPermissionsResult tell this request from the one made by
        // checkPermissionLocalisationMarshmallow.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_LOCATION_MAP);
        return false;
    }

    public static void hideKeyboardByActivity(Activity activity) {
        // The window token comes from the focused view. With no focused view or no input service,
        // nothing is hidden.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboardByView(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput acts on the view that holds input
            // focus. SHOW_IMPLICIT asks for the keyboard without forcing it.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
