/*
 * Describes one shopping list entry as Jackson binds it from JSON, including its nested "details"
 * product and its "substitutes" list. Most values, including rates, dates and flags, are kept as
 * the strings received, and nothing here parses them. quantity and the audio string carry no
 * JsonProperty annotation and are set through their setters. The type constants are the values
 * that the string type field is checked against.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * This class contains the details for pikit shopping list product.
 */
public class PikitSLProduct implements Serializable {

    @JsonProperty("audioId")
    private String audioId;
    @JsonProperty("audioText")
    private String audioText;
    @JsonProperty("wording")
    private String wording;
    @JsonProperty("ean")
    protected String ean;
    @JsonProperty("type")
    protected String type;
    @JsonProperty("id")
    protected String id;

    @JsonProperty("subscriptionCode")
    protected String subscriptionCode;

    /**
     * Expiration dates stay in their received text format, and no date parsing happens in this
     * class.
     */
    @JsonProperty("subscriptionExpirationDate")
    protected String subscriptionExpirationDate;

    @JsonProperty("discountExpirationDate")
    protected String discountExpirationDate;

    /**
     * Each substitute is read as a PikitSLSubtituteProduct, whose isSelected reports whether it
     * was chosen. The list stays null when the key is absent.
     */
    @JsonProperty("substitutes")
    private List<PikitSLSubtituteProduct> pikitSubtituteProductList;

    @JsonProperty("userSubscribed")
    protected String userSubscribed;

    /**
     * reductionRate is a string, so any arithmetic needs the caller to parse it first and to
     * handle a null or non-numeric value.
     */
    @JsonProperty("reductionRate")
    protected String reductionRate;

    @JsonProperty("eligibleSmartReminder")
    protected String eligibleSmartReminder;

    /**
     * Starts at 1 for every new instance, so an entry counts as one unit until setQuantity changes
     * it.
     */
    protected int quantity = 1;

    /**
     * Holds the audio content as a String. Its accessors are getAudio64BitFile and
     * setAudio64BitFile, not names built from the field.
     */
    private String mAudio64BitFile;

    public String getAudioId() {
        return audioId;
    }

    public String getAudioText() {
        return audioText;
    }

    public String getWording() {
        return wording;
    }

    public String getEan() {
        return ean;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public List<PikitSLSubtituteProduct> getPikitSubtituteProductList() {
        return pikitSubtituteProductList;
    }

    public int getQuantity() {
        return quantity;
    }

    public PikitProductDetails getPikitProductDetails() {
        return pikitProductDetails;
    }

    /**
     * Nested product data from the "details" key, which is null when the entry has none.
     */
    @JsonProperty("details")
    private PikitProductDetails pikitProductDetails;

    public String getSubscriptionCode() {
        return subscriptionCode;
    }


    public String getSubscriptionExpirationDate() {
        return subscriptionExpirationDate;
    }

    public String getDiscountExpirationDate() {
        return discountExpirationDate;
    }

    public String getReductionRate() {
        return reductionRate;
    }


    public String getUserSubscribed() {
        return userSubscribed;
    }


    public String getEligibleSmartReminder() {
        return eligibleSmartReminder;
    }


    /**
     * These codes are compared with the String type field, so equals must be used. "55" and "5"
     * are distinct values, and a type of "55" does not match the memo code.
     */
    public static final String PIKIT_PRODUCT_SUBSTITUTE_TYPE = "1";
    public static final String PIKIT_PRODUCT_DEFAULT_TYPE = "2";
    public static final String PIKIT_PRODUCT_AUDIO_TYPE = "3";
    public static final String PIKIT_PRODUCT_MEMO_TYPE = "5";
    public static final String PIKIT_PRODUCT_MEMO_AND_AUDIO_TYPE = "55";

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPikitSubtituteProductList(List<PikitSLSubtituteProduct> pikitSubtituteProductList) {
        this.pikitSubtituteProductList = pikitSubtituteProductList;
    }

    public void setPikitProductDetails(PikitProductDetails pikitProductDetails) {
        this.pikitProductDetails = pikitProductDetails;
    }
    public String getAudio64BitFile() {
        return mAudio64BitFile;
    }

    public void setAudio64BitFile(String audioFile) {
        mAudio64BitFile = audioFile;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public void setSubscriptionExpirationDate(String subscriptionExpirationDate) {
        this.subscriptionExpirationDate = subscriptionExpirationDate;
    }

    public void setDiscountExpirationDate(String discountExpirationDate) {
        this.discountExpirationDate = discountExpirationDate;
    }

    public void setReductionRate(String reductionRate) {
        this.reductionRate = reductionRate;
    }

    public void setUserSubscribed(String userSubscribed) {
        this.userSubscribed = userSubscribed;
    }



    public void setEligibleSmartReminder(String eligibleSmartReminder) {
        this.eligibleSmartReminder = eligibleSmartReminder;
    }






}
