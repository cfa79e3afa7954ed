// Stand-in for luizgrp SectionedRecyclerViewAdapter's SectionParameters
// (io.github.luizgrp.sectionedrecyclerviewadapter), not served by any registry: a section's item, header and
// footer layouts.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Unlike the library's SectionParameters, this stub keeps only item, header and footer layouts and
 * has no loading, failed or empty layouts.
 */
public final class SectionParameters {
    final int itemResourceId;
    final Integer headerResourceId;
    final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
        footerResourceId = builder.footerResourceId;
    }

    public static final class Builder {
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

        public Builder footerResourceId(int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
