/*
 * Holds one store search document for Jackson binding. It has three parts: an HttpInfo block that
 * wraps a status, an attr block, and a free-form object, each read and written through its
 * annotated getter and setter.
 */
package carrefour.module_storelocator.model.pojo.search;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL leaves unset fields out when writing, and the order annotation writes HttpInfo, object,
 * attr, whatever order the fields are declared in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "HttpInfo",
        "object",
        "attr"
})
public class SLGpsDocumentStorePojo {

    @JsonProperty("HttpInfo")
    private SLGpsHttpInfoStorePojo httpInfo;
    @JsonProperty("attr")
    private SLGpsAttrStorePojo attr;
    // Because it is typed Object, Jackson's default untyped binding fills it with maps, lists or
    // scalars that match the JSON shape.
    @JsonProperty("object")
    private Object object;

    @JsonProperty("HttpInfo")
    public SLGpsHttpInfoStorePojo getHttpInfo() {
        return httpInfo;
    }

    @JsonProperty("HttpInfo")
    public void setHttpInfo(SLGpsHttpInfoStorePojo httpInfo) {
        this.httpInfo = httpInfo;
    }

    @JsonProperty("object")
    public Object getObject() {
        return object;
    }

    @JsonProperty("object")
    public void setObject(Object object) {
        this.object = object;
    }

    @JsonProperty("attr")
    public SLGpsAttrStorePojo getAttr() {
        return attr;
    }

    @JsonProperty("attr")
    public void setAttr(SLGpsAttrStorePojo attr) {
        this.attr = attr;
    }
}
