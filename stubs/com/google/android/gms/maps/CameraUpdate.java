/*
 * Stand-in for Google Play services maps' CameraUpdate: a camera move, applied by GoogleMap's
 * moveCamera/animateCamera to its current camera position.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition current);
    }

    final Move mMove;
    /** The bounds asked for, when the move is a "show these bounds" one. */
    final LatLngBounds mBounds;

    CameraUpdate(Move move, LatLngBounds bounds) {
        mMove = move;
        mBounds = bounds;
    }
}
