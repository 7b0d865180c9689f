/*
 * Holds one version-check answer: the raw code string and message as received, whether it concerns
 * the app version or the store, and the outcome enum derived from the code at construction.
 */
package carrefour.com.drive.preHome.upgrade.model.pojo;

import android.content.Context;

public class DEVersionUpgrade {

    public enum UpgradeType {VERSION, STORE}

    private String mCode;
    private String mMessage;
    private DEEnumVersionUpgradeCode mUpgradeCode;
    private UpgradeType mUpgradeType;

    public DEVersionUpgrade(String _code, String _message, UpgradeType _type) {
        mCode = _code;
        mMessage = _message;
        mUpgradeType = _type;
        // Must run in the constructor since mUpgradeCode has no other setter; the localized
        // getters rely on it being non-null.
        setExceptionCodeFromNetworkStatus(_code);
    }

    private void setExceptionCodeFromNetworkStatus(String networkCode) {
        // Switching on a String throws NullPointerException if the code is null. For example "210"
        // gives InformUser, while any unlisted code such as "500" falls to NextOperation.
        switch (networkCode) {
            case "200":
                mUpgradeCode = DEEnumVersionUpgradeCode.Success;
                break;
            case "210":
                mUpgradeCode = DEEnumVersionUpgradeCode.InformUser;
                break;
            case "220":
                mUpgradeCode = DEEnumVersionUpgradeCode.WarnUser;
                break;
            case "299":
                mUpgradeCode = DEEnumVersionUpgradeCode.BlockUser;
                break;
            default:
                mUpgradeCode = DEEnumVersionUpgradeCode.NextOperation;
                break;
        }
    }

    public String getLocalizedTitle(Context _context) {
        return mUpgradeCode.getTitle(_context);
    }

    public String getLocalizedMessage(Context _context) {
        return mUpgradeCode.getMessage(_context);
    }

    public int getMessageCode(){
        return mUpgradeCode.getErrorMessage();
    }

    public DEEnumVersionUpgradeCode getUpgradeCode() {
        return mUpgradeCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public UpgradeType getUpgradeType() {
        return mUpgradeType;
    }
}
