/*
 * Displays the order confirmation screen once payment has gone through: greeting, e-mail, order
 * number, both totals, store name and pickup or delivery date. The presenter is built in
 * onCreateView with the fragment arguments and then follows onStart through onDestroyView; it
 * fills the screen by calling initUI. initUI keeps the order number, which the download button
 * later sends on the default EventBus as an event argument, and showOrderConfirm receives the
 * resulting PDF URL and opens it in a separate activity. The other buttons either close the
 * activity or forward to the presenter.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.presenters.DEOrderConfirmationPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEOrderConfirmationPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDEOrderConfirmationView;
import carrefour.com.drive.order.ui.activities.DEOrderWithDrawalActivity;
import carrefour.com.drive.order.ui.event.MFOrderCellEvent;
import carrefour.com.drive.storelocator.utils.DEStoreLocatorUtils;
import carrefour.com.drive.utils.ToasterUtils;
import carrefour.com.drive.widget.DETextView;
import carrefour.com.order_android_module.model.exceptions.MFOrderSDKException;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.module_storelocator.model.dao.SLStore;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;

public class DEOrderConfirmationFragment extends Fragment implements IDEOrderConfirmationView {
    public static final String TAG = DEOrderConfirmationFragment.class.getSimpleName();
    private View mRoutView;
    private IDEOrderConfirmationPresenter mDEOrderConfirmationPresenter;

    //Widgets
    @Bind(R.id.checkout_order_confirmation_title_txt)
    DETextView mTitletxt;
    @Bind(R.id.checkout_order_confirmation_number_txt)
    DETextView mOrderNumberTxt;
    @Bind(R.id.checkout_order_confirmation_email_txt)
    DETextView mEmailTxt;
    @Bind(R.id.checkout_order_confirmation_store_address_txt)
    DETextView mStoreAddressTxt;
    @Bind(R.id.checkout_order_confirmation_slot_txt)
    DETextView mDeliveryDate;
    @Bind(R.id.checkout_order_confirmation_total_ri_txt)
    DETextView mTotaleRITxt;
    @Bind(R.id.checkout_order_confirmation_total_rd_txt)
    DETextView mTotaleRDTxt;

    /**
     * Starts empty so getOrderConfirm posts "" rather than null when initUI received no order.
     */
    private String mCurrentOrderId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter only exists after onCreateView, which the fragment lifecycle runs before
        // onStart.
        mDEOrderConfirmationPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDEOrderConfirmationPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDEOrderConfirmationPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDEOrderConfirmationPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.de_order_confirmation_fragment, container, false);
        ButterKnife.bind(this, mRoutView);
        mDEOrderConfirmationPresenter = new DEOrderConfirmationPresenter(getContext(), this, EventBus.getDefault());
        mDEOrderConfirmationPresenter.onCreateView(getArguments());
        return mRoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter is told, so the presenter must not touch the
        // widgets from onDestroyView.
        ButterKnife.unbind(this);
        mDEOrderConfirmationPresenter.onDestroyView();
    }

    @Override
    public void initUI(DECustomerPojo currentUser, SLStore store, DEBasketOrderPojo currentOrder) {
        // With no user, the title and e-mail keep whatever the layout shows.
        if (currentUser != null) {
            mTitletxt.setText(getString(R.string.checkout_order_confirmation_title_txt, currentUser.getFirstName()));
            mEmailTxt.setText(currentUser.getEmail());
        }
        if (currentOrder != null) {
            mCurrentOrderId = currentOrder.getOrderNumber();
            mOrderNumberTxt.setText(getString(R.string.checkout_order_confirmation_number_txt, currentOrder.getOrderNumber()));
            // The "RI" total shows the order's bundle discount total and the "RD" total its
            // loyalty total, each passed as text.
            mTotaleRITxt.setFormatedPriceText(getString(R.string.checkout_order_confirmation_total_ri_txt), String.valueOf(currentOrder.getBundleDiscountTotalAmount()));
            mTotaleRDTxt.setFormatedPriceText(getString(R.string.checkout_order_confirmation_total_rd_txt), String.valueOf(currentOrder.getLoyaltyTotalAmount()));
            // A single space, not "", is shown when the order has no start date.
            String deliveryDateStr = " ";
            if (!TextUtils.isEmpty(currentOrder.getPickingOrDeliveryStartDate())) {
                Date startDate = null;
                try {
                    // If parsing fails the error is only logged and startDate stays null when it
                    // is formatted below.
                    startDate = DEStoreLocatorUtils.parseStringToDate(currentOrder.getPickingOrDeliveryStartDate());
                } catch (ParseException e) {
                    if (e != null) {
                        LogUtils.log(LogUtils.Type.e, TAG, e.toString());
                    }
                }
                deliveryDateStr = DEStoreLocatorUtils.getFullTextDateTimeString(startDate);
            }
            mDeliveryDate.setText(deliveryDateStr);
        } else {
            // Without an order the labels are still filled, with an empty value as the format
            // argument, and the delivery date is left untouched.
            mOrderNumberTxt.setText(getString(R.string.checkout_order_confirmation_number_txt,""));
            mTotaleRITxt.setText(getString(R.string.checkout_order_confirmation_total_ri_txt,""));
            mTotaleRDTxt.setText(getString(R.string.checkout_order_confirmation_total_rd_txt,""));
        }
        if (store != null) {
            mStoreAddressTxt.setText(store.getName());
        }
    }

    @Override
    public void showOrderConfirm(String pdfURL) {
        // An empty or null URL opens nothing and shows no message.
        if(!TextUtils.isEmpty(pdfURL)) {
            try {
                Intent intent = new Intent(getActivity(), DEOrderWithDrawalActivity.class);
                Bundle b = new Bundle();
                b.putString("MF_ORDER_PDF_URL_EXTRA", pdfURL);
                intent.putExtras(b);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Shown when no activity can be started for the intent; the message is the missing
                // PDF reader text.
                ToasterUtils.diaplayToaster(getString(R.string.checkout_no_pdf_lector), getContext(), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void diaplayFetchOrderError(MFOrderSDKException exception) {
        if(exception != null) {
            ToasterUtils.diaplayToaster(exception.getLocalizedTitle(getContext()), getContext(), Toast.LENGTH_LONG);
        }
    }

    @OnClick(R.id.checkout_order_confirmation_title_imgb)
    public void onCancelBtnClicked() {
        // Closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.checkout_order_confirmation_note_txt)
    public void onNoteAppBtnClicked() {
        mDEOrderConfirmationPresenter.onNoteAppClicked();
    }
    @OnClick(R.id.checkout_order_confirmation_calendar_txt)
    public void onAddDeliveryToCalendarBtnClicked() {
        mDEOrderConfirmationPresenter.onAddDeliveryToCalendarBtnClicked();
    }

    @OnClick(R.id.order_download_confirm_order_btn)
    public void getOrderConfirm() {
        // The event carries no object; the order number is attached as its argument, and the code
        // shows no subscriber here.
        MFOrderCellEvent myOrderEvent = new MFOrderCellEvent(MFOrderCellEvent.Type.mfGetOrderConfirm, null);
        myOrderEvent.setArguments(mCurrentOrderId);
        EventBus.getDefault().post(myOrderEvent);
    }
}
