/*
 * A screen that confirms loyalty details by SMS or mail implements this contract. Its presenter
 * uses it to pre-fill the mail or SMS value, toggle progress and button enablement, and report
 * errors, alerts or success.
 */
package carrefour.com.drive.account.view_interfaces;

import carrefour.connection_module.model.exceptions.MFConnectSDKException;

public interface IDELoyaltySmsMailView {

    public void displayError(MFConnectSDKException  exception);
    public void addSuccess(String title,String msg);
    public void alert(String title,String msg);

    void showProgress();

    void hideProgress();

    void initView(String type, String value);

    void initMail(String value);

    void initSMS(String value);

    void initViewWsM();

    void diaplayInternetconnectionError(MFConnectSDKException exception);

    void enablePasswordValidateBtn(boolean enable);
    void enableReceivedCodeBtn(boolean enable);
}
