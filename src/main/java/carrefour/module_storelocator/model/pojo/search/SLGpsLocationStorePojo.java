package carrefour.module_storelocator.model.pojo.search;

import carrefour.module_storelocator.model.pojo.detail.LocationDetailPojo;

/**
 * Coordinates of a store ("location" of a store JSON object) in the search
 * answers: the same object as in the store details.
 */
public class SLGpsLocationStorePojo extends LocationDetailPojo {
}
