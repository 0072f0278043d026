// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps; the served versions are AndroidX only).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
