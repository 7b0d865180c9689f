/*
 * Shows a dialog with two scrolling wheels, one for dates and one for delivery time slots, and
 * reports the chosen slot to a DateTimeListener. The caller fills the wheels through
 * setDateAdapter and setTimeAdapter. Both adapters pad their lists with a blank row at each end,
 * so the selection fields hold adapter positions: 1 is the first real entry and getCount() - 2 is
 * the last. Arrow clicks and scroll-idle events move those positions, repaint the highlighted row,
 * realign the list so the selection sits one row below the top, and refresh the arrow buttons.
 * Date moves call onDateSelected. OK dismisses the dialog and passes on the slot at the selected
 * time position, unless a null or empty list raised the no-slot flag.
 */
package carrefour.com.drive.storelocator.ui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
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
import carrefour.com.drive.widget.DETextView;
import carrefour.slot_module_model.model.pojo.SlotItem;

import com.cysanex.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Class to handle the slot date and time changement.
 */
public class StoreLocatorSlotDatePickerCustom extends Dialog {
    /**
     * Log tag, used when the date wheel settles and when a time row's date fails to parse.
     */
    private String TAG = StoreLocatorSlotDatePickerCustom.class.getName();
    /**
     * Set by either adapter when it is given a null list, or by the time adapter when given an
     * empty one. A new time list resets it, unless the dates were null, so OK reports a slot again
     * once a day with slots is loaded.
     */
    private boolean isDateDeviceNotGoodOrAllSlotClosed;
    /**
     * Written only by DateAdapter's constructor, which sets it true when that constructor got
     * null. Read only by updateTimeSlot, as the starting value of the no-slot flag.
     */
    private boolean mDatesMissing;
    /**
     * Filled by the generated ViewBinder during init.
     */
    @Bind(R.id.storelocator_datelist)
    ListView mDateList;
    @Bind(R.id.storelocator_timelist)
    ListView mTimeList;

    @Bind(R.id.storelocator_bt_time_up)
    ImageButton mButtonTimeUp;
    @Bind(R.id.storelocator_bt_time_down)
    ImageButton mButtonTimeDown;
    @Bind(R.id.storelocator_bt_date_up)
    ImageButton mButtonDateUp;
    @Bind(R.id.storelocator_bt_date_down)
    ImageButton mButtonDateDown;

    /**
     * May be null; every callback site checks it first.
     */
    private DateTimeListener mDateTimeListener = null;
    private DateAdapter mDateAdapter = null;
    private TimeAdapter mTimeAdapter = null;
    /**
     * These are adapter positions, not slot indices. Slot index i sits at position i + 1 because
     * of the leading blank row, so the starting value 1 is the first real entry.
     */
    private int mSelectedDate = 1;
    private int mSelectedTime = 1;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the dialog must
     * be built on a thread that has one, normally the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Slot to preselect. Only the three-argument constructor sets it, and only setDateAdapter and
     * the first setTimeAdapter call read it.
     */
    private SlotItem mCurrentSlot = null;
    private Context mContext;

    /**
     * onDateSelected fires after the date position has already changed, so getCurrentDateItem
     * returns the new date. onDelivarySlotSelected fires after the dialog is dismissed.
     */
    public interface DateTimeListener {
        public void onDateSelected();

        void onDelivarySlotSelected(SlotItem slot);

    }

    /**
     * Leaves mCurrentSlot null, so neither wheel preselects anything and both start on their first
     * real entry.
     */
    public StoreLocatorSlotDatePickerCustom(Context context, DateTimeListener delegate) {
        super(context);
        mContext = context;
        mDateTimeListener = delegate;
        init();
    }

    public StoreLocatorSlotDatePickerCustom(Context context, DateTimeListener delegate, SlotItem currentSlot) {
        super(context);
        mContext = context;
        mDateTimeListener = delegate;
        mCurrentSlot = currentSlot;
        init();
    }

    /**
     * requestWindowFeature must run before setContentView, because Android rejects feature
     * requests once content is added. bind must follow setContentView so the ids resolve. The
     * scroll listeners read the adapters, so both adapters need setting before the user scrolls.
     */
    public void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.storelocator_date_picker_slot);
        ButterKnife.bind(this);
        mDateList.setOnScrollListener(onDateScroll);
        mTimeList.setOnScrollListener(onTimeScroll);
    }


    /****************************** DATE ADAPTER ********************************/
    public void setDateAdapter(String[] slots) {
        // Builds a new adapter on every call, which recomputes mDatesMissing and reloads the
        // fonts.
        mDateAdapter = new DateAdapter(slots);
        mDateList.setAdapter(mDateAdapter);
        // Set the selected item
        if (slots != null && mCurrentSlot != null && !"".equals(mCurrentSlot.getDateBegin())) {
            for (int i = 0; i < slots.length; i++) {
                try {
                    // The date is parsed inside the loop, so a bad date is printed once per label
                    // and no label matches.
                    Date dateBegin = DEStoreLocatorUtils.parseStringToDate(mCurrentSlot.getDateBegin());
                    if (slots[i].equals(DEStoreLocatorUtils.getFullTextDateString(dateBegin))) {
                        mSelectedDate = i + 1;
                        mDateList.setSelection(i);
                        enableButtonsDate();
                    }

                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        }
        enableButtonsDate();
    }

    /**
     * Converts the adapter position back to a slot index; for example, position 1 gives 0.
     */
    public int getCurrentTimeSlotPos(){
        return mSelectedTime -1;
    }

    /**
     * Inverse of getCurrentTimeSlotPos, and it needs setTimeAdapter called first. Row pos, which
     * is the row above the selection (the blank pad when pos is 0), goes 5 px below the top edge.
     */
    public void setSelectedTimeSlot(int pos){
        mSelectedTime = pos + 1;
        mTimeAdapter.notifyDataSetChanged();
        mTimeList.setSelectionFromTop(pos, 5);
    }


    /**
     * Reads by adapter position, so it returns a real slot. With an empty list, position 1 is the
     * trailing blank SlotItem.
     */
    public SlotItem getSelectedTimeSlot() {
        return mTimeAdapter.getItem(mSelectedTime);
    }


    /**
     * Only the first call builds the adapter and honours mCurrentSlot. Later calls swap the data
     * in place and return the selection to the first slot.
     */
    public void setTimeAdapter(List<SlotItem> slots) {
        if (mTimeAdapter == null) {
            mTimeAdapter = new TimeAdapter(slots);
            mTimeList.setAdapter(mTimeAdapter);
            // Set the selected item
            if (slots != null && mCurrentSlot != null && !"".equals(mCurrentSlot.getDateBegin())) {
                for (int i = 0; i < slots.size(); i++) {
                    // Compares begin strings exactly; if several slots match, the last one wins.
                    if (slots.get(i).getDateBegin().equals(mCurrentSlot.getDateBegin())) {
                        mTimeList.setSelection(i);
                        mSelectedTime = i + 1;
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
     * Returns the label at the selected position; positions 0 and getCount() - 1 hold the empty
     * pad string.
     */
    public String getCurrentDateItem() {
        return mDateAdapter.getItem(mSelectedDate);
    }


    /******************************* ONCLICK ********************************/
    @OnClick(R.id.storelocator_dialog_cancel)
    public void cancelChoiceSlot(View v) {
        dismiss();
    }

    @OnClick(R.id.storelocator_dialog_ok)
    public void slectedSlot(View v) {
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        dismiss();
        // No slot is reported when any adapter was given a null list, or the time adapter an empty
        // one.
        if(mDateTimeListener != null && !isDateDeviceNotGoodOrAllSlotClosed)
        mDateTimeListener.onDelivarySlotSelected(getSelectedTimeSlot());

    }

    @OnClick(R.id.storelocator_bt_date_up)
    public void onDatePickerUpClicked() {
        // At the first real date nothing moves, but the list is still realigned and onDateSelected
        // still fires.
        if (mSelectedDate == 1) {
            mDateAdapter.notifyDataSetChanged();
            setPositionDateList();
            mDateList.setSelection(0);
            enableButtonsDate();
        } else if (mSelectedDate > 1 && mSelectedDate <= mDateList.getCount() - 2) {
            mSelectedDate--;
            mDateAdapter.notifyDataSetChanged();
            // The decrement comes first so the callback inside sees the new date. The setSelection
            // call below then replaces the alignment computed from the old layout.
            setPositionDateList();
            mDateList.setSelection(mSelectedDate - 1);
            enableButtonsDate();
        } else enableButtonsDate();
    }

    @OnClick(R.id.storelocator_bt_date_down)
    public void onDatePickerDownClicked() {
        // Moves only while below the last real row. At count - 2 the click just refreshes the
        // buttons, and no callback fires.
        if (mSelectedDate < mDateList.getCount() - 2 && mSelectedDate >= 1) {
            mSelectedDate++;
            mDateAdapter.notifyDataSetChanged();
            setPositionDateList();
            mDateList.setSelection(mSelectedDate - 1);
            enableButtonsDate();
        }
        enableButtonsDate();
    }

    @OnClick(R.id.storelocator_bt_time_up)
    public void onTimePickerUpClicked() {
        if (mSelectedTime == 1) {
            mTimeAdapter.notifyDataSetChanged();
            // Posted 100 ms later, so the realignment reads the visible range after the
            // setSelection below has been applied. Time moves notify no listener.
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
        // Same bounds as the date wheel: the position stays between 1 and count - 2.
        if (mSelectedTime < mTimeList.getCount() - 2 && mSelectedTime >= 1) {
            mSelectedTime++;
            mTimeAdapter.notifyDataSetChanged();
            mHandler.postDelayed(TimeRunnable, 100);
            mTimeList.setSelection(mSelectedTime - 1);
            enableButtonsTime();
        }
        enableButtonsTime();
    }

    /**************************** GESTION LISTENER DATE *************************/

    private void setPositionDateList() {
        // Puts the row two above the last visible one at the top, 1 px down; for example, last
        // visible 5 puts row 3 at the top. Every caller therefore also triggers onDateSelected.
        int position = mDateList.getLastVisiblePosition() - 2;
        mDateList.setSelectionFromTop(position, 1);
        // Call callback
        if (mDateTimeListener != null)
            mDateTimeListener.onDateSelected();
    }

    /**
     * Same realignment as setPositionDateList but for the time wheel and without a callback. It
     * runs from the handler after the delays posted by the time buttons and the scroll listener.
     */
    private Runnable TimeRunnable = new Runnable() {
        @Override
        public void run() {
            int position = mTimeList.getLastVisiblePosition() - 2;
            mTimeList.setSelectionFromTop(position, 1);

        }
    };
    private AbsListView.OnScrollListener onTimeScroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 0 is SCROLL_STATE_IDLE, so this runs only once the fling or drag has stopped.
            if (scrollState == 0) {
                // (last - 2 + last) / 2 equals last - 1; for example, last visible 6 selects
                // position 5, the middle of the last three rows.
                mSelectedTime = ((mTimeList.getLastVisiblePosition() - 2) + mTimeList.getLastVisiblePosition()) / 2;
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
     * vérifie si le scroll date est terminé puis recale la liste sur la cellule
     */
    private AbsListView.OnScrollListener onDateScroll = new AbsListView.OnScrollListener() {
        // Latest state from onScrollStateChanged; isScrollCompleted acts only when it is idle.
        private int currentScrollState;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            currentScrollState = scrollState;
            isScrollCompleted();

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        }

        private void isScrollCompleted() {
            if (currentScrollState == SCROLL_STATE_IDLE) {
                //decale le scroll
                int position = mDateList.getLastVisiblePosition() - 2;

                /** comptage des les positions des dates de manière approximative **/
                mSelectedDate = ((mDateList.getLastVisiblePosition() - 2) + mDateList.getLastVisiblePosition()) / 2;

                LogUtils.log(LogUtils.Type.d, TAG, "isScrollCompleted " + mSelectedDate + " position " + position);

                //si la position est pour l'instant à 1 sinon la date sera ecrazé
                if (mSelectedDate <= 1) {
                    mDateAdapter.notifyDataSetChanged();
                    mDateList.setSelection(0);
                } else {

                    mDateAdapter.notifyDataSetChanged();
                    mDateList.setSelectionFromTop(position, 1);
                }
                // Call callback
                if (mDateTimeListener != null)
                    mDateTimeListener.onDateSelected();

                enableButtonsDate();
            }

        }
    };


    /**************************** ENABLE BUTTONS UP ET DOWN TIME*************************/
    private void enableButtonsTime() {
        // Greys and disables the up arrow at the first real slot, and the down arrow at the last
        // real slot, count - 2. Both stay active in between.
        if (mSelectedTime == 1) {
            mButtonTimeUp.setEnabled(false);
            //disable chevron
            mButtonTimeUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_up_gris));
        } else {
            mButtonTimeUp.setEnabled(true);
            //enable chevron
            mButtonTimeUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_up));
        }
        if (mSelectedTime == mTimeList.getCount() - 2) {
            mButtonTimeDown.setEnabled(false);
            //disable chevron
            mButtonTimeDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_down_gris));
        } else {
            mButtonTimeDown.setEnabled(true);
            //enable chevron
            mButtonTimeDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_down));
        }
    }

    private void enableButtonsDate() {
        if (mSelectedDate == 1) {
            mButtonDateUp.setEnabled(false);
            //disable chevron
            mButtonDateUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_up_gris));
        } else {
            mButtonDateUp.setEnabled(true);
            //enable chevron
            mButtonDateUp.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_up));
        }
        // Example: with 3 dates, count is 5, so the down arrow is disabled at position 3.
        if (mSelectedDate == mDateList.getCount() - 2) {
            mButtonDateDown.setEnabled(false);
            //disable chevron
            mButtonDateDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.chevron_down_gris));
        } else {
            mButtonDateDown.setEnabled(true);
            mButtonDateDown.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ico_fleche_down));
        }

    }

    /*******************************
     * Time adapter
     ************************************/
    public class TimeAdapter extends BaseAdapter {

        /**
         * A blank SlotItem, then the slots, then another blank, so count is slots + 2 and
         * positions line up with mSelectedTime.
         */
        private ArrayList<SlotItem> mTimeSlots = new ArrayList<SlotItem>();
        /**
         * Fonts are loaded from assets each time an adapter is built. light styles the other rows
         * and medium the selected row.
         */
        private Typeface light = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        private Typeface medium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");

        /**
         * Copies the slots into its own list. A null or empty input leaves only the two pads, so
         * count is 2.
         */
        public TimeAdapter(List<SlotItem> slots) {
            // on ajoute des dates bidon au debut et a la fin pour ajouter des espace au debut et a la fin
            mTimeSlots.add(new SlotItem());
            // A null or empty list marks the whole dialog so OK does not report the blank padding
            // slot.
            if (slots == null || slots.isEmpty()) {
                slots = new ArrayList<>();
                isDateDeviceNotGoodOrAllSlotClosed = true;
            }
            mTimeSlots.addAll(slots);
            mTimeSlots.add(new SlotItem());
        }


        /**
         * Rebuilds the list the way the constructor does, but first resets the flag from
         * mDatesMissing, then notifies the ListView itself.
         */
        public void updateTimeSlot(List<SlotItem> slots) {
            mTimeSlots.clear();
            isDateDeviceNotGoodOrAllSlotClosed = mDatesMissing;
            mTimeSlots.add(new SlotItem());
            if (slots == null || slots.isEmpty()) {
                slots = new ArrayList<>();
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
            // Every row reports id 0. BaseAdapter's hasStableIds defaults to false, so the list
            // does not rely on these ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with a null parent drops the layout's own params, so a fixed 60 dp
                // height is set here; at density 2.0 that is 120 px.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storelocator_date_picker_slot_cell, null);
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, parent.getContext().getResources().getDisplayMetrics());
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
            }

            DETextView time = (DETextView) convertView.findViewById(R.id.storelocator_txt_picker_slot_value);
            time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            // The two pad rows stay blank, and their SlotItems are never parsed.
            if (position == 0 || position == getCount() - 1) {
                time.setText("");
            } else {
                try {
                    Date dateBegin = DEStoreLocatorUtils.parseStringToDate(getItem(position).getDateBegin());
                    time.setText(DEStoreLocatorUtils.getDateToTimeString(dateBegin));
                    // The highlight follows mSelectedTime, so every position change must call
                    // notifyDataSetChanged to repaint.
                    time.setTextColor(position == mSelectedTime ? getContext().
                            getResources().getColor(R.color.drive_blue_darlk_color) : Color.GRAY);
                    if (position != mSelectedTime) {
                        time.setTypeface(light);
                    } else {
                        time.setTypeface(medium);
                    }
                } catch (ParseException e) {
                    if (e != null)
                        LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
                }

            }

            return convertView;
        }

    }

    /*******************************
     * Date adapter
     ************************************/
    public class DateAdapter extends BaseAdapter {

        /**
         * An empty string, the labels, then another empty string, so count is labels + 2.
         */
        private ArrayList<String> mDateSlots = new ArrayList<String>();
        private Typeface light = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        private Typeface medium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");

        public DateAdapter(String[] slots) {
            // Recorded before the null check, so it reflects the caller's argument.
            mDatesMissing = slots == null;
            mDateSlots.add("");//cest pour avoir un espace au debut
            if(slots == null) {
                slots = new String[0];
                isDateDeviceNotGoodOrAllSlotClosed = true;
            }
            // Arrays.asList wraps the array and addAll copies its references, so later writes into
            // the caller's array do not reach this list.
            mDateSlots.addAll(Arrays.asList(slots));
            mDateSlots.add("");//cest pour avoir un espace a la fin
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
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.storelocator_date_picker_slot_cell, null);
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, parent.getContext().getResources().getDisplayMetrics());
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
            }

            DETextView date = (DETextView) convertView.findViewById(R.id.storelocator_txt_picker_slot_value);
            date.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            date.setText(getItem(position));
            // Pad rows show the empty string but still get colour and typeface from the selection
            // test.
            date.setTextColor(position == mSelectedDate ? getContext().getResources().
                    getColor(R.color.drive_blue_darlk_color) : Color.GRAY);
            if (position != mSelectedDate) {
                date.setTypeface(light);
            } else {
                date.setTypeface(medium);
            }
            return convertView;
        }

    }


}
