/*
 * Resolves a free-text address, optionally narrowed by a postal code, to coordinates off the UI
 * thread, then asks the StoreLocatorManager given at construction to search for stores.
 * doInBackground queries the map web service through getLocationInfo, keeps the matching results
 * with getAddrByWeb and returns the first one as a LatLng, or null. onPostExecute then runs a GPS
 * search for a hit, or falls back to a postal-code or free-text search. The address and postal
 * code are kept in fields because onPostExecute needs them after the background step.
 */
package carrefour.com.drive.utils;

import android.annotation.TargetApi;
import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import carrefour.com.drive.configurations.DriveAppConfig;
import carrefour.module_storelocator.domain.managers.StoreLocatorManager;

import com.cysanex.utils.LogUtils;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function to get coordinates corresponding to one address.
 *
 */
public class GetCoordinatesFromAddressTask extends AsyncTask<String, Void, LatLng> {

    private static final String TAG = GetCoordinatesFromAddressTask.class.getSimpleName();
    private String inputAddress;
    private String mPostal_code;
    /**
     * Receives whichever search request onPostExecute chooses.
     */
    private StoreLocatorManager managerRequestingOperation;

    public GetCoordinatesFromAddressTask(final StoreLocatorManager storeLocatorManager) {
        managerRequestingOperation = storeLocatorManager;
    }

    public StoreLocatorManager getManagerRequestingOperation() {
        return managerRequestingOperation;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected LatLng doInBackground(final String... params) {
        LatLng addr = null;
        // Callers must pass two parameters, the address and then the postal code; index 1 is read
        // unconditionally.
        inputAddress = params[0];
        mPostal_code = params[1];
        // An empty address skips the network call and returns null, so onPostExecute takes the
        // fallback branch.
        if (!TextUtils.isEmpty(inputAddress)) {
            JSONObject jsonObject = GetCoordinatesFromAddressTask.getLocationInfo(inputAddress, mPostal_code);
            List<Address> address = getAddrByWeb(jsonObject);

            // Only the first kept result is used; getAddrByWeb returns an empty list rather than
            // null when nothing is found.
            if (!address.isEmpty()) {
                Address location = address.get(0);
                if (location != null)
                    addr = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return addr;
    }

    /**
     * Makes a HTTP request.
     *
     * @param address The address we want to have coordinates for.
     * @param postal_code The postal_code we want to have coordinates for.
     * @return JSONObject result of the request
     */
    @SuppressWarnings("finally")
    private static JSONObject getLocationInfo(final String address, final String postal_code) {
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        String mUrl;
        JSONObject jsonObj = new JSONObject();

        try {
            // Spaces become '+' and query separators are escaped
            String encodedAddress = URLEncoder.encode(address, "UTF-8");
            // Without a postal code only the premise filter is sent; with one, the whole
            // components value "types:premise|postal_code:<code>" is URL-encoded so the pipe and
            // colons survive in the query.
            if(TextUtils.isEmpty(postal_code))
                mUrl = String.format("%s%s&sensor=false&components=types:premise",DriveAppConfig.getMapApiHostName(),encodedAddress);
            else
                mUrl = String.format("%s%s&sensor=false&components=%s",DriveAppConfig.getMapApiHostName(),encodedAddress, URLEncoder.encode("types:premise|postal_code:"+postal_code,"UTF-8"));
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);

            // Load the results into a StringBuilder
            int read;
            // Each byte read is appended as one char, so the body is handled as single-byte text.
            InputStream in = new BufferedInputStream(conn.getInputStream());
            while ((read = in.read()) != -1) {
                jsonResults.append((char) read);
            }
            // On an I/O or JSON failure, jsonObj stays the empty object created above, which
            // getAddrByWeb turns into an empty list.
            jsonObj = new JSONObject(jsonResults.toString());
        } catch (IOException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        } catch (JSONException e) {
            LogUtils.log(LogUtils.Type.e, TAG, e.getMessage());
        } finally {
            if (conn != null) {
                // The connection is released on every exit path, failures included.
                conn.disconnect();
            }
            // Any other failure is swallowed and the current result returned
            return jsonObj;
        }
    }

    @Override
    protected void onPostExecute(final LatLng mLatLngLocation) {
        if (mLatLngLocation == null) {
            // With no coordinates, " France" is stripped first, so "75001 France" becomes "75001"
            // and triggers a postal-code search. Failing that, a numeric postal code is used, and
            // anything else goes to the free-text search with the stripped address.
            String strippedAddress = inputAddress.replace(" France", "");
            if (!TextUtils.isEmpty(strippedAddress) && TextUtils.isDigitsOnly(strippedAddress)) {
                getManagerRequestingOperation().searchStoreByCodePostal(strippedAddress);
            } else if (!TextUtils.isEmpty(mPostal_code) && TextUtils.isDigitsOnly(mPostal_code)) {
                getManagerRequestingOperation().searchStoreByCodePostal(mPostal_code);
            } else {
                getManagerRequestingOperation().searchStoreComplex(strippedAddress);
            }
        } else {
            // Location needs a provider name; an empty one is given, and only latitude and
            // longitude are set before the GPS search.
            Location location = new Location("");
            location.setLatitude(mLatLngLocation.latitude);
            location.setLongitude(mLatLngLocation.longitude);

            getManagerRequestingOperation().searchStoreByGPS(location);

        }
    }

    /**
     * Get Address from request with WebService call
     *
     * @param jsonObject The JSON data from the location.
     * @return list of addresses.
     */
    private static List<Address> getAddrByWeb(final JSONObject jsonObject) {
        List<Address> res = new ArrayList<>();

        try {
            // A missing "results" key throws here and is caught below, which yields an empty list.
            JSONArray jsonArray = (JSONArray) jsonObject.get("results");

            for (int i = 0; i < jsonArray.length(); ++i) {


                Double dLongi = 0.0;
                Double dLati = 0.0;
                String strAddress = "";
                try {
                    JSONArray typesJson = jsonArray.getJSONObject(i).getJSONArray("types");
                    String types = null;
                    if (typesJson != null) {
                        types = typesJson.toString();
                    }
                    // The types array is tested as its JSON text. A result is kept when that text
                    // is empty or mentions postal_code, country, political or locality, so a
                    // result typed only as "premise" is dropped.
                    if(TextUtils.isEmpty(types) || types.contains("postal_code") || types.contains("country") || types.contains("political") || types.contains("locality")) {


                        dLongi = jsonArray.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lng");
                        dLati = jsonArray.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getDouble("lat");

                        Address addr = new Address(Locale.getDefault());
                        addr.setLatitude(dLati);
                        addr.setLongitude(dLongi);

                        strAddress = strAddress == null ? "" : strAddress;

                        // The address line is always the empty string; only the coordinates carry
                        // data.
                        addr.setAddressLine(0, strAddress);

                        res.add(addr);
                    }
                } catch (JSONException jsonException) {
                    // A malformed entry is skipped without losing the entries already collected.
                    jsonException.printStackTrace();
                }
            }
            LogUtils.log(LogUtils.Type.d, TAG, "result " + res.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
