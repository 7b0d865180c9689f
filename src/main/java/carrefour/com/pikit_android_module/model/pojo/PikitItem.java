/*
 * One device record from the "pikits" array, bound by Jackson into public String fields for
 * versions, battery level, identifiers, status and last connection. No conversion is done, so even
 * the battery level stays a String.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PikitItem {

    @JsonProperty("firmwareVersion")
    public String firmwareVersion;
    @JsonProperty("wifiVersion")
    public String wifiVersion;
    @JsonProperty("hardwareVersion")
    public String hardwareVersion;
    @JsonProperty("batteryLevel")
    public String batteryLevel;
    @JsonProperty("pikitId")
    public String pikitId;
    @JsonProperty("pikitSn")
    public String pikitSn;
    @JsonProperty("status")
    public String status;
    @JsonProperty("lastConnected")
    public String lastConnected;
}
