/*
 * Click listener built with a fragment and a FrameLayout; every click forwards both, plus the
 * clicked view, to the fragment's static _lambda$openDialogForShare$11 method.
 */
package com.calvedex.squad.fragment;

import android.view.View;
import android.widget.FrameLayout;

// An instance of OnClickListener that holds a reference to the fragment.
final class ShareDialogLayoutListener implements View.OnClickListener {

    private final TrackMyPhotoFragment fragment;
    /**
     * The layout is fixed at creation, so each listener instance always acts on the same
     * FrameLayout.
     */
    private final FrameLayout layout;

    private ShareDialogLayoutListener(TrackMyPhotoFragment fragment, FrameLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    public static View.OnClickListener create(TrackMyPhotoFragment fragment, FrameLayout layout) {
        return new ShareDialogLayoutListener(fragment, layout);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$openDialogForShare$11(fragment, layout, v);
    }
}
