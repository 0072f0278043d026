package com.calvedex.squad.fragment;

// An instance of Runnable that holds a reference to its parameter.
final class SetSlidingLayerRunnable implements Runnable {

    private final TrackMyPhotoFragment fragment;

    private SetSlidingLayerRunnable(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Holds a strong reference to the fragment until the runnable is run or dropped, so a long
     * pending post keeps the fragment alive.
     */
    public static Runnable create(TrackMyPhotoFragment fragment) {
        return new SetSlidingLayerRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.setSlidingLayer();
    }
}
