package carrefour.com.drive.configurations;

/**
 * Contient toutes les valeurs de configuration propre au module
 * Basket.
 */
public class DriveBasketConfig {

    // Constantes globales.
    public static final String DB_NAME =  "basket";
    /**
     * The trailing "?" means callers append the query parameters directly.
     */
    public static final String WEBSERVICE_NAME_GET_USER_BASKET = "service/basket?";
    public static final String DEFAULT_SLICE_AVAILABLE = "1A";
}
