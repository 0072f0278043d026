/*
 * Adds snapping to a RecyclerView: each constructor attaches a new LinearSnapHelper, so when a
 * scroll or fling stops, the child nearest the centre is moved to the centre.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that settles a fling or drag with the nearest item centred.
 */
public class SnappingRecyclerView extends RecyclerView {

    public SnappingRecyclerView(Context context) {
        super(context);
        init();
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set;
        // here it runs once per view.
        new LinearSnapHelper().attachToRecyclerView(this);
    }
}
