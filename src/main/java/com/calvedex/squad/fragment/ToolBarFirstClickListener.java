/*
 * Click listener that, on every click, calls the static _lambda$funToolBar$7 method with the
 * fragment captured at creation and the clicked view; it keeps no other state.
 */
package com.calvedex.squad.fragment;

import android.view.View;

// An instance of OnClickListener that holds a reference to the fragment.
final class ToolBarFirstClickListener implements View.OnClickListener {

    private final TrackMyPhotoFragment fragment;

    private ToolBarFirstClickListener(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TrackMyPhotoFragment fragment) {
        return new ToolBarFirstClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$funToolBar$7(fragment, v);
    }
}
