/*
 * Shows a dialog with two scrolling lists used as wheel pickers, one of delivery dates and one of
 * time slots, each with up and down arrows, plus OK and Cancel buttons. Each list has a blank row
 * at both ends, and mSelectedDate and mSelectedTime hold adapter positions, so real entries sit at
 * 1 to getCount() - 2. Scroll stops and arrow clicks update those indexes, redraw the highlighted
 * row, snap the list and grey out arrows at the ends, and date changes call the listener's
 * onDateSelected. setDateAdapter and setTimeAdapter must be called before the user interacts or
 * the getters are used, since both adapters start null. OK reports the highlighted SlotItem unless
 * a no-report flag is set, and always sends an analytics tag.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.tagCommander.DriveTagCommanderConfig;
import carrefour.com.drive.tagCommander.TagManager;
import carrefour.com.drive.widget.DETextView;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.DateUtil;
import com.cysanex.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TabStoreLocatorSlotDatePickerCustom extends Dialog {

    private String TAG = TabStoreLocatorSlotDatePickerCustom.class.getName();
    private Context mContext;
    /**
     * Set when the date array is null or the time list is null or empty; while true, OK dismisses
     * without reporting a slot. Only updateTimeSlot ever lowers it, and then only back to
     * mDatesMissing.
     */
    private boolean isDateDeviceNotGoodOrAllSlotClosed;
    /**
     * True when the last date array given to a DateAdapter was null; lets updateTimeSlot restore
     * the date part of the flag above after resetting it.
     */
    private boolean mDatesMissing;

    /**
     * to notify when the dateTime change
     */
    public interface DateTimeListener {
        /**
         * called when the date changes
         */
        void onDateSelected();

        /**
         * called when user selects a valid slot.
         *
         * @param slot is the selected time slot
         */
        void onDelivarySlotSelected(SlotItem slot);
    }

    /**
     * Receives onDateSelected and the chosen slot; every call is guarded, so null simply means no
     * callbacks.
     */
    private StoreLocatorSlotDatePickerCustom.DateTimeListener mDateTimeListener = null;

    @Bind(R.id.storelocator_datelist)
    ListView mDateList;

    @Bind(R.id.storelocator_timelist)
    ListView mTimeList;

    @Bind(R.id.storelocator_bt_time_down)
    ImageButton mButtonTimeDown;

    @Bind(R.id.storelocator_bt_time_up)
    ImageButton mButtonTimeUp;

    @Bind(R.id.storelocator_bt_date_down)
    ImageButton mButtonDateDown;

    @Bind(R.id.storelocator_bt_date_up)
    ImageButton mButtonDateUp;

    private DateAdapter mDateAdapter = null;
    private TimeAdapter mTimeAdapter = null;
    /**
     * Adapter position of the highlighted date; 1 is the first real entry because row 0 is
     * padding.
     */
    private int mSelectedDate = 1;
    /**
     * Same padded scheme for the time list.
     */
    private int mSelectedTime = 1;
    /**
     * Created during construction, so it posts to the looper of the thread that builds the dialog;
     * used to re-snap the time list after a short delay.
     */
    private Handler mHandler = new Handler();
    /**
     * Slot chosen earlier, if any; its start date lets the adapter setters preselect matching
     * rows.
     */
    private SlotItem mCurrentSlot = null;
    protected String mStoreName;

    /**
     * Constructs a new slot date picker dialog
     */
    public TabStoreLocatorSlotDatePickerCustom(Context context, StoreLocatorSlotDatePickerCustom.DateTimeListener delegate, SlotItem currentSlot, String storeName) {
        super(context);
        mContext = context;
        mDateTimeListener = delegate;
        mCurrentSlot = currentSlot;
        mStoreName = storeName;
        init();
    }

    /**
     * Leaves mCurrentSlot null, so neither list gets a preselected row.
     */
    public TabStoreLocatorSlotDatePickerCustom(Context context, StoreLocatorSlotDatePickerCustom.DateTimeListener delegate, String storeName) {
        super(context);
        mContext = context;
        mDateTimeListener = delegate;
        mStoreName = storeName;
        init();
    }

    /**
     * The window feature has to be requested before setContentView, and ButterKnife.bind must
     * follow setContentView so the views exist; the scroll listeners are attached only after
     * binding has filled the list fields. A page view is sent each time a dialog is built.
     */
    public void init() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.storelocator_date_picker_slot);
        ButterKnife.bind(this);
        mDateList.setOnScrollListener(onDateScroll);
        mTimeList.setOnScrollListener(onTimeScroll);

        // sending pageview for slot time picker
        TagManager.getInstance().sendPageVariables(DriveTagCommanderConfig.SCREEN_TEMPLATE_TYPE.page10.toString(), DriveTagCommanderConfig.SCREEN_NAME_TYPE.page9.toString());
    }

    private AbsListView.OnScrollListener onTimeScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only the idle state matters; setTimeAdapter must already have run because
            // mTimeAdapter is used here.
            if (scrollState == SCROLL_STATE_IDLE) {
                // The row just above the last visible one is taken as the middle row, e.g. last
                // visible 6 gives (4 + 6) / 2 = 5. The highlight is redrawn at once and the snap
                // is posted 150 ms later.
                int position = ((mTimeList.getLastVisiblePosition() - 2) + mTimeList.getLastVisiblePosition()) / 2;
                mSelectedTime = position;
                mTimeAdapter.notifyDataSetChanged();
                mHandler.postDelayed(TimeRunnable, 150);
                enableButtonsTime();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    /**
     * Date version of the scroll handler: it snaps immediately instead of posting, returns to the
     * top when the middle index is 1 or less, and notifies the listener on every stop even if the
     * date did not change.
     */
    private AbsListView.OnScrollListener onDateScroll = new AbsListView.OnScrollListener() {
        private int currentScrollState;

        private void isScrollCompleted() {

            if (this.currentScrollState == SCROLL_STATE_IDLE) {
                // Row placed at the top so that mSelectedDate ends up directly below it.
                int position = mDateList.getLastVisiblePosition() - 2;
                mSelectedDate = ((mDateList.getLastVisiblePosition() - 2) + mDateList.getLastVisiblePosition()) / 2;
                LogUtils.log(LogUtils.Type.d, TAG, "isScrollCompleted " + mSelectedDate + " position " + position);
                if (mSelectedDate <= 1) {
                    mDateAdapter.notifyDataSetChanged();
                    mDateList.setSelection(0);
                } else {
                    mDateAdapter.notifyDataSetChanged();
                    mDateList.setSelectionFromTop(position, 1);
                }
                if (mDateTimeListener != null) {
                    mDateTimeListener.onDateSelected();
                }
                enableButtonsDate();
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.currentScrollState = scrollState;
            this.isScrollCompleted();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    /**
     * Puts the row two above the last visible one at the top, 1 px down, realigning the time list
     * after a partial scroll.
     */
    private Runnable TimeRunnable = new Runnable() {
        @Override
        public void run() {
            int position = mTimeList.getLastVisiblePosition() - 2;
            mTimeList.setSelectionFromTop(position, 1);
        }
    };

    /**
     * Rebuilds the date list; a null array gives an empty list and sets the no-report flag. A
     * match sets mSelectedDate to the padded position i + 1, while setSelection(i) places the row
     * above it at the top. When nothing matches, mSelectedDate keeps its previous value and only
     * the arrows are refreshed.
     */
    public void setDateAdapter(String[] slots) {
        mDateAdapter = new DateAdapter(slots);
        mDateList.setAdapter(mDateAdapter);
        // Only a current slot with a start date selects its day.
        if (slots != null && mCurrentSlot != null && !TextUtils.isEmpty(mCurrentSlot.getDateBegin())) {
            for (int i = 0; i < slots.length; i++) {
                try {
                    // The current slot's start is parsed on each pass and compared in the same
                    // full-text form as the list strings; a parse failure is printed and the loop
                    // goes on.
                    Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mCurrentSlot.getDateBegin());
                    if (slots[i].equals(DEStoreLocatorUtils.getFullTextDateString(dateBegin))) {
                        mSelectedDate = i+1;
                        mDateList.setSelection(i);
                        enableButtonsDate();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        enableButtonsDate();
    }

    /**
     * Converts the padded position to an index into the list passed to setTimeAdapter: position 1
     * gives 0.
     */
    public int getCurrentTimeSlotPos(){
        return mSelectedTime-1;
    }

    /**
     * Inverse of getCurrentTimeSlotPos: pos 0 highlights position 1, and row pos is scrolled to
     * the top with a 5 px offset. The time adapter must already exist.
     */
    public void setSelectedTimeSlot(int pos){
        mSelectedTime = pos+1;
        mTimeAdapter.notifyDataSetChanged();
        mTimeList.setSelectionFromTop(pos, 5);
    }

    /**
     * With an empty time list the adapter holds only the two padding rows, so position 1 returns
     * the blank trailing SlotItem.
     */
    public SlotItem getSelectedTimeSlot(){
        return mTimeAdapter.getItem(mSelectedTime);
    }

    /**
     * The first call builds the adapter and preselects the row whose start equals the current
     * slot's; later calls swap the rows in place and go back to the first real slot without
     * looking at mCurrentSlot again.
     */
    public void setTimeAdapter(List<SlotItem> slots) {

        if (mTimeAdapter == null) {
            mTimeAdapter = new TimeAdapter(slots);
            mTimeList.setAdapter(mTimeAdapter);

            if (slots != null && mCurrentSlot != null && !TextUtils.isEmpty(mCurrentSlot.getDateBegin())) {
                for (int i = 0; i < slots.size(); i++) {
                    if (slots.get(i).getDateBegin().equals(mCurrentSlot.getDateBegin())) {
                        mTimeList.setSelection(i);
                        mSelectedTime = i+1;
                    }  
                }
            }
        } else {
            mTimeAdapter.updateTimeSlot(slots);
            mTimeList.setSelection(0);
            mSelectedTime = 1;
        }

        enableButtonsTime();
    }

    /**
     * Returns the highlighted date string; with no dates this is the blank trailing entry. Needs
     * setDateAdapter first.
     */
    public String getCurrentDateItem() {
        return mDateAdapter.getItem(mSelectedDate);
    }


    @OnClick(R.id.storelocator_dialog_cancel)
    public void cancelChoiceSlot(View v) {
        this.dismiss();
    }

    @OnClick(R.id.storelocator_dialog_ok)
    public void slectedSlot(View v) {
        this.dismiss();

        // The dialog is dismissed first, and no slot is reported when the date or time data came
        // in as null, or the time data as empty. The analytics tag below is still sent in that case.
        if(mDateTimeListener != null && !isDateDeviceNotGoodOrAllSlotClosed)
            mDateTimeListener.onDelivarySlotSelected(this.getSelectedTimeSlot());

        // The tag uses the row at mSelectedTime, the same slot the listener gets above.
        sendTagSelectedSlot(mTimeAdapter.getItem(mSelectedTime),mStoreName);
    }


    /**
     * At the first entry the list is only snapped back to the top. From 2 up to getCount() - 2 the
     * index drops by one and the row above it goes to the top, e.g. 3 becomes 2 and row 1 is
     * placed at the top. The index changes before setPositionDateList calls onDateSelected, so the
     * listener already sees the new date through getCurrentDateItem.
     */
    @OnClick(R.id.storelocator_bt_date_up)
    public void onDatePickerUpClicked() {
        if (mSelectedDate == 1) {
            mDateAdapter.notifyDataSetChanged();
            setPositionDateList();
            mDateList.setSelection(0);
            enableButtonsDate();
        } else if (mSelectedDate > 1 && mSelectedDate <= mDateList.getCount() - 2) {
            mSelectedDate--;
            mDateAdapter.notifyDataSetChanged();
            setPositionDateList();
            mDateList.setSelection(mSelectedDate - 1);
            enableButtonsDate();
        } else {
            enableButtonsDate();
        }
    }

    @OnClick(R.id.storelocator_bt_date_down)
    public void onDatePickerDownClicked() {
        // Moves one entry down while below the last real position; with 5 dates getCount() is 7,
        // so the index stops at 5.
        if (mSelectedDate < mDateList.getCount() - 2 && mSelectedDate >= 1) {
            mSelectedDate++;
            mDateAdapter.notifyDataSetChanged();
            setPositionDateList();
            mDateList.setSelection(mSelectedDate - 1);
            enableButtonsDate();
        }
        enableButtonsDate();
    }

    /**
     * Same steps as the date arrows, except that the snap is posted 100 ms later through
     * TimeRunnable and no listener is called; an out-of-range index leaves everything unchanged.
     */
    @OnClick(R.id.storelocator_bt_time_up)
    public void onTimePickerUpClicked() {
        if (mSelectedTime == 1) {
            mTimeAdapter.notifyDataSetChanged();
            mHandler.postDelayed(TimeRunnable, 100);
            mTimeList.setSelection(0);
            enableButtonsTime();
        } else if (mSelectedTime > 1 && mSelectedTime <= mTimeList.getCount() - 2) {
            mSelectedTime--;
            mTimeAdapter.notifyDataSetChanged();
            mHandler.postDelayed(TimeRunnable, 100);
            mTimeList.setSelection(mSelectedTime - 1);
            enableButtonsTime();
        }
    }

    @OnClick(R.id.storelocator_bt_time_down)
    public void onTimePickerDownClicked() {
        // With an empty time list getCount() - 2 is 0, so the index stays at 1 and nothing moves.
        if (mSelectedTime < mTimeList.getCount() - 2 && mSelectedTime >= 1) {
            mSelectedTime++;
            mTimeAdapter.notifyDataSetChanged();
            mHandler.postDelayed(TimeRunnable, 100);
            mTimeList.setSelection(mSelectedTime - 1);
            enableButtonsTime();
        }
        enableButtonsTime();
    }

    /*
     * Utils
     * */

    private void setPositionDateList() {
        // Snaps the date list around its current scroll position and notifies the listener;
        // callers then set the exact selection.
        int position = mDateList.getLastVisiblePosition() - 2;
        mDateList.setSelectionFromTop(position, 1);
        if (mDateTimeListener != null) {
            mDateTimeListener.onDateSelected();
        }
    }
    /**
     * Disables and greys out the up arrow at the first real slot and the down arrow at the last,
     * getCount() - 2. The test is equality, so with no slots (getCount() 2, end 0) the down arrow
     * stays enabled.
     */
    private void enableButtonsTime() {
        if (mSelectedTime == 1) {
            mButtonTimeUp.setEnabled(false);
            mButtonTimeUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_up_gris));
        } else {
            mButtonTimeUp.setEnabled(true);
            mButtonTimeUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_up));
        }
        if (mSelectedTime == mTimeList.getCount() - 2) {
            mButtonTimeDown.setEnabled(false);
            mButtonTimeDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_down_gris));
        } else {
            mButtonTimeDown.setEnabled(true);
            mButtonTimeDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_down));
        }
    }
    /**
     * Same end rule applied to the date arrows and mSelectedDate.
     */
    private void enableButtonsDate() {
        if (mSelectedDate == 1) {
            mButtonDateUp.setEnabled(false);
            mButtonDateUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_up_gris));
        } else {
            mButtonDateUp.setEnabled(true);
            mButtonDateUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_up));
        }
        if (mSelectedDate == mDateList.getCount() - 2) {
            mButtonDateDown.setEnabled(false);
            mButtonDateDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_down_gris));
        } else {
            mButtonDateDown.setEnabled(true);
            mButtonDateDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_down));
        }
    }

    /*
    * Adapter
    * */
    public class DateAdapter extends BaseAdapter {

        private ArrayList<String> mDateSlots = new ArrayList<String>();

        /**
         * Both typefaces are loaded from assets once per adapter; medium marks the highlighted row
         * and light every other row.
         */
        private Typeface light = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        private Typeface medium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");

        /**
         * Wraps the array with a blank entry at each end; a null array becomes empty and sets both
         * mDatesMissing and the no-report flag. A non-null array resets mDatesMissing to false but
         * leaves the flag as it was.
         */
        public DateAdapter(String[] slots) {
            mDatesMissing = slots == null;
            mDateSlots.add("");
            if(slots == null){
                slots = new String[]{};
                isDateDeviceNotGoodOrAllSlotClosed = true;
            }
            mDateSlots.addAll(Arrays.asList(slots));
            mDateSlots.add("");
        }

        @Override
        public int getCount() {
            return mDateSlots.size();
        }

        @Override
        public String getItem(int position) {
            return mDateSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storelocator_date_picker_slot_cell, null);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                        parent.getContext().getResources()
                                .getDisplayMetrics());
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, height));
            }

            DETextView date = (DETextView) convertView.findViewById(R.id.storelocator_txt_picker_slot_value);
            date.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            date.setText(getItem(position));

            date.setTextColor(position == mSelectedDate ? getContext().getResources().getColor(R.color.drive_blue_darlk_color) : Color.GRAY);
            if (position == mSelectedDate) {
                date.setTypeface(medium);
            } else {
                date.setTypeface(light);
            }

            return convertView;
        }

    }

    public class TimeAdapter extends BaseAdapter {

        private ArrayList<SlotItem> mTimeSlots = new ArrayList<SlotItem>();

        private Typeface light = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");

        private Typeface medium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");

        /**
         * Each end gets a blank SlotItem padding row, as in the date list, and real slots sit at
         * positions 1 to getCount() - 2. A null list is treated as empty, and a null or empty list
         * marks the dialog so OK will not report a slot.
         */
        public TimeAdapter(List<SlotItem> slots) {
            mTimeSlots.add(new SlotItem());
            if(slots == null || slots.isEmpty()){
                slots = new ArrayList<SlotItem>();
                isDateDeviceNotGoodOrAllSlotClosed = true;
            }
            mTimeSlots.addAll(slots);
            mTimeSlots.add(new SlotItem());
        }

        /**
         * Replaces the rows in place and recomputes the no-report flag: it starts from
         * mDatesMissing, so non-empty times clear it only when dates were present, and null or
         * empty times set it.
         */
        public void updateTimeSlot(List<SlotItem> slots) {
            mTimeSlots.clear();
            isDateDeviceNotGoodOrAllSlotClosed = mDatesMissing;

            mTimeSlots.add(new SlotItem());
            if(slots == null || slots.isEmpty()){
                slots = new ArrayList<SlotItem>();
                isDateDeviceNotGoodOrAllSlotClosed = true;
            }
            mTimeSlots.addAll(slots);
            mTimeSlots.add(new SlotItem());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mTimeSlots.size();
        }

        @Override
        public SlotItem getItem(int position) {
            return mTimeSlots.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.storelocator_date_picker_slot_cell, null);
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                        parent.getContext().getResources()
                                .getDisplayMetrics());
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, height));
            }

            DETextView time = (DETextView) convertView.findViewById(R.id.storelocator_txt_picker_slot_value);
            time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            if ((position == 0) || (position == getCount() - 1)) {
                time.setText("");
            } else {
                try {
                    Date dateBegin = DEStoreLocatorUtils.parseStringToDate(getItem(position).getDateBegin());
                    time.setText(DEStoreLocatorUtils.getDateToTimeString(dateBegin));

                    time.setTextColor(position == mSelectedTime ? getContext().getResources().getColor(R.color.drive_blue_darlk_color) : Color.GRAY);

                    if (position == mSelectedTime) {
                        time.setTypeface(medium);
                    } else {
                        time.setTypeface(light);
                    }
                } catch (ParseException e) {
                    if (e != null) {
                        LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                    }
                }

            }

            return convertView;
        }

    }

    /**
     * Sends the tag for the selected slot
     */
    public static void sendTagSelectedSlot(SlotItem slotItem,String storeName) {
        // The label is the start as a short date, a space and a short time; if the start cannot be
        // parsed the tag is still sent with an empty label.
        String selectedSlotString = "";
        try {
            selectedSlotString = (DateUtil.formatShortDate(DateUtil.parseISO8601Date(slotItem.getDateBegin())) + " " + DateUtil.getShortTimeString(DateUtil.parseISO8601Date(slotItem.getDateBegin())));
        } catch (ParseException e) {
            LogUtils.log(LogUtils.Type.e, "TAG", "Unable to parse creation Date");
        }

        // Sent under the slot-choice event category with the store name and the same screen name
        // as the page view sent in init.
        TagManager.getInstance().sendInteractionVariables(DriveTagCommanderConfig.Event_Category.choisircreneau.toString(),
                selectedSlotString, storeName, null, null, DriveTagCommanderConfig.SCREEN_NAME_TYPE.page9.toString(), null);
    }

}
