package com.calvedex.squad.fragment;

// An instance of Runnable that holds a reference to the fragment.
final class ComparePageClickPostRunnable implements Runnable {

    private final TrackMyPhotoFragment fragment;

    private ComparePageClickPostRunnable(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs the same fragment step as ComparePageClickRunnable, so either one can be posted with
     * the same effect.
     */
    public static Runnable create(TrackMyPhotoFragment fragment) {
        return new ComparePageClickPostRunnable(fragment);
    }

    @Override
    public void run() {
        TrackMyPhotoFragment._lambda$onComparePageClick$1(fragment);
    }
}
