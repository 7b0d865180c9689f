/*
 * Collects every JSON property that Jackson cannot map elsewhere into a name-to-value map, and
 * writes the map entries back out as top-level properties. A repeated name keeps its last value.
 * get returns the live map.
 */
package carrefour.module_storelocator.model.pojo;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OpeningDateStorePojo {

    private Map<String, String> storeOpeningDates = new HashMap<>();

    @JsonAnyGetter
    public Map<String, String> get() {
        return this.storeOpeningDates;
    }

    @JsonAnySetter
    public void add(String name, String value) {
        this.storeOpeningDates.put(name, value);
    }

}
