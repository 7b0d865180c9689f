/*
 * Holds one cached product search response as a Realm object, keyed by the time of the request. It
 * keeps the request text, the product list, and the facets and sort options returned with it. It
 * also keeps the total count and page count, both as text. All of this is plain get/set state with
 * no logic, so callers fill it and read it back field by field.
 */
package carrefour.module.mfproduct.model.pojo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ProductsResult extends RealmObject {

    /**
     * Realm primary key and required, so the value must be non-null and two stored results cannot
     * share the same timeRequest.
     */
    @PrimaryKey
    @Required
    private Long timeRequest;
    private String request;
    private RealmList<Products> products;
    private RealmList<Facet> facets;
    private RealmList<Sort> sorts;
    private String productsTotal;
    private String productsTotalPages;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public Long getTimeRequest() {
        return timeRequest;
    }

    public void setTimeRequest(Long timeRequest) {
        this.timeRequest = timeRequest;
    }

    public RealmList<Products> getProducts() {
        return products;
    }

    public void setProducts(RealmList<Products> products) {
        this.products = products;
    }

    public String getProductsTotalPages() {
        return productsTotalPages;
    }

    public void setProductsTotalPages(String productsTotalPages) {
        this.productsTotalPages = productsTotalPages;
    }

    public RealmList<Facet> getFacets() {
        return facets;
    }

    public void setFacets(RealmList<Facet> mFacets) {
        this.facets = mFacets;
    }

    public RealmList<Sort> getSorts() {
        return sorts;
    }

    public void setSorts(RealmList<Sort> sorts) {
        this.sorts = sorts;
    }

    public String getProductsTotal() {
        return productsTotal;
    }

    public void setProductsTotal(String productsTotal) {
        this.productsTotal = productsTotal;
    }
}
