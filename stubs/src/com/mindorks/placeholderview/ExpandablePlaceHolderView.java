// Stand-in for com.mindorks.placeholderview.ExpandablePlaceHolderView (PlaceHolderView library, not served by Maven).
package com.mindorks.placeholderview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical list of plain objects whose classes carry the row annotations. A row class marked
 * {@link Parent} starts a group: the rows added after it, up to the next parent, are its children
 * and show only while it is expanded. Tapping a parent row expands or collapses it.
 */
public class ExpandablePlaceHolderView extends RecyclerView {

    private final List<Row> rows = new ArrayList<>();
    private final List<Row> parents = new ArrayList<>();
    private final List<Row> shown = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();

    public ExpandablePlaceHolderView(Context context) {
        this(context, null);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(rowAdapter);
    }

    /** Adds a row for the given annotated object at the end of the list. */
    public void addView(Object item) {
        RowClass rowClass = RowClass.of(item.getClass());
        Row row = new Row(item, rowClass);
        if (rowClass.isParent) {
            row.parentPosition = parents.size();
            parents.add(row);
        } else if (!parents.isEmpty()) {
            row.parent = parents.get(parents.size() - 1);
            row.parentPosition = row.parent.parentPosition;
            row.childPosition = row.parent.children.size();
            row.parent.children.add(row);
        }
        rowClass.setInt(item, rowClass.parentPositionFields, row.parentPosition);
        rowClass.setInt(item, rowClass.childPositionFields, row.childPosition);
        rows.add(row);
        refresh();
    }

    /** Removes every row. */
    @Override
    public void removeAllViews() {
        rows.clear();
        parents.clear();
        refresh();
    }

    /**
     * Expands the parent at this index among the parents.
     *
     * @throws Resources.NotFoundException when there is no such parent
     */
    public void expand(int parentPosition) {
        if (parentPosition < 0 || parentPosition >= parents.size()) {
            throw new Resources.NotFoundException("No parent at position " + parentPosition);
        }
        Row parent = parents.get(parentPosition);
        if (!parent.expanded) {
            setExpanded(parent, true);
        }
    }

    public void collapseAll() {
        for (Row parent : parents) {
            if (parent.expanded) {
                setExpanded(parent, false);
            }
        }
    }

    private void setExpanded(Row parent, boolean expanded) {
        if (expanded && parent.rowClass.singleTop) {
            for (Row other : parents) {
                if (other != parent && other.expanded) {
                    setExpanded(other, false);
                }
            }
        }
        parent.expanded = expanded;
        refresh();
        List<Method> callbacks = expanded ? parent.rowClass.expandMethods : parent.rowClass.collapseMethods;
        if (parent.holder != null) {
            parent.pendingCallbacks = null;
            RowClass.invokeAll(parent.item, callbacks);
        } else {
            // Not on screen: run the callbacks once its views are bound.
            parent.pendingCallbacks = callbacks;
        }
    }

    private void refresh() {
        shown.clear();
        for (Row row : rows) {
            if (row.parent == null || row.parent.expanded) {
                shown.add(row);
            }
        }
        rowAdapter.notifyDataSetChanged();
    }

    private static final class Row {
        final Object item;
        final RowClass rowClass;
        final List<Row> children = new ArrayList<>();
        Row parent;
        int parentPosition = -1;
        int childPosition = -1;
        boolean expanded;
        RowHolder holder;
        List<Method> pendingCallbacks;

        Row(Object item, RowClass rowClass) {
            this.item = item;
            this.rowClass = rowClass;
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        Row row;
        /** The holder's views by id, found once: a row may change a view's id while it shows (setId). */
        private final Map<Integer, android.view.View> views = new HashMap<>();

        RowHolder(android.view.View itemView) {
            super(itemView);
        }

        android.view.View find(int id) {
            if (!views.containsKey(id)) views.put(id, itemView.findViewById(id));
            return views.get(id);
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public int getItemViewType(int position) {
            return shown.get(position).rowClass.layoutId;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(final RowHolder holder, int position) {
            final Row row = shown.get(position);
            if (holder.row != null && holder.row != row && holder.row.holder == holder) {
                holder.row.holder = null;
            }
            if (row.holder != null && row.holder != holder) {
                row.holder.row = null;
            }
            holder.row = row;
            row.holder = holder;
            final RowClass rowClass = row.rowClass;
            android.view.View itemView = holder.itemView;

            for (Field field : rowClass.viewFields) {
                RowClass.set(row.item, field, holder.find(field.getAnnotation(View.class).value()));
            }
            final List<Method> rootClicks = new ArrayList<>();
            for (final Method method : rowClass.clickMethods) {
                android.view.View target = holder.find(method.getAnnotation(Click.class).value());
                if (target == itemView) {
                    rootClicks.add(method);
                } else if (target != null) {
                    target.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            RowClass.invoke(row.item, method);
                        }
                    });
                }
            }
            if (rowClass.isParent || !rootClicks.isEmpty()) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        RowClass.invokeAll(row.item, rootClicks);
                        if (rowClass.isParent) {
                            setExpanded(row, !row.expanded);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }
            RowClass.invokeAll(row.item, rowClass.resolveMethods);
            if (row.pendingCallbacks != null) {
                List<Method> callbacks = row.pendingCallbacks;
                row.pendingCallbacks = null;
                RowClass.invokeAll(row.item, callbacks);
            }
        }
    }

    /** The annotated members of one row class, read once by reflection. */
    private static final class RowClass {
        private static final Map<Class<?>, RowClass> CACHE = new HashMap<>();

        final int layoutId;
        final boolean isParent;
        final boolean singleTop;
        final List<Field> viewFields = new ArrayList<>();
        final List<Field> parentPositionFields = new ArrayList<>();
        final List<Field> childPositionFields = new ArrayList<>();
        final List<Method> clickMethods = new ArrayList<>();
        final List<Method> resolveMethods = new ArrayList<>();
        final List<Method> expandMethods = new ArrayList<>();
        final List<Method> collapseMethods = new ArrayList<>();

        static RowClass of(Class<?> type) {
            RowClass rowClass = CACHE.get(type);
            if (rowClass == null) {
                rowClass = new RowClass(type);
                CACHE.put(type, rowClass);
            }
            return rowClass;
        }

        private RowClass(Class<?> type) {
            Layout layout = type.getAnnotation(Layout.class);
            if (layout == null) {
                throw new IllegalArgumentException(type.getName() + " has no @Layout");
            }
            layoutId = layout.value();
            isParent = type.isAnnotationPresent(Parent.class);
            singleTop = type.isAnnotationPresent(SingleTop.class);
            // Only seven annotations are read here, so others the library handles, such as
            // @LongClick and @Position, have no effect in this stub.
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(View.class)) {
                        viewFields.add(accessible(field));
                    }
                    if (field.isAnnotationPresent(ParentPosition.class)) {
                        parentPositionFields.add(accessible(field));
                    }
                    if (field.isAnnotationPresent(ChildPosition.class)) {
                        childPositionFields.add(accessible(field));
                    }
                }
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Click.class)) {
                        clickMethods.add(accessible(method));
                    }
                    if (method.isAnnotationPresent(Resolve.class)) {
                        resolveMethods.add(accessible(method));
                    }
                    if (method.isAnnotationPresent(Expand.class)) {
                        expandMethods.add(accessible(method));
                    }
                    if (method.isAnnotationPresent(Collapse.class)) {
                        collapseMethods.add(accessible(method));
                    }
                }
            }
        }

        private static Field accessible(Field field) {
            field.setAccessible(true);
            return field;
        }

        private static Method accessible(Method method) {
            method.setAccessible(true);
            return method;
        }

        void setInt(Object item, List<Field> fields, int value) {
            for (Field field : fields) {
                set(item, field, value);
            }
        }

        static void set(Object item, Field field, Object value) {
            try {
                field.set(item, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void invokeAll(Object item, List<Method> methods) {
            for (Method method : methods) {
                invoke(item, method);
            }
        }

        static void invoke(Object item, Method method) {
            try {
                method.invoke(item);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
