/*
 * Gates saving an image behind the external storage read and write permissions.
 * createDirectoryAndSaveFileWithCheck saves at once when both are held; otherwise it stores the
 * bitmap and photo item in a pending request kept in a static field and asks the fragment to
 * request the permissions. The fragment must route its permission result to
 * onRequestPermissionsResult, which runs the pending save only if the grants verify and then
 * clears the pending request.
 */
package com.calvedex.squad.fragment;

import android.graphics.Bitmap;

import com.calvedex.squad.model.response.BodyPicsPhotosModel;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TrackMyPhotoFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_CREATEDIRECTORYANDSAVEFILE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_CREATEDIRECTORYANDSAVEFILE = 2;
    /**
     * Only one pending request exists at a time; a second call before the result arrives replaces
     * the first, so the earlier save never runs.
     */
    private static GrantableRequest PENDING_CREATEDIRECTORYANDSAVEFILE;

    private TrackMyPhotoFragmentPermissionsDispatcher() {
    }

    static void createDirectoryAndSaveFileWithCheck(TrackMyPhotoFragment target, Bitmap imageToSave, BodyPicsPhotosModel.PhotoList pictureItem) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CREATEDIRECTORYANDSAVEFILE)) {
            target.createDirectoryAndSaveFile(imageToSave, pictureItem);
        } else {
            PENDING_CREATEDIRECTORYANDSAVEFILE = new TrackMyPhotoFragmentPermissionsDispatcher.CreateDirectoryAndSaveFilePermissionRequest(target, imageToSave, pictureItem);
            target.requestPermissions(PERMISSION_CREATEDIRECTORYANDSAVEFILE, REQUEST_CREATEDIRECTORYANDSAVEFILE);
        }

    }

    static void onRequestPermissionsResult(TrackMyPhotoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CREATEDIRECTORYANDSAVEFILE:
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_CREATEDIRECTORYANDSAVEFILE != null) {
                    PENDING_CREATEDIRECTORYANDSAVEFILE.grant();
                }

                // Cleared whether or not the permissions were granted, so a later result cannot
                // replay the old save.
                PENDING_CREATEDIRECTORYANDSAVEFILE = null;
                break;
            default:
                break;
        }

    }

    private static final class CreateDirectoryAndSaveFilePermissionRequest implements GrantableRequest {
        /**
         * Weak reference so a pending request does not keep the fragment alive; if the fragment
         * has been collected, proceed and grant do nothing.
         */
        private final WeakReference<TrackMyPhotoFragment> weakTarget;

        private final Bitmap imageToSave;
        private final BodyPicsPhotosModel.PhotoList pictureItem;

        private CreateDirectoryAndSaveFilePermissionRequest(TrackMyPhotoFragment target, Bitmap imageToSave, BodyPicsPhotosModel.PhotoList pictureItem) {
            this.weakTarget = new WeakReference<>(target);
            this.imageToSave = imageToSave;
            this.pictureItem = pictureItem;
        }

        @Override
        public void proceed() {
            TrackMyPhotoFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(TrackMyPhotoFragmentPermissionsDispatcher.PERMISSION_CREATEDIRECTORYANDSAVEFILE, REQUEST_CREATEDIRECTORYANDSAVEFILE);
            }

        }

        @Override
        public void grant() {
            TrackMyPhotoFragment target = this.weakTarget.get();
            if (target != null) {
                target.createDirectoryAndSaveFile(this.imageToSave, this.pictureItem);
            }

        }

        @Override
        public void cancel() {
        }
    }
}
