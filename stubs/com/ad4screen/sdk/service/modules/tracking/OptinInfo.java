/*
 * Stand-in for the Accengage SDK's com.ad4screen.sdk.service.modules.tracking.OptinInfo: the
 * opt-in flags and their source, as OptinTask builds, saves and restores them.
 */
package com.ad4screen.sdk.service.modules.tracking;

public class OptinInfo {
    private String date;
    private Boolean optinData;
    private Boolean optinGeoloc;
    private String source;

    /** For the Deserializer. */
    public OptinInfo() {
    }

    public OptinInfo(String date, Boolean optinData, Boolean optinGeoloc, String source) {
        this.date = date;
        this.optinData = optinData;
        this.optinGeoloc = optinGeoloc;
        this.source = source;
    }

    public Boolean getOptinData() {
        return optinData;
    }

    public Boolean getOptinGeoloc() {
        return optinGeoloc;
    }

    public String getSource() {
        return source;
    }
}
