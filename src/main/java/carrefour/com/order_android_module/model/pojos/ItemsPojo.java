/*
 * Realm-persisted wrapper around a single OrderProductPojo, which Jackson fills from the JSON key
 * "productSimpleView" through the annotated setter and field, while the getter carries no
 * annotation.
 */
package carrefour.com.order_android_module.model.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;

/**
 * Pojo class
 */

public class ItemsPojo extends RealmObject {

    public OrderProductPojo getOrderProductPojo() {
        return orderProductPojo;
    }

    @JsonProperty("productSimpleView")
    public void setOrderProductPojo(OrderProductPojo orderProductPojo) {
        this.orderProductPojo = orderProductPojo;
    }

    @JsonProperty("productSimpleView")
    private OrderProductPojo orderProductPojo;
}
