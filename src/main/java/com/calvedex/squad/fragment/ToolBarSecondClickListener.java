/*
 * Holds only the fragment and, on each click, forwards it with the clicked view to the static
 * _lambda$funToolBar$8 method, so the fragment decides what the click does.
 */
package com.calvedex.squad.fragment;

import android.view.View;

// An instance of OnClickListener that holds a reference to the fragment.
final class ToolBarSecondClickListener implements View.OnClickListener {

    private final TrackMyPhotoFragment fragment;

    private ToolBarSecondClickListener(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TrackMyPhotoFragment fragment) {
        return new ToolBarSecondClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$funToolBar$8(fragment, v);
    }
}
