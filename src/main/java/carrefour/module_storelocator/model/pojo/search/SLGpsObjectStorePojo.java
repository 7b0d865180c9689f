/*
 * Wraps max_score as a single value: @JsonCreator builds it from the bare JSON number, and
 * @JsonValue writes it back as that number rather than as an object.
 */
package carrefour.module_storelocator.model.pojo.search;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * "max_score" of a hits block: a number, or null.
 */
public class SLGpsObjectStorePojo {

    private Double value;

    @JsonCreator
    public SLGpsObjectStorePojo(Double value) {
        this.value = value;
    }

    @JsonValue
    public Double getValue() {
        return value;
    }
}
