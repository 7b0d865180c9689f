/*
 * Stand-in for Google Play services maps' CameraUpdateFactory: camera moves to a point, to bounds,
 * to a zoom level or to a camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(current -> new CameraPosition(latLng, zoom, current.tilt, current.bearing), null);
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(current -> position, null);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(current -> new CameraPosition(current.target, zoom, current.tilt, current.bearing), null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // This assumes a fixed map of 1024 by 768 pixels. Google Maps uses the map view's own size
        // once the view is laid out.
        return newLatLngBounds(bounds, 1024, 768, padding);
    }

    /** Centres the bounds, with the largest zoom level at which they fit width x height less the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate(current -> {
            double w = Math.max(1, width - 2 * padding);
            double h = Math.max(1, height - 2 * padding);
            double lngSpan = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
            double latSpan = Math.max(1e-9, bounds.northeast.latitude - bounds.southwest.latitude);
            // 256 px show 360 degrees at zoom 0
            double zoomLng = Math.log(w * 360.0 / (256.0 * lngSpan)) / Math.log(2);
            double zoomLat = Math.log(h * 180.0 / (256.0 * latSpan)) / Math.log(2);
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomLng, zoomLat)));
            return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
        }, bounds);
    }
}
