/*
 * Drives a screen that sends a loyalty card verification code by SMS or e-mail, then validates it
 * by saving it to the user's account. onCreate reads the card's validation media and card type
 * from the bundle. onResume registers on the default EventBus and uses those media to choose the
 * view layout. receiveCode asks the loyalty-host manager to send a code, and validateCode asks the
 * account-host manager to save it. Both report back through MFConnectEvent, which reaches
 * onEventMainThread only between onResume and onPause.
 */
package carrefour.com.drive.account.presentation.presenters;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import carrefour.com.drive.R;
import carrefour.com.drive.account.presentation.views_interfaces.IDELoyaltySmsMailPresenter;
import carrefour.com.drive.account.view_interfaces.IDELoyaltySmsMailView;
import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.connection_module.domain.managers.MFConnectManager;
import carrefour.connection_module.domain.managers.interfaces.MFConnectManagerAPI;
import carrefour.connection_module.model.event.MFConnectEvent;
import carrefour.connection_module.model.exceptions.MFConnectExceptionCode;
import carrefour.connection_module.model.pojo.DECustomerPojo;
import carrefour.connection_module.model.pojo.DEMediaPojo;
import carrefour.connection_module.model.pojo.DEValidationMediaTypePojo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DELoyaltySmsMailPresenter implements IDELoyaltySmsMailPresenter {
    public static final String TAG = DELoyaltySmsMailPresenter.class.getSimpleName();
    /**
     * The account-host manager supplies the signed-in user and saves the code; mFidManager is
     * built the same way against the loyalty host and is used only to send codes.
     */
    private MFConnectManagerAPI mConnectManager;
    private MFConnectManagerAPI mFidManager;
    private static final String SMS = "SMS";
    private static final String MAIL = "E-Mail";
    /**
     * Stays null until onCreate gets a non-null bundle; receiveCode and validateCode read it
     * directly, so they expect onCreate to have supplied it.
     */
    private DEValidationMediaTypePojo mVMTPojo ;
    /**
     * Bundle.getString returns null when "card_fid_type" is missing, and validateCode copies
     * whatever is held here onto the customer.
     */
    private String loyatyCardType = "";
    private IDELoyaltySmsMailView mDELoyaltySmsMailView;
    private Context mContext;


    public DELoyaltySmsMailPresenter(Context context, IDELoyaltySmsMailView deLoyaltySmsMailView) {
        mDELoyaltySmsMailView = deLoyaltySmsMailView;
        mContext = context;
        mFidManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoFidHostName(),
                context,
                EventBus.getDefault(),
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());
        mConnectManager = new MFConnectManager("drive",
                DriveAppConfig.getFoodEcoAccountHostName(),
                context,
                EventBus.getDefault(),
                "connection_sharedprefs",
                DriveAppConfig.getAppUserAgent());


    }

    @Override
    public void onCreate(Bundle bundle) {
        if(bundle != null)
        {
            //récupérer le container de la fideliter
            mVMTPojo = (DEValidationMediaTypePojo) bundle.getSerializable("card_fid");
            loyatyCardType=bundle.getString("card_fid_type");


        }


    }

    @Override
    public void onResume()
    {
        EventBus.getDefault().register(this);
        // Only the first two media are inspected, and initView always gets the SMS value first:
        // for [E-Mail, SMS] the second branch passes media[1] then media[0]. If neither is "SMS",
        // no init method is called.
        if(mVMTPojo !=null && mVMTPojo.getMedia()!=null && mVMTPojo.getMedia().size()>=2){
            if(SMS.equals(mVMTPojo.getMedia().get(0).getTypeMedia())) {
                mDELoyaltySmsMailView.initView(mVMTPojo.getMedia().get(0).getValue(), mVMTPojo.getMedia().get(1).getValue());
            }else if(SMS.equals(mVMTPojo.getMedia().get(1).getTypeMedia())){
                mDELoyaltySmsMailView.initView(mVMTPojo.getMedia().get(1).getValue(), mVMTPojo.getMedia().get(0).getValue());
            }
        }else if(mVMTPojo !=null && mVMTPojo.getMedia()!=null && mVMTPojo.getMedia().size()==1 && !TextUtils.isEmpty(mVMTPojo.getMedia().get(0).getTypeMedia())
                && !("courrier".equals(mVMTPojo.getMedia().get(0).getTypeMedia().toLowerCase()))){
            // Matching is exact and case-sensitive, so a single medium of any other type leaves
            // the view uninitialised.
            if(MAIL.equals(mVMTPojo.getMedia().get(0).getTypeMedia()))
                mDELoyaltySmsMailView.initMail(mVMTPojo.getMedia().get(0).getValue());
            else if (SMS.equals(mVMTPojo.getMedia().get(0).getTypeMedia()))
                mDELoyaltySmsMailView.initSMS(mVMTPojo.getMedia().get(0).getValue());
        }else{
            mDELoyaltySmsMailView.initViewWsM();
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void receiveCode(String typeMedia)
    {
        // Only the first medium whose type equals typeMedia is used, and break limits this to one
        // send request; with no match, nothing is sent and no progress is shown.
        List<DEMediaPojo> mediaPOJOs = mVMTPojo.getMedia();
        for (int j = 0; j < mediaPOJOs.size(); j++) {
            DEMediaPojo selectMedia = mediaPOJOs.get(j);
            if (selectMedia.getTypeMedia().equals(typeMedia)) {
                mDELoyaltySmsMailView.showProgress();
                mFidManager.sendLoyaltyCodeDrive(mVMTPojo.getNumCard(), selectMedia.getTypeMedia(), selectMedia.getId());
                break;
            }
        }
    }

    @Override
    public void validateCode(String code)
    {
        // Card type and number are copied onto the account object before the code is checked, but
        // the account is sent only for a non-empty code.
        String userId =mConnectManager.getUserId();
        DECustomerPojo customerPojo = mConnectManager.getCurrentUserAccountInfo();
        customerPojo.setLoyaltyCardType(loyatyCardType);
        customerPojo.setCardNumber(mVMTPojo.getNumCard());
        if (!TextUtils.isEmpty(code)) {
            customerPojo.setLoyaltyCode(code);
            mDELoyaltySmsMailView.showProgress();
            mConnectManager.modifyUserAcount(customerPojo, userId);
        }
    }


    /**
     * EventBus calls this on the main thread. Progress is hidden for every event, including types
     * not handled below.
     */
    public void onEventMainThread(MFConnectEvent mfConnectEvent) {
        if(mDELoyaltySmsMailView!=null) {
            mDELoyaltySmsMailView.hideProgress();
            if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfSendCodeSucces)) {
                mDELoyaltySmsMailView.alert(mContext.getString(R.string.account_loyalty_txt), mContext.getString(R.string.message_fid_receive_pop_txt));
                // Both send outcomes re-enable both buttons, so the user can ask again or enter a
                // code.
                mDELoyaltySmsMailView.enablePasswordValidateBtn(true);
                mDELoyaltySmsMailView.enableReceivedCodeBtn(true);
            } else if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfSendCodeFailed)) {
                mDELoyaltySmsMailView.alert(mContext.getString(R.string.account_loyalty_txt), mContext.getString(R.string.message_fid_receive_pop_error_txt));
                mDELoyaltySmsMailView.enablePasswordValidateBtn(true);
                mDELoyaltySmsMailView.enableReceivedCodeBtn(true);
            } else if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfAccountModificationFailed)) {
                // Only loyalty code or card number errors are shown as validation errors; any
                // other failure is shown as a connection error.
                if (MFConnectExceptionCode.LoyaltyCardCodeError.equals(mfConnectEvent.getException().getExceptionCode())
                        || MFConnectExceptionCode.LoyaltyCardNumberError.equals(mfConnectEvent.getException().getExceptionCode())) {
                    mDELoyaltySmsMailView.displayError(mfConnectEvent.getException());
                } else {
                    mDELoyaltySmsMailView.diaplayInternetconnectionError(mfConnectEvent.getException());
                }
                mDELoyaltySmsMailView.enablePasswordValidateBtn(true);
                mDELoyaltySmsMailView.enableReceivedCodeBtn(true);
            } else if (mfConnectEvent.getmType().equals(MFConnectEvent.Type.mfAccountModificationSuccessed)) {
                mDELoyaltySmsMailView.addSuccess(mContext.getString(R.string.account_loyalty_txt), mContext.getString(R.string.message_fid_valid_pop_txt));
                // After a successful save both buttons stay disabled.
                mDELoyaltySmsMailView.enablePasswordValidateBtn(false);
                mDELoyaltySmsMailView.enableReceivedCodeBtn(false);
            }
        }
    }
}
