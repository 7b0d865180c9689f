package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request body holding the drive login, drive id, ean and label of an item
 */
public class PikitAddItemResponseRequestPojo {
    @JsonProperty("driveLogin")
    public String driveLogin;
    @JsonProperty("driveId")
    public String driveId;
    @JsonProperty("ean")
    public String ean;
    @JsonProperty("label")
    public String label;


    /**
     * Values are stored as given with no checks, so null arguments are serialized as null JSON
     * fields.
     */
    public PikitAddItemResponseRequestPojo(final String driveLogin, final String driveId,
                                           final String ean, final String label) {
        this.driveLogin = driveLogin;
        this.driveId = driveId;
        this.ean = ean;
        this.label = label;
    }
}
