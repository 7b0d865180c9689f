/*
 * Wraps the SlotBookData found under the JSON key basket.
 */
package carrefour.slot_module_model.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SlotBookPojo
{


  @JsonProperty("basket")
  public SlotBookData mslotBookData;


}
