/*
 * A read-only pair of strings; the codes are compared as text, never as numbers.
 */
package carrefour.com.drive.preHome.upgrade.model.pojo;

/**
 * One verdict of the version check: its code ("200", "210", "220", "299"...) and message.
 */
public class UpgradeStatus {

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
