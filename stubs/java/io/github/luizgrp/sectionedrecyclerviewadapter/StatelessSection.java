// Stand-in for luizgrp SectionedRecyclerViewAdapter's StatelessSection
// (io.github.luizgrp.sectionedrecyclerviewadapter), not served by any registry.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {
    public StatelessSection(SectionParameters parameters) {
        super(parameters);
    }
}
