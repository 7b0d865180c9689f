/*
 * Renders one recent order as a card. The constructors inflate the order layout into the view
 * itself and bind its children. showOrder then fills in the title, payment type, formatted total,
 * status, delivery window, store block and PVFR badge from an OrderViewPojo and an optional store,
 * and isLad switches the texts, icons and available actions between two variants. Clicks never act
 * directly: each one posts an MFOrderCellEvent on the default EventBus, and most carry data from
 * the order last passed to showOrder, which is kept in mOrder for that purpose.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.drive.R;
import carrefour.com.drive.order.ui.event.MFOrderCellEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.order_android_module.model.pojos.OrderItemPojo;
import carrefour.com.order_android_module.model.pojos.OrderViewPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.DateUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;

public class DEOrderRecentView extends RelativeLayout {
    /**
     * Bound fields are package-private because the companion binder assigns them directly.
     */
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

    @Bind(R.id.order_txt_store_name)
    DETextView mStoreName;

    @Bind(R.id.order_txt_store_address)
    DETextView mStoreAddress;

    @Bind(R.id.order_got_to_store)
    DETextView mLinkGoToStore;

    @Bind(R.id.order_title_store_txt)
    DETextView mTitleStoreTxt;

    @Bind(R.id.order_status_img)
    ImageView mItemStatusImg;

    @Bind(R.id.product_pvinfo)
    DETextView mTextPVFRPlus;

    @Bind(R.id.img_pvfr)
    ImageView mImgPVFR;

    @Bind(R.id.order_download_confirm_order_btn)
    DETextView mDownloadBillBtn;

    /**
     * This is the context received at construction. It is used for every string and colour lookup
     * and as the cancel dialog's context.
     */
    private Context mContext;
    /**
     * Only showOrder sets this. Every click handler except goToStore reads it, so those clicks
     * assume an order has already been shown.
     */
    private OrderViewPojo mOrder;

    public DEOrderRecentView(Context context) {
        super(context, null);
        init(context);
    }

    public DEOrderRecentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DEOrderRecentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes this view the parent of the layout's children, which
     * must exist before ButterKnife.bind looks them up.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_en_cours_view, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }

    /**
     * A null order leaves the view untouched, including any card click listener set by an earlier
     * call. The helpers unbox isLad, so it must not be null.
     */
    public void showOrder(final OrderViewPojo order, final SLStore store, final Boolean isLad) {

        if (order != null) {
            mOrder = order;
            setStoreInformations(store, isLad);
            mItemTitleTxt.setText(mContext.getString(R.string.order_title_number_txt, order.getOrderNumber()));
            // The on-site payment text is chosen only when the paid-on-site value converts to
            // true; every other value falls back to the regular payment text.
            if (Boolean.valueOf(order.getPaidOnSite()) != null && Boolean.valueOf(order.getPaidOnSite())) {
                mPaiementTypeTxt.setText(mContext.getString(R.string.order_on_site_paiement_type_txt));
            } else {
                mPaiementTypeTxt.setText(mContext.getString(R.string.order_paiement_type_txt));
            }
            // The total is formatted with two fixed decimals and a trailing euro sign, so 12.5
            // becomes 12.50€. The decimal separator follows the default locale.
            DecimalFormat decim = new DecimalFormat("0.00€");
            String totalAmount = decim.format(Double.valueOf(order.getTotalAmount()));
            mTotalAmountTxt.setText(mContext.getString(R.string.order_total_amount_txt, totalAmount));
            // Status and delivery date both derive from the same status value; for cancelled
            // orders, the status gets cancelled styling and the date is hidden.
            setOrderStatusInfo(order, isLad);
            setOrderDeliverydate(order, isLad);
            setPVFR(Boolean.valueOf(order.getHasPVFRItems()));
            // A click anywhere on the card opens the product list. The handler reads mOrder at
            // click time, so it always uses the latest bound order.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProductListBtnCLicked();
                }
            });
        }
    }

    @OnClick(R.id.order_download_confirm_order_btn)
    public void onDownloadBillBtnClicked() {
        // Posts an mfGetOrderConfirm event whose only argument is the order number.
        MFOrderCellEvent event = new MFOrderCellEvent(MFOrderCellEvent.Type.mfGetOrderConfirm, null);
        event.setArguments(mOrder.getOrderNumber());
        EventBus.getDefault().post(event);
    }

    /**
     * The user is asked for confirmation first. Only the positive button posts the cancel request;
     * the negative button just dismisses the dialog, so no event is sent unless the user agrees.
     */
    @OnClick(R.id.order_cancel_txt)
    public void onCancelOrderTxtClicked() {
        CharSequence title;
        AlertDialog.Builder myDialog = new AlertDialog.Builder(mContext);
        title = "";
        CharSequence message = mContext.getResources().getString(R.string.order_remove_order_validation_msg);
        CharSequence positiveBtn = mContext.getResources().getString(R.string.order_remove_order_validation_oui);
        CharSequence negativeBtn = mContext.getResources().getString(R.string.order_remove_order_validation_non);
        myDialog.setPositiveButton(positiveBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // mOrder is read when the button is pressed, not when the dialog opened,
                        // so the order number sent is the one bound at that moment.
                        MFOrderCellEvent event = new MFOrderCellEvent(MFOrderCellEvent.Type.mfRequestCancelOrder, null);
                        event.setArguments(mOrder.getOrderNumber());
                        EventBus.getDefault().post(event);
                    }
                });
        myDialog.setTitle(title);
        myDialog.setMessage(message);
        myDialog.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        myDialog.show();
    }

    @OnClick(R.id.order_modify_delivery_date_txt)
    public void onModifyDeleveryDateTxtClicked() {
        // Requests a new slot for the bound order. The link is visible only for validated or
        // waiting orders when isLad is false.
        MFOrderCellEvent event = new MFOrderCellEvent(MFOrderCellEvent.Type.mfRequestUpdateSlot, null);
        event.setArguments(mOrder.getOrderNumber());
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.order_got_to_store)
    public void goToStore() {
        // Unlike the other card events, this one carries no arguments, so no store or order data
        // travels with it.
        MFOrderCellEvent mfOrderCellEvent = new MFOrderCellEvent(MFOrderCellEvent.Type.mfGoToStore, null);
        EventBus.getDefault().post(mfOrderCellEvent);
    }

    private void setStoreInformations(SLStore store, boolean isLad) {
        // The store block appears only for a non-null store when isLad is false. Otherwise all
        // four store views are hidden, even if a store was given.
        if (store != null && !isLad) {
            mTitleStoreTxt.setVisibility(View.VISIBLE);
            mStoreAddress.setVisibility(View.VISIBLE);
            mStoreName.setVisibility(View.VISIBLE);
            mLinkGoToStore.setVisibility(View.VISIBLE);
            setImageViewLogo(store);
            mStoreName.setText(store.getName());
            // The address is built from the first address line, the postal code and the city,
            // separated by single spaces.
            mStoreAddress.setText(store.getStoreAddressAddress1() + " " + store.getStoreAddressPostalCode() + " " + store.getStoreAddressCity());
        } else {
            mTitleStoreTxt.setVisibility(View.GONE);
            mStoreAddress.setVisibility(View.GONE);
            mStoreName.setVisibility(View.GONE);
            mLinkGoToStore.setVisibility(View.GONE);
        }
    }

    private void setImageViewLogo(SLStore store) {
        // Places the format-dependent logo on the left of the store name; the zero arguments leave
        // the other three sides without a drawable.
        mStoreName.setCompoundDrawablesWithIntrinsicBounds(DEStoreLocatorUtils.getResssourceImage(store.getFormat(), false), 0, 0, 0);
    }

    private void setOrderStatusInfo(OrderViewPojo order, boolean isLad) {
        // Defaults are the received text, cancel and modify hidden, and the download button shown.
        // If the status matches no branch, this text stays, while the icon and colour keep
        // whatever an earlier binding set.
        String txt = mContext.getString(R.string.order_recieved_status_txt);
        mModifyDeliveryDateTxt.setVisibility(View.GONE);
        mCancelOrderTxt.setVisibility(View.GONE);
        mDownloadBillBtn.setVisibility(View.VISIBLE);
        // The button label depends only on isLad, not on the status.
        mDownloadBillBtn.setText(isLad ? mContext.getString(R.string.order_delivered_txt) : mContext.getString(R.string.order_pickup_txt));
        // Branches are tested in order and the first match wins. Cancelled is the only status that
        // hides the download button.
        if (OrderItemPojo.isCanceled(order.getStatus())) {
            txt = mContext.getString(R.string.order_canceled_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_cancel_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_canceled_status_color));
            mDownloadBillBtn.setVisibility(View.GONE);
        } else if (OrderItemPojo.isRecieved(order.getStatus())) {
            // When isLad is true, a received order uses its own received text with the prepared
            // icon and colour for that variant.
            txt = (isLad ? mContext.getString(R.string.order_recieved_lad_status_txt) : mContext.getString(R.string.order_recieved_status_txt));
            mItemStatusImg.setImageResource(isLad ? R.drawable.order_prepared_lad_status : R.drawable.order_recieved_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, isLad ? R.color.order_prepared_lad_status_color : R.color.order_recieved_status_color));
        } else if (OrderItemPojo.isInPreparation(order.getStatus())) {
            txt = mContext.getString(R.string.order_in_preparation_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_in_preparation_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_in_preparation_status_color));
        } else if (OrderItemPojo.isPrepared(order.getStatus())) {
            txt = mContext.getString(R.string.order_prepared_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_prepared_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_prepared_status_color));
        } else if (OrderItemPojo.isExpedieted(order.getStatus())) {
            // Expedited reuses the in-preparation icon and colour, with its own text.
            txt = mContext.getString(R.string.order_expedited_status_txt);
            mItemStatusImg.setImageResource(R.drawable.order_in_preparation_status_ico);
            mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_in_preparation_status_color));
        } else if (OrderItemPojo.isValidate(order.getStatus())) {
            // Validated and waiting-for-preparation share the orange style, and that is the only
            // path that makes the cancel and modify actions visible again.
            txt = mContext.getString(R.string.order_validated_status_txt);
            setColorOrderOrange(isLad);
        }else if(OrderItemPojo.isWaitingPreparation(order.getStatus())){
            txt = mContext.getString(R.string.order_in_preparation_attente_status_txt);
            setColorOrderOrange(isLad);
        }

        // The text is replaced only when non-empty, so an empty resource string would leave the
        // previous status text in place.
        if (!TextUtils.isEmpty(txt)) {
            mItemStatusTxt.setText(txt);
        }
    }

    private void setColorOrderOrange(boolean isLad) {
        mItemStatusImg.setImageResource(R.drawable.order_validate_status_ico);
        mItemStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.order_validated_status_color));
        mCancelOrderTxt.setVisibility(View.VISIBLE);
        // Modify date is offered only when isLad is false, while cancel is offered in both
        // variants.
        mModifyDeliveryDateTxt.setVisibility(isLad ? View.GONE : View.VISIBLE);
    }

    private void setOrderDeliverydate(OrderViewPojo order, Boolean isLad) {
        // The date is reset to visible first, so a cancelled order shown earlier does not leave it
        // hidden.
        mDeleveryDateTxt.setVisibility(View.VISIBLE);

        if (OrderItemPojo.isCanceled(order.getStatus())) {
            mDeleveryDateTxt.setVisibility(View.GONE);
        } else {
            try {
                Date dateStart = DateUtil.parseISO8601DateWithoutZone(order.getPickingOrDeliveryStartDate());
                Date dateEnd = DateUtil.parseISO8601DateWithoutZone(order.getPickingOrDeliveryEndDate());
                // Received orders show the end date as the delivered date; all other orders show
                // the planned window.
                setDeleveryText(isLad, OrderItemPojo.isRecieved(order.getStatus()), dateStart, dateEnd);
            } catch (ParseException e) {
                // Unparseable dates fall back to the delivered-date text with an empty date
                // argument.
                mDeleveryDateTxt.setText(mContext.getString(R.string.order_delivered_date_txt, ""));
            }
        }
    }

    /**
     * For a pending order with isLad false, the text gets the start date and start time only; with
     * isLad true it also includes the end time. Received orders show only the end date in both
     * variants.
     */
    private void setDeleveryText(boolean isLad, boolean isOrderReceived, Date dateStart, Date dateEnd) {
        if (isLad) {
            mDeleveryDateTxt.setText(isOrderReceived ? mContext.getString(R.string.order_delivered_lad_date_txt,
                    DateUtil.getFullTextDateString(dateEnd)) : mContext.getString(R.string.order_delivery_lad_date_txt,
                    DateUtil.getFullTextDateString(dateStart), DateUtil.getShortTimeString(dateStart), DateUtil.getShortTimeString(dateEnd)));
        } else {
            mDeleveryDateTxt.setText(isOrderReceived ? mContext.getString(R.string.order_delivered_date_txt, DateUtil.getFullTextDateString(dateEnd))
                    : mContext.getString(R.string.order_delivery_date_txt, DateUtil.getFullTextDateString(dateStart), DateUtil.getShortTimeString(dateStart)));
        }
    }

    /**
     * The badge image and its text are always shown or hidden together.
     */
    private void setPVFR(boolean isPVFR) {
        if (isPVFR) {
            mImgPVFR.setVisibility(View.VISIBLE);
            mTextPVFRPlus.setVisibility(View.VISIBLE);
        } else {
            mImgPVFR.setVisibility(View.GONE);
            mTextPVFRPlus.setVisibility(View.GONE);
        }
    }

    public static DEOrderRecentView inflate(Context context, ViewGroup parent) {
        // The container layout's root must be a DEOrderRecentView or the cast fails. Because
        // attachToRoot is false, the view is returned unattached, and the caller must add it to
        // parent.
        DEOrderRecentView orderView = (DEOrderRecentView) LayoutInflater.from(context).inflate(R.layout.order_en_cours_container_view, parent, false);
        return orderView;
    }

    private void onProductListBtnCLicked() {
        MFOrderCellEvent event = new MFOrderCellEvent(MFOrderCellEvent.Type.mfGoToProductList);
        // Sends the formatted title, the same string as the card header, together with the order's
        // reference list.
        event.setArguments(mContext.getString(R.string.order_title_number_txt, mOrder.getOrderNumber()), mOrder.getOrderListOfRefs());
        EventBus.getDefault().post(event);
    }
}
