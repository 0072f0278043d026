/*
 * A ScrollView that forwards every scroll change to an optional WebinarFragment.ScrollViewListener
 * after its own handling runs.
 */
package com.calvedex.squad.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.calvedex.squad.fragment.WebinarFragment;

/**
 * A ScrollView that reports each scroll change to its WebinarFragment.ScrollViewListener.
 */
public class ScrollViewExt extends ScrollView {

    private WebinarFragment.ScrollViewListener scrollViewListener = null;

    public ScrollViewExt(Context context) {
        super(context);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(WebinarFragment.ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's scroll state is already updated when the listener reads
        // it.
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, scrolling works as normal and nothing is reported; l and t are the
        // new x and y offsets, and oldl and oldt are the previous ones.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
