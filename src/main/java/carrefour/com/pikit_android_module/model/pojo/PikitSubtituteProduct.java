/*
 * Describes a substitute product built on PikitMasterProduct, adding audio fields and a selection
 * flag. getType and setType are overridden so that they read and write this class's own type
 * field.
 */
package carrefour.com.pikit_android_module.model.pojo;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class contains the details for pikit product.
 */
public class PikitSubtituteProduct extends PikitMasterProduct{

    /**
     * audioId and audioText carry no JsonProperty annotation and are set through their setters.
     */
    private String audioId;
    private String audioText;



    private String type;

    @JsonProperty("selected")
    private String selected;

    /**
     * True only for the exact text "true". Null or empty gives false without calling equals.
     */
    public Boolean isSelected() {
        return !TextUtils.isEmpty(selected) && selected.equals("true");
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getAudioText() {
        return audioText;
    }

    @Override
    public String getType() {
        return type;
    }

    public String getSelected() {
        return selected;
    }
}
