/*
 * One shared stateless listener: create always returns the same instance, and each focus change
 * passes only the width and height to the static _lambda$initWidgets$0 method, with no fragment
 * attached.
 */
package com.calvedex.squad.fragment;

import com.calvedex.squad.view.shader.ShaderImageView;

// An instance of OnWindowFocusChangedListener.
final class WindowFocusListener implements ShaderImageView.OnWindowFocusChangedListener {

    private static final WindowFocusListener instance = new WindowFocusListener();

    private WindowFocusListener() {
    }

    public static ShaderImageView.OnWindowFocusChangedListener create() {
        return instance;
    }

    @Override
    public void onWindowFocusChanged(int width, int height) {
        TrackMyPhotoFragment._lambda$initWidgets$0(width, height);
    }
}
