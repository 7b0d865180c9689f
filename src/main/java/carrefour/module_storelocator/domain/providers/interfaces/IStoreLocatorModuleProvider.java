/*
 * Declares store lookups by postal code, by city suggestion, by GPS location, by a set of store
 * refs, by one store's details and by a type, mode and key search; every method returns void, so
 * no result comes back from the call itself.
 */
package carrefour.module_storelocator.domain.providers.interfaces;

import android.location.Location;

import java.util.HashSet;

public interface IStoreLocatorModuleProvider {
    void searchStoreByCodePostal(String userId, String codePostal, String service);
    void storeSuggestions(String userId, String cityName, String service);
    void searchStoreByGPS(String userId, String MSISDN, Location location, boolean isDefaultMsisdn);
    void fetchStoreByStoreRefList(String msisdn, HashSet<String> storeRefList);
    void recupDetailStore(String userId, String storeRef);
    void searchStoreComplex( String type, String mode, String keysearch );
}
