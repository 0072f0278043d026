package com.calvedex.squad.fragment;

// An instance of Runnable that holds a reference to the fragment.
final class SetImageProfileRunnable implements Runnable {

    private final TrackMyPhotoFragment fragment;

    private SetImageProfileRunnable(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each run goes straight to the fragment's profile-image step, with no check on whether the
     * fragment is still attached.
     */
    public static Runnable create(TrackMyPhotoFragment fragment) {
        return new SetImageProfileRunnable(fragment);
    }

    @Override
    public void run() {
        TrackMyPhotoFragment._lambda$setImageProfile$12(fragment);
    }
}
