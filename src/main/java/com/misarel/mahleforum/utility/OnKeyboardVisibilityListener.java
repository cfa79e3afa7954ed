package com.misarel.mahleforum.utility;

/**
 * Told when the soft keyboard opens (true) or closes (false).
 */
public interface OnKeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
