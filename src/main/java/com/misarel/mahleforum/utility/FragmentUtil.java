package com.misarel.mahleforum.utility;

/**
 * Shared fragment switches. sDisableFragmentAnimations, while true, makes fragments skip their
 * transition animations; the fragment that honours it resets it.
 */
public class FragmentUtil {
    public static boolean sDisableFragmentAnimations = false;
}
