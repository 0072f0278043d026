// Stand-in for com.jaychang.srv.SimpleCell (SimpleRecyclerView library, not served by Maven).
package com.jaychang.srv;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a list: it holds its item and says which layout it inflates, how to make its view
 * holder and how to bind it.
 */
public abstract class SimpleCell<T, VH extends SimpleViewHolder> {

    private final T item;

    public SimpleCell(@NonNull T item) {
        this.item = item;
    }

    @NonNull
    public T getItem() {
        return item;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    @NonNull
    protected abstract VH onCreateViewHolder(ViewGroup parent, View cellView);

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull Context context, Object payloads);
}
