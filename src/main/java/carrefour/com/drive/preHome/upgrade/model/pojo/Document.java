/*
 * Holds the two UpgradeStatus verdicts. No code here sets them, so each stays null unless filled
 * from the parsed answer.
 */
package carrefour.com.drive.preHome.upgrade.model.pojo;

/**
 * The version check's verdicts: {"version": {"code", "message"}, "store": {"code", "message"}}.
 */
public class Document {

    private UpgradeStatus version;

    private UpgradeStatus store;

    public UpgradeStatus getVersion() {
        return version;
    }

    public UpgradeStatus getStore() {
        return store;
    }
}
