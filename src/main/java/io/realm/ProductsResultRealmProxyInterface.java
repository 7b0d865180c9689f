/*
 * Accessor pairs for a result holding three RealmLists (facets, products and sorts), String totals
 * and page count, a request String and a boxed Long.
 */
package io.realm;

import carrefour.module.mfproduct.model.pojo.Facet;
import carrefour.module.mfproduct.model.pojo.Products;

public interface ProductsResultRealmProxyInterface {
    public RealmList<Facet> realmGet$facets();
    public void realmSet$facets(RealmList<Facet> value);
    public RealmList<Products> realmGet$products();
    public void realmSet$products(RealmList<Products> value);
    public String realmGet$productsTotal();
    public void realmSet$productsTotal(String value);
    public String realmGet$productsTotalPages();
    public void realmSet$productsTotalPages(String value);
    public String realmGet$request();
    public void realmSet$request(String value);
    /**
     * Sort is fully qualified because io.realm has its own Sort type, and inside this package the
     * bare name would resolve to that type instead.
     */
    public RealmList<carrefour.module.mfproduct.model.pojo.Sort> realmGet$sorts();
    public void realmSet$sorts(RealmList<carrefour.module.mfproduct.model.pojo.Sort> value);
    /**
     * This is a boxed Long, so timeRequest can be null, unlike the primitive long id in
     * ProductConfig.
     */
    public Long realmGet$timeRequest();
    public void realmSet$timeRequest(Long value);
}
