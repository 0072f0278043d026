// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection (SectionedRecyclerViewAdapter library, not served by Maven).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One section of a {@link SectionedRecyclerViewAdapter}: an optional header row, then
 * getContentItemsTotal() item rows, then an optional footer row.
 */
public abstract class StatelessSection {

    final SectionParameters parameters;

    public StatelessSection(int headerResourceId, int itemResourceId) {
        this(new SectionParameters(headerResourceId, null, itemResourceId));
    }

    public StatelessSection(int headerResourceId, int footerResourceId, int itemResourceId) {
        this(new SectionParameters(headerResourceId, footerResourceId, itemResourceId));
    }

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    boolean hasFooter() {
        return parameters.footerResourceId != null;
    }

    /** Rows this section takes in the list: header, items and footer. */
    int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal() + (hasFooter() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    /**
     * This stub returns a bare holder; the library's default throws UnsupportedOperationException.
     */
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }
}
