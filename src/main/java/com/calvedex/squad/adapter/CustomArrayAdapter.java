package com.calvedex.squad.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for a list of names, shown in the given row layout (a TextView) both closed and open.
 */
public class CustomArrayAdapter extends ArrayAdapter<String> {

    public CustomArrayAdapter(Context context, int layout, List<String> items) {
        super(context, layout, items);
        // Open rows use the same layout as the closed spinner, so both look alike.
        setDropDownViewResource(layout);
    }
}
