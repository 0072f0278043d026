package com.calvedex.squad.fragment;

// An instance of Runnable that holds a reference to its parameter.
final class SetSlidingLayerPostRunnable implements Runnable {

    private final TrackMyPhotoFragment fragment;

    private SetSlidingLayerPostRunnable(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does the same work as SetSlidingLayerRunnable; the two stay separate classes but run the
     * same fragment method.
     */
    public static Runnable create(TrackMyPhotoFragment fragment) {
        return new SetSlidingLayerPostRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.setSlidingLayer();
    }
}
