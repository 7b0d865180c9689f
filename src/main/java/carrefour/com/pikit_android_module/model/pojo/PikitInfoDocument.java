/*
 * Holds the info document's "pikits" array as PikitItem entries. The list is public and also
 * reachable through its getter and setter, and it stays null when the key is absent.
 */
package carrefour.com.pikit_android_module.model.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PikitInfoDocument {
    @JsonProperty("pikits")
    public List<PikitItem> pikitItemList;

    public List<PikitItem> getPikitItemList() {
        return pikitItemList;
    }

    public void setPikitItemList(List<PikitItem> pikitItemList) {
        this.pikitItemList = pikitItemList;
    }
}
