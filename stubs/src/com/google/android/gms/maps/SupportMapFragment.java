// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps; the served versions extend the AndroidX
// Fragment, which does not fit the app's support-library fragments). A plain stand-in for the map renderer: an empty view
// and a GoogleMap that keeps what the app draws.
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

    private GoogleMap map;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : pending) {
            post(callback);
        }
        pending.clear();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** The callback gets the map on the main thread while the fragment's view exists; without a view it waits for the next. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No main-thread check, unlike the library, which throws IllegalStateException off it.
        if (map == null) {
            pending.add(callback);
        } else {
            post(callback);
        }
    }

    private void post(final OnMapReadyCallback callback) {
        final GoogleMap shown = map;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map == shown) {
                callback.onMapReady(shown);
            } else {
                getMapAsync(callback);
            }
        });
    }
}
