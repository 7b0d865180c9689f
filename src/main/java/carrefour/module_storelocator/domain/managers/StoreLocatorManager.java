/*
 * Acts as the entry point for store lookups: each search method passes the shared host and default
 * page size to the singleton StoreLocatorModuleProvider, which got the Context and EventBus when
 * the manager was built. The chosen store is read, saved and cleared through
 * SharedPreferencesManager. A manager has to be constructed before any search, because that is
 * when host and size are set and the provider and preferences are initialised.
 */
package carrefour.module_storelocator.domain.managers;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import carrefour.module_storelocator.domain.managers.interfaces.IStoreLocatorManager;
import carrefour.module_storelocator.domain.providers.StoreLocatorModuleProvider;
import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.storage.SharedPreferencesManager;

import de.greenrobot.event.EventBus;

import java.util.HashSet;

public class StoreLocatorManager implements IStoreLocatorManager {

    /**
     * Static, so every instance and both static getters share the values of whichever constructor
     * ran last; both are null before any construction.
     */
    private static String host;
    private static String size;
    public static String getURL() {
        return host;
    }
    public static String getSize(){
        return size;
    }
    private EventBus mEventBus;
    private Context mContext;

    /**
     * Opens the "storelocator_sharedprefs" preferences and initialises the provider; the static
     * host and size are assigned before either call.
     */
    public StoreLocatorManager(Context pContext, EventBus pEventBus, String host, String size) {
        mEventBus = pEventBus;
        mContext = pContext;
        StoreLocatorManager.host = host;
        StoreLocatorManager.size = size;
        SharedPreferencesManager.init(pContext, "storelocator_sharedprefs");
        getProvider().init(mContext, mEventBus);
    }

    /**
     * Same as the other constructor, except the provider also receives userAgent.
     */
    public StoreLocatorManager(Context pContext, EventBus pEventBus, String host, String size, String userAgent) {
        mEventBus = pEventBus;
        mContext = pContext;
        StoreLocatorManager.host = host;
        StoreLocatorManager.size = size;
        SharedPreferencesManager.init(pContext, "storelocator_sharedprefs");
        getProvider().init(mContext, mEventBus, userAgent);
    }

    @Override
    public void searchStoreSuggestions(String pStoreText) {
        getProvider().storeSuggestions(getURL(), getSize(), pStoreText);
    }

    @Override
    public void searchStoreSuggestions(String pStoreText, String pSize) {
        // A null or empty pSize falls back to the configured size, so pSize "" with size "10"
        // requests 10 suggestions.
        String lSize = TextUtils.isEmpty(pSize) ? getSize() : pSize;
        getProvider().storeSuggestions(getURL(), lSize, pStoreText);
    }

    @Override
    public void searchStoreByGPS(Location location) {
        getProvider().searchStoreByGPS(getURL(), getSize(), location, false);
    }

    @Override
    public void searchNearestStoreByGPS(Location location) {
        // The only difference from searchStoreByGPS is the flag passed as true, which selects the
        // nearest-store variant in the provider.
        getProvider().searchStoreByGPS(getURL(), getSize(), location, true);
    }

    @Override
    public void searchStoreByCodePostal(String pCodePostal) {
        getProvider().searchStoreByCodePostal(getURL(), getSize(), pCodePostal);
    }

    @Override
    public void searchStoreComplex(String pStoreText) {
        getProvider().searchStoreComplex(getURL(), getSize(), pStoreText);
    }

    /**
     * request the detail of a store
     *
     * @param pStoreRef
     */
    @Override
    public void searchStoreDetail(String pStoreRef) {
        // Unlike the search methods, the detail lookup passes no page size.
        getProvider().recupDetailStore(getURL(), pStoreRef);
    }

    @Override
    public SLStore getStore() {
        return SharedPreferencesManager.getStore();
    }

    /**
     * fetch the stores matching the given store refs from the provider
     */
    @Override
    public void fetchStoreByStoreRefList(HashSet<String> pStoreRefSet) {
        getProvider().fetchStoreByStoreRefList(getURL(), pStoreRefSet);
    }

    @Override
    public void saveStore(SLStore pStore) {
        // getStore reads the store from the same SharedPreferencesManager that this method saves
        // to.
        SharedPreferencesManager.saveStoreOnBackground(pStore);
    }

    @Override
    public void cleanStore() {
        SharedPreferencesManager.clear();
    }


    /**
     * The provider is looked up on every call instead of being held in a field, so all managers
     * share the one instance.
     */
    public StoreLocatorModuleProvider getProvider() {
        return StoreLocatorModuleProvider.getInstance();
    }
}
