/*
 * Replaces Geocoder in tests that install this shadow: every instance reports itself present and
 * answers reverse lookups from the one static ADDRESSES list, whatever coordinates it is given.
 */
package carrefour.com.drive.storelocator;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of Android's Geocoder: every Geocoder the app creates answers the addresses the
 * test set (Robolectric's own shadow keeps them per instance, and the app makes its own).
 */
@Implements(Geocoder.class)
public class CityGeocoderShadow {

    /**
     * Shared by all Geocoder instances and all tests; only answer() changes it, so an address set
     * by one test stays until another test replaces it.
     */
    public static final List<Address> ADDRESSES = new ArrayList<>();

    /** Every Geocoder answers one French address with this city and postal code (null: none). */
    public static void answer(String locality, String postalCode) {
        Address address = new Address(Locale.FRANCE);
        address.setLocality(locality);
        address.setPostalCode(postalCode);
        ADDRESSES.clear();
        ADDRESSES.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Copies at most maxResults addresses: with one address set, maxResults 5 gives a list of
        // 1 and maxResults 0 gives an empty list. Returning a copy leaves ADDRESSES untouched by
        // the caller.
        return new ArrayList<>(ADDRESSES.subList(0, Math.min(maxResults, ADDRESSES.size())));
    }
}
