/*
 * Wraps the JSON array under "orderView" in one Realm object, so Jackson can parse the whole list
 * of orders and Realm can save it with its linked orders.
 */
package carrefour.com.order_android_module.model.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class OrdersPojo extends RealmObject {

    @JsonProperty("orderView")
    private RealmList<OrderViewPojo> orderView = new RealmList<>();

    public OrdersPojo() {
    }

    @JsonProperty("orderView")
    public RealmList<OrderViewPojo> getOrderView() {
        return orderView;
    }

    @JsonProperty("orderView")
    public void setOrderView(RealmList<OrderViewPojo> orderView) {
        this.orderView = orderView;
    }

}
