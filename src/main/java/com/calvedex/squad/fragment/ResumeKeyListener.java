/*
 * Key listener whose result comes entirely from the fragment's static _lambda$onResume$6 method:
 * the fragment, view, key code and event are forwarded, and its boolean return tells Android
 * whether the key event was consumed.
 */
package com.calvedex.squad.fragment;

import android.view.KeyEvent;
import android.view.View;

// An instance of OnKeyListener that holds a reference to the fragment.
final class ResumeKeyListener implements View.OnKeyListener {

    private final TrackMyPhotoFragment fragment;

    private ResumeKeyListener(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnKeyListener create(TrackMyPhotoFragment fragment) {
        return new ResumeKeyListener(fragment);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return TrackMyPhotoFragment._lambda$onResume$6(fragment, v, keyCode, event);
    }
}
