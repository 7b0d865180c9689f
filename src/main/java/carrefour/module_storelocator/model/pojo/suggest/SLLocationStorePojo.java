package carrefour.module_storelocator.model.pojo.suggest;

import carrefour.module_storelocator.model.pojo.detail.LocationDetailPojo;

/**
 * Coordinates of a store ("location" of a store JSON object) in the suggestion
 * answers: the same object as in the store details.
 */
public class SLLocationStorePojo extends LocationDetailPojo {
}
