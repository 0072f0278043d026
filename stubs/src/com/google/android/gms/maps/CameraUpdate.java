// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps; the served versions are AndroidX only).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A change of the map's camera: a new target, a new zoom, or both (see CameraUpdateFactory).
 */
public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraUpdate(LatLngBounds bounds) {
        this(bounds.getCenter(), null);
    }
}
