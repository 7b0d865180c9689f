package carrefour.com.pikit_android_module.model.pojo;

import java.io.Serializable;

/**
 * Prices of a product of the Pikit list ("price" of the item details): same keys as the searched
 * products' prices (std, stdLabel, sale).
 */
public class PikitProductDetailsPrices extends PikitSearchedProductDetailsPrices implements Serializable {
}
