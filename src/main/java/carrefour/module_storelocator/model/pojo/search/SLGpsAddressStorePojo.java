package carrefour.module_storelocator.model.pojo.search;

import carrefour.module_storelocator.model.pojo.detail.StoreAdressDetailPojo;

/**
 * Postal address of a store ("storeAddress" of a store JSON object) in the search
 * answers: the same object as in the store details.
 */
public class SLGpsAddressStorePojo extends StoreAdressDetailPojo {
}
