/*
 * Bridges a RecyclerItemClickListener item click to the fragment: the fragment held since
 * creation, the tapped view and the item position go straight to the static
 * _lambda$setPictureList$3 method.
 */
package com.calvedex.squad.fragment;

import android.view.View;

import com.calvedex.squad.util.RecyclerItemClickListener;

// An instance of OnItemClickListener that holds a reference to the fragment.
final class PictureItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    private final TrackMyPhotoFragment fragment;

    private PictureItemClickListener(TrackMyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerItemClickListener.OnItemClickListener create(TrackMyPhotoFragment fragment) {
        return new PictureItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, int numItem) {
        // numItem is passed through as received, with no bounds check here.
        TrackMyPhotoFragment._lambda$setPictureList$3(fragment, view, numItem);
    }
}
