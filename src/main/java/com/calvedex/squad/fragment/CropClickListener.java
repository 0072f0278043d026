/*
 * Click handler that carries the crop state (a fragment, a crop view, a photo item and a dialog)
 * captured at creation. On each click it hands all four unchanged, with the clicked view, to the
 * fragment's static _lambda$cropPhoto$4 method.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

import com.calvedex.squad.model.response.BodyPicsPhotosModel;
import com.edmodo.cropper.CropImageView;

// An instance of OnClickListener that holds a reference to the fragment.
final class CropClickListener implements View.OnClickListener {

    private final TrackMyPhotoFragment fragment;
    private final CropImageView cropView;
    private final BodyPicsPhotosModel.PhotoList pictureItem;
    private final Dialog dialog;

    private CropClickListener(TrackMyPhotoFragment fragment, CropImageView cropView, BodyPicsPhotosModel.PhotoList pictureItem, Dialog dialog) {
        this.fragment = fragment;
        this.cropView = cropView;
        this.pictureItem = pictureItem;
        this.dialog = dialog;
    }

    /**
     * The caller gets the listener typed only as View.OnClickListener, so the constructor can stay
     * private.
     */
    public static View.OnClickListener create(TrackMyPhotoFragment fragment, CropImageView cropView, BodyPicsPhotosModel.PhotoList pictureItem, Dialog dialog) {
        return new CropClickListener(fragment, cropView, pictureItem, dialog);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$cropPhoto$4(fragment, cropView, pictureItem, dialog, v);
    }
}
