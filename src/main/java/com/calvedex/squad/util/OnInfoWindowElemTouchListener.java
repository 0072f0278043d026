package com.calvedex.squad.util;

import android.view.View;

/**
 * A touch listener for a view inside a map info window (find a friend).
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
}
