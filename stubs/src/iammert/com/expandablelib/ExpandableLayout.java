// Stand-in for iammert.com.expandablelib.ExpandableLayout (iammert ExpandableLayout library, not served by Maven).
package iammert.com.expandablelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of sections. Each section shows a parent row inflated from the layout given by
 * the XML attribute app:parentLayout and, while it is open, one row per child inflated from
 * app:childLayout. Tapping a parent row opens or closes its section. The rows are filled in by the
 * {@link Renderer}.
 */
public class ExpandableLayout extends LinearLayout {

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    private int parentLayout;
    private int childLayout;
    private Renderer renderer;
    private ExpandCollapseListener.ExpandListener expandListener;
    private ExpandCollapseListener.CollapseListener collapseListener;
    private final List<Section> sections = new ArrayList<>();
    private final List<View> parentViews = new ArrayList<>();
    private final List<LinearLayout> childContainers = new ArrayList<>();

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("parentLayout".equals(attrs.getAttributeName(i))) {
                    parentLayout = attrs.getAttributeResourceValue(i, 0);
                } else if ("childLayout".equals(attrs.getAttributeName(i))) {
                    childLayout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public <P> void setExpandListener(ExpandCollapseListener.ExpandListener<P> expandListener) {
        this.expandListener = expandListener;
    }

    public <P> void setCollapseListener(ExpandCollapseListener.CollapseListener<P> collapseListener) {
        this.collapseListener = collapseListener;
    }

    public List<Section> getSections() {
        return sections;
    }

    /** Adds the section at the end, open or closed as its expanded flag says. */
    public void addSection(final Section section) {
        final int index = sections.size();
        LinearLayout sectionView = new LinearLayout(getContext());
        sectionView.setOrientation(VERTICAL);
        final View parentView = LayoutInflater.from(getContext()).inflate(parentLayout, sectionView, false);
        final LinearLayout childContainer = new LinearLayout(getContext());
        childContainer.setOrientation(VERTICAL);
        sectionView.addView(parentView);
        sectionView.addView(childContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sections.add(section);
        parentViews.add(parentView);
        childContainers.add(childContainer);
        addView(sectionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                section.expanded = !section.expanded;
                childContainer.setVisibility(section.expanded ? VISIBLE : GONE);
                if (section.expanded && expandListener != null) {
                    expandListener.onExpanded(index, section.parent, parentView);
                } else if (!section.expanded && collapseListener != null) {
                    collapseListener.onCollapsed(index, section.parent, parentView);
                }
            }
        });
        render(index);
    }

    /**
     * Makes the given list the children of the section whose parent equals the given one, and
     * draws that section again.
     */
    public void addChildren(Object parent, List children) {
        for (int index = 0; index < sections.size(); index++) {
            Section section = sections.get(index);
            if (section.parent == null ? parent == null : section.parent.equals(parent)) {
                List copy = new ArrayList(children);
                section.children.clear();
                section.children.addAll(copy);
                render(index);
            }
        }
    }

    private void render(int index) {
        Section section = sections.get(index);
        View parentView = parentViews.get(index);
        LinearLayout childContainer = childContainers.get(index);
        if (renderer != null) {
            renderer.renderParent(parentView, section.parent, section.expanded, index);
        }
        childContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int childIndex = 0; childIndex < section.children.size(); childIndex++) {
            View childView = inflater.inflate(childLayout, childContainer, false);
            childContainer.addView(childView);
            if (renderer != null) {
                renderer.renderChild(childView, section.children.get(childIndex), index, childIndex);
            }
        }
        childContainer.setVisibility(section.expanded ? VISIBLE : GONE);
    }
}
