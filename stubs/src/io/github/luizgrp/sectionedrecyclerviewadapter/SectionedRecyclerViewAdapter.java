// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (SectionedRecyclerViewAdapter library, not served by Maven).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A RecyclerView adapter that lays out its sections one after another. Each section gets three
 * view types of its own (header, footer, item), so sections may use different layouts.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    /**
     * Each section gets three view types here, for header, footer and item; the library reserves
     * more per section, also for its loading, failed and empty states, which this stub cannot
     * show.
     */
    private static final int TYPES_PER_SECTION = 3;

    private final LinkedHashMap<String, StatelessSection> sections = new LinkedHashMap<>();
    /**
     * View types are kept per section object here, whereas the library keeps them per tag; adding
     * one section object twice points both tags at the later block of types.
     */
    private final Map<StatelessSection, Integer> firstViewTypes = new LinkedHashMap<>();
    private int nextViewType = 0;

    /** Adds the section at the end and returns the tag that removeSection takes. */
    public String addSection(StatelessSection section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        firstViewTypes.put(section, nextViewType);
        nextViewType += TYPES_PER_SECTION;
        return tag;
    }

    public void removeSection(String tag) {
        StatelessSection section = sections.remove(tag);
        if (section != null && !sections.containsValue(section)) {
            firstViewTypes.remove(section);
        }
    }

    public void removeAllSections() {
        sections.clear();
        firstViewTypes.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int first = firstViewTypes.get(section);
                int inSection = position - start;
                if (section.hasHeader() && inSection == 0) {
                    return first + TYPE_HEADER;
                }
                if (section.hasFooter() && inSection == total - 1) {
                    return first + TYPE_FOOTER;
                }
                return first + TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = viewType % TYPES_PER_SECTION;
        StatelessSection section = null;
        for (Map.Entry<StatelessSection, Integer> entry : firstViewTypes.entrySet()) {
            if (entry.getValue() == viewType - kind) {
                section = entry.getKey();
                break;
            }
        }
        if (section == null) {
            throw new IllegalStateException("No section for view type " + viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (kind) {
            case TYPE_HEADER:
                return section.getHeaderViewHolder(inflate(inflater, section.parameters.headerResourceId, parent));
            case TYPE_FOOTER:
                return section.getFooterViewHolder(inflate(inflater, section.parameters.footerResourceId, parent));
            default:
                return section.getItemViewHolder(inflate(inflater, section.parameters.itemResourceId, parent));
        }
    }

    private View inflate(LayoutInflater inflater, int layoutResId, ViewGroup parent) {
        return inflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                if (section.hasHeader() && inSection == 0) {
                    section.onBindHeaderViewHolder(holder);
                } else if (section.hasFooter() && inSection == total - 1) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, inSection - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
