/*
 * Holds the five string values of a booked slot, read from or written to JSON under the keys ref,
 * serviceType, slotBooked, slotRef and storeRef. Each value is reachable both as a public
 * annotated field and through a getter and setter that only read or assign it. Jackson therefore
 * binds the same key whether its mapper is set to see fields or accessors.
 */
package carrefour.slot_module_model.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SlotBookData
    implements Serializable
{

  /**
   * Fields are public, so callers can change them without going through the setters.
   */
  @JsonProperty("ref")
  public String ref;
  @JsonProperty("serviceType")
  public String serviceType;
  @JsonProperty("slotBooked")
  public String slotBooked;
  @JsonProperty("slotRef")
  public String slotRef;
  @JsonProperty("storeRef")
  public String storeRef;


  @JsonProperty("ref")
  public String getRef ()
  {
    return ref;
  }


  @JsonProperty("ref")
  public void setRef (String ref)
  {
    this.ref = ref;
  }


  @JsonProperty("serviceType")
  public String getServiceType ()
  {
    return serviceType;
  }


  @JsonProperty("serviceType")
  public void setServiceType (String serviceType)
  {
    this.serviceType = serviceType;
  }


  @JsonProperty("slotBooked")
  public String getSlotBooked ()
  {
    return slotBooked;
  }


  @JsonProperty("slotBooked")
  public void setSlotBooked (String slotBooked)
  {
    this.slotBooked = slotBooked;
  }


  @JsonProperty("slotRef")
  public String getSlotRef ()
  {
    return slotRef;
  }


  @JsonProperty("slotRef")
  public void setSlotRef (String slotRef)
  {
    this.slotRef = slotRef;
  }


  @JsonProperty("storeRef")
  public String getStoreRef ()
  {
    return storeRef;
  }


  @JsonProperty("storeRef")
  public void setStoreRef (String storeRef)
  {
    this.storeRef = storeRef;
  }

}
