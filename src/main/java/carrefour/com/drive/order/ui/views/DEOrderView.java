/*
 * Renders one order as a card. The constructors inflate the order layout into this RelativeLayout,
 * bind its child views and attach click listeners; showOrder then fills the title, payment type,
 * total, status and delivery date from an OrderViewPojo. The status chooses the icon, colour and
 * text, and which actions are visible (pickup/bill button, modify date, cancel), with LAD variants
 * for some states. The shown order is kept in mOrder and read by the click handlers, which post
 * events on the default EventBus, so showOrder must run before any action is clicked.
 */
package carrefour.com.drive.order.ui.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.drive.R;
import carrefour.com.drive.order.ui.event.MFOrderCellEvent;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.order_android_module.model.event.MFOrderEvent;
import carrefour.com.order_android_module.model.pojos.OrderItemPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.DateUtil;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;

public class DEOrderView extends RelativeLayout {


    @Bind(R.id.order_title_txt)
    DETextView mItemTitleTxt;

    @Bind(R.id.order_status_txt)
    DETextView mItemStatusTxt;

    @Bind(R.id.order_delivery_date_txt)
    DETextView mDeleveryDateTxt;

    @Bind(R.id.order_total_amount_txt)
    DETextView mTotalAmountTxt;

    @Bind(R.id.order_paiement_type_txt)
    DETextView mPaiementTypeTxt;

    @Bind(R.id.order_modify_delivery_date_txt)
    DETextView mModifyDeliveryDateTxt;

    @Bind(R.id.order_cancel_txt)
    DETextView mCancelOrderTxt;

    @Bind(R.id.order_status_img)
    ImageView mItemStatusImg;

    @Bind(R.id.order_download_bill_btn)
    Button mDownloadBillBtn;

    @Bind(R.id.order_product_list)
    ImageView mProductListBtn;

    /**
     * Order last passed to showOrder, set in setOrderStatusInfo; all click handlers except the
     * bill one assume it is non-null.
     */
    private OrderViewPojo mOrder;

    /**
     * Context given to the constructor, used for strings, colours and the cancel dialog.
     */
    private Context mContext;

    public DEOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initListeners();
    }

    public DEOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initListeners();
    }

    public DEOrderView(Context context) {
        super(context, null);
        init(context);
        initListeners();
    }


    private void init(Context context) {
        // Inflating with attachToRoot true places the layout's children under this view, which
        // ButterKnife.bind needs in order to find them by id.
        LayoutInflater.from(context).inflate(R.layout.order_view, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }

    /**
     * Must run after init, because the listeners are set on fields that ButterKnife.bind fills and
     * that are null before it.
     */
    private void initListeners() {
        mDownloadBillBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadBillBtnClicked();
            }
        });

        mCancelOrderTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelOrderTxtClicked();
            }
        });

        mModifyDeliveryDateTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onModifyDeleveryDateTxtClicked();

            }
        });

        mProductListBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onProductListBtnCLicked();
            }
        });
    }

    public void showOrder(OrderViewPojo order, SLStore store, Boolean isLad) {
        // A null order leaves the previous contents in place.
        if (order != null) {
            mItemTitleTxt.setText(mContext.getString(R.string.order_title_number_txt, order.getOrderNumber()));
            if (Boolean.valueOf(order.getPaidOnSite()) != null && Boolean.valueOf(order.getPaidOnSite()) == true) {
                mPaiementTypeTxt.setText(mContext.getString(R.string.order_on_site_paiement_type_txt));
            } else {
                mPaiementTypeTxt.setText(mContext.getString(R.string.order_paiement_type_txt));
            }
            mTotalAmountTxt.setFormatedPriceText(mContext.getString(R.string.order_total_amount_txt), order.getTotalAmount());

            //status of order
            setOrderStatusInfo(order, isLad);

            //set schedule delevery
            setOrderDeliverydate(order, isLad);

            // A click anywhere on the card opens the product list, the same action as
            // mProductListBtn. This listener is attached only once an order has been shown.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProductListBtnCLicked();
                }
            });
        }

    }

    private void setOrderStatusInfo(OrderViewPojo order, Boolean isLad) {
        int receivedStatusTxtId = R.string.order_recieved_status_txt;
        mOrder = order;
        String txt = mContext.getString(R.string.order_recieved_status_txt);

        // Defaults are reset first so that a later call for another order does not keep the
        // visibility or button text from an earlier one; the branches below change only what
        // differs.
        mDownloadBillBtn.setVisibility(VISIBLE);
        mDownloadBillBtn.setText(mContext.getString(R.string.order_pickup_txt));
        mModifyDeliveryDateTxt.setVisibility(GONE);
        mCancelOrderTxt.setVisibility(GONE);

        // Checks run in this order, and the first status that matches wins. If none matches, the
        // status text stays the received text and the pickup button stays visible, while the icon
        // and colour keep their previous values.
        if (OrderItemPojo.isCanceled(order.getStatus())) {
            txt = mContext.getString(R.string.order_canceled_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_cancel_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_canceled_status_color));
            mDownloadBillBtn.setVisibility(GONE);
        } else if (OrderItemPojo.isRecieved(order.getStatus())) {
            // This is the only branch that keeps the button visible with the bill text instead of
            // the pickup text; LAD orders get their own text, icon and colour.
            txt = mContext.getString(isLad ? R.string.order_recieved_lad_status_txt : receivedStatusTxtId);
            mDownloadBillBtn.setText(mContext.getString(R.string.order_download_bill_txt));
            mItemStatusImg.setImageResource(isLad ? R.drawable.order_prepared_lad_status : R.drawable.order_recieved_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, isLad ? R.color.order_prepared_lad_status_color : R.color.order_recieved_status_color));
        } else if (OrderItemPojo.isInPreparation(order.getStatus())) {
            txt = mContext.getString(R.string.order_in_preparation_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_in_preparation_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_in_preparation_status_color));
            mDownloadBillBtn.setVisibility(GONE);
        } else if (OrderItemPojo.isPrepared(order.getStatus())) {
            txt = mContext.getString(R.string.order_prepared_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_prepared_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_prepared_status_color));
            mDownloadBillBtn.setVisibility(GONE);
        } else if (OrderItemPojo.isExpedieted(order.getStatus())) {
            // Uses the in-preparation icon and colour, but unlike that state it leaves the pickup
            // button visible.
            txt = mContext.getString(R.string.order_expedited_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_in_preparation_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_in_preparation_status_color));

        } else if (OrderItemPojo.isValidate(order.getStatus())) {
            txt = mContext.getString(R.string.order_validated_status_txt);
            setColorOrderOrange(isLad);
        } else if (OrderItemPojo.isWaitingPreparation(order.getStatus())) {
            txt = mContext.getString(R.string.order_in_preparation_attente_status_txt);
            setColorOrderOrange(isLad);
        }

        if (!TextUtils.isEmpty(txt)) {
            mItemStatusTxt.setText(txt);
        }

    }


    private void setColorOrderOrange(boolean isLad) {
        mItemStatusImg.setImageResource(R.drawable.order_validate_status_ico);
        mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_validated_status_color));
        mDownloadBillBtn.setVisibility(GONE);
        // Shared by the validated and waiting-preparation states. Cancel is always offered;
        // changing the delivery date is offered only when isLad is false.
        mModifyDeliveryDateTxt.setVisibility(isLad ? GONE : VISIBLE);
        mCancelOrderTxt.setVisibility(VISIBLE);
    }

    private void setOrderDeliverydate(OrderViewPojo order, Boolean isLad) {
        // Every path below sets some text, using an empty date argument when parsing fails.
        mDeleveryDateTxt.setVisibility(VISIBLE);
        if (OrderItemPojo.isCanceled(order.getStatus())) {
            try {
                // For cancelled orders, the date shown is the last update date rather than the
                // slot.
                mDeleveryDateTxt.setText(mContext.getString(R.string.order_cancel_date_txt, DateUtil.getFullTextDateString(DateUtil.parseISO8601DateWithoutZone(order.getLastUpdateDate()))));
            } catch (ParseException e) {
                mDeleveryDateTxt.setText(mContext.getString(R.string.order_cancel_date_txt, ""));
            }
        } else {
            try {
                // If either slot date fails to parse, the fallback below uses the delivered-date
                // string with an empty date, whatever the status.
                Date dateStart = DateUtil.parseISO8601DateWithoutZone(order.getPickingOrDeliveryStartDate());
                Date dateEnd = DateUtil.parseISO8601DateWithoutZone(order.getPickingOrDeliveryEndDate());
                boolean isOrderReceived = OrderItemPojo.isRecieved(order.getStatus());
                setDeleveryText(isLad, isOrderReceived, dateStart, dateEnd);
            } catch (ParseException e) {
                mDeleveryDateTxt.setText(mContext.getString(R.string.order_delivered_date_txt, ""));
            }
        }
    }

    private void setDeleveryText(boolean isLad, boolean isOrderReceived, Date dateStart, Date dateEnd) {
        if (isLad) {
            // There are four cases. LAD and received shows the end date only. LAD otherwise shows
            // the start date, start time and end time. Drive and received shows the end date.
            // Drive otherwise shows the start date and start time. For a LAD slot from 10:00 to
            // 12:00 that is not yet received, the text shows the day plus short time strings for
            // both 10:00 and 12:00.
            mDeleveryDateTxt.setText(isOrderReceived ? mContext.getString(R.string.order_delivered_lad_date_txt, DateUtil.getFullTextDateString(dateEnd)) : mContext.getString(R.string.order_delivery_lad_date_txt, DateUtil.getFullTextDateString(dateStart), DateUtil.getShortTimeString(dateStart), DateUtil.getShortTimeString((dateEnd))));
        } else {
            mDeleveryDateTxt.setText(isOrderReceived ? mContext.getString(R.string.order_delivered_date_txt, DateUtil.getFullTextDateString(dateEnd)) : mContext.getString(R.string.order_delivery_date_txt, DateUtil.getFullTextDateString(dateStart), DateUtil.getShortTimeString(dateStart)));
        }
    }


    public static DEOrderView inflate(Context context, ViewGroup parent) {
        // The root of order_container_view must be a DEOrderView, or the cast throws. attachToRoot
        // is false, so the caller adds the returned view to parent itself.
        DEOrderView orderView = (DEOrderView) LayoutInflater.from(context).inflate(R.layout.order_container_view, parent, false);
        return orderView;
    }


    private void onDownloadBillBtnClicked() {
        // Nothing is posted when no order has been shown or the order has no invoice URL; the URL
        // is the event's argument.
        if (mOrder != null && !TextUtils.isEmpty(mOrder.getInvoiceUrl())) {
            MFOrderEvent thisEvent = new MFOrderEvent(MFOrderEvent.Type.mfGetOrderConfirmSuccessed);
            thisEvent.setArguments(mOrder.getInvoiceUrl());
            EventBus.getDefault().post(thisEvent);
        }
    }

    private void onCancelOrderTxtClicked() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        String title = "";
        String message = mContext.getResources().getString(R.string.order_remove_order_validation_msg);
        String confirmButton = mContext.getResources().getString(R.string.order_remove_order_validation_oui);
        String cancelButton = mContext.getResources().getString(R.string.order_remove_order_validation_non);


        // Cancellation is requested only on confirmation: this button posts a cancel request
        // carrying the order number, and the negative button just dismisses the dialog.
        dialog.setPositiveButton(confirmButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MFOrderCellEvent thisEvent = new MFOrderCellEvent(MFOrderCellEvent.Type.mfRequestCancelOrder, null);
                thisEvent.setArguments(mOrder.getOrderNumber());
                EventBus.getDefault().post(thisEvent);
            }
        });
        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void onModifyDeleveryDateTxtClicked() {
        // Posts a slot-change request with the order number; the trigger is visible only for
        // validated or waiting orders when isLad is false.
        MFOrderCellEvent thisEvent = new MFOrderCellEvent(MFOrderCellEvent.Type.mfRequestUpdateSlot, null);
        thisEvent.setArguments(mOrder.getOrderNumber());
        EventBus.getDefault().post(thisEvent);
    }

    private void onProductListBtnCLicked() {
        MFOrderCellEvent thisEvent = new MFOrderCellEvent(MFOrderCellEvent.Type.mfGoToProductList);
        // Carries the same formatted title as the card header, plus the order's product
        // references.
        thisEvent.setArguments(mContext.getString(R.string.order_title_number_txt, mOrder.getOrderNumber()), mOrder.getOrderListOfRefs());
        EventBus.getDefault().post(thisEvent);
    }
}
