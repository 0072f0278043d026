// Stand-in for com.jaychang.srv.decoration.SimpleSectionHeaderProvider (SimpleRecyclerView library, not served by Maven).
package com.jaychang.srv.decoration;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Tells a list where its sections begin and what header view each section shows.
 */
public interface SimpleSectionHeaderProvider<T> {

    @NonNull
    View getSectionHeaderView(@NonNull T item, int position);

    boolean isSameSection(@NonNull T item, @NonNull T nextItem);

    boolean isSticky();
}
