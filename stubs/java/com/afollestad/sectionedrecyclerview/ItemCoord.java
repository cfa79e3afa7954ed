// Stand-in for afollestad sectioned-recyclerview's ItemCoord (com.afollestad.sectionedrecyclerview), in androidx
// form (the served 0.5.0 is built on the old support RecyclerView): a row's section and position in it.
package com.afollestad.sectionedrecyclerview;

public class ItemCoord {
    private final int section;
    private final int relativePos;

    ItemCoord(int section, int relativePos) {
        this.section = section;
        this.relativePos = relativePos;
    }

    public int section() {
        return section;
    }

    public int relativePos() {
        return relativePos;
    }
}
