/*
 * Holds the result of one store locator operation so it can be passed along as a single object.
 * The Type tag is set at construction, and an exception can be set then too. The store list,
 * single store, search text, location and arguments are attached afterwards through setters.
 * Fields that are never set stay null, except the store list, which starts empty.
 */
package carrefour.module_storelocator.model.event;

import android.location.Location;

import carrefour.module_storelocator.model.dao.SLStore;
import carrefour.module_storelocator.model.exceptions.StoreLocatoreSDKException;

import java.util.ArrayList;
import java.util.List;

public class StorelocatorEvent {

    public enum Type {
        mfStoreSuggestionSuccessed,
        mfStoreSuggestionFailed,
        mfGpsSearchSuccessed,
        mfGpsSearchFailed,
        mfSearchSuccessed,
        mfSearchFailed,
        mfDetailStoreSuccessed,
        mfDetailStoreError,
        mfNoConnection

    }

    private Type type;
    private StoreLocatoreSDKException exception;
    private String lastSearchText;
    /**
     * Starts as an empty list so getListObject returns a non-null list until setListObject is
     * given null.
     */
    private List<SLStore> listObject = new ArrayList<>();
    private SLStore storeDetail;
    private String[] arguments;
    private Location mSearchLocation;


    public StorelocatorEvent(Type _type) {
        super();
        this.type = _type;
    }

    public StorelocatorEvent(Type _type, StoreLocatoreSDKException _exception) {
        super();
        this.type = _type;
        this.exception = _exception;
    }

    /**
     * Copies into a fresh array, so later writes to the caller's array do not change the event's
     * arguments.
     */
    public void setArguments(String... args) {
        this.arguments = new String[args.length];
        System.arraycopy(args, 0, arguments, 0, args.length);
    }

    /**
     * Only appends when setArguments ran first; on a null array the given values are dropped. For
     * example, with 2 stored and 3 added, a 5-slot array gets the old values at 0–1 and the new
     * ones at 2–4. The source offset and length expressions reduce to 0 and args.length.
     */
    public void addArguments(String... args) {
        if (arguments != null) {
            String[] copy = arguments;
            arguments = new String[copy.length + args.length];
            System.arraycopy(copy, 0, arguments, 0, copy.length);
            System.arraycopy(args, copy.length - copy.length, arguments, copy.length, args.length + copy.length - copy.length);
        }
    }

    public StoreLocatoreSDKException getException() {
        return exception;
    }

    public Type getType() {
        return type;
    }

    public String[] getArguments() {
        return arguments;
    }

    public List<SLStore> getListObject() {
        return listObject;
    }

    public String getLastSearchText() {
        return lastSearchText;
    }

    public void setLastSearchText(String lastSearchText) {
        this.lastSearchText = lastSearchText;
    }

    public void setListObject(List<SLStore> listObject) {
        this.listObject = listObject;
    }

    /**
     * Returns the single store stored by setDocumentDetail.
     */
    public SLStore getDocumentDetail() {
        return storeDetail;
    }

    public void setDocumentDetail(SLStore storeDetail) {
        this.storeDetail = storeDetail;
    }

    public Location getSearchLocation() {
        return mSearchLocation;
    }

    public void setSearchLocation(Location mSearchLocation) {
        this.mSearchLocation = mSearchLocation;
    }
}
