package com.misarel.mahleforum.utility;

/**
 * A pager adapter whose pages repeat: getRealCount is the number of distinct pages.
 */
public interface LoopingPagerAdapter {
    int getRealCount();
}
