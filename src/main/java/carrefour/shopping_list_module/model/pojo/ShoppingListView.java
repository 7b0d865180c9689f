/*
 * A Jackson bean for one list. Reading fills it through the annotated setters. Writing omits a
 * null ref or listName but always writes favList, since a primitive boolean is never null.
 */
package carrefour.shopping_list_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One shopping list: its reference, name and entries. favList is true for the customer's unique
 * (favourites) list. Serializable, since screens pass it in a bundle.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ref",
        "listName",
        "favList",
        "items"
})
public class ShoppingListView implements Serializable {

    @JsonProperty("ref")
    private String ref;
    @JsonProperty("listName")
    private String listName;
    // When the field is absent from the JSON, it stays false.
    @JsonProperty("favList")
    private boolean favList;
    // Starts as an empty list, so a JSON object without items still yields a usable list. An
    // explicit null goes through setItems and stays null; getShoppingFavList repairs that case.
    @JsonProperty("items")
    private List<Items> items = new ArrayList<>();

    @JsonProperty("ref")
    public String getRef() {
        return ref;
    }

    @JsonProperty("ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("listName")
    public String getListName() {
        return listName;
    }

    @JsonProperty("listName")
    public void setListName(String listName) {
        this.listName = listName;
    }

    @JsonProperty("favList")
    public boolean isFavList() {
        return favList;
    }

    @JsonProperty("favList")
    public void setFavList(boolean favList) {
        this.favList = favList;
    }

    @JsonProperty("items")
    public List<Items> getItems() {
        return items;
    }

    @JsonProperty("items")
    public void setItems(List<Items> items) {
        this.items = items;
    }
}
