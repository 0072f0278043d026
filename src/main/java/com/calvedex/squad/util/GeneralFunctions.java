package com.calvedex.squad.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Small view helpers.
 */
public class GeneralFunctions {

    /**
     * The views of the given type inside the group, in layout order, nested groups included.
     */
    public static <T> ArrayList<T> getViewsFromViewGroup(ViewGroup root, Class<T> type) {
        // Only descendants are checked. The root itself is never included.
        ArrayList<T> views = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) {
                views.add(type.cast(child));
            }
            // A matching group is both added and searched, so a ViewGroup type also returns nested
            // groups.
            if (child instanceof ViewGroup) {
                views.addAll(getViewsFromViewGroup((ViewGroup) child, type));
            }
        }
        return views;
    }
}
