/*
 * Static formatting and parsing helpers. Every call creates a new SimpleDateFormat, so no
 * formatter instance is shared between threads. All patterns use the French locale, and formatting
 * and parsing use the default time zone.
 */
package com.cysanex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats shared by the app and its modules: ISO 8601 for the servers, French day/month
 * texts for the screens. formatShortDate and parseDateWithoutHour use the same pattern, so a date
 * shown to the user parses back to the same day.
 */
public final class DateUtil {

    private static final Locale FRENCH = Locale.FRANCE;

    private static final String SHORT_DATE = "dd/MM/yyyy";
    private static final String ISO_DAY = "yyyy-MM-dd";
    private static final String ISO_WITHOUT_ZONE = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * XXX writes the zone as an offset with a colon, such as "+01:00", or as "Z" for UTC.
     */
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private DateUtil() {
    }

    public static Date getNow() {
        return new Date();
    }

    public static String getCurrentDate() {
        return getISO8601DateString(getNow());
    }

    public static String formatShortDate(Date date) {
        return new SimpleDateFormat(SHORT_DATE, FRENCH).format(date);
    }

    public static String formatFullDate(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", FRENCH).format(date);
    }

    /** "mardi 12 mars" */
    public static String getFullTextDateString(Date date) {
        return new SimpleDateFormat("EEEE d MMMM", FRENCH).format(date);
    }

    /** "09h30" */
    public static String getShortTimeString(Date date) {
        return new SimpleDateFormat("HH'h'mm", FRENCH).format(date);
    }

    public static Date parseDateWithoutHour(String text) throws ParseException {
        return new SimpleDateFormat(SHORT_DATE, FRENCH).parse(text);
    }

    public static Date parseISO8601DateWithoutHour(String text) throws ParseException {
        // Null is turned into a ParseException so callers handle a single exception type.
        // parse(String) ignores text after the matched pattern.
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        return new SimpleDateFormat(ISO_DAY, FRENCH).parse(text);
    }

    public static Date parseISO8601DateWithoutZone(String text) throws ParseException {
        return new SimpleDateFormat(ISO_WITHOUT_ZONE, FRENCH).parse(text);
    }

    /**
     * Reads "yyyy-MM-ddTHH:mm:ss", or the basic form "yyyyMMddTHHmmss", with an optional fraction
     * of a second and an optional zone ("Z", "+01:00" or "+0100"); without a zone the local time
     * zone is taken.
     */
    public static Date parseISO8601Date(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        // First the fraction of a second is removed, so "10:15:30.123" becomes "10:15:30". Then a
        // basic-form value of eight date digits, T and six time digits is regrouped with dashes
        // and colons into the extended form.
        String value = text.trim().replaceFirst("\\.\\d+", "")
                .replaceFirst("^(\\d{4})(\\d\\d)(\\d\\d)T(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3T$4:$5:$6");
        // Ten characters or fewer means the value holds a day only.
        if (value.length() <= ISO_DAY.length()) {
            return parseISO8601DateWithoutHour(value);
        }
        // Length 19, which is the 21-character no-zone pattern minus its two quote characters,
        // means a date and time without a zone.
        if (value.length() == ISO_WITHOUT_ZONE.length() - 2) {
            return parseISO8601DateWithoutZone(value);
        }
        // Otherwise a zone follows. A trailing "+0100" becomes "+01:00" so the XXX pattern can
        // read it, while "Z" and "+01:00" pass through as they are.
        return new SimpleDateFormat(ISO, FRENCH).parse(value.replaceFirst("([+-]\\d\\d)(\\d\\d)$", "$1:$2"));
    }

    public static String getISO8601DateString(Date date) {
        return new SimpleDateFormat(ISO, FRENCH).format(date);
    }

    public static String getISO8601DateWithoutZoneString(Date date) {
        return new SimpleDateFormat(ISO_WITHOUT_ZONE, FRENCH).format(date);
    }
}
