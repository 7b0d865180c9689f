/*
 * One order line, holding a quantity and a product view, both Serializable so the line can be
 * stored inside DEBasketOrderPojo.
 */
package carrefour.com.checkout_module_model.model.pojos;

import java.io.Serializable;

public class ItemsOrderPojo implements Serializable {

    /**
     * Quantity is a string that is never parsed here; callers convert it themselves.
     */
    private String qty;

    private PojoProductOrderSimpleView productSimpleView;

    public PojoProductOrderSimpleView getProductSimpleView() {
        return productSimpleView;
    }

    public void setProductSimpleView(PojoProductOrderSimpleView productSimpleView) {
        this.productSimpleView = productSimpleView;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
