/*
 * Groups delivery slots into days and then lists those days in order. transform sorts the slots
 * with DeliverySlotComparator and buckets each slot under the full-text date string of its parsed
 * dateBegin. transformDateSlot takes such a grouping, picks the first slot of every non-empty day,
 * sorts those slots and numbers the day labels from 0. Feeding transform's output into
 * transformDateSlot yields the day labels in sort order with contiguous indices.
 */
package carrefour.com.drive.utils;

import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DEStoreLocatorDatePickerCustomUtils {
    private static final String TAG = DEStoreLocatorDatePickerCustomUtils.class.getSimpleName();

    /**
     * Sort delivery slots by date begin and group them by day
     *
     * @param mNextDeliverySlot
     * @return LinkedHashMap<String, List<SlotItem>></>
     */
    public static LinkedHashMap<String, List<SlotItem>> transform(final List<SlotItem> mNextDeliverySlot) {
        List<SlotItem> sortedSlot;
        // The caller's own list is sorted in place below, so the caller sees its slots reordered.
        sortedSlot = mNextDeliverySlot;


        if (sortedSlot != null)
            Collections.sort(sortedSlot, new DeliverySlotComparator());
        // LinkedHashMap keeps days in first-insertion order, and the slots arrive sorted, so days
        // follow sort order and each day's list stays sorted; for example, slots at day2 08:00,
        // day1 14:00 and day1 10:00 become day1 → [10:00, 14:00] and day2 → [08:00].
        LinkedHashMap<String, List<SlotItem>> map = new LinkedHashMap<String, List<SlotItem>>();
        for (SlotItem deliverySlot : sortedSlot) {
            try {
                Date date = DEStoreLocatorUtils.parseStringToDate(deliverySlot.getDateBegin());
                List<SlotItem> slotItemList = map.get(DEStoreLocatorUtils.getFullTextDateString(date));
                if (slotItemList == null)
                    slotItemList = new ArrayList<SlotItem>();
                slotItemList.add(deliverySlot);
                map.put(DEStoreLocatorUtils.getFullTextDateString(date), slotItemList);
            } catch (ParseException parseException) {
                if (parseException != null)
                    LogUtils.log(LogUtils.Type.e, TAG, parseException.getMessage());
            }
        }
        return map;
    }

    /**
     * Compare a DeliverySlot item with another DeliverySlot by DateBegin
     */
    public static class DeliverySlotComparator implements Comparator<SlotItem> {
        @Override
        public int compare(final SlotItem lhs, final SlotItem rhs) {
            // Orders by the natural compareTo of the dateBegin values.
            return lhs.getDateBegin().compareTo(rhs.getDateBegin());
        }
    }

    /**
     * Return map with couple of Map<Integer index,String date></>
     *
     * @param map Map<String, List<SlotItem>>
     * @return LinkedHashMap<Integer, String></>
     */
    public static LinkedHashMap<Integer, String> transformDateSlot(final Map<String, List<SlotItem>> map) {
        List<SlotItem> slotItemArrayList = new ArrayList<SlotItem>();
        Set<String> keySet = map.keySet();
        for (String keyString : keySet) {
            List<SlotItem> temp = map.get(keyString);
            // Empty day lists are skipped, so they get no index.
            if (temp.size() > 0) {
                slotItemArrayList.add(temp.get(0));
            }
        }

        Collections.sort(slotItemArrayList, new DeliverySlotComparator());
        LinkedHashMap<Integer, String> dateSlotMap = new LinkedHashMap<Integer, String>();
        // index advances only after a successful parse, so indices stay contiguous; three days
        // with an unparseable middle one give {0: day1, 1: day3}.
        int index = 0;
        for (SlotItem deliverySlot : slotItemArrayList) {
            try {
                Date date = DEStoreLocatorUtils.parseStringToDate(deliverySlot.getDateBegin());
                dateSlotMap.put(index++, DEStoreLocatorUtils.getFullTextDateString(date));
            } catch (ParseException parseException) {
                if (parseException != null)
                    LogUtils.log(LogUtils.Type.e, TAG, parseException.getMessage());
            }
        }
        return dateSlotMap;
    }
}
