package carrefour.module_storelocator.model.pojo.suggest;

import carrefour.module_storelocator.model.pojo.detail.StoreAdressDetailPojo;

/**
 * Postal address of a store ("storeAddress" of a store JSON object) in the suggestion
 * answers: the same object as in the store details.
 */
public class SLAdressStorePojo extends StoreAdressDetailPojo {
}
