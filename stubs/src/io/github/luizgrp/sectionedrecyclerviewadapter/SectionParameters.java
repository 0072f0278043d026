// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters (SectionedRecyclerViewAdapter library, not served by Maven).
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * The layout resources of one section: the item row, and an optional header and footer row.
 */
public final class SectionParameters {

    final int itemResourceId;
    final Integer headerResourceId;
    final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        this.footerResourceId = builder.footerResourceId;
    }

    SectionParameters(Integer headerResourceId, Integer footerResourceId, int itemResourceId) {
        this.itemResourceId = itemResourceId;
        this.headerResourceId = headerResourceId;
        this.footerResourceId = footerResourceId;
    }

    public static class Builder {
        private final int itemResourceId;
        private Integer headerResourceId;
        private Integer footerResourceId;

        public Builder(int itemResourceId) {
            this.itemResourceId = itemResourceId;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /**
         * This builder has no footer setter, so a section built with it never has a footer; the
         * library's builder also offers footerResourceId.
         */
        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
