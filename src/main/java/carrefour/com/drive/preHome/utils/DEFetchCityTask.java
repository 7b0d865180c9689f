/*
 * Reverse-geocodes a Location off the main thread and reports the result on the default EventBus
 * from onPostExecute. doInBackground asks the Geocoder for at most one address and yields null
 * when the location or context is missing or the lookup throws. onPostExecute turns a null list
 * into a failure with NoGeocoderAvailable, an empty list into a failure with GeocodeAdressEmpty,
 * and otherwise posts success carrying the postal code or, lacking that, the locality. The String
 * parameters passed to execute are not read.
 */
package carrefour.com.drive.preHome.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import carrefour.com.drive.preHome.model.events.DEPreHomEvent;
import carrefour.com.drive.preHome.model.exceptions.DEPreHomException;
import carrefour.com.drive.preHome.model.exceptions.DEPreHomExceptionCode;

import com.cysanex.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DEFetchCityTask extends AsyncTask<String, Void, List<Address>> {

    private static final String TAG = DEFetchCityTask.class.getName();

    private Location mLocation;
    private Context mContext;

    public DEFetchCityTask(Location location, Context context) {
        this.mLocation = location;
        this.mContext = context;
    }

    //Get the city name from position
    @Override
    protected List<Address> doInBackground(String... strings) {
        List<Address> addressList = null;
        // Without both a location and a context, no lookup runs and the null result is later
        // reported as NoGeocoderAvailable.
        if (mLocation != null && mContext != null) {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

            /*
                 Return one result which is the first found
             */
            try {
                addressList = geocoder.getFromLocation(mLocation.getLatitude(), mLocation.getLongitude(), 1);
            } catch (IOException exception) {
                if (exception != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, exception.getMessage());
                }
            } catch (IllegalArgumentException exception) {
                if (exception != null) {
                    LogUtils.log(LogUtils.Type.e, TAG, exception.getMessage());
                }
            }
        }
        return addressList;
    }

    //Post a failure event when no address was found, else the postal code or the city
    @Override
    protected void onPostExecute(List<Address> addressList) {
        if (addressList == null) {
            DEPreHomException exception = new DEPreHomException(DEPreHomExceptionCode.NoGeocoderAvailable);
            DEPreHomEvent event = new DEPreHomEvent(DEPreHomEvent.Type.deFetchCityFailed, exception);
            EventBus.getDefault().post(event);
        } else if (addressList != null && addressList.size() == 0) {
            DEPreHomException exception = new DEPreHomException(DEPreHomExceptionCode.GeocodeAdressEmpty);
            DEPreHomEvent event = new DEPreHomEvent(DEPreHomEvent.Type.deFetchCityFailed, exception);
            EventBus.getDefault().post(event);
        } else {
            //The city is here, Send it
            String cityName = false == TextUtils.isEmpty(addressList.get(0).getPostalCode()) ? addressList.get(0).getPostalCode() : addressList.get(0).getLocality();
            DEPreHomEvent event = new DEPreHomEvent(DEPreHomEvent.Type.deFetchCitySuccessed, null);
            event.setArguments(cityName);

            EventBus.getDefault().post(event);
        }
    }
}
