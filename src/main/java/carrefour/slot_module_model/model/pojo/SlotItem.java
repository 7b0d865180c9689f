package carrefour.slot_module_model.model.pojo;

import carrefour.slot_module_model.utils.MFSlotUtils;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Null fields are left out when written; unknown keys are kept in additionalProperties and written
 * back through the any-getter.
 */
@JsonInclude (JsonInclude.Include.NON_NULL)
@JsonPropertyOrder ( { "capacityMax", "capacityUsed", "dateBegin", "dateEnd", "deliveryFeesFloat", "preparationFeesFloat", "ref", "status" })
public class SlotItem
    implements Serializable
{
  /*Constants*/

  public static final String DEFAULT_SLICE_AVAILABLE = "1A";

  /*Attributes*/
  @JsonProperty ("capacityMax")
  private String capacityMax;
  @JsonProperty ("capacityUsed")
  private String capacityUsed;
  @JsonProperty ("dateBegin")
  private String dateBegin;
  @JsonProperty ("dateEnd")
  private String dateEnd;
  @JsonProperty ("deliveryFeesFloat")
  private String deliveryFeesFloat;


  @JsonProperty ("preparationFeesFloat")
  private String preparationFeesFloat;


  @JsonProperty ("ref")
  private String ref;


  @JsonProperty ("status")
  private String status;


  @JsonProperty ("tranche")
  private String tranche = DEFAULT_SLICE_AVAILABLE;

  // Ignored as a property so it does not appear as a nested "additionalProperties" object; its
  // entries are flattened instead.
  @JsonIgnore
  private Map<String, Object> additionalProperties = new HashMap<String, Object>();

  // Local booking state, never read from or written to JSON; starts as an empty string, not null.
  @JsonIgnore
  private String basketRef = "";

  @JsonIgnore
  private boolean isBooked = false;

  /*Class specific*/

  @JsonProperty ("tranche")
  public String getTranche()
  {
    // Only the last two characters are kept, e.g. "12B" gives "2B"; a value shorter than two
    // characters yields the default "1A". A null tranche from the setter throws here.
    if (tranche.length() >= 2)
    {
      return tranche.substring((tranche.length() - 2), tranche.length());
    }
    return DEFAULT_SLICE_AVAILABLE;
  }


  @JsonProperty ("tranche")
  public void setTranche(String t)
  {
    tranche = t;
  }

  @JsonProperty ("capacityMax")
  public String getCapacityMax()
  {
    return capacityMax;
  }

  @JsonProperty ("capacityMax")
  public void setCapacityMax(String capacityMax)
  {
    this.capacityMax = capacityMax;
  }

  @JsonProperty ("capacityUsed")
  public String getCapacityUsed()
  {
    return capacityUsed;
  }

  @JsonProperty ("capacityUsed")
  public void setCapacityUsed(String capacityUsed)
  {
    this.capacityUsed = capacityUsed;
  }

  @JsonProperty ("dateBegin")
  public String getDateBegin()
  {
    return dateBegin;
  }

  @JsonProperty ("dateBegin")
  public void setDateBegin(String dateBegin)
  {
    this.dateBegin = dateBegin;
  }

  @JsonProperty ("dateEnd")
  public String getDateEnd()
  {
    return dateEnd;
  }

  @JsonProperty ("dateEnd")
  public void setDateEnd(String dateEnd)
  {
    this.dateEnd = dateEnd;
  }

  @JsonProperty ("deliveryFeesFloat")
  public String getDeliveryFeesFloat()
  {
    return deliveryFeesFloat;
  }

  @JsonProperty ("deliveryFeesFloat")
  public void setDeliveryFeesFloat(String deliveryFeesFloat)
  {
    this.deliveryFeesFloat = deliveryFeesFloat;
  }

  @JsonProperty ("preparationFeesFloat")
  public String getPreparationFeesFloat()
  {
    return preparationFeesFloat;
  }

  @JsonProperty ("preparationFeesFloat")
  public void setPreparationFeesFloat(String preparationFeesFloat)
  {
    this.preparationFeesFloat = preparationFeesFloat;
  }

  @JsonProperty ("ref")
  public String getRef()
  {
    return ref;
  }

  @JsonProperty ("ref")
  public void setRef(String ref)
  {
    this.ref = ref;
  }

  @JsonProperty ("status")
  public String getStatus()
  {
    return status;
  }

  @JsonProperty ("status")
  public void setStatus(String status)
  {
    this.status = status;
  }

  // Returns the live map, so changes by the caller alter what gets serialized.
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties()
  {
    return this.additionalProperties;
  }

  @JsonAnySetter
  public void setAdditionalProperty(String name, Object value)
  {
    // A repeated unknown key overwrites the earlier value.
    this.additionalProperties.put(name, value);
  }


  /**
   * Return the state of booking for this item
   * @return true this slot is already booked false otherwise
   */
  public boolean isBooked()
  {
    return isBooked;
  }

  /**
   * Specify if this slot is booked or not
   *
   * @param booked the boolean to set
   */
  public void setBooked(boolean booked)
  {
    isBooked = booked;
  }

  /**
   * Return BasketRef {@link String} associated when the slot is booked for a cart
   * @return {@link String} basketRef
   */
  public String getBasketRef()
  {
    return basketRef;
  }

  /**
   * Set BasketRef {@link String} associated when the slot is booked for a cart
   * @param basketRef the basket Reference {@link String}
   */
  public void setBasketRef(String basketRef)
  {
    this.basketRef = basketRef;
  }

  /**
   * Return the dateBegin value formatted
   * @return {@link String} date's returned datas
   */
  public String getDateBeginStringFormatted()
  {
    // Yields an empty string when dateBegin does not parse in the expected pattern.
    return MFSlotUtils.formatSlotDate(this.dateBegin);
  }

  /**
   * Return the hour formatted associated when the slot start
   * @return {@link String} Hour's string
   */
  public String getHourStart()
  {
    // Yields an empty string when dateBegin does not parse.
    return MFSlotUtils.getSlotHour(this.dateBegin);
  }

  /**
   * Return the hour formatted associated when the slot end
   * @return {@link String} Hour's string
   */
  public String getHourEnd()
  {
    // Yields an empty string when dateEnd does not parse.
    return MFSlotUtils.getSlotHour(this.dateEnd);
  }

}
