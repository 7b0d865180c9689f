/*
 * Stand-in for Google Play services maps' SupportMapFragment (the served one is built on AndroidX
 * fragments, which don't mix with the app's support-library ones): a real support Fragment that
 * shows an empty view where the map would be drawn, and calls getMapAsync's callbacks back on the
 * main thread with its GoogleMap once its view exists.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPending = new ArrayList<OnMapReadyCallback>();
    private GoogleMap mMap;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mMap == null) {
            mMap = new GoogleMap(inflater.getContext().getApplicationContext());
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    /**
     * There is no main-thread check here, where Google Maps throws IllegalStateException when
     * getMapAsync is called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback");
        }
        mPending.add(callback);
        if (mMap != null && getView() != null) {
            deliver();
        }
    }

    private void deliver() {
        mHandler.post(() -> {
            List<OnMapReadyCallback> ready = new ArrayList<OnMapReadyCallback>(mPending);
            mPending.clear();
            for (OnMapReadyCallback c : ready) {
                c.onMapReady(mMap);
            }
        });
    }

    /** The map of this fragment once its view exists (read by tests), else null. */
    public GoogleMap getMap() {
        return mMap;
    }
}
