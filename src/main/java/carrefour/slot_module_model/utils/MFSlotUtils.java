/*
 * Static helpers that turn slot timestamps (yyyyMMdd'T'HHmmss followed by a zone offset) into
 * French display text, and that filter slot lists by status. Each date helper builds new
 * SimpleDateFormat instances on every call. Each returns an empty string when the input cannot be
 * parsed.
 */
package carrefour.slot_module_model.utils;

import carrefour.slot_module_model.model.pojo.SlotItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MFSlotUtils
{


  private static final DateFormat DATE_FORMATTER_TO_PARSE = new SimpleDateFormat("yyyyMMdd'T'HHmmss");


  /**
   * Parses the timestamp, then formats it in the default time zone as an abbreviated French
   * weekday, a two-digit day and an abbreviated month. If parsing fails, day keeps its initial
   * empty value.
   */
  public static String formatSlotDate (String dateToFormat) {
    Calendar start = Calendar.getInstance();
    String day = "";
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmssZZZZZ", Locale.FRENCH);
    try
    {
      start.setTime(format.parse(dateToFormat));
      format = new SimpleDateFormat("E dd MMM", Locale.FRENCH);
      day = format.format(start.getTime());
    } catch (ParseException e)
    {
    }
    return day;
  }

  /**
   * Formats the parsed instant in the device's default time zone, not the offset written in the
   * input; a time of 08:30 becomes "08h30".
   */
  public static String getSlotHour(String dateToFormat)
  {
    SimpleDateFormat format = new SimpleDateFormat("HH'h'mm", Locale.FRENCH);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmssZZZZZ", Locale.FRENCH);
    String dateInString = "";
    try
    {
      dateInString = format.format(formatter.parse(dateToFormat));
    } catch (ParseException e)
    {
    }
    return dateInString;
  }

  /**
   * filter the slotlist given: retrieve only the slot open
   * @param listSlot the slot list
   * @return the open slots
   */
  public static List<SlotItem> filterListSlot(List<SlotItem> listSlot)
  {
    // Returns a new list; the input list is not changed.
    List<SlotItem> listSlotFilter = new ArrayList<>();
    Date maxdate = new Date();
    for(SlotItem s :listSlot){
      // Keeps a slot only when its status is exactly "OPEN" (case matters), in the original order.
      // A slot with a null status throws a NullPointerException, and an empty input gives an empty
      // result.
      if(s.getStatus().equals("OPEN")){
        listSlotFilter.add(s);
      }
    }
    return listSlotFilter;
  }
}
