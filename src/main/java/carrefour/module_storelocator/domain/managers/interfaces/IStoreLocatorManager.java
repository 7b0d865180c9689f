/*
 * Declares store locator operations: keeping one current SLStore (save, get, clean) and starting
 * searches by store references, text, suggestions, postal code, location or store detail. Every
 * search method returns void, so its results must reach callers by some channel other than a
 * return value.
 */
package carrefour.module_storelocator.domain.managers.interfaces;

import android.location.Location;

import carrefour.module_storelocator.model.dao.SLStore;

import java.util.HashSet;

public interface IStoreLocatorManager {

	public void saveStore(SLStore pojo);

	public SLStore getStore();

	public void fetchStoreByStoreRefList(HashSet<String> pojo);
	
	public void searchStoreComplex(String name);
	
	public void searchStoreSuggestions(String name, String language);
	
	public void searchStoreSuggestions(String name);

	public void searchStoreByCodePostal(String name);
	
	public void searchStoreByGPS(Location location);

	public void searchNearestStoreByGPS(Location location);
	
	public void searchStoreDetail(String name);
	
	public void cleanStore();
}
