/*
 * Wine-specific product attributes, mapped from JSON by Jackson and storable in Realm. The
 * constructor fills every field with an empty string. A freshly built object, or one parsed from
 * JSON that lacks some keys, therefore returns "" rather than null for those fields.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The defaults are empty strings rather than null, so NON_NULL still writes all six keys unless a
 * setter has stored null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Wine extends RealmObject implements Serializable {

    @JsonProperty("wineMask")
    private String wineMask;
    @JsonProperty("alcoholRate")
    private String alcoholRate;
    @JsonProperty("color")
    private String color;
    @JsonProperty("keepLevel")
    private String keepLevel;
    @JsonProperty("region")
    private String region;
    @JsonProperty("vine")
    private String vine;

    /**
     * Jackson and Realm both create instances through this no-argument constructor, so these
     * defaults are what absent JSON keys leave behind.
     */
    public Wine() {
        this.alcoholRate = "";
        this.color = "";
        this.keepLevel = "";
        this.region = "";
        this.vine = "";
        this.wineMask = "";
    }

    @JsonProperty("wineMask")
    public String getWineMask() {
        return wineMask;
    }

    @JsonProperty("wineMask")
    public void setWineMask(String wineMask) {
        this.wineMask = wineMask;
    }

    public String getAlcoholRate() {
        return alcoholRate;
    }

    public void setAlcoholRate(String alcoholRate) {
        this.alcoholRate = alcoholRate;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getKeepLevel() {
        return keepLevel;
    }

    public void setKeepLevel(String keepLevel) {
        this.keepLevel = keepLevel;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getVine() {
        return vine;
    }

    public void setVine(String vine) {
        this.vine = vine;
    }

}
