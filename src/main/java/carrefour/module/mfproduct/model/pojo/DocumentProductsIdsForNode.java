/*
 * Jackson target for the products-ids answer of a node: the status code nested under
 * httpInfo.status, and the list of ids. Unknown keys are skipped at every level, so extra fields
 * in the answer do not make parsing fail.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * "document" of the products ids of a node: {"httpInfo": {"status": {"code": "200"}}, "productIds": [...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentProductsIdsForNode {

    @JsonProperty("httpInfo")
    private HttpInfo httpInfo;

    /**
     * Starts empty, so the getter returns an empty list when the key is absent; an explicit JSON
     * null would set it to null.
     */
    @JsonProperty("productIds")
    private List<String> productIds = new ArrayList<String>();

    public HttpInfo getHttpInfo() {
        return httpInfo;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class HttpInfo {
        @JsonProperty("status")
        private Status status;

        public Status getStatus() {
            return status;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        @JsonProperty("code")
        private String code;

        public String getCode() {
            return code;
        }
    }
}
