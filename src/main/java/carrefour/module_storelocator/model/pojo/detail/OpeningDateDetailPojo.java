/*
 * Gathers each unmapped JSON property into a string map through the any-setter, and the any-getter
 * writes them back as top-level properties. Duplicate names overwrite earlier values. get exposes
 * the live map.
 */
package carrefour.module_storelocator.model.pojo.detail;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class OpeningDateDetailPojo {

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
