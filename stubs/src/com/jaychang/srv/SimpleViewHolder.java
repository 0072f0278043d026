// Stand-in for com.jaychang.srv.SimpleViewHolder (SimpleRecyclerView library, not served by Maven).
package com.jaychang.srv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The view holder of a {@link SimpleCell}.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
