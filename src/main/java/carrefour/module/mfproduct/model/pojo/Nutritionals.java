package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Realm-stored entry within NutritionalInfo. It has no JsonInclude rule, so null fields are
 * written as nulls.
 */
public class Nutritionals extends RealmObject implements Serializable {

    @JsonProperty("label")
    private String label;

    @JsonProperty("value")
    private String value;

    @JsonProperty("descriptionLabel")
    private String descriptionLabel;

    @JsonProperty("descriptionValue")
    private String descriptionValue;

    @JsonProperty("color")
    private String color;


    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return The value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value The value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return The descriptionLabel
     */
    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    /**
     * @param desc The descriptionLabel
     */
    public void setDescriptionLabel(String desc) {
        this.descriptionLabel = desc;
    }

    /**
     * @return The color
     */
    public String getColor() {
        // Colour is stored as raw text with no format check.
        return color;
    }

    /**
     * @param color The color
     */
    public void setColor(String color) {
        this.color = color;
    }


    /**
     * @return The descriptionValue
     */
    public String getDescriptionValue() {
        return descriptionValue;
    }

    /**
     * @param desc The descriptionValue
     */
    public void setDescriptionValue(String desc) {
        // The parameter name desc is shared with setDescriptionLabel; take care not to mix up the
        // two setters.
        this.descriptionValue = desc;
    }
}
