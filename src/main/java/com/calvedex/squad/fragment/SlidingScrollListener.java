/*
 * Adapts SlidingLayer scroll callbacks to the fragment: each onScroll amount is handed, with the
 * fragment captured at creation, to the static _lambda$setSlidingLayer$2 method, and nothing is
 * kept between calls.
 */
package com.calvedex.squad.fragment;

import com.calvedex.squad.view.slidinglayer.SlidingLayer;

// An instance of OnScrollListener that holds a reference to the fragment.
final class SlidingScrollListener implements SlidingLayer.OnScrollListener {

    private final TrackMyPhotoFragment fragment;

    private SlidingScrollListener(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static SlidingLayer.OnScrollListener create(TrackMyPhotoFragment fragment) {
        return new SlidingScrollListener(fragment);
    }

    @Override
    public void onScroll(int amount) {
        TrackMyPhotoFragment._lambda$setSlidingLayer$2(fragment, amount);
    }
}
