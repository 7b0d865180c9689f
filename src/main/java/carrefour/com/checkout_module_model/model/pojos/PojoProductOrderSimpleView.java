/*
 * Serializable product reference for an order line, holding only the product's EAN code as a
 * string.
 */
package carrefour.com.checkout_module_model.model.pojos;

import java.io.Serializable;

public class PojoProductOrderSimpleView implements Serializable {

    private String ean;

    public void setEan(String ean) {
        this.ean = ean;
    }

    public String getEan() {
        return ean;
    }
}
