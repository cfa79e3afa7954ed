// Stand-in for BottomBar's OnTabReselectListener (com.roughike.bottombar), not served by any registry.
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
