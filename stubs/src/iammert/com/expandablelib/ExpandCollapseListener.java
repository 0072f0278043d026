// Stand-in for iammert.com.expandablelib.ExpandCollapseListener (iammert ExpandableLayout library, not served by Maven).
package iammert.com.expandablelib;

import android.view.View;

/**
 * Callbacks of an {@link ExpandableLayout} when the user opens or closes a section. The view is the
 * section's parent row.
 */
public interface ExpandCollapseListener {

    interface ExpandListener<P> {
        void onExpanded(int parentIndex, P parent, View view);
    }

    interface CollapseListener<P> {
        void onCollapsed(int parentIndex, P parent, View view);
    }
}
