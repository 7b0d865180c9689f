/*
 * Shows a bank payment gateway page inside a web view and turns the gateway's reply into either
 * the order confirmation step or an exit dialog. A presenter is built in onCreate and driven by
 * every lifecycle callback; it calls back into initUI with the payment URL and form data. initUI
 * posts that data to the web view and registers the response handler. The handler compares each
 * finished page's URL with the stored gateway URL, reads a two-character result code from the page
 * content, and posts the success or failure action through a Handler created in initUI. On success
 * the presenter is asked for the confirmation view, which hands the order to the workflow
 * listener.
 */
package carrefour.com.drive.checkout.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutException;
import carrefour.com.checkout_module_model.model.exceptions.MFCheckoutExceptionCode;
import carrefour.com.checkout_module_model.model.pojos.DEBasketOrderPojo;
import carrefour.com.drive.R;
import carrefour.com.drive.checkout.presentation.presenters.DECheckoutPaymentGateWayPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentGateWayPresenter;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutPaymentGateWayView;
import carrefour.com.drive.checkout.presentation.views_interfaces.IDECheckoutWorkFlowListener;
import carrefour.com.drive.checkout.ui.views.DEContentApproachableWebView;
import carrefour.com.drive.utils.ToasterUtils;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;

/**
 * The gateway URL, post bytes and Handler are only set inside initUI, so the response handler
 * relies on initUI having run first.
 */
public class DECheckoutPaymentGateWayFragment extends Fragment implements IDECheckoutPaymentGateWayView {
    public static final String TAG = DECheckoutPaymentGateWayFragment.class.getSimpleName();
    public static final String SUCCESS = "00";
    private static final String DEFAULT_ENCODING = "UTF-8";

    private View mRoutView;
    private Handler mPaymentHandler;
    private String mPaymentUrl;
    private byte[] mPostByteArray;
    private Context mMainContext;
    private IDECheckoutPaymentGateWayPresenter mDECheckoutPaymentGateWayPresenter;
    private IDECheckoutWorkFlowListener mDECheckoutWorkFlowListener;

    @Bind(R.id.checkout_payment_gateway_webview)
    DEContentApproachableWebView mPaymentWebView;
    /**
     * Method use to set the parent Activity as Main context
     * @param activity
     */
    public void setmMainContext(Activity activity) {
        // onCreate later replaces this value with getActivity(), so a context set here only lasts
        // until then.
        mMainContext = activity;
    }

    public void setCheckoutWorkFlowListener(IDECheckoutWorkFlowListener listener) {
        mDECheckoutWorkFlowListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainContext = getActivity();
        // The presenter is created before onCreateView, which calls its onCreate with the fragment
        // arguments.
        mDECheckoutPaymentGateWayPresenter = new DECheckoutPaymentGateWayPresenter(mMainContext, this, EventBus.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoutView = inflater.inflate(R.layout.checkout_payment_gateway_fragment, container, false);
        ButterKnife.bind(this, mRoutView);
        mDECheckoutPaymentGateWayPresenter.onCreate(getArguments());
        return mRoutView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mDECheckoutPaymentGateWayPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDECheckoutPaymentGateWayPresenter.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mDECheckoutPaymentGateWayPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDECheckoutPaymentGateWayPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPaymentWebView != null) {
            // Destroyed before ButterKnife.unbind because unbind sets the field to null and the
            // web view could no longer be reached.
            mPaymentWebView.destroy();
        }
        mDECheckoutPaymentGateWayPresenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void diaplayError(MFCheckoutException exception) {
        // A null exception or an empty localized title shows nothing at all.
        if (exception != null && !TextUtils.isEmpty(exception.getLocalizedTitle(mMainContext))) {
            String msg = exception.getLocalizedTitle(mMainContext);
            ToasterUtils.diaplayToaster(msg, mMainContext, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void diaplayError(String msg) {
        ToasterUtils.diaplayToaster(msg, mMainContext, Toast.LENGTH_LONG);
    }

    @Override
    public void showExitAlertView(String errTitle, String errMsg) {
        AlertDialog.Builder myDialog = new AlertDialog.Builder(getContext());
        // The dialog cannot be dismissed by back or an outside tap, so the positive button is the
        // only way out.
        myDialog.setCancelable(false);
        CharSequence okBtn = getString(R.string.basket_text_bouton_oui);
        myDialog.setPositiveButton(okBtn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final Activity activity = getActivity();
                // Skipped when the fragment is detached or the activity is already closing, so no
                // back press reaches a dead activity.
                if (activity != null && !activity.isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().onBackPressed();
                        }
                    });
                }
            }
        });
        myDialog.setTitle(errTitle);
        myDialog.setMessage(errMsg);
        myDialog.show();
    }

    @Override
    public void initUI(DEBasketOrderPojo currentOrder, String paymentUrl, String paymentPostData) {
        try {
            // Handler() binds to the Looper of the thread calling initUI, and the response
            // handler's runnables run on that thread.
            mPaymentHandler = new Handler();
            //the payment URL is used by the response handler to recognize the gateway page itself
            mPaymentUrl = paymentUrl;
            //get the payment's postdata bytearray
            mPostByteArray = paymentPostData.getBytes(DEFAULT_ENCODING);
            mPaymentWebView.setHandler(paymentWebviewHandler);
            mPaymentWebView.postUrl(paymentUrl, mPostByteArray);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
            diaplayError(new MFCheckoutException(MFCheckoutExceptionCode.ParameterMissing));
        }
    }

    @Override
    public void goToOrderConfirmationView(DEBasketOrderPojo currentOrder) {
        if (mDECheckoutWorkFlowListener != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("MF_CHECKOUT_ORDER_EXTRA", currentOrder);
            // Moves the workflow to step 6, passing the order under the extra key; without a
            // listener nothing happens.
            mDECheckoutWorkFlowListener.goToWCWorkFlowStep(6, true, bundle);
        }
    }

    /**
     * The Web view response Handler
     */
    private DEContentApproachableWebView.ResponseHandler paymentWebviewHandler = new DEContentApproachableWebView.ResponseHandler() {
        @Override
        public void onFinished(String url, final String content) {
            LogUtils.log(LogUtils.Type.d, TAG, "onFinished(url,html) " + url + "; html: " + content);
            // A finish on the gateway URL itself is the form page loading, not a result, so it is
            // only logged.
            if (!url.equals(mPaymentUrl)) {
                // The web view hands "code" or "code:orderid"; only the code part is compared.
                final String code = content != null && content.indexOf(':') > 0 ? content.substring(0, content.indexOf(':')) : content;
                // Only "00" counts as success, compared with the constant first so a null code is
                // simply false.
                if (SUCCESS.equals(code)) {
                    LogUtils.log(LogUtils.Type.d, TAG, "invoke OrderConfirmationActivity");

                    mPaymentHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The web view may already be null if the view was destroyed before
                            // the posted runnable ran.
                            if (mPaymentWebView != null) {
                                mPaymentWebView.setVisibility(View.GONE);
                                mPaymentWebView.destroy();
                            }

                            if (mDECheckoutPaymentGateWayPresenter != null) {
                                mDECheckoutPaymentGateWayPresenter.goToOrderConfirmationView();
                            }

                        }
                    });
                } else if (code != null && code.length() == 2) {
                    // error message, built on the UI thread like the success branch
                    mPaymentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showExitAlertView(getString(R.string.checkout_payment_gateway_response_fail_title), getString(R.string.checkout_payment_gateway_response_fail_msg));
                        }
                    });
                }

            } else {
                LogUtils.log(LogUtils.Type.e, TAG, "Display payment gateway page");
            }
        }
    };
}
