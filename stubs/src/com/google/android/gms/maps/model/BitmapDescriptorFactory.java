// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps; the served versions are AndroidX only).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
