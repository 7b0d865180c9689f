package carrefour.module_storelocator.model.pojo.detail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * "attr" block of the server's document; its content is not read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttrDetailPojo {
}
