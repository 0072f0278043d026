package com.calvedex.squad.fragment;

// An instance of Runnable that holds a reference to the fragment.
final class SetImageProfileDelayedRunnable implements Runnable {

    private final TrackMyPhotoFragment fragment;

    private SetImageProfileDelayedRunnable(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This runnable calls a different fragment step from the one above, so the two are not
     * interchangeable when posted.
     */
    public static Runnable create(TrackMyPhotoFragment fragment) {
        return new SetImageProfileDelayedRunnable(fragment);
    }

    @Override
    public void run() {
        TrackMyPhotoFragment._lambda$setImageProfile$13(fragment);
    }
}
