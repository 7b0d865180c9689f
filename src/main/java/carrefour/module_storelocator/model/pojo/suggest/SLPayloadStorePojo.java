/*
 * Jackson-mapped payload of a suggested store: plain String fields keyed by the JSON names, plus
 * the linked store refs.
 */
package carrefour.module_storelocator.model.pojo.suggest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * "payload" of a suggested store.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLPayloadStorePojo {

    @JsonProperty("storeRef")
    private String storeRef;
    @JsonProperty("format")
    private String format;
    @JsonProperty("postalCode")
    private String postalCode;
    @JsonProperty("city")
    private String city;
    /**
     * A single String as sent by the server, not a list.
     */
    @JsonProperty("services")
    private String services;
    @JsonProperty("dept")
    private String dept;
    /**
     * Starts empty, so a payload without linked stores gives an empty list rather than null; each
     * element is read as an SLLinkedStorePojo.
     */
    @JsonProperty("linkedStoreRefs")
    private List<SLLinkedStorePojo> linkedStoreRefs = new ArrayList<SLLinkedStorePojo>();

    public String getStoreRef() {
        return storeRef;
    }

    public String getFormat() {
        return format;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getServices() {
        return services;
    }

    public String getDept() {
        return dept;
    }

    public List<SLLinkedStorePojo> getLinkedStoreRefs() {
        return linkedStoreRefs;
    }
}
