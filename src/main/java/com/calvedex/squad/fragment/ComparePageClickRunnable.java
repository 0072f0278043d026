package com.calvedex.squad.fragment;

// An instance of Runnable that holds a reference to the fragment.
final class ComparePageClickRunnable implements Runnable {

    private final TrackMyPhotoFragment fragment;

    private ComparePageClickRunnable(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Running this invokes the fragment's compare-page step directly, with no check on the
     * fragment's state at that moment.
     */
    public static Runnable create(TrackMyPhotoFragment fragment) {
        return new ComparePageClickRunnable(fragment);
    }

    @Override
    public void run() {
        TrackMyPhotoFragment._lambda$onComparePageClick$1(fragment);
    }
}
