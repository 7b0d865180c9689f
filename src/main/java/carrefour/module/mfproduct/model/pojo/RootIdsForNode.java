/*
 * Jackson root object for the response listing product IDs for a node, holding the parsed document
 * and the request it answered. Null fields are left out when serialized, and document is written
 * first.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Top level JSON class of the products IDs for node response
 *
 */

@JsonPropertyOrder("document")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RootIdsForNode {
    /**
     * Has no annotation but is still a JSON property named request through its public getter and
     * setter.
     */
    private String request;

    @JsonProperty("document")
    private DocumentProductsIdsForNode document;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    /**
     *
     * @return
     * The document
     */
    @JsonProperty("document")
    public DocumentProductsIdsForNode getDocument() {
        return document;
    }

    /**
     *
     * @param document
     * The document
     */
    @JsonProperty("document")
    public void setDocument(DocumentProductsIdsForNode document) {
        this.document = document;
    }

}
