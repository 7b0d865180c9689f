/*
 * Top-level JSON wrapper whose "shoppingListView" array is mapped to a list of ShoppingListView.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "shoppingListView"
})
public class ShoppingListRoot {

    @JsonProperty("shoppingListView")
    private List<ShoppingListView> shoppingListView = new ArrayList<>();

    @JsonProperty("shoppingListView")
    public List<ShoppingListView> getShoppingListView() {
        return shoppingListView;
    }

    @JsonProperty("shoppingListView")
    public void setShoppingListView(List<ShoppingListView> shoppingListView) {
        this.shoppingListView = shoppingListView;
    }
}
