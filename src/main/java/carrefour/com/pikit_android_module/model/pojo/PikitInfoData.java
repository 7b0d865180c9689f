/*
 * Root of the pikit info response; Jackson maps its "document" node onto a PikitInfoDocument.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * DOM for pikit info
 */
public class PikitInfoData {

    @JsonProperty("document")
    public PikitInfoDocument pikitInfoDocument;
}
