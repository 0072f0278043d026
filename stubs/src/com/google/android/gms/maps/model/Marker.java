// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps; the served versions are AndroidX only).
package com.google.android.gms.maps.model;

/**
 * A marker on the map (see GoogleMap.addMarker).
 */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private boolean visible = true;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        if (options.position == null) {
            // Only sets a flag, even when hidden; the library shows the info window only for a
            // visible marker.
            throw new IllegalArgumentException("no position");
        }
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
