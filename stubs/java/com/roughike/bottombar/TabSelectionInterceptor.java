// Stand-in for BottomBar's TabSelectionInterceptor (com.roughike.bottombar), not served by any registry:
// asked with the old and new tab ids before a tapped tab is selected; true keeps the old one.
package com.roughike.bottombar;

public interface TabSelectionInterceptor {
    boolean shouldInterceptTabSelection(int oldTabId, int newTabId);
}
