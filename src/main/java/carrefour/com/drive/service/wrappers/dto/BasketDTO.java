/*
 * Snapshots a PojoBasket into plain fields at construction and keeps the source basket for
 * getPojoBasket. The constructor reads each header value once, turns the slot-booked string into a
 * boolean and builds one ProductDTO per basket item carrying its quantity, ref and displayable and
 * purchasable flags. Later changes to the PojoBasket are not reflected here; only the product
 * list, the amounts and the slot flag can be replaced through setters.
 */
package carrefour.com.drive.service.wrappers.dto;

import com.cysanex.module.basket.PojoBasket;
import com.cysanex.module.basket.PojoBasketItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This class represent the basket which contains the products;
 */

public class BasketDTO implements Serializable {

    private String creationDate;
    /**
     * Final reference to the basket this snapshot came from; none of the setters here write back
     * into it.
     */
    private final PojoBasket mPojoBasket;
    private boolean slotBooked;
    private String bundleDiscountTotalAmount;
    private String customerRef;
    private String serviceType;
    private String storeRef;
    private String slotRef;
    private String lastUpdateVersion;
    private String pickingOrDeliveryStartDate;
    private String pickingOrDeliveryEndDate;
    private String productTotalAmount;
    private String totalAmount;
    private String productCount;
    private String ref;
    private String loyaltyTotalAmount;
    private String loyaltyTotalAmountPrepared;
    private String discountTotalAmount;
    private String totalWeighting;
    private String passCardOwner;

    private List<ProductDTO> productDTOs = new ArrayList<ProductDTO>();

    /**
     * Typed as Object because it holds whatever the basket returns, or an empty string when that
     * is null.
     */
    private Object loyaltyCardAdvantages;

    /**
     * pojoBasket must not be null, since every field is read from it straight away.
     */
    public BasketDTO(PojoBasket pojoBasket) {

        this.mPojoBasket = pojoBasket;
        this.bundleDiscountTotalAmount = pojoBasket.getBundleDiscountTotalAmount();
        this.creationDate = pojoBasket.getCreationDate();
        this.customerRef = pojoBasket.getCustomerRef();
        this.discountTotalAmount = pojoBasket.getDiscountTotalAmount();
        this.lastUpdateVersion = pojoBasket.getLastUpdateVersion();
        // An absent value becomes "" so getLoyaltyCardAdvantages never returns null.
        this.loyaltyCardAdvantages = pojoBasket.getLoyaltyCardAdvantages() != null ?
                pojoBasket.getLoyaltyCardAdvantages() : "";
        this.loyaltyTotalAmount = pojoBasket.getLoyaltyTotalAmount();
        this.loyaltyTotalAmountPrepared = pojoBasket.getLoyaltyTotalAmountPrepared();
        // The owner is read only when pass card advantages exist; otherwise it stays null.
        this.passCardOwner = pojoBasket.getPassCardAdvantages() != null ?
                pojoBasket.getPassCardAdvantages().getPassCardOwner() : null;
        this.pickingOrDeliveryEndDate = pojoBasket.getPickingOrDeliveryEndDate();
        this.pickingOrDeliveryStartDate = pojoBasket.getPickingOrDeliveryStartDate();
        this.productCount = pojoBasket.getProductCount();
        this.productTotalAmount = pojoBasket.getTotalAmount();
        this.ref = pojoBasket.getRef();
        this.serviceType = pojoBasket.getServiceType();
        // Only the exact string "true" counts as booked: "TRUE", null or any other value gives
        // false.
        this.slotBooked = "true".equals(pojoBasket.getSlotBooked());
        this.slotRef = pojoBasket.getSlotRef();
        this.storeRef = pojoBasket.getStoreRef();
        this.totalAmount = pojoBasket.getTotalAmount();
        this.totalWeighting = pojoBasket.getTotalWeighting();
        // Runs after the header fields; the items list must not be null and each item must have a
        // product view, or building fails.
        initProductDTO(pojoBasket.getItems());
    }

    private void initProductDTO(List<PojoBasketItem> items) {

        // here we start to set the productDTOS from the PojoBasketItems
        for (PojoBasketItem pojoBasketItem : items) {
            // Boolean.parseBoolean ignores case and returns false for null, so missing flags read
            // as false; the quantity goes through ProductDTO.setQuantity, so "2.0" becomes 2.
            productDTOs.add(new ProductDTO(pojoBasketItem.getQty(), pojoBasketItem.getProductSimpleView().getRef(),
                    Boolean.parseBoolean(pojoBasketItem.getIsDisplayable()), Boolean.parseBoolean(pojoBasketItem.getIsPurchasable())));
        }
    }

    /**
     * sort the arrayList by product ref
     */
    private void sortDTOs() {
        // Sorts in place by ref ignoring case, so "A9" comes before "b12"; a null ref on either
        // side would throw.
        Collections.sort(productDTOs, new Comparator<ProductDTO>() {
            /**
             * compare two product refs ignoring case
             *
             * @param prod1
             * @param prod2
             * @return
             */
            @Override
            public int compare(ProductDTO prod1, ProductDTO prod2) {
                String price1 = prod1.getRef();
                String price2 = prod2.getRef();
                return price1.compareToIgnoreCase(price2);
            }
        });
    }


    public String getBundleDiscountTotalAmount() {
        return bundleDiscountTotalAmount;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCustomerRef() {
        return customerRef;
    }

    public String getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    /**
     * Returns the live list, so a caller adding or removing entries changes this basket's
     * contents.
     */
    public List<ProductDTO> getProductDTOs() {
        return productDTOs;
    }

    /**
     * Replaces the list reference itself; the new list is shared with the caller, not copied.
     */
    public void setProductDTOs(List<ProductDTO> productDTOs) {
        this.productDTOs = productDTOs;
    }

    public String getLastUpdateVersion() {
        return lastUpdateVersion;
    }

    public Object getLoyaltyCardAdvantages() {
        return loyaltyCardAdvantages;
    }

    public String getLoyaltyTotalAmount() {
        return loyaltyTotalAmount;
    }

    public String getLoyaltyTotalAmountPrepared() {
        return loyaltyTotalAmountPrepared;
    }

    public String getPassCardOwner() {
        return passCardOwner;
    }

    public String getPickingOrDeliveryEndDate() {
        return pickingOrDeliveryEndDate;
    }

    public String getPickingOrDeliveryStartDate() {
        return pickingOrDeliveryStartDate;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getProductTotalAmount() {
        return productTotalAmount;
    }

    public String getRef() {
        return ref;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSlotRef() {
        return slotRef;
    }

    public String getStoreRef() {
        return storeRef;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalWeighting() {
        return totalWeighting;
    }

    public void setProductTotalAmount(String productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setBundleDiscountTotalAmount(String bundleDiscountTotalAmount) {
        this.bundleDiscountTotalAmount = bundleDiscountTotalAmount;
    }

    public PojoBasket getPojoBasket() {
        return mPojoBasket;
    }

    public boolean isSlotBooked() {
        return slotBooked;
    }

    /**
     * Overrides the flag derived from the basket at construction; the PojoBasket's own value is
     * left unchanged.
     */
    public void setSlotBooked(boolean slotBooked) {
        this.slotBooked = slotBooked;
    }
}
