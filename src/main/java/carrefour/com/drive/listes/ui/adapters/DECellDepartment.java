package carrefour.com.drive.listes.ui.adapters;

import java.io.Serializable;

/**
 * This class represents the object list of departments of pikit
 */
public class DECellDepartment implements Serializable {
    /**
     * The designation of department
     */
    private Object title;
    /**
     * The number of product by department
     */
    private Object nbProduct;
    /**
     * The order reference for this department
     */
    private Object orderRef;

    /**
     * All fields are typed as Object, so callers must cast them. The class is Serializable, so any
     * value stored here should be serializable as well.
     */
    public DECellDepartment(Object title, Object nbProduct, Object orderRef) {
        this.title = title;
        this.nbProduct = nbProduct;
        this.orderRef = orderRef;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getNbProduct() {
        return nbProduct;
    }

    public void setNbProduct(Object nbProduct) {
        this.nbProduct = nbProduct;
    }

    public Object getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(Object orderRef) {
        this.orderRef = orderRef;
    }

}
