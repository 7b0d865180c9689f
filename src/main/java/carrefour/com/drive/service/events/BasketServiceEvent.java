package carrefour.com.drive.service.events;

/**
 * Basket service event; arguments are stored by reference, so changes to the passed array show
 * through getArguments.
 */
public class BasketServiceEvent {

    private Type mType;
    private Object[] objects;


    /**
     * Constructor with the event type.
     *
     * @param type of Event
     */
    public BasketServiceEvent(Type type) {
        this.mType = type;
    }

    /**
     * Sets arguments attribute.
     *
     * @param args as the attribute.
     */
    public void setArguments(Object... args) {
        // Keeps the caller's array itself, with no copy, unlike the other event classes.
        this.objects = args;
    }

    /**
     * Gets arguments attribute.
     */
    public Object[] getArguments() {
        return objects;
    }

    /**
     * Gets type attribute.
     */
    public Type getType() {
        return mType;
    }


    /**
     * Sets the event type.
     *
     * @param type of Event
     */
    public void setType(Type type) {
        // Type is mutable, so a single instance can be reposted under another type.
        this.mType = type;
    }

    public enum Type {INIT_BASKET_WRAPPER, MODIFY_PRODUCT_QUANTITY, MODIFY_BASKET_PRODUCT_QUANTITY, LOAD_PRODUCT_FROM_SEARCH,
        LOAD_DETAIL_FROM_PRODUCT, LOAD_PRODUCTS_FOR_NODES, LOAD_PROMO_PRODUCTS_FOR_NODES_BY_PAGES,
        GET_USER_BASKET, ADD_LIST_TO_BASKET, REMOVE_ALL_BASKET_ITEMS}

}
