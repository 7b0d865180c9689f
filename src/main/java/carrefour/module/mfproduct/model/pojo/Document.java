/*
 * Top-level list response that Jackson binds: the application and host names, the page count and
 * the total as strings, plus lists of products, facets and sorts. The three lists start empty, so
 * a response missing any of these keys still gives callers an empty list instead of null. An
 * explicit JSON null would still replace them. Serialization drops null-valued properties and
 * writes appName and products first.
 */
package carrefour.module.mfproduct.model.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.realm.RealmList;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "appName",
        "products"
})
public class Document {

    @JsonProperty("appName")
    private String appName;
    @JsonProperty("hostName")
    private String hostName;
    // The page count and total stay as text; nothing here converts them to numbers.
    @JsonProperty("pages")
    private String pages;
    @JsonProperty("total")
    private String total;
    @JsonProperty("products")
    private RealmList<Products> products = new RealmList<>();

    @JsonProperty("facets")
    private RealmList<Facet> facets = new RealmList<>();

    @JsonProperty("sorts")
    private RealmList<Sort> sorts = new RealmList<>();

    @JsonProperty("hostName")
    public String getHostName() {
        return hostName;
    }

    @JsonProperty("pages")
    public String getPages() {
        return pages;
    }

    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    @JsonProperty("total")
    public String getTotal() {
        return total;
    }

    @JsonProperty("total")
    public void setTotal(String total) {
        this.total = total;
    }

    @JsonProperty("hostName")
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @JsonProperty("appName")
    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JsonProperty("products")
    public RealmList<Products> getProducts() {
        return products;
    }

    @JsonProperty("products")
    public void setProducts(RealmList<Products> products) {
        this.products = products;
    }

    @JsonProperty("pages")
    public void setPages(String pages) {
        this.pages = pages;
    }

    // Unlike the other accessors, the facet and sort accessors carry no JsonProperty annotation.
    // Their JSON names come from the field annotations.
    public RealmList<Facet> getFacets() {
        return facets;
    }

    public void setFacets(final RealmList<Facet> facets) {
        this.facets = facets;
    }

    public RealmList<Sort> getSorts() {
        return sorts;
    }

    public void setSorts(final RealmList<Sort> sorts) {
        this.sorts = sorts;
    }

}
