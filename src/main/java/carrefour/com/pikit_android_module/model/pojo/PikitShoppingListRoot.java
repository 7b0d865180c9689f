package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * This class contains the details for pikit shopping list.
 */
public class PikitShoppingListRoot {

    /**
     * The shopping list sits under the "document" key of the response.
     */
    @JsonProperty("document")
    public PikitShoppingListData pikitShoppingListData;
}
