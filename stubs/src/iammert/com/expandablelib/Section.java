// Stand-in for iammert.com.expandablelib.Section (iammert ExpandableLayout library, not served by Maven).
package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

/**
 * One parent row of an {@link ExpandableLayout} with its child rows, and whether it starts open.
 */
public class Section<P, C> {
    public P parent;
    public List<C> children = new ArrayList<>();
    public boolean expanded;
}
